/*
 * Shows a dialog where the user fills the member slots of a combined-discount plan, marks the self
 * line and the discount target, and returns the edited plan to a SelectionListener. onCreate takes
 * a BasePlan from the arguments, or builds one with the subclass factory from a carrier and a
 * PlanInfo list, and keeps a copy in originalData. onViewCreated inflates one row per slot and
 * wires the clicks. Every edit ends in refreshAll, which recomputes the plan and redraws the rows,
 * the share-mode buttons and the 1- and 3-year totals. Choosing a plan for a slot opens
 * PlanPickerDialog, whose result comes back through PlanResultCallback and a server lookup into
 * setItemPlan. Confirm or cancel ends in applyPlanAndNotify, which may restore selections from
 * originalData, passes the plan (or null on cancel) to the listener, and dismisses the dialog.
 */
package app.plan3;

import app.core.monkeysphone.R;
import app.contract.BasePlan;
import app.contract.BasePlan2;
import app.contract.ExtraBonusPlan;
import app.contract.GulhabProduct;
import app.contract.PlanType;
import app.contract.SharedPlan;
import app.contract.ShareMode;
import app.contract.SubsidyPlan;
import app.carrier.Carrier;
import app.dialog.BaseDialog;
import app.plan.PlanInfo;
import app.plan.ScreenType;
import app.ui.MessageDialog;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import picker.PlanPickerDialog;
import picker.PlanPickerDialog.PlanPickerDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Subclasses supply the layout, extra view setup, per-row binding and the BasePlan factory, and
 * each Builder subclass supplies the matching fragment.
 */
public abstract class DiscountPlanFragment extends BaseDialog {

	/**
	 * Gets the edited plan on confirm, or null after the user confirms cancelling.
	 */
	public interface SelectionListener {
		void onPlanChanged(BasePlan planData);
	}

	// --- Abstract template methods ---
	protected abstract int getLayoutResId();
	/**
	 * Runs in onViewCreated after the shared views are found and the slot rows are added, but
	 * before the click listeners are set and before the first refreshAll.
	 */
	protected abstract void setupViews();
	/**
	 * Called once for each row while createItemView builds it, with the index the row will have in
	 * itemContainer.
	 */
	protected abstract void bindItemView(View itemView, int index);

	// --- Fields ---
	BasePlan planData;
	/**
	 * Snapshot taken before the mobile flag and model name are applied; applyPlanAndNotify copies
	 * selections back from it.
	 */
	BasePlan originalData;
	/**
	 * When true, confirmSelection passes the plan on without checking isConditionSatisfied.
	 */
	boolean isPreview = false;
	/**
	 * When true, applyPlanAndNotify never restores selections from originalData.
	 */
	boolean isSangdam = false;

	/**
	 * Used for monthly fees and the discount totals. Example: 12345 gives 13580.
	 */
	public static int roundAmount(int amount) {
		return roundAmountWithTax(amount, 0);
	}

	/**
	 * Adds a tenth of the amount (integer division), then rounds to the nearest ten. Example:
	 * 12345 + 1234 = 13579, 1357.9 rounds to 1358, result 13580.
	 */
	public static int roundAmountWithTax(int amount, int taxPercent) {
		return (int) (10f * Math.round((amount + amount / 10) / 10f));
	}

	/** Number of visible item slots. */
	protected int getVisibleCount() {
		// Divisor in computeItemHeight and the limit used in refreshItems and
		// updateAddButtonVisibility.
		return planData.getSlotCount();
	}

	// Views
	TextView discount1YearText;
	TextView discount3YearText;
	View choiceButton;
	View allButton;
	View addPlanButton;
	private ScrollView scrollView;
	LinearLayout itemContainer;

	/**
	 * Makes sure scheduleScroll runs only on the first window focus.
	 */
	boolean dialogShown = false;

	SelectionListener selectionListener;

	// --- Lifecycle ---

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isPreview = requireArguments().getBoolean("_P_IS_PREVIEW");
		isSangdam = requireArguments().getBoolean("_P_IS_SANGDAM");

		// A supplied plan is used as-is. The carrier and list keys are read only when no plan is
		// supplied, which is the case for the Builder constructors that take a PlanInfo array.
		planData = (BasePlan) StringUtil.getParcelable(requireArguments(), "data", BasePlan.class);
		if (planData == null) {
			Carrier telecom = (Carrier) StringUtil.getSerializable(requireArguments(), "telecom", Carrier.class);
			Carrier subTelecom = (Carrier) StringUtil.getSerializable(requireArguments(), "subTelecom", Carrier.class);
			String gulhabName = requireArguments().getString("_P_GULHAB_NAME");
			Parcelable[] dalmelinList = (Parcelable[]) StringUtil.getParcelableArray(requireArguments(), "_P_DALMELIN_LIST", PlanInfo.class);

			ArrayList<String> unavailableItems = new ArrayList<String>();
			ArrayList<PlanInfo> availableItems = new ArrayList<PlanInfo>();
			// Entries that are null or have an empty plan name are dropped. Each other entry goes
			// to the available list or to the names reported in the toast.
			for (Parcelable parcelable : dalmelinList) {
				PlanInfo item = (PlanInfo) parcelable;
				if (item != null && !StringUtil.isEmpty(((PlanInfo)item).getPlanName())) {
					if(item.isAvailable(telecom, gulhabName)) {
						availableItems.add(item);
					} else {
						if(!StringUtil.isEmpty(((PlanInfo)item).getPlanName())) {
							unavailableItems.add(item.getPlanName());
						}
					}
				}
			}
			// The toast shows the unavailable plan names in ArrayList bracket format, followed by
			// the message.
			if(unavailableItems.size() > 0) {
				ToastUtil.showToast(getContext(), unavailableItems + " 요금제는 적용할 수 없는 결합입니다." );
			}
			// Only the available items reach the subclass factory.
			planData = createPlanData(telecom, subTelecom, gulhabName, availableItems.toArray(new PlanInfo[availableItems.size()]));
		}
		// Copied before setMobile and setModelName, so originalData keeps the values it arrived
		// with.
		originalData = planData.copy();
		planData.setMobile(requireArguments().getBoolean("_P_IS_MOBILE"));
		planData.setModelName(requireArguments().getString("_P_MY_MODEL_NAME"));
	}

	/** Factory method to create the appropriate BasePlan subclass. */
	protected abstract BasePlan createPlanData(Carrier telecom, Carrier subTelecom, String gulhabName, PlanInfo[] dalmelinArray);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(getLayoutResId(), container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getDialog() != null) {
			getDialog().setCanceledOnTouchOutside(false);
		}

		discount1YearText = (TextView) getView().findViewById(R.id.discount1Year);
		discount3YearText = (TextView) getView().findViewById(R.id.discount3Year);
		allButton = getView().findViewById(R.id.all);
		choiceButton = getView().findViewById(R.id.card_choice);
		addPlanButton = getView().findViewById(R.id.add);
		scrollView = (ScrollView) getView().findViewById(R.id.discountPlanScroll);
		itemContainer = (LinearLayout) getView().findViewById(R.id.itemContainer);

		// onAllOrChoiceClicked reads these tags to set the share mode.
		allButton.setTag(ShareMode.ALL);
		choiceButton.setTag(ShareMode.CHOICE);

		// The header row uses the same view ids as the item rows, so bindLabels can reuse them.
		bindLabels(getView().findViewById(R.id.itemHeader));
		getView().findViewById(R.id.summaryHeader).setVisibility(View.GONE);

		// Rows must exist before setupViews and refreshAll, which look them up by index.
		for (int i = 0; i < planData.getSlotCount(); i++) {
			itemContainer.addView(createItemView());
		}

		setupViews();
		setupClickListeners();
		refreshAll();
		updateAddButtonVisibility();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getContext(), getTheme()) {
			@Override
			public void onWindowFocusChanged(boolean isFocus) {
				super.onWindowFocusChanged(isFocus);
				// The view heights are known only once the window is shown, so the layout pass is
				// delayed until first focus.
				if (isFocus && !dialogShown) {
					dialogShown = true;
					scheduleScroll();
				}
			}
		};
		// This listener consumes every key, so the back key opens the cancel prompt instead of
		// closing the dialog.
		dialog.setOnKeyListener((d, keyCode, event) -> onDialogKey(d, keyCode, event));
		return dialog;
	}

	// --- Template helpers ---

	private View createItemView() {
		View item = View.inflate(getContext(), R.layout.add_discount_product_item, null);

		item.findViewById(R.id.numberOfDalmelin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index comes from the row's current position in itemContainer, so each
				// handler follows its row without storing an index.
				int index = itemContainer.indexOfChild((View) v.getParent());
				// A slot can become the self line only if it is filled and its plan is available
				// for the plan's carrier and bundle.
				if (planData.isEmptySlot(index)) {
					ToastUtil.showToast(getContext(), "요금제가 선택되지 않았습니다.");
				} else if (!planData.getPlans()[index].isAvailable(planData.getTelecom(), planData.getGulhabName())) {
					ToastUtil.showToast(getContext(), "결합을 적용할 수 없는 요금제는 대표로 설정할 수 없습니다.");
				} else {
					swapWithSelected(index);
				}
			}
		});
		item.findViewById(R.id.selfChoice).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = itemContainer.indexOfChild((View) v.getParent());
				if (canSelectItem(index)) {
					planData.setDiscountTarget(index);
					refreshAll();
				}
			}
		});
		item.findViewById(R.id.discountDesc).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = itemContainer.indexOfChild((View) v.getParent());
				showProductDialog(index);
			}
		});
		// The self column is shown only for plans that allow choosing the self line, the same as
		// in the header.
		item.findViewById(R.id.numberOfDalmelin).setVisibility(planData.isSelfSelectable() ? View.VISIBLE : View.GONE);

		// The row is not added yet, so the child count equals the index it will get.
		int idx = itemContainer.getChildCount();
		bindItemView(item, idx);
		return item;
	}

	/** Set the header labels. */
	protected void bindLabels(View header) {
		((TextView)header.findViewById(R.id.numberOfDalmelin)).setText("본인선택");
		// Same visibility rule as the item rows in createItemView.
		header.findViewById(R.id.numberOfDalmelin).setVisibility(planData.isSelfSelectable() ? View.VISIBLE : View.GONE);
		((TextView)header.findViewById(R.id.selfChoice)).setText("할인지정");
		((TextView)header.findViewById(R.id.member)).setText("구성원");
		((TextView)header.findViewById(R.id.discountDesc)).setText("요금제 선택");

		((TextView)header.findViewById(R.id.price)).setText("월정액");
		TextView summaryDiscountTv = (TextView)header.findViewById(R.id.discount);
		summaryDiscountTv.setText("월 할인액");
		summaryDiscountTv.setTextColor(Color.BLACK);
	}

	/** Return false if interaction is blocked (e.g., even distribution active or empty slot). */
	protected boolean canSelectItem(int index) {
		// allButton is selected while the share mode is ALL, because refreshAll ties the button
		// states to the mode.
		if(allButton.isSelected()) {
			ToastUtil.showToast(getContext(), "모바일 할인액 분배 방식이 균등으로 설정되어 있습니다.");
			return false;
		}
		if (planData.isEmptySlot(index)) {
			ToastUtil.showToast(getContext(), "요금제가 선택되지 않았습니다.");
			return false;
		}
		return true;
	}

	/** Return false if the combination conditions are not met. */
	protected boolean isConditionMet() {
		if(!planData.isConditionSatisfied()) {
			ToastUtil.showToast(getContext(), "결합 조건이 충족되지 않았습니다.");
			return false;
		}
		return true;
	}

	/** Confirm selection: validate conditions (unless preview) and notify listener. */
	final protected void confirmSelection() {
		// Nothing happens without a listener. In preview mode the condition check is skipped.
		if(selectionListener != null && (isPreview || isConditionMet())) {
			applyPlanAndNotify(planData);
		}
	}

	// --- Shared logic ---

	/** Returns height for each item slot based on current scroll view height. */
	protected int computeItemHeight() {
		// One pixel is taken off per row for the top margin set in layoutItemsAndScroll. Example:
		// height 1005 with 5 rows gives (1005 - 5) / 5 = 200.
		int scrollHeight = getView().findViewById(R.id.discountPlanScroll).getHeight();
		int count = getVisibleCount();
		return (scrollHeight - count) / count;
	}

	/** Returns the carrier for this dialog's plan data. */
	protected Carrier getTelecom() {
		return planData.getTelecom();
	}

	/** getTelecom under the name the TV bundle sheet calls. */
	protected Carrier getCarrier() {
		return getTelecom();
	}

	protected void updateDiscountText(int rawDiscount) {
		// Example: a raw value of 12345 rounds to 13580, so the totals are 162,960 (×12) and
		// 488,880 (×36).
		rawDiscount = roundAmount(rawDiscount);
		String firstYear = "1년 누적 할인 금액 : " + StringUtil.formatNumber(rawDiscount * 12) + "원";
		String thirdYear = "3년 누적 할인 금액 : " + StringUtil.formatNumber(rawDiscount * 36) + "원";
		// GulhabProduct plans get extra padding above and below the first-year line.
		int topMargin = (planData instanceof GulhabProduct) ? getResources().getDimensionPixelSize(R.dimen.fixed5) : 0;
		discount1YearText.setPadding(0, topMargin, 0, topMargin);
		discount1YearText.setText(firstYear);
		discount3YearText.setText(thirdYear);
	}

	/** Show dialog to select a plan for the slot. */
	protected void showProductDialog(int index) {
		// An empty slot is redirected to the first earlier empty slot, so plans fill in from the
		// top.
		index = findSelectableIndex(index);
		int currentIdx = 0;
		// Mode 1 is used for the self line when a model name is known. Every other case uses the
		// counselling list.
		if (planData.isSelfSelectable() && index == planData.getSelfIndex() && !StringUtil.isEmpty(planData.getModelName())) {
			currentIdx = 1; // 본인일 때 
		} else {
			currentIdx = 0;
		}
		planData.getGulhabName().contains("투게더");
		Carrier telecom = planData.getTelecom();
		Carrier subTelecom = planData.getSubTelecom();
		// Mode 1 opens the regular list with the model name. Mode 0 opens the counselling list
		// with counselling mode on.
		PlanPickerDialogBuilder builder = new PlanPickerDialogBuilder(telecom, subTelecom, currentIdx==1 ? ScreenType.LIST_DALMELIN : ScreenType.LIST_DALMELIN_SANGDAM);
		if(currentIdx == 1) {
			builder.setModelName(planData.getModelName());
		}
		builder.setSangdamMode(currentIdx == 0);
		// Mode 1 uses the group name of the plan at the line index as the default. Otherwise the
		// default depends on whether the bundle name matches exactly.
		String linkageName = (currentIdx == 1) ?
			planData.getPlan(planData.getLineIndex()).getGroupName()
				: planData.getGulhabName().equals("유무선결합") ? "LTE성인" : "5G 성인";

		builder.setDefaultPlanName(linkageName);
		PlanPickerDialog pickerDialog = (PlanPickerDialog) builder.build();
		// The callback keeps the slot index, so the picked plan goes back into that slot.
		pickerDialog.setOnResultListener(new PlanResultCallback(this, index));
		pickerDialog.show(getParentFragmentManager(), PlanPickerDialog.class.getSimpleName());
	}

	/** Apply plan selection: restore preserved selections and notify the listener. */
	private void applyPlanAndNotify(final BasePlan data) {
		// Restoring happens only for non-null data that allows choosing the self line, outside
		// counselling mode and without a model name. In that case the edits are replaced by the
		// original plans, share mode, target and self index.
		if (data != null && data.isSelfSelectable() && !isSangdam && StringUtil.isEmpty(data.getModelName())) {
			// Restore selections from the original data
			data.setPlans(originalData.getPlans());
			data.setShareMode(originalData.getShareMode());
			data.setDiscountTarget(originalData.getDiscountTarget());
			data.setSelfIndex(originalData.getSelfIndex());

			// The casts assume that the concrete plan class matches the PlanType derived from the
			// bundle name.
			PlanType dataPlanType = PlanType.typeOf(data.getGulhabName());
			if(PlanType.isPremium(dataPlanType)) {
				((BasePlan2)data).setPremiumOption(((BasePlan2)originalData).getPremiumOption());
				((BasePlan2)data).setPremiumSelection(((BasePlan2)originalData).getPremiumSelection());
				((BasePlan2)data).setPremiumSetting(((BasePlan2)originalData).getPremiumSetting());
			}

			// For a KT price-sum plan, the multi-select indexes and bonus flag are copied. For
			// other carriers, the single index, bonus amount and the two flags are copied.
			if (dataPlanType == PlanType.TYPE_PRICESUM) {
				if(getTelecom() == Carrier.KT) {
					((SubsidyPlan) data).setSelectedIndexes(((SubsidyPlan) originalData).getSelectedIndexes());
					((SubsidyPlan) data).setBonusEnabled(((SubsidyPlan) originalData).isBonusEnabled());
				} else {
					((SubsidyPlan) data).setSelectedIndex(((SubsidyPlan) originalData).getSelectedIndex());
					((SubsidyPlan) data).setBonusAmount(((SubsidyPlan) originalData).getBonusAmount());
					((SubsidyPlan) data).setSelected(((SubsidyPlan) originalData).isSelected());
					((SubsidyPlan) data).setAlternate(((SubsidyPlan) originalData).hasAlternate());
				}
			} else if (dataPlanType == PlanType.TYPE_GAMUSA_MOBILE) {
				((ExtraBonusPlan) data).setExtraLevel(((ExtraBonusPlan) originalData).getExtraLevel());
				((ExtraBonusPlan) data).setExtraEnabled(((ExtraBonusPlan) originalData).isExtraEnabled());
			} else if (dataPlanType == PlanType.TYPE_UTOGETHER) {
				((SharedPlan) data).setSelected(((SharedPlan) originalData).getSelected());
				((SharedPlan) data).setLimits(((SharedPlan)originalData).getLimits());
			}
		}
		// The dialog is dismissed only when a listener is set.
		if (selectionListener != null) {
			selectionListener.onPlanChanged(data);
			dismiss();
		}
	}

	private void onCancelConfirmed(View v) {
		if (selectionListener != null) {
			// A null plan reaches the listener directly and skips the restore block.
			applyPlanAndNotify(null);
		}
	}

	/** Listener click handlers */
	protected View.OnClickListener createItemClickListener() {
		return this::onAllOrChoiceClicked;
	}

	private void onAllOrChoiceClicked(View v) {
		// Clicking the mode that is already active keeps the current discount target. Switching
		// modes resets it to slot 0.
		if (!v.isSelected()) {
			planData.setShareMode((ShareMode) v.getTag());
			planData.setDiscountTarget(0);
		}
		refreshAll();
	}

	private boolean onDialogKey(android.content.DialogInterface dialog, int keyCode, KeyEvent event) {
		// Reacting only on ACTION_UP opens the prompt once per press instead of on both down and
		// up.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			showCancelDialog();
		}
		return true;
	}

	private void onAddPlanClicked(View v) {
		// If the last slot is filled it is replaced. Otherwise the first empty slot is filled.
		// Example: with only slot 0 filled out of 5, slot 1 is picked.
		showProductDialog(findSelectableIndex(planData.getSlotCount() - 1));
	}

	private void onBottomButtonClicked(View v) {
		if (selectionListener != null) {
			// The left button asks before cancelling. Any other button wired here confirms.
			if (v.getId() == R.id.left) {
				showCancelDialog();
			} else {
				confirmSelection();
			}
		}
	}

	protected void setupClickListeners() {
		View.OnClickListener l = createItemClickListener();
		allButton.setOnClickListener(l);
		choiceButton.setOnClickListener(l);

		addPlanButton.setOnClickListener(this::onAddPlanClicked);

		View.OnClickListener bottomListener = this::onBottomButtonClicked;
		getView().findViewById(R.id.left).setOnClickListener(bottomListener);
		getView().findViewById(R.id.right).setOnClickListener(bottomListener);
	}

	/** Called after dialog is shown to position items. */
	protected void scheduleScroll() {
		ScrollView scroll = (ScrollView) getView().findViewById(R.id.discountPlanScroll);
		// Posted so that the measurement runs after the pending layout pass.
		scroll.post(() -> layoutItemsAndScroll(scroll));
	}

	/** Distribute items evenly and let the header take the remaining height. */
	private void layoutItemsAndScroll(ScrollView scroll) {
		int itemHeight = computeItemHeight();
		LinearLayout itemContainer = (LinearLayout) getView().findViewById(R.id.itemContainer);
		for (int i = 0; i < itemContainer.getChildCount(); i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
			// This 1px top margin per row is the amount computeItemHeight subtracts.
			lp.setMargins(0, 1, 0, 0);
			itemContainer.getChildAt(i).setLayoutParams(lp);
		}
		View summary = getView().findViewById(R.id.itemHeader);
		// The header takes the space the rows leave over, minus the row margins. Example: header
		// 80, scroll 1005, 5 rows of 200 gives 80 + (1005 - 1000) - 5 = 80.
		int summaryHeight = summary.getHeight() + (scroll.getHeight() - itemHeight * getVisibleCount()) - getVisibleCount();
		summary.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, summaryHeight, 0f));
	}

	/** Scroll so the item area's bottom is at the visible area's bottom. */
	private void scrollToBottom() {
		scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}

	/** Swap the item at index with the self item and make it the self item. */
	protected void swapWithSelected(int index) {
		// Example: with self at 0, clicking 2 moves slot 2's plan to slot 0 and the old slot-0
		// plan to slot 2, and the self index becomes 2.
		int selectedIdx = planData.getSelfIndex();

		PlanInfo clickedItem = planData.getPlan(index);
		planData.setPlan(index, planData.getPlan(selectedIdx));
		planData.setPlan(selectedIdx, clickedItem);
		planData.setSelfIndex(index);
		refreshAll();
	}

	protected void refreshAll() {
		// The plan is recomputed first, so the rows and totals read fresh discounts.
		planData.refresh();
		refreshItems();
		choiceButton.setSelected(planData.getShareMode() == ShareMode.CHOICE);
		allButton.setSelected(planData.getShareMode() == ShareMode.ALL);
		updateDiscountText(planData.getTotalDiscount());

	}

	protected void setItemPlan(int position, PlanInfo planInfo) {
		// A null plan skips the check and clears the slot. An unavailable plan only shows a toast
		// and leaves the slot unchanged.
		if (planInfo != null && !planInfo.isAvailable(planData.getTelecom(), planData.getGulhabName())) {
			if(getTelecom() == Carrier.LG && planData instanceof SharedPlan) {
				ToastUtil.showToast(getContext(), "월정액 85,000원(프리미어 에센셜)이상 요금제부터 결합 가능합니다.");
			} else {
				ToastUtil.showToast(getContext(), "결합 할인을 적용할 수 없는 요금제입니다.");
			}
		} else {

			planData.setPlan(position, planInfo);

			// When the last slot is filled, the scroll runs 500 ms later on the main thread, after
			// the refresh and layout.
			if (position == planData.getMaxCount() - 1) {
				// Scroll to the bottom after a short delay
				Handler handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(() -> scrollToBottom(), 500);
			}
			refreshAll();
		}
		// Runs in both branches, so the add button always matches the filled count.
		updateAddButtonVisibility();
	}

	protected void refreshItems() {
		// Prepares the plan's items before each row reads its plan and discount.
		planData.prepareItems();

		for (int i = 0; i < itemContainer.getChildCount(); i++) {
			View itemView = itemContainer.getChildAt(i);
			PlanInfo planInfo = null;
			int orgFee = 0;
			int newFee = 0;
			// Rows past the slot count get no plan and show zero fees.
			if (i < planData.getSlotCount()) {
				planInfo = planData.getPlan(i);
				if(planInfo != null && !StringUtil.isEmpty(planInfo.getTitle()) && !planInfo.isAvailable(getTelecom(), planData.getName())) {
					// -1 marks a filled slot whose plan is not available. It shows text instead of
					// a discount amount.
					orgFee = -1;
				}
			}
			String name = "";
			if (planInfo != null) {

				name = planInfo.getPlanName();
				newFee = planInfo.getAdjustedFee(planData.getFeeOption());
				if(orgFee != -1) {
					orgFee = planData.getDiscounts()[i];
				}
			}

			// An empty slot is hidden only past the visible count. Empty slots within it keep
			// their current visibility.
			if (planData.isEmptySlot(i)) {
				// Hide empty slots beyond the visible count
				if (i >= getVisibleCount()) {
					itemView.setVisibility(View.GONE);
				}
			} else {
				itemView.setVisibility(View.VISIBLE);
			}

			// populate views
			itemView.findViewById(R.id.numberOfDalmelin).setSelected(i == planData.getSelfIndex());
			// In CHOICE mode the target column is shown in both the header and the rows. The row
			// at the discount target is selected.
			if (planData.getShareMode() == ShareMode.CHOICE) {
				itemView.findViewById(R.id.selfChoice).setVisibility(View.VISIBLE);
				getView().findViewById(R.id.itemHeader).findViewById(R.id.selfChoice).setVisibility(View.VISIBLE);
				itemView.findViewById(R.id.selfChoice).setSelected(i == planData.getDiscountTarget());
			} else {
				getView().findViewById(R.id.itemHeader).findViewById(R.id.selfChoice).setVisibility(View.GONE);
				itemView.findViewById(R.id.selfChoice).setVisibility(View.GONE);
				itemView.findViewById(R.id.selfChoice).setSelected(false);
			}
			((TextView) itemView.findViewById(R.id.member)).setText(i == 0 ? "대표" : ("가족" + i));

			((TextView) itemView.findViewById(R.id.discountDesc)).setText(name);

			((TextView) itemView.findViewById(R.id.price)).setText(StringUtil.formatNumber(roundAmount(newFee)) + "원");

			// The unavailable marker shows "0%" for KT and a text label for other carriers.
			// Otherwise the discount is rounded with roundAmountWithTax.
			String orgFeeStr = "";
			if (orgFee == -1) {
				orgFeeStr = planData.getTelecom() == Carrier.KT ? "0%" : "결합불가";
			} else {
				orgFeeStr = StringUtil.formatNumber(roundAmountWithTax(orgFee, 1));
			}
			((TextView) itemView.findViewById(R.id.discount)).setText(StringUtil.formatAmount(orgFeeStr) + "원");
		}
	}

	private void updateAddButtonVisibility() {
		int planCount = 0;
		// Counts the filled slots.
		for(int i=0; i<planData.getPlans().length; i++) {
			if(!planData.isEmptySlot(i)){
				planCount++;
			}
		}
		// At least the visible count is used. With the default getVisibleCount, which returns the
		// slot count, the button is therefore always hidden.
		planCount = Math.max(planCount, getVisibleCount());

		// Example: 5 slots, visible count 3, 2 filled gives max(2, 3) = 3, which is below 5, so
		// the button is shown.
		addPlanButton.setVisibility(planCount >= planData.getSlotCount() ? View.GONE : View.VISIBLE);
	}

	/** Returns the index itself if it is filled, otherwise the first empty slot before it. */
	private int findSelectableIndex(int actualIndex) {
		// Example: slots [A, empty, empty, empty, empty] and index 4 return 1. A filled index
		// returns itself.
		if (!planData.isEmptySlot(actualIndex)) {
			return actualIndex;
		}
		// Find the first empty slot before the actual position
		for (int i = 0; i < actualIndex; i++) {
			if (planData.isEmptySlot(i)) {
				return i;
			}
		}
		return actualIndex;
	}

	protected void showCancelDialog() {
		MessageDialog msgDialog = new MessageDialog(getContext());
		msgDialog.setTopText("결합상품 적용을 취소하시겠습니까?");
		// Only the positive button ends in onCancelConfirmed. The negative button gets no handler.
		msgDialog.setPositiveButton(this::onCancelConfirmed);
		msgDialog.setNegativeButton(null);
		msgDialog.show();
	}

	/**
	 * 90% of the screen width and 95% of the screen height.
	 */
	@Override protected int getDialogWidth() {return (int) (0.9f * StringUtil.getScreenWidth(getDialog().getWindow().getWindowManager()));}
	@Override protected int getDialogHeight() {return (int) (StringUtil.getScreenHeight(getDialog().getWindow().getWindowManager()) * 0.95);}

	public void setSelectionListener(SelectionListener listener) {
		selectionListener = listener;
	}

	/**
	 * Collects the arguments that onCreate reads. Each subclass decides which fragment class build
	 * creates.
	 */
	public static abstract class Builder {
		private Carrier telecom;
		private Carrier subTelecom;
		private String gulhabName;
		private PlanInfo[] dalmelinList;
		private boolean isPreview;
		private boolean isMobile;
		private boolean isSangdam;
		private String myModelName = "";
		protected BasePlan data;

		public Builder(Carrier telecom, Carrier subTelecom, String gulhabName, PlanInfo[] items) {
			// -1 means no entry is replaced.
			init(telecom, subTelecom, gulhabName, items, -1, null);
		}

		public Builder(Carrier telecom, Carrier subTelecom, String gulhabName, int changeIndex, PlanInfo changeItem) {
			// Starts from an empty 5-slot array that holds only the changed item at changeIndex.
			init(telecom, subTelecom, gulhabName, new PlanInfo[5], changeIndex, changeItem);
			this.myModelName = this.myModelName;
		}

		protected void init(Carrier telecom, Carrier subTelecom, String gulhabName, PlanInfo[] dalmelinList, int changeIndex, PlanInfo changeItem) {
			this.telecom = telecom;
			this.subTelecom = subTelecom;
			this.gulhabName = gulhabName;
			this.dalmelinList = dalmelinList;
			if(changeIndex != -1) {
				// Writes into the caller's array, so changeIndex must be within its bounds.
				dalmelinList[changeIndex] = changeItem;
			}
		}
		/**
		 * Sets only the plan, so onCreate uses it directly and never reads the carrier or list
		 * keys.
		 */
		public Builder(BasePlan data) {this.data = data;}

		public abstract DiscountPlanFragment createFragment();

		/**
		 * The arguments are taken as a snapshot here, so the setters must be called before build.
		 */
		public DiscountPlanFragment build() {
			DiscountPlanFragment fragment = createFragment();

			Bundle bundle = toBundle();
			fragment.setArguments(bundle);
			return fragment;
		}

		/**
		 * These keys must match the ones read in onCreate.
		 */
		protected Bundle toBundle() {
			Bundle bundle = new Bundle();
			bundle.putParcelable("data", data);
			bundle.putSerializable("telecom", telecom);
			bundle.putSerializable("subTelecom", subTelecom);
			bundle.putString("_P_GULHAB_NAME", gulhabName);
			bundle.putParcelableArray("_P_DALMELIN_LIST", dalmelinList);
			bundle.putBoolean("_P_IS_PREVIEW", isPreview);
			bundle.putBoolean("_P_IS_MOBILE", isMobile);
			bundle.putBoolean("_P_IS_SANGDAM", isSangdam);
			bundle.putString("_P_MY_MODEL_NAME", myModelName);
			return bundle;
		}

		public void setPreview(boolean preview) {
			isPreview = preview;
		}

		public  void setMobile(boolean mobile) {
			isMobile = mobile;
		}

		public void setSangdam(boolean sangdam) {
			isSangdam = sangdam;
		}

		public void setMyModelName(String name) { myModelName = name; }
	}
}
