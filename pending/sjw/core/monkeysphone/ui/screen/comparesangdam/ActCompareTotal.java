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

/**
 * Compare screen with one card per group; each card holds a PlanSummary selection, and the cards
 * are compared side by side. Group index i is the same index used by getSelection, customized and
 * the "phonecompare…" bundle keys.
 */
public class ActCompareTotal extends CompareBaseActivity {
	/**
	 * Set in onCreate and cleared in onDestroy. Static getters return null outside that window,
	 * and toasts and dialogs that take this context depend on it.
	 */
	private static Activity activity;
	Retrofit resolver;
	/**
	 * One customize flag per group, indexed like getSelection. It is sized once when the field is
	 * initialised, so the group count must not change afterwards.
	 */
	boolean[] customized = new boolean[getGroupCount()];

	static Activity getActivityInstance() {
		return activity;
	}

	public static Activity getCurrentActivity() {
		return getActivityInstance();
	}

	/**
	 * Builds the extras read by restorePhoneFromIntent. The key suffix must equal the target group
	 * index, and previousActivity holds the simple class name that restorePreviousPhone compares
	 * against.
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

	@Override
	protected BaseDialog getItemFragment(int index) {
		// A null selection means no carrier has been picked for this card yet. The caller gets
		// null and no dialog is shown.
		PlanSummary plan = (PlanSummary) getSelection(index);
		if(plan == null) {
			ToastUtil.showToast(ActCompareTotal.getCurrentActivity(), "통신사를 선택해주세요");
			return null;
		}

		// The spec dialog opens only when both the spec index and the model name are set.
		// Otherwise the same "pick a device" toast is shown and null is returned.
		if (!StringUtil.isEmpty(plan.getSpecIdx())) {
			if(!StringUtil.isEmpty(plan.getDeviceModel())) {
				return SpecDialogFragment.Companion.newInstance(
						plan.getCarrier(),
						plan.getSubCarrier(),
						plan.getSpecIdx(),
						plan.getDeviceModel(),
						false);
			}
		}
		ToastUtil.showToast(ActCompareTotal.getCurrentActivity(), "단말기를 선택해주세요");
		return null;
	}

	@Override
	public Bundle buildArguments(String className) {
		// Starts from this activity's own extras, so keys already present pass through unless a
		// group below overwrites them.
		Bundle bundle = getIntent().getExtras();
		if (bundle == null)
			bundle = new Bundle();

		for (int i = 0; i < getGroupCount(); i++) {
			PlanSummary plan = (PlanSummary) getSelection(i);
			if (plan == null)
				continue;

			// Spec arguments are added only when spec detail was loaded. A group with a device but
			// no spec detail contributes nothing to the spec screen.
			if (className.equals(ActCompareSpec.class.getName())) {
				if (plan.getOptionInfo() != null)
					bundle.putAll(ActCompareSpec.buildSpecArgs(new ProductDetail3(plan.getOptionInfo()), 0, i));

			} else if (className.equals(ActCompareDalmelin.class.getName())) {
				PlanSummary m = (PlanSummary) getSelection(i);
				// The instalment term passed on is fixed at 24 months, whatever the card currently
				// shows.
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
	 * An empty or null url clears the image. The "_spec_img_not_registered" marker shows the
	 * no-photo drawable instead. In both cases the tag is set to null, so saveState stores no
	 * image key for the group.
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
			ivMobile.setTag(null);
		} else {
			// Target size is at least 700 px square. Before layout the width is 0, which gives
			// 700; a 900 px wide view gives 900.
			int size = Math.max(ivMobile.getWidth(), 700);
			Picasso.get().load(url).resize(size, size).centerInside().into(ivMobile);
			// The tag keeps the url so that saveState can persist it and the image can be reloaded
			// on restore.
			ivMobile.setTag(url);
		}

		mobile.findViewById(R.id.pb_iv_mobile).setVisibility(View.INVISIBLE);
	}

	/**
	 * Looks up the user's saved plan defaults for this carrier pair. The result handler then opens
	 * the phone list.
	 */
	protected void loadModelList(Carrier carrier, Carrier subCarrier) {
		ServerRequest request = new ActCompareTotal$c(this, asBaseActivity(), SavedPlanResponseParser.SaveAction.LOAD, carrier, subCarrier);
		request.addParam("MCDP_tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier));
		request.addParam("MCDP_m_idx", PrefStore.getUserIndex(asBaseActivity()));
		request.execute(true, false);
	}

	protected void showDalmelinList(Carrier carrier, Carrier subCarrier, String modelCode, String dalmelinCode) {
		PlanPickerDialog.PlanPickerDialogBuilder builder = new PlanPickerDialog.PlanPickerDialogBuilder(carrier, subCarrier, ScreenType.LIST_DALMELIN);
		builder.setModelName(modelCode);
		builder.setSelectedPlan(dalmelinCode);
		PlanPickerDialog dialog = (PlanPickerDialog) builder.build();
		dialog.setOnResultListener(o -> onContractResult(o));
		dialog.show(getSupportFragmentManager(), PlanPickerDialog.class.getSimpleName());
	}

	/**
	 * When isLoadSpecChanged is true, the plan picker is reopened after the selection is applied,
	 * even if a plan index is already set.
	 */
	protected ActionHandler createUpdateCallback(boolean isLoadSpecChanged) {
		return mobileDetail -> applyPhoneSelection(isLoadSpecChanged, mobileDetail);
	}

	private void onContractResult(Object model) {
		UsageInfo detail = (UsageInfo) model;
		// Records the customize flag for the selected group before the promotion fetch, so the
		// flag is already set when the update callback runs.
		customized[getSelectedIndex()] = detail.isUnlimited();

		PlanSummary plan = (PlanSummary) getSelection(getSelectedIndex());
		fetchPromotionItems(plan.getCarrier(), plan.getSubCarrier(), plan.getDeviceCode(), detail.getTitle(), detail.isUnlimited(), detail.getSmsText(), createUpdateCallback(false));
	}

	private void applyPhoneSelection(boolean isLoadSpecChanged, PlanInfo mi) {
		// A null result still resets the card, using an empty PlanInfo.
		if(mi == null)
			mi = new PlanInfo();

		// The customize flag is derived from the plan name: it is true when the name contains
		// either marker. This overrides any earlier value for the group.
		customized[getSelectedIndex()] = mi.getPlanName().contains("맞춤형") || mi.getPlanName().contains("선택형");
		mi.setUnlimited(customized[getSelectedIndex()]);
		PlanSummary plan = new PlanSummary((PlanSummary) getSelection(getSelectedIndex()));
		plan = (PlanSummary) getSelection(getSelectedIndex());
		// Mutates the selected PlanSummary in place; no new selection is stored.
		plan.setPriceInfo(mi);

		updateItem(getSelectedIndex());
		// Runs after the refresh, so any point or cash amounts that are no longer valid are reset
		// and reported after the new plan is applied.
		notifyRemovedBenefits(getSelectedIndex());

		// With no plan index the user is sent straight to the plan picker.
		if(isLoadSpecChanged || StringUtil.isEmpty(mi.getTitle()))
			showDalmelinList(plan.getCarrier(), plan.getSubCarrier(), plan.getDeviceCode(), plan.getPriceCode());
	}

	@Override
	protected void clearSelection(int index) {
		super.clearSelection(index);
		// The parent clear does not touch customized, so the flag is reset here to keep it aligned
		// with the emptied card.
		customized[index] = false;

		setGroupEnabled(true, index);
	}

	@Override
	public void updateItem(int index) {
		ViewGroup mobile = (ViewGroup) getGroups()[index];
		PlanSummary plan = (PlanSummary) getSelection(index);

		// The image is cleared only here. A card with a spec index keeps whatever loadPhoneImage
		// last set.
		if (plan == null || StringUtil.isEmpty(plan.getSpecIdx())) {
			((ImageView)mobile.findViewById(R.id.iv_mobile)).setImageBitmap(null);
			mobile.findViewById(R.id.iv_mobile).setTag(null);
		}

		// Defaults for an empty card: 24 months and the first contract-type label.
		int selectMonth = 24;
		int addPriceVisibility = View.INVISIBLE;
		boolean visibleDeduction = false;
		int priceVisibility = View.VISIBLE;
		String weiva = "공시지원";

		if (plan != null) {
			weiva = plan.isPublicPlan() ? "공시지원" : "선택약정";
			selectMonth = plan.getBasicFee();
			// Lump-sum payment with nothing unpaid shows the no-instalment label instead of a
			// month count.
			visibleDeduction = plan.hasPaymentType() && plan.getInstallmentPrincipal() == 0;
			// The two views get opposite visibility, depending on whether a spec index exists.
			priceVisibility = StringUtil.isEmpty(plan.getSpecIdx()) ? View.VISIBLE : View.INVISIBLE;
			addPriceVisibility = !StringUtil.isEmpty(plan.getSpecIdx()) ? View.VISIBLE : View.INVISIBLE;
		}

		((TextView) mobile.findViewById(R.id.tv_label_dalmelin)).setText(weiva);
		((TextView)mobile.findViewById(R.id.tv_selectMonth)).setText(visibleDeduction ? "할부미적용" : selectMonth + "개월");

		mobile.findViewById(R.id.pb_iv_mobile).setVisibility(priceVisibility);
		mobile.findViewById(R.id.tv_title_mobile).setVisibility(addPriceVisibility);

		// Runs last and for both null and non-null plans, so the reused card views are rewritten
		// every time.
		bindCarrierLogo(mobile, plan);
		bindHeader(mobile, plan);
		bindPriceDetails(mobile, plan);
	}

	@Override
	public Bundle getArguments() {
		Bundle bundle = new Bundle();
		for (int i = 0; i < getGroupCount(); i++) {
			bundle.putParcelable("phonecompare" + i, (PlanSummary) getSelection(i));
			// The image key is written only when a url tag exists, so restoring reads null for
			// cards without one.
			if(getGroups()[i].findViewById(R.id.iv_mobile).getTag() != null)
				bundle.putString("phonecompare_img" + i, getGroups()[i].findViewById(R.id.iv_mobile).getTag().toString());
			bundle.putBoolean("phonecompare_iscustomize" + i, customized[i]);
		}

		return bundle;
	}

	@Override
	public void readIntentItem(Intent intent, int i) {
		// The plan and previousActivity come from this activity's own intent. The customize flag
		// and image url come from the intent argument.
		PlanSummary m = (PlanSummary) StringUtil.getParcelableExtra(getIntent(), "phonecompare" + i, PlanSummary.class);
		String className = getIntent().getStringExtra("previousActivity");
		// A missing plan or previousActivity empties the card completely.
		if (m == null || StringUtil.isEmpty(className)) {
			setSelection(null, i);
			loadPhoneImage(i, null);
			customized[i] = false;
		} else {
			boolean isCustomize = intent.getBooleanExtra("phonecompare_iscustomize" + i, false);
			PlanSummary m2 = m;
			Runnable r = () -> restorePreviousPhone(className, m2, i, intent);
			ActionHandler cpmd = mi -> handleModelResult(r, m2, i, intent, mi);

			// When both indexes are present, the device is resolved by spec index first and then
			// the plan is resolved; r is the fallback if a step fails. Otherwise r runs at once.
			if (!StringUtil.isEmpty(m.getSpecIdx()) && !StringUtil.isEmpty(m.getPriceCode())) {
				if (!StringUtil.isEmpty(m.getSpecIdx()) && !StringUtil.isEmpty(m.getPriceCode())) {
					String tkIdx = Carrier.getNumericCodeForPair(m.getCarrier(), m.getSubCarrier());
					// This progress dialog is dismissed by the response handlers, not here.
					ProgressDialog progress = new ProgressDialog(activity);
					progress.show();
					ServerRequest request = new ActCompareTotal$a(this, activity, PhoneSpecResponseParser.RequestMode.GET_MODEL_BY_SPEC_IDX, false,
							m, cpmd, className, isCustomize, r, progress);
					request.addParam("tk_idx", tkIdx);
					request.addParam("ps_idx", m.getSpecIdx());
					request.execute(true, false);
				}
			} else {
				r.run();
			}
		}
	}

	/**
	 * A null PlanInfo from the lookup falls back to restorePreviousPhone.
	 */
	private void handleModelResult(Runnable r, PlanSummary m, int i, Intent intent, PlanInfo mi) {
		if(mi == null) {
			r.run();
		} else {
			m.setPriceInfo(mi);
			loadPhoneImage(i, intent.getStringExtra("phonecompare_img" + i));
			setSelection(m, i);
			// Refresh comes before notifyRemovedBenefits, as in applyPhoneSelection.
			updateItem(i);
			notifyRemovedBenefits(i);
		}
	}

	private void restorePreviousPhone(String className, PlanSummary m, int i, Intent intent) {
		// Full restore is skipped when returning from the spec screen without a spec index, or
		// from the plan screen without a plan index. In those cases the plan is stored as it came
		// in and the card is not refreshed.
		if (!(className.equals(ActCompareSpec.class.getSimpleName()) && StringUtil.isEmpty(m.getSpecIdx())) &&
				!(className.equals(ActCompareDalmelin.class.getSimpleName()) && StringUtil.isEmpty(m.getPriceCode()))) {
			if (className.equals(ActCompareDalmelin.class.getSimpleName())) {
				// Returning from the plan screen keeps the plan data but drops all device data:
				// instalment back to 24, pay type NONE, empty product, no spec, zero extras, and
				// no image.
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
				// Returning from any other screen keeps only the product and spec detail. Carrier
				// and plan are dropped.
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
			customized[i] = m.isOnSale();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		activity = null;
	}

	@Override
	protected String getPreviousActivityName() {
		return ActCompareTotal.class.getSimpleName();
	}

	@Override
	protected void bindGroupView(ViewGroup root, int index) {
		// The same numeric id is matched in the click listener to open the model picker.
		View changePhoneButton = root.findViewById(2131297185);
		View changeCarrierButton = root.findViewById(R.id.btn_change_sangdam);
		View changeDalmelinButton = root.findViewById(R.id.ll_bg_progress);
		View contractTypeButton = root.findViewById(R.id.tv_label_dalmelin);
		View monthButton = root.findViewById(R.id.tv_selectMonth);
		View payByPointButton = root.findViewById(2131296512);
		View payByCashButton = root.findViewById(2131296507);

		// One listener instance per card carries the card index. All seven views share it and are
		// told apart by view id.
		ActCompareTotal$b listener = new ActCompareTotal$b(this, index);
		changePhoneButton.setOnClickListener(listener);
		changeCarrierButton.setOnClickListener(listener);
		changeDalmelinButton.setOnClickListener(listener);
		contractTypeButton.setOnClickListener(listener);
		monthButton.setOnClickListener(listener);
		payByPointButton.setOnClickListener(listener);
		payByCashButton.setOnClickListener(listener);
	}

	@Override
	protected void handleItemAction(int index) {
		// The selected index is set first because the other handlers read getSelectedIndex.
		setSelectedIndex(index);
		PlanSummary currentData = (PlanSummary) getSelection(index);

		// Checks run in order: carrier, then model, then plan name. Only the first missing item is
		// reported.
		if(currentData == null || currentData.getCarrier() == null) {
			ToastUtil.showToast(getCurrentActivity(), "통신사를 선택해주세요");
		} else if(StringUtil.isEmpty(currentData.getDeviceModel())) {
			ToastUtil.showToast(getActivityInstance(), "단말기를 선택해주세요");
		} else if(StringUtil.isEmpty(currentData.getPriceName())) {
			ToastUtil.showToast(getActivityInstance(), "요금제를 선택해주세요");
		} else {
			MessageDialog dialog = new MessageDialog(getActivityInstance());
			dialog.setMessage("무선상담 페이지로 이동하시겠습니까?");

			dialog.setPositiveListener(v -> {
				// Any running detail activity is finished before a new one is started, so only one
				// exists.
				if (MobileDetailActivity.getCurrentActivity() != null) {
					MobileDetailActivity.getCurrentActivity().finish();
				}

				MobileDetailActivity.DetailIntentBuilder builder =
						new MobileDetailActivity.DetailIntentBuilder(currentData.getCarrier(), currentData.getSubCarrier());
				builder.setPhoneModelIdx(currentData.getDeviceSerial());
				builder.setDalmelinIdx(currentData.getPriceCode());
				builder.setDiscountModeType(currentData.getDiscountMode());
				builder.setHalbuMonth(currentData.getBasicFee());
				builder.setCustomizeDalmelin(customized[index]);
				builder.setYakjungMonth(currentData.getContractMonths());
				// The free SMS count is sent only for customized plans.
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

	public void notifyRemovedBenefits(int index) {
		PlanSummary plan = (PlanSummary) getSelection(index);
		if (plan == null)
			return;

		// The amounts are read before resetInvalidDiscounts so that changes can be detected. If
		// both change, the toast joins the two labels with ", " before the suffix.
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

		if (sb.length() > 0) {
			sb.append("이 해제되었습니다.");
			ToastUtil.showToast(getCurrentActivity(), sb.toString());
		}
	}

	@Override
	public int getActiveGroupIndex() {
		return CompareBaseActivity.defaultMode;
	}

	private void bindHeader(ViewGroup mobile, PlanSummary plan) {
		((TextView) mobile.findViewById(R.id.tv_title_mobile)).setText(plan == null ? "" : plan.getDeviceModel());
		((TextView)mobile.findViewById(2131299051)).setText(plan != null ? formatPrice(plan.getDeviceCost2()) : "");
	}

	private void bindCarrierLogo(ViewGroup mobile, PlanSummary plan) {
		View mobileCarrierText = mobile.findViewById(2131299071);
		ImageView mobileImage = mobile.findViewById(R.id.iv_mobile_title);

		// No plan or no carrier shows the text placeholder instead of the logo.
		boolean isBlankCarrier = plan == null || plan.getCarrier() == null;

		if(isBlankCarrier) {
			mobileImage.setImageBitmap(null);
			// Scale is reset in every branch because the card views are reused and would otherwise
			// keep the previous carrier's scale.
			mobileImage.setScaleX(1.0f);
			mobileImage.setScaleY(1.0f);
		} else {
			// SKT uses a dedicated icon rather than getLogoRes().
			if(plan.getCarrier() == Carrier.SKT) {
				mobileImage.setImageResource(R.drawable.list_skt_icon2);
			} else {
				mobileImage.setImageResource(plan.getCarrier().getLogoResId());
			}

			// SKT and LG logos are drawn at 80%, KT at 90%, and all others at full size.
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

	private void bindPriceDetails(ViewGroup mobile, PlanSummary plan) {
		TextView deviceTitle = mobile.findViewById(2131299079);

		// The fee label text and colour are restored here because plan cards may have recoloured
		// them.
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
			// A zero-price plan always shows 0, regardless of the unknown-price flag.
			if(plan.isChoiceMode()) {
				((TextView)mobile.findViewById(R.id.tv_wired_price)).setText("0원");
			} else {
				String price = plan.isPriceUnknown() ? "확인불가" : formatPriceSigned(plan.getSupportAmount(plan.isPublicPlan(), false), true);
				((TextView)mobile.findViewById(R.id.tv_wired_price)).setText(price);
			}

			((TextView)mobile.findViewById(R.id.tv_allpay_point)).setText(formatPriceSigned(plan.getPointAmount(), true));
			((TextView)mobile.findViewById(R.id.tv_subtractcash)).setText(formatPrice(plan.getCashDiscount()));

			// The point and cash labels are highlighted only when their pay type is selected and
			// nothing is unpaid. Otherwise they are grey.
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

			String title = plan.getPriceName();
			// The height is read before the text changes and reapplied after auto-size is enabled,
			// so a long plan name shrinks between the two dimens (2 px steps, unit 0 = px) instead
			// of resizing the card.
			int labelH = deviceTitle.getHeight();
			int maxTextSize = getResources().getDimensionPixelSize(R.dimen.mainsmall3);
			int minTextSize = getResources().getDimensionPixelSize(R.dimen.secondarymini);

			deviceTitle.setText(title);
			androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(deviceTitle, minTextSize, maxTextSize, 2, 0);
			deviceTitle.setHeight(labelH);

			((TextView)mobile.findViewById(R.id.tv_presentprice)).setText(formatPrice(plan.getInstallmentPrincipal()));
			((TextView)mobile.findViewById(R.id.tv_otherprice)).setText(formatPriceSigned(plan.getInstallmentDiscount(true), true));
			((TextView)mobile.findViewById(R.id.tv_sumhandsetper)).setText("(총 -" + formatPrice(plan.getPeriod() * plan.getInstallmentDiscount(true)) + ")");
			// The total above is months times the monthly other discount, e.g. 24 × 5,000 =
			// 120,000. It is visible only for zero-price plans.
			mobile.findViewById(R.id.tv_sumhandsetper).setVisibility(plan.isChoiceMode() ? View.VISIBLE : View.GONE);
			((TextView)mobile.findViewById(R.id.tv_fare)).setText(formatPrice(plan.getMonthlyTotal(true, true, true)));
		}

		int standardPlanSize = getResources().getDimensionPixelSize(R.dimen.mainsmall3);
		// Cards with a plan use 85% of the standard size, e.g. 40 px gives 34 px. The int cast
		// truncates.
		int compactPlanSize = (int) (standardPlanSize * 0.85f);
		TextView detailFeeTitle = mobile.findViewById(R.id.tv_feedetail_title3);
		TextView compactFeeTitle = mobile.findViewById(R.id.tv_additiondc);
		TextView feeLabel = mobile.findViewById(2131299050);

		// With no plan index the fee area shows the not-applied label with no arrow, and the extra
		// titles are hidden.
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
}
