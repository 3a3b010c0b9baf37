/*
 * Runs a screen that compares several plan cards side by side. Each card is a PlanSummary
 * selection stored at a group index, and the user fills it in with a carrier, phone model, plan,
 * contract type, instalment months and point or cash payment. Every change is written into the
 * stored selection and redrawn through updateItem. Server lookups are chained through nested
 * request classes: each onResponse starts the next request, and most chains end in
 * fetchPromotionItems with createUpdateCallback, which lands in applyPhoneSelection. Handlers call
 * setSelectedIndex before opening dialogs so that later callbacks reading getSelectedIndex act on
 * the card that was touched. Cards move between comparison screens under Bundle keys suffixed with
 * the card index.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import retrofit2.Retrofit;

import callback.ActionHandler;
import app.ui.MessageDialog;
import app.ui.PrefStore;
import app.ui.ProgressDialog;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.dialog.BaseDialog;
import app.plan.PaymentType;
import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.plan.ProductDetail3;
import app.plan.ProductItem;
import app.plan.ScreenType;
import app.plan.UsageInfo;
import app.plan.parser.PhoneSpecResponseParser;
import app.plan.parser.SavedPlanResponseParser;
import app.plan.parser.ServerRequest;
import app.print.SpecDialogFragment;
import app.carrier.Carrier;
import picker.PlanPickerDialog;

import app.core.monkeysphone.R;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.squareup.picasso.Picasso;
import android.content.Context;
import android.widget.AdapterView;
import api.MonkeyPhoneApi;
import app.dialog.NumberInputDialog;
import app.picker.ModelPickerDialog;
import app.plan.ArrayUtil;
import app.plan.DeviceType;
import app.plan.DiscountType;
import app.plan.PhoneDetail;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;
import app.telecom.list.OnSelectListItemListener;
import app.telecom.list.ValvoriaSearchFragment;
import app.ui.DebouncedClickListener;
import app.ui.StorageUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import picker.ListDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import valvoria.response2.ValvoriaDetailDataResponse;
import valvoria.response2.ValvoriaDetailDatasResponse;

/**
 * Cards are addressed only by group index. The per-card Bundle keys written by getArguments and
 * buildCompareArgs are the same keys that readIntentItem reads back.
 */
public class ActCompareTotal extends CompareBaseActivity {
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null outside that span. The static nested
	 * classes and the toasts reach the running screen through it.
	 */
	private static Activity activity;
	/**
	 * Filled by the Hilt injection in onCreate. The month button handler uses it to create
	 * MonkeyPhoneApi.
	 */
	Retrofit resolver;
	/**
	 * One flag per card, sized once from getGroupCount at construction. It is sent forward as
	 * "phonecompare_iscustomize"+index, and in handleItemAction it decides whether the free SMS
	 * text is passed on.
	 */
	boolean[] customized = new boolean[getGroupCount()];

	/**
	 * Package-level accessor that the nested request classes use; it returns null when no instance
	 * is alive.
	 */
	static Activity getActivityInstance() {
		return activity;
	}

	/**
	 * Public alias returning the same static instance.
	 */
	public static Activity getCurrentActivity() {
		return getActivityInstance();
	}

	/**
	 * Packs one card under keys suffixed with groupIndex. For example, groupIndex 1 gives
	 * "phonecompare1", "phonecompare_img1" and "phonecompare_iscustomize1". "previousActivity"
	 * stores the caller's simple class name, the form readIntentItem compares against.
	 */
	public static Bundle buildCompareArgs(Activity compareContext, PlanSummary initialPlan, String initialImagePath, boolean customizedDalmelin, int groupIndex) {
		Bundle args = new Bundle();
		args.putString("previousActivity", compareContext.getClass().getSimpleName());
		args.putParcelable("phonecompare" + groupIndex, initialPlan);
		args.putString("phonecompare_img" + groupIndex, initialImagePath);
		args.putBoolean("phonecompare_iscustomize" + groupIndex, customizedDalmelin);
		return args;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.activity_compare_total;
	}

	/**
	 * Returns the spec dialog only when the card has both a spec index and a model name. A missing
	 * card gets the carrier toast, any other gap gets the device toast, and both cases return
	 * null.
	 */
	@Override
	protected BaseDialog getItemFragment(int index) {
		PlanSummary plan = (PlanSummary) getSelection(index);
		if(plan == null) {
			ToastUtil.showToast(ActCompareTotal.getCurrentActivity(), "통신사를 선택해주세요");
			return null;
		}

		if (!StringUtil.isEmpty(plan.getSpecIdx())) {
			if(!StringUtil.isEmpty(plan.getModelName())) {
				return SpecDialogFragment.Companion.newInstance(
						plan.getCarrier(),
						plan.getSubCarrier(),
						plan.getSpecIdx(),
						plan.getModelName(),
						false);
			}
		}
		ToastUtil.showToast(ActCompareTotal.getCurrentActivity(), "단말기를 선택해주세요");
		return null;
	}

	/**
	 * Starts from this screen's own intent extras so that incoming keys pass through, then adds
	 * per-card arguments for the target screen. className is compared here with the fully
	 * qualified getName, not the simple name.
	 */
	@Override
	public Bundle buildArguments(String className) {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null)
			bundle = new Bundle();

		// Empty cards are skipped, so the target screen receives keys only for filled indexes.
		for (int i = 0; i < getGroupCount(); i++) {
			PlanSummary plan = (PlanSummary) getSelection(i);
			if (plan == null)
				continue;

			// Spec arguments are added only when the card has option info, wrapped in a
			// ProductDetail3.
			if (className.equals(ActCompareSpec.class.getName())) {
				if (plan.getOptionInfo() != null)
					bundle.putAll(ActCompareSpec.buildSpecArgs(new ProductDetail3(plan.getOptionInfo()), 0, i));

			} else if (className.equals(ActCompareDalmelin.class.getName())) {
				// The plan screen gets the carrier pair, plan info and discount mode, with the
				// month value fixed at 24.
				PlanSummary m = (PlanSummary) getSelection(i);
				bundle.putAll(ActCompareDalmelin.buildArguments(
						m.getCarrier(), m.getSubCarrier(),
						new PlanInfo(m.getPriceInfo()),
						m.getDiscountMode(),
						24,
						i));
			}
		}
		return bundle;
	}

	/**
	 * Handles three cases. An empty url clears the image. The "_spec_img_not_registered" marker,
	 * which PickedSpecRequest sets when a spec has no items, shows the no-photo icon. Any other
	 * url is loaded with Picasso. The view tag holds the loaded url so that getArguments can pass
	 * the image path forward.
	 */
	protected void loadPhoneImage(int index, String url) {
		View mobile = getGroups()[index];

		ImageView ivMobile = mobile.findViewById(R.id.iv_mobile);

		if (StringUtil.isEmpty(url) || url.equals("_spec_img_not_registered")) {
			if(StringUtil.isEmpty(url)) {
				ivMobile.setImageBitmap(null);
			} else {
				ivMobile.setImageResource(R.drawable.icon_nophoto);
			}
			// The tag is cleared so that getArguments does not forward a path for a card without a
			// picture.
			ivMobile.setTag(null);
		} else {
			// The image is loaded as a square of at least 700 px. A width of 0 before layout gives
			// 700, and a width of 900 gives 900.
			int size = Math.max(ivMobile.getWidth(), 700);
			Picasso.get().load(url).resize(size, size).centerInside().into(ivMobile);
			ivMobile.setTag(url);
		}

		// The image progress bar is hidden on every path.
		mobile.findViewById(R.id.pb_iv_mobile).setVisibility(View.INVISIBLE);
	}

	/**
	 * Asks for the saved plan data of this carrier pair and the current user. PhoneListOpener's
	 * onResponse then opens the phone search list with the returned 5G and 4G values.
	 */
	protected void loadModelList(Carrier carrier, Carrier subCarrier) {
		ServerRequest request = new PhoneListOpener(this, asBaseActivity(), SavedPlanResponseParser.SaveAction.LOAD, carrier, subCarrier);
		request.addParam("MCDP_tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier));
		request.addParam("MCDP_m_idx", PrefStore.getUserIndex(asBaseActivity()));
		request.execute(true, false);
	}

	/**
	 * Opens the plan picker with the card's model and plan code preselected. The picked result
	 * goes to onContractResult.
	 */
	protected void showDalmelinList(Carrier carrier, Carrier subCarrier, String modelCode, String dalmelinCode) {
		PlanPickerDialog.PlanPickerDialogBuilder builder = new PlanPickerDialog.PlanPickerDialogBuilder(carrier, subCarrier, ScreenType.LIST_DALMELIN);
		builder.setModelName(modelCode);
		builder.setSelectedPlan(dalmelinCode);
		PlanPickerDialog dialog = (PlanPickerDialog) builder.build();
		dialog.setOnResultListener(o -> onContractResult(o));
		dialog.show(getSupportFragmentManager(), PlanPickerDialog.class.getSimpleName());
	}

	/**
	 * Wraps applyPhoneSelection for fetchPromotionItems. Passing true would make
	 * applyPhoneSelection reopen the plan picker afterwards; every call in this class passes
	 * false.
	 */
	protected ActionHandler createUpdateCallback(boolean isLoadSpecChanged) {
		return mobileDetail -> applyPhoneSelection(isLoadSpecChanged, mobileDetail);
	}

	/**
	 * Stores the picked plan's unlimited flag as the card's customized flag. It then looks up
	 * promotions for the card's device with the picked title, flag and SMS text, and the result
	 * arrives in applyPhoneSelection.
	 */
	private void onContractResult(Object model) {
		UsageInfo detail = (UsageInfo) model;
		customized[getSelectedIndex()] = detail.isUnlimited();

		PlanSummary plan = (PlanSummary) getSelection(getSelectedIndex());
		fetchPromotionItems(plan.getCarrier(), plan.getSubCarrier(), plan.getDeviceCode(), detail.getTitle(), detail.isUnlimited(), detail.getSmsText(), createUpdateCallback(false));
	}

	/**
	 * Applies a looked-up plan to the selected card. A null result is replaced by an empty
	 * PlanInfo so that the flow still reaches the picker check below.
	 */
	private void applyPhoneSelection(boolean isLoadSpecChanged, PlanInfo mi) {
		if(mi == null)
			mi = new PlanInfo();

		// The customized flag is recomputed from the plan name (it contains "맞춤형" or "선택형"),
		// replacing any value set by the caller. It is then copied onto the plan as its unlimited
		// flag.
		customized[getSelectedIndex()] = mi.getPlanName().contains("맞춤형") || mi.getPlanName().contains("선택형");
		mi.setUnlimited(customized[getSelectedIndex()]);
		PlanSummary plan = new PlanSummary((PlanSummary) getSelection(getSelectedIndex()));
		// plan now refers to the stored selection object, so setPriceInfo changes the card in
		// place.
		plan = (PlanSummary) getSelection(getSelectedIndex());
		plan.setPriceInfo(mi);

		// The card is redrawn first, and then any discounts the new plan no longer allows are
		// reset and reported in a toast.
		updateItem(getSelectedIndex());
		notifyRemovedBenefits(getSelectedIndex());

		// An empty title means the lookup gave no usable plan; a null result, for example, becomes
		// an empty PlanInfo here. In that case, or when forced, the plan picker opens so the user
		// can choose one.
		if(isLoadSpecChanged || StringUtil.isEmpty(mi.getTitle()))
			showDalmelinList(plan.getCarrier(), plan.getSubCarrier(), plan.getDeviceCode(), plan.getPriceCode());
	}

	/**
	 * Besides the base reset, this drops the card's customized flag and re-enables its group.
	 */
	@Override
	protected void clearSelection(int index) {
		super.clearSelection(index);
		customized[index] = false;

		setGroupEnabled(true, index);
	}

	/**
	 * Redraws one card from its selection. With no selection the defaults apply: the "공시지원" label,
	 * 24 months, the price progress bar shown and the model title hidden.
	 */
	@Override
	public void updateItem(int index) {
		ViewGroup mobile = getGroups()[index];
		PlanSummary plan = (PlanSummary) getSelection(index);

		// Without a spec index there is no phone image, and clearing the tag keeps getArguments
		// from forwarding a stale path.
		if (plan == null || StringUtil.isEmpty(plan.getSpecIdx())) {
			((ImageView)mobile.findViewById(R.id.iv_mobile)).setImageBitmap(null);
			mobile.findViewById(R.id.iv_mobile).setTag(null);
		}

		int selectMonth = 24;
		int addPriceVisibility = View.INVISIBLE;
		boolean visibleDeduction = false;
		int priceVisibility = View.VISIBLE;
		String weiva = "공시지원";

		if (plan != null) {
			// Public plans show the public-support label; all others show the optional-contract
			// label.
			weiva = plan.isPublicPlan() ? "공시지원" : "선택약정";
			// The basic fee field holds the instalment month count. onMonthSelected writes it from
			// the "N개월" entries, so 24 displays as "24개월".
			selectMonth = plan.getBasicFee();
			// When a payment type is set and the instalment principal is 0, the phone is fully
			// paid, so the no-instalment label replaces the month count.
			visibleDeduction = plan.hasPaymentType() && plan.getInstallmentPrincipal() == 0;
			// The progress bar and the model title are shown in opposite cases, both decided by
			// whether a spec index exists.
			priceVisibility = StringUtil.isEmpty(plan.getSpecIdx()) ? View.VISIBLE : View.INVISIBLE;
			addPriceVisibility = !StringUtil.isEmpty(plan.getSpecIdx()) ? View.VISIBLE : View.INVISIBLE;
		}

		((TextView) mobile.findViewById(R.id.tv_label_dalmelin)).setText(weiva);
		((TextView)mobile.findViewById(R.id.tv_selectMonth)).setText(visibleDeduction ? "할부미적용" : selectMonth + "개월");

		mobile.findViewById(R.id.pb_iv_mobile).setVisibility(priceVisibility);
		mobile.findViewById(R.id.tv_title_mobile).setVisibility(addPriceVisibility);

		// Logo, header and price rows are each drawn from the same plan, and each handles a null
		// plan itself.
		bindCarrierLogo(mobile, plan);
		bindHeader(mobile, plan);
		bindPriceDetails(mobile, plan);
	}

	/**
	 * Writes every card, null ones included, under index-suffixed keys. The image path is written
	 * only when the image view carries a url tag. These keys mirror what readIntentItem reads.
	 */
	@Override
	public Bundle getArguments() {
		Bundle bundle = new Bundle();
		for (int i = 0; i < getGroupCount(); i++) {
			bundle.putParcelable("phonecompare" + i, (PlanSummary) getSelection(i));
			if(getGroups()[i].findViewById(R.id.iv_mobile).getTag() != null)
				bundle.putString("phonecompare_img" + i, getGroups()[i].findViewById(R.id.iv_mobile).getTag().toString());
			bundle.putBoolean("phonecompare_iscustomize" + i, customized[i]);
		}

		return bundle;
	}

	/**
	 * Rebuilds card i from the extras. The plan and the previousActivity name come from
	 * getIntent(), while the image path and the customize flag come from the intent parameter.
	 */
	@Override
	public void readIntentItem(Intent intent, int i) {
		PlanSummary m = StringUtil.getParcelableExtra(getIntent(), "phonecompare" + i, PlanSummary.class);
		String className = getIntent().getStringExtra("previousActivity");
		// Without a plan or a source screen name, the card starts empty.
		if (m == null || StringUtil.isEmpty(className)) {
			setSelection(null, i);
			loadPhoneImage(i, null);
			customized[i] = false;
		} else {
			boolean isCustomize = intent.getBooleanExtra("phonecompare_iscustomize" + i, false);
			// r restores the card locally from the extras. cpmd applies a plan found on the
			// server, or falls back to r when none is found.
			Runnable r = () -> restorePreviousPhone(className, m, i, intent);
			ActionHandler cpmd = mi -> handleModelResult(r, m, i, intent, mi);

			// A server restore needs both a spec index and a price code. SpecRestoreRequest finds
			// the model for the spec index, PlanRestoreRequest then fetches the plan, and the
			// result goes to cpmd.
			if (!StringUtil.isEmpty(m.getSpecIdx()) && !StringUtil.isEmpty(m.getPriceCode())) {
				if (!StringUtil.isEmpty(m.getSpecIdx()) && !StringUtil.isEmpty(m.getPriceCode())) {
					String tkIdx = Carrier.getNumericCodeForPair(m.getCarrier(), m.getSubCarrier());
					// This progress dialog is dismissed by whichever restore handler ends the
					// chain.
					ProgressDialog progress = new ProgressDialog(activity);
					progress.show();
					ServerRequest request = new SpecRestoreRequest(this, activity, PhoneSpecResponseParser.RequestMode.GET_MODEL_BY_SPEC_IDX, false,
							m, cpmd, className, isCustomize, r, progress);
					request.addParam("tk_idx", tkIdx);
					request.addParam("ps_idx", m.getSpecIdx());
					request.execute(true, false);
				}
			} else {
				// Without both codes, the card is restored from the extras alone.
				r.run();
			}
		}
	}

	/**
	 * A null plan means no server match, so the local restore runs instead. Otherwise the plan is
	 * attached, the image and selection are set, the card is redrawn and removed discounts are
	 * reported.
	 */
	private void handleModelResult(Runnable r, PlanSummary m, int i, Intent intent, PlanInfo mi) {
		if(mi == null) {
			r.run();
		} else {
			m.setPriceInfo(mi);
			loadPhoneImage(i, intent.getStringExtra("phonecompare_img" + i));
			setSelection(m, i);
			updateItem(i);
			notifyRemovedBenefits(i);
		}
	}

	/**
	 * Whether the card is rebuilt depends on the source screen. It is rebuilt unless the card came
	 * from the spec screen without a spec index, or from the plan screen without a price code. In
	 * those two cases the card is kept as it is.
	 */
	private void restorePreviousPhone(String className, PlanSummary m, int i, Intent intent) {
		if (!(className.equals(ActCompareSpec.class.getSimpleName()) && StringUtil.isEmpty(m.getSpecIdx())) &&
				!(className.equals(ActCompareDalmelin.class.getSimpleName()) && StringUtil.isEmpty(m.getPriceCode()))) {
			// Coming from the plan screen, the carrier and plan are kept, but the months reset to
			// 24, the payment type to NONE, the extra discount and support to 0, and the device
			// and option info are dropped. The image is therefore cleared too.
			if (className.equals(ActCompareDalmelin.class.getSimpleName())) {
				PlanSummary m2 = new PlanSummary(m);
				m2.setBasicFee(24);
				m2.setPaymentType(PaymentType.NONE);
				m2.setDeviceInfo(new ProductItem());
				m2.setOptionInfo(null);
				m2.setExtraDiscount(0);
				m2.setExtraSupport(0);
				m = m2;
				loadPhoneImage(i, null);
			} else {
				// From any other screen, only the device and option info carry over. Carrier, plan
				// and payment choices start empty, and the passed image is kept.
				PlanSummary m2 = new PlanSummary();
				m2.setDeviceInfo(m.getDeviceInfo());
				m2.setOptionInfo(m.getOptionInfo());
				loadPhoneImage(i, intent.getStringExtra("phonecompare_img" + i));
				m = m2;
			}

			setSelection(m, i);
			updateItem(i);
		} else {
			setSelection(m, i);
			loadPhoneImage(i, intent.getStringExtra("phonecompare_img" + i));
			// In the kept-as-is case, the customized flag is taken from the plan's on-sale flag.
			customized[i] = m.isOnSale();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Published before injection and before any request can run. The nested handlers read it
		// through the static getters.
		activity = this;
		// The component's members injector hands the month lookup its Retrofit (resolver).
		((web.WebActivityInjector) new dagger.hilt.android.internal.managers.ActivityComponentManager(this).generatedComponent()).inject(this);
	}

	/**
	 * Clearing the static reference makes the static getters return null once the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		activity = null;
	}

	/**
	 * Returns the simple class name, the same form passed to the detail intent builder through
	 * setActivity.
	 */
	@Override
	protected String getPreviousActivityName() {
		return ActCompareTotal.class.getSimpleName();
	}

	/**
	 * Wires the seven action views of one card to a single listener, which tells them apart by
	 * view id.
	 */
	@Override
	protected void bindGroupView(ViewGroup root, int index) {
		// The same id is matched in the click listener to open the model picker.
		View changePhoneButton = root.findViewById(R.id.compare_change_phone);
		View changeCarrierButton = root.findViewById(R.id.btn_change_sangdam);
		View changeDalmelinButton = root.findViewById(R.id.ll_bg_progress);
		View contractTypeButton = root.findViewById(R.id.tv_label_dalmelin);
		View monthButton = root.findViewById(R.id.tv_selectMonth);
		View payByPointButton = root.findViewById(R.id.compare_pay_point);
		View payByCashButton = root.findViewById(R.id.compare_pay_cash);

		// One listener per card. It fixes the card index and sets the selected index on each
		// click.
		CardClickListener listener = new CardClickListener(this, index);
		changePhoneButton.setOnClickListener(listener);
		changeCarrierButton.setOnClickListener(listener);
		changeDalmelinButton.setOnClickListener(listener);
		contractTypeButton.setOnClickListener(listener);
		monthButton.setOnClickListener(listener);
		payByPointButton.setOnClickListener(listener);
		payByCashButton.setOnClickListener(listener);
	}

	/**
	 * Checks carrier, then model, then plan, and toasts the first one missing. Only a complete
	 * card offers the jump to the detail consultation screen.
	 */
	@Override
	protected void handleItemAction(int index) {
		setSelectedIndex(index);
		PlanSummary currentData = (PlanSummary) getSelection(index);

		if(currentData == null || currentData.getCarrier() == null) {
			ToastUtil.showToast(getCurrentActivity(), "통신사를 선택해주세요");
		} else if(StringUtil.isEmpty(currentData.getModelName())) {
			ToastUtil.showToast(getActivityInstance(), "단말기를 선택해주세요");
		} else if(StringUtil.isEmpty(currentData.getPriceName())) {
			ToastUtil.showToast(getActivityInstance(), "요금제를 선택해주세요");
		} else {
			MessageDialog dialog = new MessageDialog(getActivityInstance());
			dialog.setMessage("무선상담 페이지로 이동하시겠습니까?");

			dialog.setPositiveListener(v -> {
				// Any detail screen still running is finished before a new one is started with
				// this card's values.
				if (MobileDetailActivity.getCurrentActivity() != null) {
					MobileDetailActivity.getCurrentActivity().finish();
				}

				MobileDetailActivity.DetailIntentBuilder builder =
						new MobileDetailActivity.DetailIntentBuilder(currentData.getCarrier(), currentData.getSubCarrier());
				builder.setPhoneModelIdx(currentData.getModelIdx());
				builder.setDalmelinIdx(currentData.getPriceCode());
				builder.setDiscountModeType(currentData.getDiscountMode());
				builder.setHalbuMonth(currentData.getBasicFee());
				builder.setCustomizeDalmelin(customized[index]);
				builder.setYakjungMonth(currentData.getContractMonths());
				// Free SMS info is passed only for customized cards.
				if (customized[index])
					builder.setFreeSms(currentData.getPlanSmsInfo());
				builder.setPointDiscount(currentData.getPointAmount());
				builder.setCashDiscount(currentData.getCashDiscount());
				builder.setDirectPayType(currentData.getPaymentType());
				builder.setActivity(ActCompareTotal.class.getSimpleName());

				startActivity(builder.toIntent(getActivityInstance()));
			});
			dialog.setNegativeButton(null);
			dialog.show();
		}
	}

	/**
	 * Resets discounts the current plan no longer allows and toasts which ones changed. Both
	 * amounts are captured before resetInvalidDiscounts so they can be compared after.
	 */
	public void notifyRemovedBenefits(int index) {
		PlanSummary plan = (PlanSummary) getSelection(index);
		if (plan == null)
			return;

		int prevDeduct = plan.getPointAmount();
		int prevCash = plan.getCashDiscount();
		plan.resetInvalidDiscounts();
		StringBuilder sb = new StringBuilder();

		if (prevDeduct != plan.getPointAmount()) {
			sb.append("기타할인");
		}

		if (prevCash != plan.getCashDiscount()) {
			if (sb.length() > 0)
				sb.append(", ");

			sb.append("현금납부액");
		}

		// If both amounts changed, the toast reads "기타할인, 현금납부액이 해제되었습니다."; if only the cash
		// amount changed, it reads "현금납부액이 해제되었습니다.". Nothing is shown when neither changed.
		if (sb.length() > 0) {
			sb.append("이 해제되었습니다.");
			ToastUtil.showToast(getCurrentActivity(), sb.toString());
		}
	}

	/**
	 * Always returns the base class's defaultMode.
	 */
	@Override
	public int getActiveGroupIndex() {
		return CompareBaseActivity.defaultMode;
	}

	/**
	 * Model name and factory price, or empty texts when there is no plan.
	 */
	private void bindHeader(ViewGroup mobile, PlanSummary plan) {
		((TextView) mobile.findViewById(R.id.tv_title_mobile)).setText(plan == null ? "" : plan.getModelName());
		((TextView)mobile.findViewById(R.id.compare_factory_price)).setText(plan != null ? formatPrice(plan.getDeviceCost2()) : "");
	}

	/**
	 * With no carrier, the text placeholder shows and the logo is hidden. With a carrier, the logo
	 * shows and the placeholder is gone.
	 */
	private void bindCarrierLogo(ViewGroup mobile, PlanSummary plan) {
		View mobileCarrierText = mobile.findViewById(R.id.compare_mobile_carrier);
		ImageView mobileImage = mobile.findViewById(R.id.iv_mobile_title);

		boolean isBlankCarrier = plan == null || plan.getCarrier() == null;

		if(isBlankCarrier) {
			// The scale is reset because card views are reused across selections and may still
			// carry a shrunken logo.
			mobileImage.setImageBitmap(null);
			mobileImage.setScaleX(1.0f);
			mobileImage.setScaleY(1.0f);
		} else {
			// SKT uses its own list icon; the other carriers use the logo resource from Carrier.
			if(plan.getCarrier() == Carrier.SKT) {
				mobileImage.setImageResource(R.drawable.list_skt_icon2);
			} else {
				mobileImage.setImageResource(plan.getCarrier().getLogoResId());
			}

			// Some logos are shrunk to sit alongside the others: SKT and LG to 0.8, KT to 0.9, and
			// the rest stay at 1.0.
			if (plan.getCarrier() == Carrier.SKT || plan.getCarrier() == Carrier.LG) {
				mobileImage.setScaleX(0.8f);
				mobileImage.setScaleY(0.8f);
			} else if (plan.getCarrier() == Carrier.KT) {
				mobileImage.setScaleX(0.9f);
				mobileImage.setScaleY(0.9f);
			} else {
				mobileImage.setScaleX(1.0f);
				mobileImage.setScaleY(1.0f);
			}
		}

		mobileCarrierText.setVisibility(isBlankCarrier ? View.VISIBLE : View.GONE);
		mobileImage.setVisibility(isBlankCarrier ? View.GONE : View.VISIBLE);
	}

	/**
	 * Fills or clears the price rows of a card. The plan label sizing below runs for every plan,
	 * null included.
	 */
	private void bindPriceDetails(ViewGroup mobile, PlanSummary plan) {
		TextView deviceTitle = mobile.findViewById(R.id.compare_device_title);

		if(plan == null) {
			((TextView)mobile.findViewById(R.id.tv_wired_price)).setText("");
			((TextView)mobile.findViewById(R.id.tv_allpay_point)).setText("");
			((TextView)mobile.findViewById(R.id.tv_subtractcash)).setText("");
			((TextView)mobile.findViewById(R.id.tv_fee)).setText("할부원금");
			((TextView)mobile.findViewById(R.id.tv_fee)).setTextColor(0xff333333);
			((TextView)mobile.findViewById(R.id.tv_mthhandsetper)).setText("");
			((TextView)mobile.findViewById(R.id.tv_mthhandsetper)).setText("");
			deviceTitle.setText("");
			((TextView)mobile.findViewById(R.id.tv_presentprice)).setText("");
			((TextView)mobile.findViewById(R.id.tv_otherprice)).setText("");
			((TextView)mobile.findViewById(R.id.tv_sumhandsetper)).setText("");
			((TextView)mobile.findViewById(R.id.tv_fare)).setText("");
		} else {
			// In choice mode the support row shows "0원". Otherwise it shows the signed support
			// amount, or "확인불가" when the price is unknown.
			if(plan.isChoiceMode()) {
				((TextView)mobile.findViewById(R.id.tv_wired_price)).setText("0원");
			} else {
				String price = plan.isPriceUnknown() ? "확인불가" : formatPriceSigned(plan.getSupportAmount(plan.isPublicPlan(), false), true);
				((TextView)mobile.findViewById(R.id.tv_wired_price)).setText(price);
			}

			((TextView)mobile.findViewById(R.id.tv_allpay_point)).setText(formatPriceSigned(plan.getPointAmount(), true));
			((TextView)mobile.findViewById(R.id.tv_subtractcash)).setText(formatPrice(plan.getCashDiscount()));

			// The point and cash labels are highlighted only when that payment type is active and
			// the instalment principal is 0, that is, when the phone is fully paid that way.
			// Otherwise they are gray.
			int defaultFeeColor = ResourcesCompat.getColor(getResources(), R.color.color_textline_dark_blue, null);
			int grayColor = ResourcesCompat.getColor(getResources(), R.color.light_gray, null);
			((TextView)mobile.findViewById(R.id.tv_allpaypoint)).setTextColor(
					plan.getPaymentType() == PaymentType.POINT && plan.getInstallmentPrincipal() == 0
							? defaultFeeColor
							: grayColor);
			((TextView)mobile.findViewById(R.id.tv_allsubtractcash)).setTextColor(
					plan.getPaymentType() == PaymentType.CASH && plan.getInstallmentPrincipal() == 0
							? defaultFeeColor
							: grayColor);
			((TextView)mobile.findViewById(R.id.tv_mthhandsetper)).setText(formatPrice(plan.getCalcMonthly()));

			// The height is read before the text changes and set again after, so the auto-sized
			// text fits the existing label box.
			String title = plan.getPriceName();
			int labelH = deviceTitle.getHeight();
			int maxTextSize = getResources().getDimensionPixelSize(R.dimen.mainsmall3);
			int minTextSize = getResources().getDimensionPixelSize(R.dimen.secondarymini);

			deviceTitle.setText(title);
			// The text auto-sizes uniformly between the two dimensions in 2-unit steps. The unit
			// argument 0 is TypedValue.COMPLEX_UNIT_PX.
			androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(deviceTitle, minTextSize, maxTextSize, 2, 0);
			deviceTitle.setHeight(labelH);

			((TextView)mobile.findViewById(R.id.tv_presentprice)).setText(formatPrice(plan.getInstallmentPrincipal()));
			((TextView)mobile.findViewById(R.id.tv_otherprice)).setText(formatPriceSigned(plan.getInstallmentDiscount(true), true));
			((TextView)mobile.findViewById(R.id.tv_sumhandsetper)).setText("(총 -" + formatPrice(plan.getPeriod() * plan.getInstallmentDiscount(true)) + ")");
			mobile.findViewById(R.id.tv_sumhandsetper).setVisibility(plan.isChoiceMode() ? View.VISIBLE : View.GONE);
			((TextView)mobile.findViewById(R.id.tv_fare)).setText(formatPrice(plan.getMonthlyTotal(true, true, true)));
		}

		// The compact size is 85 percent of the standard size, truncated: 40 px gives 34 px.
		int standardPlanSize = getResources().getDimensionPixelSize(R.dimen.mainsmall3);
		int compactPlanSize = (int) (standardPlanSize * 0.85f);
		TextView detailFeeTitle = mobile.findViewById(R.id.tv_feedetail_title3);
		TextView compactFeeTitle = mobile.findViewById(R.id.tv_additiondc);
		TextView feeLabel = mobile.findViewById(R.id.compare_fee_label);

		// Without a plan code, both fee titles are hidden and the label reads "미적용" with no arrow.
		// With a code, the fee titles show the plan note and SMS info, and the label shows the
		// plan name with an arrow.
		if (plan == null || StringUtil.isEmpty(plan.getPriceCode())) {
			detailFeeTitle.setVisibility(View.GONE);
			detailFeeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, standardPlanSize);
			detailFeeTitle.setText("");

			compactFeeTitle.setVisibility(View.GONE);
			compactFeeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, standardPlanSize);
			compactFeeTitle.setText("");

			feeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, standardPlanSize);
			feeLabel.setText("미적용");
			feeLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			detailFeeTitle.setVisibility(View.VISIBLE);
			detailFeeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, compactPlanSize);
			detailFeeTitle.setText(plan.getPriceNote());

			compactFeeTitle.setVisibility(View.VISIBLE);
			compactFeeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, compactPlanSize);
			compactFeeTitle.setText(plan.getPlanSmsInfo());

			feeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, compactPlanSize);
			feeLabel.setText(plan.getPriceName());

			int drawable = R.drawable.btn_arrow_right_m2;
			feeLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
		}
	}

    /**
     * First step of the intent restore. It finds the model for the card's spec index and carries
     * everything the second step and the fallback need.
     */
    static class SpecRestoreRequest extends PhoneSpecResponseParser {
      final ActCompareTotal activity;

      final PlanSummary plan;

      final ActionHandler callback;

      final String className;

      final boolean isCustomize;

      final Runnable fallback;

      final ProgressDialog progress;

      SpecRestoreRequest(ActCompareTotal activity, Context context, PhoneSpecResponseParser.RequestMode mode, boolean showLoading, PlanSummary plan, ActionHandler callback, String className, boolean isCustomize, Runnable fallback, ProgressDialog progress) {
        super(context, mode, showLoading);
        this.activity = activity;
        this.plan = plan;
        this.callback = callback;
        this.className = className;
        this.isCustomize = isCustomize;
        this.fallback = fallback;
        this.progress = progress;
      }

      @Override
      public void onResponse(int resultCode, PlanResponse response) {
        // On "Y" the first item is the model, and its plan is requested with the model code and
        // the card's saved price code. Otherwise the local restore runs and the progress dialog
        // closes here.
        if (response.getStatus().equals("Y")) {
          ProductItem productItem = (ProductItem)response.getItems().get(0);
          ServerRequest request = new PlanRestoreRequest(this,
            ActCompareTotal.getActivityInstance(),
            PlanParser.ListType.DALMELIN_VIEW,
            false,
            productItem);
          request.addParam("tk_idx", Carrier.getNumericCodeForPair(this.plan.getCarrier(), this.plan.getSubCarrier()));
          request.addParam("md_model", productItem.getModelCode());
          request.addParam("p_idx", this.plan.getPriceCode());
          request.execute(true, true);
        } else {
          this.fallback.run();
          this.progress.dismiss();
        } 
      }
    }

    /**
     * Second step of the intent restore. It fetches the saved plan for the model found in the
     * first step.
     */
    static class PlanRestoreRequest extends PlanParser {
      final SpecRestoreRequest specRequest;

      final ProductItem product;

      PlanRestoreRequest(SpecRestoreRequest specRequest, Context context, PlanParser.ListType listType, boolean showLoading, ProductItem product) {
        super(context, listType, showLoading);
        this.specRequest = specRequest;
        this.product = product;
      }

      /**
       * The progress dialog is dismissed on all three branches below.
       */
      @Override
      public void onResponse(int resultCode, PlanResponse response) {
        if (response.getStatus().equals("Y")) {
          // A 48-month term on a product that is not enabled falls back to 24. For example, a card
          // restored at 48 months for such a phone is shown at 24.
          if (this.specRequest.plan.getBasicFee() == 48 && !this.product.isEnabled())
            this.specRequest.plan.setBasicFee(24);
          this.specRequest.plan.setDeviceInfo(this.product);
          // The found plan goes to the callback built in readIntentItem, which attaches it to the
          // card.
          this.specRequest.callback.handle((PlanInfo) response.getItems().get(0));
        } else if (this.specRequest.className.equals(ActCompareSpec.class.getSimpleName())) {
          this.specRequest.plan.setDeviceInfo(this.product);
          this.specRequest.activity.fetchPromotionItems(this.specRequest.plan.getCarrier(), this.specRequest.plan.getSubCarrier(), this.product.getCode(), "", this.specRequest.isCustomize, this.specRequest.plan.getPlanSmsInfo(), this.specRequest.callback);
        } else {
          this.specRequest.fallback.run();
        }
        this.specRequest.progress.dismiss();
      }
    }

    /**
     * Debounced click handler for one card. It sets the selected index first so that every dialog
     * and request started from it updates this card.
     */
    static class CardClickListener extends DebouncedClickListener {
      final ActCompareTotal activity;
      final int index;

      CardClickListener(ActCompareTotal activity, int index) {
        super();
        this.activity = activity;
        this.index = index;
      }

      /**
       * Static entry point through which LongTermCallback opens the month list for a card.
       */
      static void showOptions(CardClickListener b, ArrayList terms, int i) {
        b.showMonthDialog(terms, i);
      }

      /**
       * The first list entry means public support and any other entry means optional contract.
       * Discounts the new mode no longer allows are reset before the redraw.
       */
      private void onGongsiSelected(int index, PlanSummary selectedPlan, AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.setGroupEnabled(true, index);

        selectedPlan.setDiscountMode(position == 0
        ? DiscountType.GONGSI : DiscountType.CHOICE);

        this.activity.notifyRemovedBenefits(index);
        this.activity.updateItem(index);
      }

      /**
       * Takes the number before "개월", so "36개월" gives 36. Every month-list entry must contain
       * "개월", or the substring call throws. A new term also resets the payment type to NONE.
       */
      private void onMonthSelected(ArrayList terms, int index, AdapterView<?> adapterView, View view, int position, long id) {
        String item = (String)terms.get(position);

        ((PlanSummary)this.activity.getSelection(index)).setBasicFee(Integer.parseInt(item.substring(0, item.indexOf("개월"))));
        ((PlanSummary)this.activity.getSelection(index)).setPaymentType(PaymentType.NONE);

        this.activity.updateItem(this.activity.getSelectedIndex());
      }

      /**
       * Shows the given terms. The picked entry is applied to the card passed in as index.
       */
      private void showMonthDialog(ArrayList terms, int index) {
        ListDialog dialog = (new ListDialog.Builder(ArrayUtil.toArray(terms))).build();
        dialog.setOnItemClickListener((parent, view, position, rowId) -> onMonthSelected(terms, index, parent, view, position, rowId));

        dialog.show(this.activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
      }

      @Override
      public void onDebouncedClick(View v) {
        PlanSummary selectedPlan;
        this.activity.setSelectedIndex(this.index);

        // Changing the phone starts from the carrier picker and is the only action that works on a
        // card without a carrier.
        if (v.getId() == R.id.compare_change_phone) {
          ModelPickerDialog picker = (new ModelPickerDialog.Companion.Builder()).build();

          picker.setClickListener(new CarrierPickListener(this));
          picker.show(this.activity.getSupportFragmentManager(), ModelPickerDialog.class.getSimpleName());
        } else {
          selectedPlan = (PlanSummary)this.activity.getSelection(this.index);
          if (selectedPlan == null || selectedPlan.getCarrier() == null) {
            ToastUtil.showToast(ActCompareTotal.getActivityInstance(), "통신사를 선택해주세요.");
          } else if (v.getId() == R.id.btn_change_sangdam) {
            // This button reopens the phone list for the card's current carrier pair.
            this.activity.loadModelList(selectedPlan.getCarrier(), selectedPlan
                    .getSubCarrier());
          } else if (v.getId() == R.id.ll_bg_progress) {
            // The plan picker needs a model code, because plans are listed for that model.
            if (StringUtil.isEmpty(selectedPlan.getModelCode())) {
              ToastUtil.showToast(ActCompareTotal.getActivityInstance(), "단말기를 선택해주세요.");
            } else {
              this.activity.showDalmelinList(selectedPlan.getCarrier(), selectedPlan
                      .getSubCarrier(), selectedPlan
                      .getDeviceCode(), selectedPlan.getPriceCode());
            }
          } else {
            // Contract type, months and payment options also need a model name and a plan name.
            if (StringUtil.isEmpty(selectedPlan.getModelName())) {
              ToastUtil.showToast(ActCompareTotal.getActivityInstance(), "단말기를 선택해주세요.");
              return;
            } 
            if (StringUtil.isEmpty(selectedPlan.getPriceName())) {
              ToastUtil.showToast(ActCompareTotal.getActivityInstance(), "요금제를 선택해주세요.");
              return;
            } 
            if (v.getId() == R.id.tv_label_dalmelin) {

              String[] contractKeyList = { "공시지원", "선택약정" };
              ListDialog dialog = (new ListDialog.Builder(ArrayUtil.listOf(contractKeyList))).build();
              dialog.setOnItemClickListener((parent, view, position, rowId) -> 
              onGongsiSelected(this.index, selectedPlan, parent, view, position, rowId));

              dialog.show(this.activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
            } else if (v.getId() == R.id.tv_selectMonth) {
              // The month list depends on the carrier. KT models marked excluded get the short
              // list.
              int monthListRes = -1;
                    if(selectedPlan.getCarrier() == Carrier.SKT) {
                      monthListRes = R.array.skt_short_month_list2;
                    } else if(selectedPlan.getCarrier() == Carrier.KT) {
                      monthListRes = (StorageUtils.isExcludedModel(selectedPlan.getModelCode()))
                              ? R.array.kt_short_month_list
                              : R.array.kt_short_month_list2;
                    } else if(selectedPlan.getCarrier() == Carrier.LG) {
                      monthListRes = R.array.lg_month_list3;
                    } else {
                      monthListRes = R.array.month_list2;
                    }

              ArrayList terms = new ArrayList(Arrays.asList(this.activity.getResources().getStringArray(monthListRes)));

              // For major carriers and non-excluded devices, the server is asked whether 48 months
              // is allowed before the list is shown. The other cases show the local list at once.
              if(Carrier.isMajorCarrier(selectedPlan.getCarrier()) && !StorageUtils.isExcludedModel(selectedPlan.getDeviceCode())) {
                MonkeyPhoneApi api = this.activity.resolver.create(MonkeyPhoneApi.class);
                Map<String, String> params = new HashMap<String, String>();
                params.put("md_idx", selectedPlan.getModelIdx());
                params.put("tk_idx",Carrier.getNumericCodeForPair(selectedPlan.getCarrier(), selectedPlan.getSubCarrier()));

                api.getMobileDetailCall(params).enqueue(new LongTermCallback(this, terms));
              } else {
                showMonthDialog(terms, this.index);
              }

            } else if (v.getId() == R.id.compare_pay_point || v.getId() == R.id.compare_pay_cash) {
              // Point and cash share one option dialog; this flag tells the listener which amount
              // to change.
              boolean isUsePoint = (v.getId() == R.id.compare_pay_point);

              String benifitList[] = {
                    "미적용", "전액완납", "직접입력하기"
              };

              ListDialog dialog = (new ListDialog.Builder(ArrayUtil.listOf(benifitList))).build();
              dialog.setOnItemClickListener(new BenefitOptionListener(this, isUsePoint));
              dialog.show(this.activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
            } 
          } 
        } 
      }
    }

    /**
     * Receives the carrier chosen in the model picker for the selected card.
     */
    static class CarrierPickListener implements ModelPickerDialog.ClickListener {
      final CardClickListener cardListener;

      CarrierPickListener(CardClickListener cardListener) {
        this.cardListener = cardListener;
      }

      /**
       * Resets the card to just the new carrier pair and opens the phone list for it. A new
       * PlanSummary is made when clearSelection left no selection.
       */
      private void applyCarrier(Carrier carrier, Carrier subCarrier) {
        this.cardListener.activity.setGroupEnabled(true, this.cardListener.activity.getSelectedIndex());

        this.cardListener.activity.clearSelection(this.cardListener.activity.getSelectedIndex());

        PlanSummary prevPlan = (PlanSummary)this.cardListener.activity.getSelection(this.cardListener.activity.getSelectedIndex());

        if(prevPlan == null) {
          prevPlan = new PlanSummary();
        }

        prevPlan.setCarrier(carrier);
        prevPlan.setSubCarrier(subCarrier);
        this.cardListener.activity.setSelection(prevPlan, this.cardListener.activity.getSelectedIndex());

        this.cardListener.activity.updateItem(this.cardListener.activity.getSelectedIndex());

        this.cardListener.activity.loadModelList(carrier, subCarrier);
      }

      @Override
      public void onCarrierSelected(androidx.fragment.app.DialogFragment fragment, Carrier carrier, Carrier subCarrier) {
        PlanSummary prevPlan = (PlanSummary)this.cardListener.activity.getSelection(this.cardListener.activity.getSelectedIndex());

        if(prevPlan != null && !StringUtil.isEmpty(prevPlan.getModelName()) &&
            (StringUtil.isEmpty(prevPlan.getModelName())
            || StringUtil.isEmpty(prevPlan.getPriceName())))
        {
          String tkIdx = Carrier.getNumericCodeForPair(carrier, subCarrier);
          // Progress is dismissed by the lookup handlers. The picker is dismissed from there on success only.
          ProgressDialog progress = new ProgressDialog(ActCompareTotal.getActivityInstance());
          progress.show();

          ServerRequest request = new CarrierSpecRequest(this,
            ActCompareTotal.getActivityInstance(),
            PhoneSpecResponseParser.RequestMode.GET_MODEL_BY_SPEC_IDX,
            false,
            prevPlan, carrier, subCarrier, progress, fragment, tkIdx);
          request.addParam("ps_idx", prevPlan.getSpecIdx());
          request.addParam("tk_idx", tkIdx);
          request.execute(true, false);
        } else {
          applyCarrier(carrier, subCarrier);
          fragment.dismiss();
        }
      }
    }

    /**
     * Looks up the card's spec under the newly picked carrier and carries the picker and progress
     * state on to the plan lookup.
     */
    static class CarrierSpecRequest extends PhoneSpecResponseParser {
      final CarrierPickListener pickListener;

      final PlanSummary plan;

      final Carrier carrier;

      final Carrier subCarrier;

      final ProgressDialog progress;

      final androidx.fragment.app.DialogFragment fragment;

      final String tkIdx;

      CarrierSpecRequest(CarrierPickListener pickListener, Context context, PhoneSpecResponseParser.RequestMode mode, boolean showLoading, PlanSummary plan, Carrier carrier, Carrier subCarrier, ProgressDialog progress, androidx.fragment.app.DialogFragment fragment, String tkIdx) {
        super(context, mode, showLoading);
        this.pickListener = pickListener;
        this.plan = plan;
        this.carrier = carrier;
        this.subCarrier = subCarrier;
        this.progress = progress;
        this.fragment = fragment;
        this.tkIdx = tkIdx;
      }

      @Override
      public void onResponse(int resultCode, PlanResponse response) {
        // On "Y" the first item supplies both the model code (getCode) and the plan index (getUrl)
        // for the plan request under the new carrier pair.
        if (response.getStatus().equals("Y")) {
          ProductItem productItem = (ProductItem)response.getItems().get(0);
          ServerRequest request = new CarrierPlanRequest(this,
            ActCompareTotal.getActivityInstance(),
            PlanParser.ListType.DALMELIN_VIEW,
            false,
            productItem);
          request.addParam("tk_idx", this.tkIdx);
          request.addParam("md_model", ((ProductItem)response.getItems().get(0)).getCode());
          request.addParam("p_idx", productItem.getUrl());
          request.execute(true, false);
        } else {
          // On failure the card stays unchanged and the picker fragment is not dismissed.
          ToastUtil.showToast(ActCompareTotal.getCurrentActivity(), "선택하신 통신사에는 해당하는 단말기가 없습니다.");
          this.progress.dismiss();
        } 
      }
    }

    /**
     * Final step of the carrier switch. Only on success does it write the new carrier pair, device
     * and plan into the existing plan object.
     */
    static class CarrierPlanRequest extends PlanParser {
      final CarrierSpecRequest specRequest;

      final ProductItem product;

      CarrierPlanRequest(CarrierSpecRequest specRequest, Context context, PlanParser.ListType listType, boolean showLoading, ProductItem product) {
        super(context, listType, showLoading);
        this.specRequest = specRequest;
        this.product = product;
      }

      @Override
      public void onResponse(int resultCode, PlanResponse response) {
        if (response.getStatus().equals("Y")) {
          this.specRequest.plan.setCarrier(this.specRequest.carrier);
          this.specRequest.plan.setSubCarrier(this.specRequest.subCarrier);
          this.specRequest.plan.setDeviceInfo(this.product);
          this.specRequest.plan.setPriceInfo((PlanInfo) response.getItems().get(0));
          // The selected index still points at the card that opened the picker, so that card is
          // redrawn.
          ActCompareTotal total = this.specRequest.pickListener.cardListener.activity;
          total.updateItem(total.getSelectedIndex());
        } 
        // On both outcomes the progress dialog is dismissed and the picker fragment is dismissed.
        this.specRequest.progress.dismiss();
        this.specRequest.fragment.dismiss();
      }
    }

    /**
     * Handles the server check for a long instalment term, then shows the month list.
     */
    static class LongTermCallback implements Callback {
      final CardClickListener cardListener;

      final ArrayList terms;

      LongTermCallback(CardClickListener cardListener, ArrayList terms) {
        this.cardListener = cardListener;
        this.terms = terms;
      }

      @Override
      public void onFailure(Call call, Throwable t) {
        // A network failure shows a toast and no month list opens.
        ToastUtil.showToast(this.cardListener.activity, "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.");
      }

      @Override
      public void onResponse(Call call, Response response) {
        // A null body or an empty list ends the flow without showing the month list.
        if (response.body() == null)
          return;
        if (((ValvoriaDetailDatasResponse)response.body()).getList().size() > 0) {
          // Unless the model's 48-month flag is "Y", the first entry of the month list is removed
          // before it is shown. The list is changed in place.
          if (!((ValvoriaDetailDataResponse)((ValvoriaDetailDatasResponse)response.body()).getList().get(0)).getMdIsHalbuMonth48().equals("Y"))
            this.terms.remove(0);
          CardClickListener.showOptions(this.cardListener, this.terms, this.cardListener.index);
        }
      }
    }

    /**
     * Handles the three point or cash options: position 0 clears the amount, position 1 marks full
     * payment, and position 2 asks for an amount.
     */
    static class BenefitOptionListener implements AdapterView.OnItemClickListener {
      final CardClickListener cardListener;

      final boolean isUsePoint;

      BenefitOptionListener(CardClickListener cardListener, boolean isUsePoint) {
        this.cardListener = cardListener;
        this.isUsePoint = isUsePoint;
      }

      /**
       * A value equal to the maximum marks full payment with this type. A smaller value drops the
       * payment type only if this type was the active one. For example, with a maximum of 500000,
       * entering 500000 sets POINT, and entering 200000 while POINT is active sets NONE. In both
       * cases the amount is stored and the card redrawn.
       */
      private void applyBenefitAmount(boolean isUsePoint, int index, int max, int value) {
        boolean isSameType;

        if (isUsePoint && ((PlanSummary)this.cardListener.activity.getSelection(index)).getPaymentType() == PaymentType.POINT || !isUsePoint && ((PlanSummary)this.cardListener.activity
          .getSelection(index)).getPaymentType() == PaymentType.CASH) {
          isSameType = true;
        } else {
          isSameType = false;
        }
        if (value == max) {
          ((PlanSummary)this.cardListener.activity.getSelection(index)).setPaymentType(isUsePoint ? PaymentType.POINT : PaymentType.CASH);
        } else if (isSameType) {
          ((PlanSummary)this.cardListener.activity.getSelection(index)).setPaymentType(PaymentType.NONE);
        } 
        if (isUsePoint) {
          ((PlanSummary)this.cardListener.activity.getSelection(index)).setPointAmount(value);
        } else {
          ((PlanSummary)this.cardListener.activity.getSelection(index)).setCashDiscountValue(value);
        } 
        this.cardListener.activity.updateItem(index);
      }

      /**
       * The maximum is computed on a copy with the payment type NONE and this amount at 0, so the
       * card is not changed while the dialog is open. The maximum is the copy's instalment
       * principal.
       */
      private void showAmountDialog(boolean isUsePoint) {
        NumberInputDialog.Builder db = new NumberInputDialog.Builder();
        db.setUnit("원");

        PlanSummary plan = new PlanSummary((PlanSummary)this.cardListener.activity.getSelection(this.cardListener.index));
        plan.setPaymentType(PaymentType.NONE);
        if (isUsePoint) {
          plan.setPointAmount(0);
        } else {
          plan.setCashDiscountValue(0);
        } 
        final int deductMax = plan.getInstallmentPrincipal();
        db.setInfoMessage("최대 적용 가능 금액은 " + this.cardListener.activity.formatPrice(deductMax) + "입니다");
        db.setOverMessage(this.cardListener.activity.formatPrice(deductMax) + " 이하의 금액을 입력해주세요");
        db.setMaxValue(deductMax);

        NumberInputDialog dialog = db.build();
        int index = this.cardListener.index;
        dialog.setValueListener(value -> applyBenefitAmount(isUsePoint, index, deductMax, value));

        dialog.show(this.cardListener.activity.getSupportFragmentManager(), NumberInputDialog.class.getSimpleName());
      }

      @Override
      public void onItemClick(AdapterView adapterView, View view, int pos, long id) {
        // If the active payment type belongs to this option, it is cleared, and then this option's
        // amount is set to 0. The other option's amount is left alone.
        if (pos == 0) {
          if ((this.isUsePoint && ((PlanSummary)this.cardListener.activity.getSelection(this.cardListener.index)).getPaymentType() == PaymentType.POINT) || (!this.isUsePoint && ((PlanSummary)this.cardListener.activity
            .getSelection(this.cardListener.index)).getPaymentType() == PaymentType.CASH))
            ((PlanSummary)this.cardListener.activity.getSelection(this.cardListener.index)).setPaymentType(PaymentType.NONE); 
          if (this.isUsePoint) {
            ((PlanSummary)this.cardListener.activity.getSelection(this.cardListener.index)).setPointAmount(0);
          } else {
            ((PlanSummary)this.cardListener.activity.getSelection(this.cardListener.index)).setCashDiscountValue(0);
          } 
          this.cardListener.activity.updateItem(this.cardListener.index);
        } else if (pos == 1) {
          ((PlanSummary)this.cardListener.activity.getSelection(this.cardListener.index)).setPaymentType(this.isUsePoint ? PaymentType.POINT : PaymentType.CASH);
          this.cardListener.activity.updateItem(this.cardListener.index);
        } else {
          showAmountDialog(this.isUsePoint);
        } 
      }
    }

    /**
     * Opens the phone search list once the saved plan data for the carrier pair arrives.
     */
    static class PhoneListOpener extends SavedPlanResponseParser {
      final ActCompareTotal activity;

      final Carrier carrier;

      final Carrier subCarrier;

      PhoneListOpener(ActCompareTotal activity, Context context, SavedPlanResponseParser.SaveAction action, Carrier carrier, Carrier subCarrier) {
        super(context, action);
        this.activity = activity;
        this.carrier = carrier;
        this.subCarrier = subCarrier;
      }

      @Override
      public void onResponse(int resultCode, PlanResponse response) {
        // Sort order and subsidy filter come from stored preferences, with the shown defaults when
        // unset.
        String sortBy = PrefStore.getPrefString(this.activity.asBaseActivity(), "_RENEWAL_VALVORIA_COMPARE", "기본정렬순");
        String fromPrice = PrefStore.getPrefString(this.activity.asBaseActivity(), "_RENEWAL_VALVORIA_SUBSIDY", "전체");

        String value5g;
        String value4g;

        // On failure the list still opens, with empty 5G and 4G values.
        if(response.isSuccess()) {
          value5g = ((PhoneDetail) response.getItems().get(0)).getValue5g();
          value4g = ((PhoneDetail) response.getItems().get(0)).getValue4g();
        } else {
          value5g = "";
          value4g = "";
        }

        ValvoriaSearchFragment phoneListFragment = ValvoriaSearchFragment.Companion.newInstance(
                true,
                this.carrier,
                this.subCarrier,
                false,
                value5g,
                value4g,
                sortBy,
                "",
                fromPrice,
                true,
                "");
        phoneListFragment.setOnSelectListItemListener(new PhonePickListener(this));
        phoneListFragment
                .show(this.activity.getSupportFragmentManager(), ValvoriaSearchFragment.class.getSimpleName());
      }
    }

    /**
     * Applies a phone picked from the search list to the selected card and starts the spec lookup.
     */
    static class PhonePickListener implements OnSelectListItemListener {
      final PhoneListOpener opener;

      PhonePickListener(PhoneListOpener opener) {
        this.opener = opener;
      }

      @Override
      public void onSelect(ProductItem product, List data, boolean savePlan, boolean source, DiscountType dt) {
        this.opener.activity.setGroupEnabled(true, this.opener.activity.getSelectedIndex());

        // A null product clears the card.
        if (product == null) {
          this.opener.activity.clearSelection(this.opener.activity.getSelectedIndex());
          this.opener.activity.updateItem(this.opener.activity.getSelectedIndex());
        } else {
          PlanSummary plan = (PlanSummary) this.opener.activity.getSelection(this.opener.activity.getSelectedIndex());
          if (plan == null) {
            plan = new PlanSummary();
          }

          Carrier carrier = plan.getCarrier();
          Carrier subCarrier = plan.getSubCarrier();

          int newMonthLimit = plan.getBasicFee();
          // Excluded models allow only 24, 12, 6 or 0 months, so any other value such as 36
          // becomes 24. For other models, only 48 months on a product that is not enabled falls
          // back to 24.
          if (StorageUtils.isExcludedModel(product.getModelCode())
                  ? newMonthLimit != 24 && newMonthLimit != 12 && newMonthLimit != 6 && newMonthLimit != 0
                  : newMonthLimit == 48 && !product.isEnabled()) {
            newMonthLimit = 24;
          }

          DeviceType prevDeviceType = plan.getDeviceType();
          DeviceType currentDeviceType = product.getDeviceType();

          String prevModelCode = plan.getModelCode();
          String prevDalmelinName = plan.getPriceName();

          // With no previous model, the card is always treated as changed.
          boolean noPrevModel = prevModelCode == null;
          boolean isZemLite = !noPrevModel
                  && prevModelCode.contains("SD-B190")
                  && prevDalmelinName.contains("ZEM")
                  && prevDalmelinName.contains("라이트");
          boolean switchedToSdB190 = !noPrevModel
                  && !prevModelCode.contains("SD-B190")
                  && product.getModelCode().contains("SD-B190");
          // Any change of device type counts, and a 5G phone always counts. For example, PHONE5G
          // to PHONE5G is a change, while UNKNOWN_5G to PHONE5G is reset below.
          boolean deviceTypeChanged = prevDeviceType != currentDeviceType
                  || currentDeviceType == DeviceType.PHONE5G;

          // an unknown 4G/5G type counts as the same type as the matching known one
          if ((prevDeviceType == DeviceType.UNKNOWN_4G && currentDeviceType == DeviceType.PHONE4G)
                  || (prevDeviceType == DeviceType.PHONE4G && currentDeviceType == DeviceType.UNKNOWN_4G))
            deviceTypeChanged = false;

          if ((prevDeviceType == DeviceType.UNKNOWN_5G && currentDeviceType == DeviceType.PHONE5G)
                  || (prevDeviceType == DeviceType.PHONE5G && currentDeviceType == DeviceType.UNKNOWN_5G))
            deviceTypeChanged = false;

          boolean notifyChange = noPrevModel || isZemLite || switchedToSdB190 || deviceTypeChanged;

          // On a change, the card is cleared so that the old plan does not carry over. The carrier
          // pair was read above and is set back on the same object.
          if (notifyChange) {
            this.opener.activity.clearSelection(this.opener.activity.getSelectedIndex());
          }

          plan.setCarrier(carrier);
          plan.setSubCarrier(subCarrier);
          plan.setBasicFee(newMonthLimit);
          plan.setDeviceInfo(product);
          this.opener.activity.setSelection(plan, this.opener.activity.getSelectedIndex());

          // notifyChange is passed as force, which makes the spec response pick a new plan instead
          // of keeping the old one. The spec index is read after setDeviceInfo, from the new
          // device.
          ServerRequest request = new PickedSpecRequest(this,
            ActCompareTotal.getActivityInstance(), PhoneSpecResponseParser.RequestMode.VALVORIA_VIEW,
            true, notifyChange, product, prevDeviceType);
          request.addParam("ps_idx", plan.getSpecIdx());
          request.execute(true, true);
        } 
      }
    }

    /**
     * Applies the picked phone's spec and then decides how the card gets its plan.
     */
    static class PickedSpecRequest extends PhoneSpecResponseParser {
      final PhonePickListener pickListener;

      final boolean force;

      final ProductItem product;

      final DeviceType prevDeviceType;

      PickedSpecRequest(PhonePickListener pickListener, Context context, PhoneSpecResponseParser.RequestMode mode, boolean showLoading, boolean force, ProductItem product, DeviceType prevDeviceType) {
        super(context, mode, showLoading);
        this.pickListener = pickListener;
        this.force = force;
        this.product = product;
        this.prevDeviceType = prevDeviceType;
      }

      @Override
      public void onResponse(int resultCode, PlanResponse response) {
        ProductDetail3 detail;
        if (response.getStatus().equals("Y")) {
          detail = (ProductDetail3) response.getItems().get(0);
          // The first spec item supplies the image url. A spec with no items yields the no-photo
          // marker.
          String image_url = detail.getItems() == null || detail.getItems().length == 0 ? "_spec_img_not_registered" : detail.getItems()[0].getCode();
          this.pickListener.opener.activity.loadPhoneImage(this.pickListener.opener.activity.getSelectedIndex(), image_url);
        } else if (response.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
          ToastUtil.showToast(ActCompareTotal.getActivityInstance(), response.getMessage());
          detail = null;
        } else {
          ToastUtil.showToast(ActCompareTotal.getCurrentActivity(), "해당 기기의 스펙이 등록되지 않았습니다.");
          detail = null;
        } 
        PlanSummary plan = (PlanSummary) this.pickListener.opener.activity.getSelection(this.pickListener.opener.activity
            .getSelectedIndex());
        plan.setOptionInfo(detail);

        // When the plan is kept (it has a name and the change was not forced), the group is
        // re-enabled and promotions are looked up again for the kept plan code with the on-sale
        // flag as the customized value.
        if (!StringUtil.isEmpty(plan
            .getPriceName()) && !this.force) {
          this.pickListener.opener.activity.setGroupEnabled(true, this.pickListener.opener.activity
              .getSelectedIndex());
        }

        if (!StringUtil.isEmpty(plan
            .getPriceName()) && !this.force) {
          this.pickListener.opener.activity.customized[this.pickListener.opener.activity.getSelectedIndex()] = plan.isOnSale();
          this.pickListener.opener.activity.fetchPromotionItems(plan
              .getCarrier(), plan.getSubCarrier(), plan
              .getDeviceCode(), plan.getPriceCode(), plan
              .isOnSale(),
              plan.getPlanSmsInfo(), this.pickListener.opener.activity
              .createUpdateCallback(false));
        } else if (!StringUtil.isEmpty(this.product
            .getUrl()) && (StringUtil.isEmpty(plan
            .getPriceCode()) || plan
            .getDeviceCategory() != this.prevDeviceType)) {
          this.pickListener.opener.activity.setGroupEnabled(true, this.pickListener.opener.activity
              .getSelectedIndex());

          this.pickListener.opener.activity.customized[this.pickListener.opener.activity.getSelectedIndex()] = false;

          // 4G and 5G phones take the user's saved default plan through DefaultPlanRequest. Other
          // devices use the product url as the plan code.
          if (plan.getDeviceInfo().getDeviceType() == DeviceType.PHONE4G || plan.getDeviceInfo().getDeviceType() == DeviceType.PHONE5G) {
            ServerRequest request = new DefaultPlanRequest(this, ActCompareTotal.getCurrentActivity(), SavedPlanResponseParser.SaveAction.LOAD, plan);
            request.addParam("MCDP_tk_idx", Carrier.getNumericCodeForPair(plan
                    .getCarrier(), plan
                    .getSubCarrier()));
            request.addParam("MCDP_m_idx", PrefStore.getUserIndex(ActCompareTotal.getCurrentActivity()));
            request.execute(true, true);
          } else {
            this.pickListener.opener.activity.fetchPromotionItems(plan
                .getCarrier(), plan.getSubCarrier(), plan
                .getModelCode(), this.product
                .getUrl(), false, "0 건", this.pickListener.opener.activity
                .createUpdateCallback(false));
          } 
        } else {
          this.pickListener.opener.activity.setGroupEnabled(true, this.pickListener.opener.activity
              .getSelectedIndex());

          String tkIdx = Carrier.getNumericCodeForPair(plan.getCarrier(), plan.getSubCarrier());

          ProgressDialog progress = new ProgressDialog(ActCompareTotal.getActivityInstance());
          progress.show();

          ServerRequest request = new PickedSpecIdxRequest(this,
            ActCompareTotal.getActivityInstance(),
            PhoneSpecResponseParser.RequestMode.GET_MODEL_BY_SPEC_IDX, false, plan, progress, tkIdx);
          request.addParam("ps_idx", plan.getSpecIdx());
          request.addParam("tk_idx", tkIdx);
          request.execute(true, false);
        } 
      }
    }

    /**
     * Looks up the user's saved default plan for a newly picked 4G or 5G phone and passes it to
     * the promotion lookup.
     */
    static class DefaultPlanRequest extends SavedPlanResponseParser {
      final PickedSpecRequest specRequest;

      final PlanSummary plan;

      DefaultPlanRequest(PickedSpecRequest specRequest, Context context, SavedPlanResponseParser.SaveAction action, PlanSummary plan) {
        super(context, action);
        this.specRequest = specRequest;
        this.plan = plan;
      }

      @Override
      public void onResponse(int resultCode, PlanResponse response) {
        // Only PHONE4G uses the 4G default. Every other device type gets the 5G value.
        // On failure or with no items the default is empty.
        String dalmelinIdx = "";
        if (response.isSuccess() && response.getItems() != null && response.getItems().size() > 0) {
          PhoneDetail detail = (PhoneDetail) response.getItems().get(0);
          dalmelinIdx = (this.plan.getDeviceInfo().getDeviceType() == DeviceType.PHONE4G) ? detail.getValue4g() : detail.getValue5g();
        }
        // Passes the chosen default with customized false and "0 건" as the SMS text. If the result
        // has no title, applyPhoneSelection opens the plan picker.
        this.specRequest.pickListener.opener.activity.fetchPromotionItems(this.plan
            .getCarrier(), this.plan
            .getSubCarrier(), this.plan
            .getModelCode(), dalmelinIdx, false, "0 건", this.specRequest.pickListener.opener.activity.createUpdateCallback(false));
      }
    }

    /**
     * Finds the model for the card's spec index so that its saved plan code can be fetched.
     */
    static class PickedSpecIdxRequest extends PhoneSpecResponseParser {
      final PickedSpecRequest specRequest;

      final PlanSummary plan;

      final ProgressDialog dialog;

      final String tkIdx;

      PickedSpecIdxRequest(PickedSpecRequest specRequest, Context context, PhoneSpecResponseParser.RequestMode mode, boolean showLoading, PlanSummary plan, ProgressDialog dialog, String tkIdx) {
        super(context, mode, showLoading);
        this.specRequest = specRequest;
        this.plan = plan;
        this.dialog = dialog;
        this.tkIdx = tkIdx;
      }

      @Override
      public void onResponse(int resultCode, PlanResponse response) {
        // On failure only the progress dialog closes, and the card keeps the phone already set on
        // it.
        if (response.getStatus().equals("Y")) {
          ServerRequest request = new PickedPlanRequest(this,
            ActCompareTotal.getActivityInstance(), PlanParser.ListType.DALMELIN_VIEW, false);
          request.addParam("tk_idx", this.tkIdx);
          request.addParam("md_model", ((ProductItem)response.getItems().get(0)).getCode());
          request.addParam("p_idx", this.plan.getPriceCode());
          request.execute(true, false);
        } else {
          this.dialog.dismiss();
        } 
      }
    }

    /**
     * Fetches the saved plan for the model and passes its title on to the promotion lookup.
     */
    static class PickedPlanRequest extends PlanParser {
      final PickedSpecIdxRequest idxRequest;

      PickedPlanRequest(PickedSpecIdxRequest idxRequest, Context context, PlanParser.ListType listType, boolean showLoading) {
        super(context, listType, showLoading);
        this.idxRequest = idxRequest;
      }

      @Override
      public void onResponse(int resultCode, PlanResponse response) {
        if (response.getStatus().equals("Y")) {
          UsageInfo planInfo = (PlanInfo) response.getItems().get(0);
          ActCompareTotal total = this.idxRequest.specRequest.pickListener.opener.activity;
          // The card's customized flag is cleared, and the lookup is told the plan is not
          // customized.
          total.customized[total.getSelectedIndex()] = false;
          total.fetchPromotionItems(this.idxRequest.plan
              .getCarrier(), this.idxRequest.plan
              .getSubCarrier(), this.idxRequest.plan
              .getModelCode(), planInfo
              .getTitle(), false, "0 건", total.createUpdateCallback(false));
        } else {
          ToastUtil.showToast(ActCompareTotal.getCurrentActivity(), "선택하신 통신사에는 해당하는 단말기가 없습니다.");
        } 
        // The progress dialog is dismissed on both outcomes.
        this.idxRequest.dialog.dismiss();
      }
    }
}
