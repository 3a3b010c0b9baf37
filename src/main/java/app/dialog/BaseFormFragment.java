/*
 * Drives a form dialog where the user picks a form group and, in input mode, fills in card type,
 * carrier, plan tier, payment and seller fields, then turns those choices into a PaymentDetail.
 * onViewCreated binds the views, and setupViews builds the option rows and starts with the inputs
 * disabled. refreshView starts FormLoadThread, which fetches the form groups (unless they are
 * already shown) and the font settings. Once both responses are in, it closes the dialog, selects
 * the first group, or reapplies the stored defaults through commitItems. Selection state lives in
 * each option view's selected flag and tag, and saveSelection copies the settings and the input
 * mode into the list fragment's arguments. Subclasses decide whether the notice, card type and
 * plan sections apply.
 */
package app.dialog;

import app.core.monkeysphone.R;

import app.ui.ToastUtil;

import app.plan.DialogOptions;
import app.plan.PlanDetail;
import app.plan.FontSettings;
import app.plan.PaymentDetail;
import app.plan.PlanTier;
import app.plan.ServiceEntry;
import app.plan.FormGroup;
import app.plan.ActivationType;
import app.plan.FormItem;
import app.plan.parser.FontSettingsLoader;
import app.plan.parser.FormListLoader;
import app.plan.parser.PlanResponse;
import app.ui.PrefStore;
import app.ui.StringUtil;
import app.ui.ProgressDialog;
import app.carrier.Carrier;
import app.card.model.CardData;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"ConstantConditions", "FieldCanBeLocal"})
public abstract class BaseFormFragment extends BaseSelectFragment {

	private View unsetButton;
	private View setButton;
	private TextView noticeView;
	private View unsetOptionButton;
	private View setOptionButton;
	private View sktButton;
	private View ktButton;
	private View lgButton;
	private View mvnoButton;
	private LinearLayout formGroupLayout;
	private LinearLayout cardTypeLayout;
	private LinearLayout planLayout;
	private TextView paymentTypeView;
	// Form group read from the arguments in onCreate. It is reapplied after loading, and
	// createSelectionList replaces it with the selected group when the dialog closes.
	private FormGroup defaultFormGroup;
	// SKT, KT, LG and MVNO buttons, in that order, filled in initCarrierButtons. Their tags hold
	// the Carrier, or null for the MVNO button.
	private View[] carrierButtons;

	TextView paymentNoteView;
	// Entry the form is for, read from the "data" argument. Its stored status seeds the fields,
	// and its plan info (price, support amounts, device model) decides the default selections.
	ServiceEntry formData;
	// Font settings sent to the list fragment. They are set by SettingLoader, or by the settings
	// picker.
	FontSettings settingData;
	protected EditText addressField;
	protected EditText nameField;
	protected EditText phoneField;
	// Initial input mode from the "isAutoInputMode" argument. Later saves send the set button's
	// state instead.
	boolean inputDataMode = true;

	@Override
	protected boolean hasCarrierPicker() {
		return false;
	}

	protected abstract boolean shouldShowNotice();
	protected abstract boolean isCardTypeEnabled();
	protected abstract boolean isPlanEnabled();

	// A selected carrier button is simply cleared. The MVNO button opens a one-field input dialog,
	// and only its callback writes the typed name on the button and selects it. Any other button
	// selects itself and clears the rest.
	private void onTypeButtonClick(View self) {
		if (self.isSelected()) {
			setViewSelected(self, false);
		} else {
			if (self.getId() == R.id.mvnoButton) {
				DialogOptions options = new DialogOptions(1, true);
				options.setHint("번호이동 전 통신사를 입력해주세요.");
				CodeInputDialog.DialogBuilder dialog = new CodeInputDialog.DialogBuilder("번호 이동 전 통신사 입력", options);
				dialog.setMessage("번호이동 전 통신사를 입력해주세요.");
				CodeInputDialog inputDialog = dialog.build();
				inputDialog.setResultCallback(new CarrierDialogCallback(this, self));
				inputDialog.show(getParentFragmentManager(), CodeInputDialog.class.getSimpleName());
			} else {
				setArraySelection(carrierButtons, self, true);
			}
		}
		// Puts the default MVNO label back whenever MVNO ends up unselected, so a typed name does
		// not stay on the button after another carrier is chosen.
		if (!mvnoButton.isSelected())
			getLabelView(mvnoButton).setText("MVNO(직접입력)");
	}

	// Acts only when the clicked button is not yet selected, so a set/unset pair always keeps one
	// choice. The change is pushed to the list fragment only once it exists.
	private void selectInArray(View[] buttons, View button) {
		if (!button.isSelected()) {
			setArraySelection(buttons, button, !button.isSelected());
			if (listFragment != null) {
				saveSelection(false, isMvnoCheckNeeded());
			}
		}
	}

	private void onPlanButtonClick(View self) {
		setGroupSelection(planLayout, self, !self.isSelected());
	}

	// Keeps the picked settings and saves at once, so the list fragment's "_P_SETTING" argument
	// matches.
	private void onSettingChanged(FontSettings settings) {
		settingData = settings;
		saveSelection(false, isMvnoCheckNeeded());
	}

	private void onSettingPickClick(View pickButton) {
		if (pickButton.getId() == R.id.pickSetting) {
			FormSettingsFragment fragment = new FormSettingsFragment.Factory().create();
			fragment.setSettingsListener(s -> onSettingChanged(s));
			fragment.show(getParentFragmentManager(), FormSettingsFragment.class.getSimpleName());
		}
	}

	private void showFormTypeHint(View view) {
		ToastUtil.showToast(getContext(), "서식지 유형을 선택해주세요.");
	}

	// The check icon is redrawn only for enabled views. A disabled view keeps its selected flag
	// without the icon, and setFormEnabled redraws the icons when the form is enabled again.
	private void setViewSelected(View view, boolean selected) {
		view.setSelected(selected);
		if (view.isEnabled()) {
			getLabelView(view).setCompoundDrawablesWithIntrinsicBounds(selected ? R.drawable.ico_option : 0, 0, 0, 0);
		}
	}

	// Radio-style: only the target can end up selected, and only when selected is true. Passing
	// false clears the whole group.
	private void setGroupSelection(ViewGroup group, View target, boolean selected) {
		for (int i = 0; i < group.getChildCount(); i++) {
			setViewSelected(group.getChildAt(i), group.getChildAt(i).equals(target) && selected);
		}
	}

	// Same rule as setGroupSelection, applied to a fixed array of views.
	private void setArraySelection(View[] views, View target, boolean selected) {
		for (View view : views) {
			setViewSelected(view, view.equals(target) && selected);
		}
	}

	private void setCarrierNoticeVisible(boolean visible) {
		if (visible)
			getView().findViewById(R.id.carrierWarning).setVisibility(View.VISIBLE);
		else
			getView().findViewById(R.id.carrierWarning).setVisibility(View.GONE);
	}

	private void initModeButtons() {
		View[] buttons = new View[] {unsetButton, setButton};
		// Unset is selected when the stored preference equals "N"; any other value selects set.
		setViewSelected(PrefStore.getPref(getContext(), "mAutoInputApply").equals("N") ? unsetButton : setButton, true);
		setButton.setBackgroundResource(R.drawable.bg_rounded_left);
		unsetButton.setBackgroundResource(R.drawable.bg_rounded_right);
		setButtonText(unsetButton, "미기입");
		setButtonText(setButton, "기입");
		for (View v : buttons) {
			v.setOnClickListener(view -> onModeSelected(buttons, view));
		}
	}

	private void initCarrierButtons(boolean showButtons) {
		carrierButtons = new View[] {sktButton, ktButton, lgButton, mvnoButton};
		if (showButtons) {
			// Parallel to carrierButtons. The trailing null marks the MVNO button, which gets the
			// free-text label instead of a carrier code.
			Carrier[] carriers = new Carrier[] { Carrier.SKT, Carrier.KT, Carrier.LG, null };
			for (int i = 0; i < carrierButtons.length; i++) {
				// Rounded ends for the row: with four buttons, index 0 is left, index 3 is right,
				// and indexes 1 and 2 are center.
				int bg = (i == 0) ? R.drawable.bg_rounded_left : (i == carrierButtons.length - 1) ? R.drawable.bg_rounded_right : R.drawable.bg_rounded_center;
				carrierButtons[i].setBackgroundResource(bg);
				carrierButtons[i].setTag(carriers[i]);
				View v = carrierButtons[i];
				Carrier c = carriers[i];
				setButtonText(v, c == null ? "MVNO(직접입력)" : c.getCode());
			}
			View.OnClickListener onClick = v -> onTypeButtonClick(v);
			for (View v : carrierButtons) {
				v.setOnClickListener(onClick);
			}
			return;
		}
		// Without the buttons, the whole carrier area is hidden. carrierButtons is still filled,
		// so later loops over it keep working.
		getView().findViewById(R.id.carrierArea).setVisibility(View.GONE);
	}

	private void initTypeButtons(boolean showButtons) {
		if (!showButtons) {
			getView().findViewById(R.id.carriage).setVisibility(View.GONE);
			return;
		}
		View[] buttons = new View[] {unsetOptionButton, setOptionButton};
		setOptionButton.setBackgroundResource(R.drawable.bg_rounded_left);
		unsetOptionButton.setBackgroundResource(R.drawable.bg_rounded_right);
		setButtonText(unsetOptionButton, "미기입");
		// Unset is the initial choice of the optional pair.
		setArraySelection(buttons, unsetOptionButton, true);
		setButtonText(setOptionButton, "기입");
		for (View view : buttons) {
			view.setOnClickListener(v -> selectInArray(buttons, v));
		}
	}

	private void setButtonText(View button, String text) {
		TextView view = getLabelView(button);
		view.setText(text);
	}

	// Adds one equal-width button per tier listed for the entry's provider, tagged with its
	// PlanTier. PlanTier.NONE gets the "not applied" label.
	private void populatePlanOptions(boolean showLayout) {
		if (showLayout) {
			ArrayList<PlanTier> levels = PlanTier.listByCarrier(formData.getProvider());
			if (levels != null && levels.size() != 0) {
				for (int i = 0; i < levels.size(); i++) {
					View planButton = createOptionView(levels.get(i) == PlanTier.NONE ? "미적용" : levels.get(i).getLabel());
					planButton.setBackgroundResource(i == 0 ? R.drawable.bg_rounded_left : (i == levels.size() - 1) ? R.drawable.bg_rounded_right : R.drawable.bg_rounded_center);
					planButton.setTag(levels.get(i));
					// Width 0 with weight 1 splits the row equally; -1 is MATCH_PARENT for the
					// height.
					planButton.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1));
					planButton.setOnClickListener(v -> onPlanButtonClick(v));
					planLayout.addView(planButton);
				}
			}
			// showLayout is true on this path, so the area is made visible.
			getView().findViewById(R.id.planArea).setVisibility(showLayout ? View.VISIBLE : View.GONE);
			return;
		}
		getView().findViewById(R.id.planArea).setVisibility(View.GONE);
	}

	private void populateCardTypes(boolean showOptions) {
		if (showOptions) {
			ArrayList<ActivationType> types = new ArrayList<>(Arrays.asList(ActivationType.valuesFor(telecom)));
			if (types.size() != 0) {
				// Drops the first value that valuesFor returns. For example, four types give three
				// buttons.
				types.remove(0);
				for (int i = 0; i < types.size(); i++) {
					View optionButton = createOptionView(types.get(i).getLabel());
					optionButton.setBackgroundResource(i == 0 ? R.drawable.bg_rounded_left : (i == types.size() - 1) ? R.drawable.bg_rounded_right : R.drawable.bg_rounded_center);
					optionButton.setTag(types.get(i));
					optionButton.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1));
					optionButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Toggles the clicked card type radio-style; clicking the selected one
							// clears the row.
							setGroupSelection(cardTypeLayout, v, !v.isSelected());
						}
					});
					cardTypeLayout.addView(optionButton);
				}
			}
			else
				getView().findViewById(R.id.cardTypeArea).setVisibility(View.GONE);
			return;
		}
		getView().findViewById(R.id.cardTypeArea).setVisibility(View.GONE);
	}

	// Enables or disables every input and toggle at once. Disabling also clears all typed values
	// and the payment tag, so createSelectionList reads empty data. Enabling refills the phone and
	// address fields and preselects a UMobi plan tier.
	private void setFormEnabled(boolean enabled) {
		getView().findViewById(R.id.errorTitle).setFocusable(true);
		getView().findViewById(R.id.errorTitle).setFocusableInTouchMode(true);
		noticeView.setVisibility(View.GONE);
		ArrayList<View> toggles = new ArrayList<>();
		for (int i = 0; i < cardTypeLayout.getChildCount(); i++) {
			toggles.add(cardTypeLayout.getChildAt(i));
		}
		toggles.add(setOptionButton);
		toggles.add(unsetOptionButton);
		toggles.add(sktButton);
		toggles.add(ktButton);
		toggles.add(lgButton);
		toggles.add(mvnoButton);
		for (int i = 0; i < planLayout.getChildCount(); i++) {
			toggles.add(planLayout.getChildAt(i));
			// Plan labels get a color state list, so their color follows the enabled state set
			// below.
			getLabelView(planLayout.getChildAt(i)).setTextColor(ContextCompat.getColorStateList(getContext(), R.color.seekColor));
		}
		for (View v : toggles) {
			v.setEnabled(enabled);
			// The check icon shows only when the view is both selected and enabled.
			getLabelView(v).setCompoundDrawablesWithIntrinsicBounds(v.isSelected() & enabled ? R.drawable.ico_option : 0, 0, 0, 0);
			getLabelView(v).setEnabled(enabled);
		}
		paymentTypeView.setEnabled(enabled);
		paymentTypeView.setTextColor(enabled ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
		paymentTypeView.setHintTextColor(enabled ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
		nameField.setEnabled(enabled);
		phoneField.setEnabled(enabled);
		addressField.setEnabled(enabled);
		phoneField.setTextColor(enabled ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
		addressField.setTextColor(enabled ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
		paymentTypeView.setTextColor(enabled ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
		paymentNoteView.setEnabled(enabled);
		if (!enabled) {
			paymentTypeView.setTag(null);
			paymentTypeView.setText("");
			addressField.setText("");
			nameField.setText("");
			phoneField.setText("");
			paymentNoteView.setText("");
			paymentNoteView.setVisibility(View.GONE);
		} else {
			// The phone field comes from the entry's status text, and the address from the last
			// saved seller address.
			phoneField.setText(formData.getStatusText());
			addressField.setText(loadSellerAddress(getContext()));
		}
		for (int i = 0; i < planLayout.getChildCount(); i++) {
			if (enabled) {
				// True in mobile mode when the device model contains the not-purchased marker
				// text. Such entries get no tier preselected.
				boolean tempPlan = isMobileMode() && ((PlanDetail) formData).getInfo().getDeviceModel().contains("미구매");
				PlanTier level = (PlanTier) planLayout.getChildAt(i).getTag();
				boolean entryOnTemp = false;

				if (telecom == Carrier.UMobi && formData instanceof PlanDetail && !tempPlan) {
					int price = ((PlanDetail) formData).getInfo().getBasePrice(false); // the plan's price before VAT (PlanDetail's tier reads it with VAT)
					// For example, a price of 39,000 selects UMOBI_BASIC and 40,000 selects
					// UMOBI_SIX. For other carriers, or temp plans, no tier is selected.
					if (price < 40000)
						entryOnTemp = level == PlanTier.UMOBI_BASIC;
					else
						entryOnTemp = level == PlanTier.UMOBI_SIX;
				}
				setViewSelected(planLayout.getChildAt(i), entryOnTemp);
				getLabelView(planLayout.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(entryOnTemp ? R.drawable.ico_option : 0, 0, 0, 0);
			} else {
				// Disabled plan labels are drawn grey over the color state list set above.
				getLabelView(planLayout.getChildAt(i)).setTextColor(Color.parseColor("#AAAAAA"));
			}
		}
		getView().findViewById(R.id.formViewer).scrollTo(0, 0);
	}

	// When shouldShowNotice is true, the notice view collapses to 0x0 with no text, and a click
	// shows a hint toast. Otherwise it wraps its height and shows the no-entries message. The
	// ConstraintSet is cloned before and applied after, because the new LayoutParams carry no
	// constraints.
	private void initNotice() {
		ConstraintSet cs = new ConstraintSet();
		ConstraintLayout noticeLayout = getView().findViewById(R.id.requestTitle);
		cs.clone(noticeLayout);
		if (shouldShowNotice()) {
			noticeView.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
			noticeView.setText("");
			noticeView.setOnClickListener(v -> showFormTypeHint(v));
		} else {
			noticeView.setLayoutParams(new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT));
			noticeView.setText("기재사항이 없습니다.");
		}
		cs.applyTo(noticeLayout);
	}

	// Shows or hides the date title and its divider together.
	private void setSectionVisible(boolean showError) {
		View[] views = new View[] {
				getView().findViewById(R.id.formTitleDate),
				getView().findViewById(R.id.formTitleDivider)
		};
		for (int i = 0; i < views.length; i++) {
			views[i].setVisibility((showError ? View.VISIBLE : View.GONE));
		}
	}

	// colors the part of the label from "(" to the end
	private void colorizeLabel(TextView errorView) {
		// The text must contain "("; for example, "Name (required)" colors "(required)".
		String msg = errorView.getText().toString();
		SpannableStringBuilder str = new SpannableStringBuilder(msg);
		str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)), msg.indexOf("("), msg.length(), 0);
		errorView.setText(str);
	}

	private void setAddressVisible(boolean showLayout) {
		if (showLayout)
			getView().findViewById(R.id.addressArea).setVisibility(View.VISIBLE);
		else
			getView().findViewById(R.id.addressArea).setVisibility(View.GONE);
	}

	// accessors used by CarrierDialogCallback
	static TextView getLabelViewOf(BaseFormFragment fragment, View view) {
		return fragment.getLabelView(view);
	}

	static View[] getCarrierButtons(BaseFormFragment fragment) {
		return fragment.carrierButtons;
	}

	static void setArraySelectionOf(BaseFormFragment fragment, View[] views, View target, boolean selected) {
		fragment.setArraySelection(views, target, selected);
	}

	/**
	 * STATIC INNER CLASSES
	 */
	private static class FormLoadThread extends Thread {

		final BaseFormFragment fragment;
		ProgressDialog progressDialog;
		boolean hasFormGroups;
		boolean hasSettings;

		FormLoadThread(BaseFormFragment disclFragment) {
			fragment = disclFragment;
			// On a refresh where group buttons already exist, the group load is skipped and
			// counted as done.
			hasFormGroups = fragment.formGroupLayout.getChildCount() > 0;
			hasSettings = false;
		}

		private void finishIfReady() {
			if (hasFormGroups && hasSettings) {
				// Hides the progress dialog before the result is handled.
				runOnUi(false);
				// If there are no groups after loading (status not "Y" or an empty list), this
				// shows a toast and closes the dialog.
				if (fragment.formGroupLayout.getChildCount() == 0) {
					ToastUtil.showToast(fragment.getContext(), "서식지 유형을 불러올 수 없습니다.");
					fragment.dismiss();
				} else {
					// With no default group, the first group is selected; otherwise commitItems
					// reapplies the stored form data.
					if (fragment.defaultFormGroup == null) {
						fragment.selectFirstFormGroup();
					} else
						fragment.commitItems();
				}
			}
		}

		/**
		 * Creates the progress dialog lazily, on first use.
		 */
		private void showProgress(boolean withProgress) {
			if (progressDialog == null)
				progressDialog = new ProgressDialog(fragment.getContext());
			if (withProgress)
				progressDialog.show();
			else
				progressDialog.dismiss();
		}

		/**
		 * run() executes on a worker thread, so dialog changes are posted to the main looper.
		 */
		void runOnUi(boolean withProgress) {
			new Handler(Looper.getMainLooper()).post(() -> showProgress(withProgress));
		}

		@Override
		public void run() {
			runOnUi(true);
			if (!hasFormGroups) {
				FormGroupLoader formLoader = new FormGroupLoader(this, fragment.getContext(), fragment.isMobileMode(), FormListLoader.FormType.FORM_GROUP);
				// The sub-carrier is part of the code only in mobile mode; otherwise null is
				// passed in its place.
				formLoader.addParam("tk_idx", Carrier.getNumericCodeForPair(fragment.telecom, fragment.isMobileMode() ? fragment.subTelecom : null));
				formLoader.execute(false, false);
			}
			SettingLoader settingLoader = new SettingLoader(this, fragment.getContext(), FontSettingsLoader.FormMode.VIEW);
			settingLoader.addParam("m_idx", PrefStore.getUserIndex(fragment.getContext()));
			settingLoader.execute(true, true);
		}
	}

	private static class SettingLoader extends FontSettingsLoader {

		final FormLoadThread loader;

		SettingLoader(FormLoadThread disclosureLoader, Context context, FormMode formMode) {
			super(context, formMode);
			loader = disclosureLoader;
		}

		@Override
		public void onResponse(int requestId, PlanResponse response) {
			// Status "Y" uses the first returned item. Any other status falls back to free font,
			// big size, pen stylus and all scope.
			if (response.getStatus().equals("Y")) {
				loader.fragment.settingData = (FontSettings) response.getItems().get(0);
			} else {
				loader.fragment.settingData = new FontSettings();
				loader.fragment.settingData.setFont(FontSettings.Font.FREE);
				loader.fragment.settingData.setSize(FontSettings.Size.BIG);
				loader.fragment.settingData.setStylus(FontSettings.Stylus.PEN);
				loader.fragment.settingData.setScope(FontSettings.Scope.ALL);
			}
			loader.hasSettings = true;
			// Pushes the settings to the list fragment only when it exists; saveSelection sends
			// them again later.
			if (loader.fragment.listFragment != null)
				loader.fragment.listFragment.getArguments().putParcelable("_P_SETTING", loader.fragment.settingData);
			loader.finishIfReady();
		}
	}

	private static class FormGroupLoader extends FormListLoader {

		final FormLoadThread loader;

		FormGroupLoader(FormLoadThread disclosureLoader, Context context, boolean formMode, FormType formType) {
			super(context, formMode, formType);
			loader = disclosureLoader;
		}

		/**
		 * A click on the group that is already selected does nothing. Otherwise it selects the
		 * group, enables the form per the set button, passes the group to the list fragment,
		 * saves, and calls the subclass hook.
		 */
		private void onFormGroupSelected(View self, View view) {
			if (!self.isSelected()) {
				loader.fragment.setGroupSelection(loader.fragment.formGroupLayout, self, true);
				loader.fragment.setFormEnabled(loader.fragment.setButton.isSelected());
				loader.fragment.listFragment.getArguments().putSerializable("_P_FORM_GROUP", (FormGroup)self.getTag());
				loader.fragment.saveSelection(false, loader.fragment.isMvnoCheckNeeded());
				loader.fragment.onFormGroupChanged();
			}
		}

		private void addFormGroupViews(List<String> formGroups) {
			for (int i = 0; i < formGroups.size(); i++) {
				String text = formGroups.get(i);
				View formButton = loader.fragment.createOptionView(text);
				formButton.setBackgroundResource(i == 0 ? R.drawable.bg_rounded_left : (i == formGroups.size() - 1) ? R.drawable.bg_rounded_right : R.drawable.bg_rounded_center);
				// The tag is the FormGroup parsed from the returned name. createSelectedEntry and
				// applyFormData read it back.
				formButton.setTag(FormGroup.fromName(text));
				// Names longer than four characters get weight 1.2 instead of 1, so a
				// five-character label gets 20% more width than a short one.
				formButton.setLayoutParams(new LinearLayout.LayoutParams(0, -1, text.length() > 4 ? 1.2f : 1F));
				formButton.setOnClickListener(view -> onFormGroupSelected(formButton, view));
				loader.fragment.formGroupLayout.addView(formButton);
			}
		}

		@Override
		public void onResponse(int requestId, PlanResponse response) {
			if (response.getStatus().equals("Y"))
				addFormGroupViews(response.getItems());
			// The flag is set even when the status is not "Y", so finishIfReady can still run and
			// close the dialog with a toast.
			loader.hasFormGroups = true;
			loader.finishIfReady();
		}
	}

	// The keys written here ("data", "defaultFormGroup", "isAutoInputMode") are read back in onCreate
	// and must stay in sync.
	public static class FormArgs extends SelectionBuilder {
		private FormGroup formGroup;
		ServiceEntry formData;
		boolean inputMode = true;

		public FormArgs(Carrier carrier, Carrier mvno, boolean mobileMode) {
			super(carrier, mvno, mobileMode);
		}

		@Override
		public Bundle toBundle() {
			Bundle info = super.toBundle();
			info.putParcelable("data", formData);
			info.putSerializable("defaultFormGroup", formGroup);
			info.putBoolean("isAutoInputMode", inputMode);
			return info;
		}

		@Override
		public BaseSelectFragment createFragment() {
			// Mobile mode builds LgServiceFragment; otherwise it builds DefaultServiceFragment.
			return mobileMode ? new LgServiceFragment() : new DefaultServiceFragment();
		}

		public void setInputMode(boolean inputMode) {
			this.inputMode = inputMode;
		}

		public void setFormGroup(FormGroup formGroup) {
			this.formGroup = formGroup;
		}

		public void setFormData(ServiceEntry formData) {
			this.formData = formData;
		}
	}

	private String loadSellerAddress(Context context) {
		// The seller address lives in the "app" preferences under "sellerAddr" and defaults to "".
		SharedPreferences sPref = context.getSharedPreferences("app", Context.MODE_PRIVATE);
		return sPref.getString("sellerAddr", "");
	}

	void saveSellerAddress(Context context, String text) {
		SharedPreferences sPref = context.getSharedPreferences("app", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putString("sellerAddr", text);
		// commit() writes synchronously, so the value is stored before the dialog closes.
		ed.commit();
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		formData = StringUtil.getParcelable(getArguments(), "data", ServiceEntry.class);
		defaultFormGroup = StringUtil.getSerializable(getArguments(), "defaultFormGroup", FormGroup.class);
		// A missing "isAutoInputMode" key reads as false, the Bundle default.
		inputDataMode = getArguments().getBoolean("isAutoInputMode");
	}

	@Override
	protected Bundle buildSelectionBundle() {
		Bundle selection = super.buildSelectionBundle();
		// Passes the entry, the default group and the initial mode on to the list fragment's
		// arguments.
		selection.putParcelable("_P_PRINT_DATA", formData);
		selection.putSerializable("_P_FORM_GROUP", defaultFormGroup);
		selection.putBoolean("_P_INPUT_DATA_MODE", inputDataMode);
		return selection;
	}

	@Override
	protected void saveSelection(boolean closing, boolean useInput) {
		// Needs listFragment to be set. The settings and the set button's current state overwrite
		// the earlier values before the base save runs.
		listFragment.getArguments().putParcelable("_P_SETTING", settingData);
		listFragment.getArguments().putBoolean("_P_INPUT_DATA_MODE", setButton.isSelected());
		super.saveSelection(closing, useInput);
	}

	@Override
	protected FormGroup createSelectedEntry() {
		// Returns null when no group button is selected. applyFormData and onModeSelected use that
		// to keep the form disabled.
		return findSelectedChild(formGroupLayout) == null ? null : (FormGroup) findSelectedChild(formGroupLayout).getTag();
	}

	@Override
	protected PaymentDetail createSelectionList(boolean closing) {
		if (closing) {
			// Closing needs a selected group; its tag becomes the new default group.
			defaultFormGroup = (FormGroup) findSelectedChild(formGroupLayout).getTag();
			// Stores the mode as "Y" or "N" so initModeButtons and applyFormData restore it next
			// time.
			PrefStore.setPref(getContext(), "mAutoInputApply", setButton.isSelected() ? "Y" : "N");
			PaymentDetail formInput = new PaymentDetail();
			View cardType = findSelectedChild(cardTypeLayout);
			if (cardType != null)
				formInput.setCardKind((ActivationType) cardType.getTag());
			else
				formInput.setCardKind(ActivationType.NONE);
			formInput.setEnabled(setOptionButton.isSelected());
			formInput.setPaymentId(nameField.getText().toString());
			formInput.setAccountNumber(phoneField.getText().toString());
			// The address is taken and stored only in set mode.
			if (findSelectedView(new View[] {setButton, unsetButton }).equals(setButton)) {
				String addr = addressField.getText().toString();
				formInput.setBankName(addr);
				saveSellerAddress(getContext(), addr);
			}
			if (findSelectedView(carrierButtons) != null)
				formInput.setReceiptNumber(getLabelView(findSelectedView(carrierButtons)).getText().toString());
			else
				formInput.setReceiptNumber("");
			formInput.setMethod((PaymentDetail.PaymentMethod) paymentTypeView.getTag());
			formInput.setMemo(paymentNoteView.getText().toString());
			View planButton = findSelectedChild(planLayout);
			// The selected plan button wins. Otherwise the entry's own tier is used unless it is
			// null or NONE, in which case NONE is used.
			if (planButton != null)
				formInput.setPlan((PlanTier) planButton.getTag());
			else
				if (formData.getStatusKind() != null && formData.getStatusKind() != PlanTier.NONE) //set default level if not provided
					formInput.setPlan(formData.getStatusKind());
				else
					formInput.setPlan(PlanTier.NONE);
			return formInput;
		}
		// When not closing, this returns the entry's existing status unchanged.
		return formData.getStatus();
	}

	private boolean isUmobiPlan(Carrier carrier, PlanTier planLevel) {
		return carrier == Carrier.UMobi && (planLevel == PlanTier.UMOBI_BASIC || planLevel == PlanTier.UMOBI_SIX);
	}

	@Override
	protected String getTitle() {
		return "가입 서식지";
	}

	private void scrollToTop() {
		getView().findViewById(R.id.formViewer).scrollTo(0, 0);
	}

	@Override
	protected int getDialogWidth() {
		// Screen width minus the form padding on both sides; for example, 1080 - 2 × 40 = 1000 px.
		return StringUtil.getScreenWidth(requireDialog().getWindow().getWindowManager()) - getContext().getResources().getDimensionPixelSize(R.dimen.form_padding) * 2;
	}

	private TextView getLabelView(View childView) {
		// Every option view keeps its text under R.id.carrierLabel, including the inflated
		// type_button views.
		return childView.findViewById(R.id.carrierLabel);
	}

	// Returns the first selected child, or null if none is selected.
	private View findSelectedChild(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i).isSelected())
				return group.getChildAt(i);
		}
		return null;
	}

	private View findSelectedView(View[] views) {
		for (View view : views) {
			if (view.isSelected())
				return view;
		}
		return null;
	}

	// Checks the label's own selected flag, not the button's, and returns the first match's text,
	// or null.
	public String getSelectedCarrierName() {
		for (View v : carrierButtons) {
			TextView tv = getLabelView(v);
			if (tv.isSelected())
				return tv.getText().toString();
		}
		return null;
	}

	private boolean isMvnoCheckNeeded()
	{
		// True only for SKT in mobile mode, when the plan has a support amount above 0, no extra
		// support amount, and the optional set button is not selected. The result is passed to
		// saveSelection as useInput.
		return telecom == Carrier.SKT && isMobileMode() && ((PlanDetail)formData).getInfo().getSupportAmount() > 0 && ((PlanDetail)formData).getInfo().getExtraSupportAmount() == 0 && !setOptionButton.isSelected();
	}

	// Ignores a click on the mode that is already selected. It copies the new mode to every list
	// item's auto-input flag, and enables the inputs only in set mode with a group chosen.
	private void onModeSelected(View[] buttons, View selectedView) {
		if (!selectedView.isSelected()) {
			boolean asSet = selectedView.equals(setButton); // false for unset
			setArraySelection(buttons, selectedView, true);
			for (FormItem item : (ArrayList<FormItem>) listFragment.getItems()) {
				item.setAutoInput(asSet);
			}
			setFormEnabled(createSelectedEntry() != null && asSet);
		}
	}

	// Hook that subclasses override to react after a group is selected.
	protected void onFormGroupChanged() {
	}

	private View createOptionView(String label) {
		// Inflated without a parent; the callers set the layout params before adding the view.
		View view = View.inflate(getContext(), R.layout.type_button, null);
		getLabelView(view).setText(label);
		return view;
	}

	// Restores the stored state. The mode and the enabled state are applied first, and everything
	// after the early return needs a default group. It then marks the group, card type, optional
	// pair, text fields, carrier, payment type and UMobi tier.
	protected void applyFormData() {
		boolean formAutoInput = !PrefStore.getPref(getContext(), "mAutoInputApply").equals("N");
		setViewSelected(setButton, formAutoInput);
		// Unset is marked only when set is not selected and a group exists, so with no group
		// neither mode may show as selected.
		setViewSelected(unsetButton, !setButton.isSelected() && createSelectedEntry() != null);
		setFormEnabled(setButton.isSelected() && createSelectedEntry() != null);
		if (defaultFormGroup == null) return;
		if (formData != null) {
			for (int i = 0; i < formGroupLayout.getChildCount(); i++) {
				View optionButton = formGroupLayout.getChildAt(i);
				setViewSelected(optionButton, optionButton.getTag() == defaultFormGroup);
			}
		}
		if (formData != null) {
			for (int i = 0; i < cardTypeLayout.getChildCount(); i++) {
				ActivationType cardType = (ActivationType) cardTypeLayout.getChildAt(i).getTag();
				// A card type button is selected when its tag equals the entry's stored status
				// level.
				setViewSelected(cardTypeLayout.getChildAt(i), cardType == formData.getStatusLevel());
			}
		}
		if (formData != null && formData.isStatusFlagged()) {
			setViewSelected(setOptionButton, true);
			setViewSelected(unsetOptionButton, false);
		} else {
			setViewSelected(unsetOptionButton, true);
			setViewSelected(setOptionButton, false);
		}
		nameField.setText(formData.getStatusNote());
		phoneField.setText(formData.getStatusText());
		addressField.setText(loadSellerAddress(getContext()));
		if (formData != null && !StringUtil.isEmpty(formData.getStatusTitle())) {
			// Keeps the last carrier whose code equals the stored title; -1 means no listed
			// carrier matched.
			int carrierMatchPos = -1;
			for (int i = 0; i < carrierButtons.length; i++)
				if (carrierButtons[i].getTag() != null && ((Carrier) carrierButtons[i].getTag()).getCode().equals(formData.getStatusTitle()))
					carrierMatchPos = i;
			if (carrierMatchPos == -1) {
				// not one of the listed carriers
				setArraySelection(carrierButtons, mvnoButton, true);
				getLabelView(mvnoButton).setText(formData.getStatusTitle());
			} else {
				setArraySelection(carrierButtons, carrierButtons[carrierMatchPos], true);
			}
		}
		if (formData != null && formData.getStatusType() != null) {
			PaymentDetail.PaymentMethod method = formData.getStatusType();
			String typeLabel = method.getLabel();
			// Methods other than NONE and GIRO get the last-four-digits suffix appended to their
			// label.
			if (method != PaymentDetail.PaymentMethod.NONE)
				if (method != PaymentDetail.PaymentMethod.GIRO)
					typeLabel += "뒤 4자리 입력";
			paymentTypeView.setText(typeLabel);
			paymentTypeView.setTag(method);
			// The memo line is shown and filled only for a real payment method.
			if (method != PaymentDetail.PaymentMethod.NONE) {
				paymentNoteView.setVisibility(View.VISIBLE);
				paymentNoteView.setText(formData.getStatusSubtitle());
			}
		}
		if (telecom == Carrier.UMobi && formData != null && formData.getStatusKind() != null
				&& defaultFormGroup != null && isUmobiPlan(telecom, formData.getStatusKind())) {
			for (int i = 0; i < planLayout.getChildCount(); i++) {
				PlanTier planLevel = (PlanTier) planLayout.getChildAt(i).getTag();
				setViewSelected(planLayout.getChildAt(i), planLevel == formData.getStatusKind());
			}
		}
		// Scrolls to the top on the main thread 300 ms later.
		new Handler(Looper.getMainLooper()).postDelayed(() -> scrollToTop(), 300L);
	}

	@Override
	protected void resetItems() {
		super.resetItems();
		setArraySelection(new View[]{unsetButton, setButton}, setButton, true);
		// Clearing the set option and then selecting unset leaves only unset chosen.
		setArraySelection(new View[]{unsetOptionButton, setOptionButton}, setOptionButton, false);
		setArraySelection(new View[]{unsetOptionButton, setOptionButton}, unsetOptionButton, true);
		setArraySelection(new View[]{sktButton, ktButton, lgButton, mvnoButton}, sktButton, false);
		setGroupSelection(cardTypeLayout, cardTypeLayout.getChildAt(0), false);
		if (planLayout.getChildCount() > 0)
			setGroupSelection(planLayout, planLayout.getChildAt(0), false);
		setFormEnabled(false);
		if (formGroupLayout.getChildCount() > 0) {
			selectFirstFormGroup();
		}
	}

	@Override
	protected void commitItems() {
		// form type selection
		for (int i = 0; i < formGroupLayout.getChildCount(); i++) {
			// Marks the default group first, so createSelectedEntry inside applyFormData sees it.
			View optionButton = formGroupLayout.getChildAt(i);
			setViewSelected(optionButton, optionButton.getTag() == defaultFormGroup);
		}
		applyFormData();
		super.commitItems();
	}

	@Override
	protected void refreshView() {
		// Each call starts a new loader thread.
		new FormLoadThread(this).start();
	}

	protected void saveFormInput(PaymentDetail input) {
		formData.setStatus(input);
	}

	public void selectFirstFormGroup() {
		// Needs at least one group button and an existing listFragment.
		setGroupSelection(formGroupLayout, formGroupLayout.getChildAt(0), true);
		// Enables the inputs only when the set mode is selected.
		setFormEnabled(setButton.isSelected());
		listFragment.getArguments().putSerializable("_P_FORM_GROUP", (FormGroup) formGroupLayout.getChildAt(0).getTag());
		saveSelection(false, isMvnoCheckNeeded());
		onFormGroupChanged();
	}

	// Keeps the list fragment's "_P_PRINT_DATA" argument in step with the new entry.
	public void setFormData(ServiceEntry formData) {
		this.formData = formData;
		Fragment fragment = listFragment;
		if (fragment != null) {
			fragment.getArguments().putParcelable("_P_PRINT_DATA", formData);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Pans the window when the keyboard opens instead of resizing it.
		requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	// Each section's visibility depends on mobile mode and the subclass flags. The inputs start
	// disabled until a group and the set mode are applied.
	protected void setupViews() {
		initModeButtons();
		setSectionVisible(shouldShowNotice());
		initNotice();
		populateCardTypes(isMobileMode());
		initTypeButtons(isMobileMode() && isCardTypeEnabled());
		setAddressVisible(isMobileMode());
		// Visible in mobile mode, or otherwise when the provider is SK.
		setCarrierNoticeVisible(isMobileMode() || (!isMobileMode() && Carrier.isSkTelecom(formData.getProvider())));
		initCarrierButtons(isMobileMode());
		// isPlanEnabled being true means formData is treated as a PlanDetail here.
		populatePlanOptions(isPlanEnabled() && ((PlanDetail) formData).getInfo().isPlanTierEnabled());
		setFormEnabled(false);

		getView().findViewById(R.id.pickSetting).setOnClickListener(p -> onSettingPickClick(p));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		noticeView = getView().findViewById(R.id.errorMessage);
		formGroupLayout = getView().findViewById(R.id.formTypeLayout);
		cardTypeLayout = getView().findViewById(R.id.cardTypeLayout);
		unsetButton = getView().findViewById(R.id.modeButtonLeft);
		setButton = getView().findViewById(R.id.modeButtonRight);

		TextView formNameView = getView().findViewById(R.id.formSubTitle);
		formNameView.setText(CardData.CARRIER_NAMES.getName(formData.getProvider())+"카드");

		unsetOptionButton = getView().findViewById(R.id.optionButtonLeft);
		setOptionButton = getView().findViewById(R.id.optionButtonRight);
		addressField = getView().findViewById(R.id.addressField);
		sktButton = getView().findViewById(R.id.sktButton);
		ktButton = getView().findViewById(R.id.ktButton);
		lgButton = getView().findViewById(R.id.lgButton);
		mvnoButton = getView().findViewById(R.id.mvnoButton);
		paymentTypeView = getView().findViewById(R.id.paymentTypeView);
		paymentNoteView = getView().findViewById(R.id.paymentNoteView);
		planLayout = getView().findViewById(R.id.planLayout);
		nameField = getView().findViewById(R.id.nameField);
		phoneField = getView().findViewById(R.id.phoneField);

		colorizeLabel(getView().findViewById(R.id.errorTitle));
		colorizeLabel(getView().findViewById(R.id.formTitleDate));

		setupViews();

		// A focused field scrolls the form so its top edge is in view.
		View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus)
					((ScrollView) getView().findViewById(R.id.formViewer)).smoothScrollTo(0, view.getTop());
			}
		};
		addressField.setOnFocusChangeListener(focusListener);
		nameField.setOnFocusChangeListener(focusListener);
		phoneField.setOnFocusChangeListener(focusListener);
		TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int action, KeyEvent event) {
				// Next moves focus from name to phone to address. It is posted so it runs after
				// the current action, and returning false keeps the default handling.
				if (action == EditorInfo.IME_ACTION_NEXT)
					view.post(() -> onMoveFocus(view));
				return false;
			}

			private void onMoveFocus(TextView view) {
				if (view.equals(nameField))
					phoneField.requestFocus();
				else
					if (view.equals(phoneField))
						addressField.requestFocus();
			}
		};
		nameField.setOnEditorActionListener(actionListener);
		phoneField.setOnEditorActionListener(actionListener);
	}

}
