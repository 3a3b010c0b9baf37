package app.core.monkeysphone.ui.screen.detailmobile;

import insurance.InsuranceDialog;
import insurance.PhoneInsuranceFragment;

import app.ui.MessageDialog;
import app.ui.PhotoHost;
import app.ui.PrefStore;
import app.ui.StringUtil;
import app.ui.StorageUtils;
import app.ui.LoanSchedule;
import app.ui.ToastUtil;

import app.plan.PlanSummary;
import app.plan.PlanInfo;
import app.plan.DataEntry;
import app.plan.UsageInfo;
import app.plan.DiscountType;
import app.plan.DeviceType;
import app.plan.parser.ProductResponseParser;
import app.plan.parser.ServerRequest;
import app.plan.parser.PlanResponse;
import app.model.ProductType;
import app.promotion.ContractInfo;
import app.promotion.InsuranceCategory;
import app.cardissue.CardIssueFragment;
import app.dialog.CodeInputDialog;
import app.plan3.DialogCallback;
import app.carrier.Carrier;
import app.callback.ActionHandler;
import app.picker.PlanPickerDialog;
import app.payment.PaymentDialog;
import app.plandetail.SubPlanDetailDialog;
import app.compare.CompareSelector;
import cyvovik.CompareType;
import app.guide.GuideType;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;

/**
 * Detail screen for one mobile plan. The working state lives in detailModel, and most steps
 * compare it before and after a price refresh to tell the user which discounts were dropped.
 */
public class MobileDetailActivity extends InjectingActivity implements PhotoHost {

    /**
     * Every toast and dialog here uses this static reference rather than this, so it must point at
     * a live activity before any of them run.
     */
    private static AppCompatActivity activityContext;

    View contentWrap;
    TextView titleDetail;
    RelativeLayout banner;
    TextView titleProduct;
    View bannerIcon;
    TextView typeDetail;
    TextView hiddenInfo;
    RelativeLayout detailFirstLayout;
    RelativeLayout dateButton;
    RelativeLayout detailLeftIconLayout;
    RelativeLayout bottomActionBar;
    TextView detailText;
    RelativeLayout bottomContainer;
    TextView bannerDate;
    RelativeLayout rightActionPanel;
    TextView subsidyText2;
    TextView storageText;
    ConstraintLayout phoneIconBox;
    TextView txtSangdam;
    TextView txtDateReq;
    TextView txtSantaedate;
    TextView txtInfoMonth;
    ImageView bottomAttachIcon;
    TextView txtModel;
    ViewGroup rootGroup;
    LinearLayout bottomLayout;
    TextView txtBilling;
    TextView txtMonthlyFee;
    TextView txtPhoneFee;
    RelativeLayout rowPrice;
    ImageView iconRow;
    private Carrier carrier;
    private Carrier subCarrier;
    LinearLayout dynamicBox;
    SeekBar progressAmount;
    LinearLayout callAllowanceBox;
    LinearLayout iconContainer;
    TextView txtMonthlyCost;
    EditText memoInput;
    AutoCompleteTextView searchBox;
    TextView txtColor;
    TextView txtOrder;
    ImageView iconBack;
    TextView txtPaymentTotal;
    TextView txtBenefits;
    private PlanSummary mainDataBackup;
    TextView pageTitle;
    private DataEntry dataEntry;
    private final int maxCount;
    private PlanSummary detailModel;
    private boolean selected;
    private GuideType resultFilter;

    /**
     * Extra points may not exceed what is left to pay. For example, a rounded balance of 500000
     * minus 450000 in discounts leaves 50000. An extra point count of 60000 is then reset and the
     * toast is shown. Nothing happens without extra info or with an empty label.
     */
    private void showCardRemovedNotice() {
        if(detailModel.getExtraInfo() == null || StringUtil.isEmpty(detailModel.getExtraPointLabel())) return;

        int feeValue = detailModel.toCalcInput().roundedBalance();

        feeValue -= (detailModel.getPointDiscount() + detailModel.getBasicDiscount() + detailModel.getRemainingPoints() + detailModel.getCashDiscount());

        if(detailModel.getExtraPointCount() > feeValue){

            detailModel.resetExtraPoints();

            ToastUtil.showToast(activityContext, "수납카드가 해제되었습니다.");
        }
    }

    private void showPaymentDialog() {
        PaymentDialog.Companion.newInstance(true).show2(getSupportFragmentManager(), PaymentDialog.class.getName());
    }

    public static void onIntegerChanged(MobileDetailActivity mobileDetailActivity, Integer integer) {
        mobileDetailActivity.updateItemStates(integer);
    }

    static CardIssueFragment.CardTypeListener getDalmelinSelection(MobileDetailActivity mobileDetailActivity) {
        return mobileDetailActivity.createOnSelectListener();
    }

    /**
     * The server is asked only in rental mode with a product index. Otherwise the removed-items
     * toast runs at once with its last flag false. In the rental path, done runs only after the
     * response arrives.
     */
    private void checkValvoriaAndApply(String valvoriaIdx, String productIdx, boolean hasInstallment, boolean hasDiscount, boolean hasRental, boolean hasPoint, boolean hasCard, final boolean hasBasic, boolean hasCashPoint, boolean hasCashDiscount, boolean hadExtraPoints, boolean hasCashBenefit, boolean hadPostpone, Runnable done) {
        if(detailModel.isRentalMode() && !StringUtil.isEmpty(productIdx)) {
            ServerRequest request = new ProductResponseParser(activityContext, ProductResponseParser.RequestType.CHECK_VALVORIA, carrier, subCarrier) {
                @Override
                public void onResponse(int code, PlanResponse response) {
                    // Any status other than "Y" counts as invalid. The isRentalMode check below
                    // runs after clearSubscription, so it sees the cleared state.
                    boolean valid = response.getStatus().equals("Y");
                    if(!valid) {
                        MobileDetailActivity.getController(MobileDetailActivity.this).clearSubscription();
                        MobileDetailActivity.getController(MobileDetailActivity.this).setBasicFee(24);
                        if(MobileDetailActivity.getController(MobileDetailActivity.this).hasContractInfo() && !MobileDetailActivity.getController(MobileDetailActivity.this).isRentalMode()) {
                            ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "보험 상품이 초기화되었습니다.");
                            MobileDetailActivity.getController(MobileDetailActivity.this).setContractInfo(new ContractInfo());
                        }
                    }
                    // The last argument marks that the subscription was reset by this check.
                    MobileDetailActivity.applyOptionStates(MobileDetailActivity.this, true, hasInstallment, hasDiscount, hasRental, hasPoint, hasCard, hasBasic, hasCashPoint, hasCashDiscount, hadExtraPoints, hasCashBenefit, hadPostpone, !valid);
                    if(done != null) done.run();
                }
            };
            request.addParam("rd_idx", valvoriaIdx);
            request.addParam("ps_idx", productIdx);
            request.execute(true, false);
        } else {
            showRemovedItemsToast(true, hasInstallment, hasDiscount, hasRental, hasPoint, hasCard, hasBasic, hasCashPoint, hasCashDiscount, hadExtraPoints, hasCashBenefit, hadPostpone, false);
            if(done != null) done.run();
        }
    }

    /**
     * The int arguments are the values from before the refresh. An item counts as removed only
     * when it was above zero then and is zero after recalculate().
     */
    private void applyResult(boolean success, int refreshType, boolean valvoriaAvailable, int discountBase, int installmentFee, int rentalFee, int pointDiscount, int cardDiscount, int basicDiscount, int remainPoints, int cashDiscount, boolean hasCashBenefit, PlanInfo priceInfo) {
        priceInfo.setVisible(success);

        // Only these refresh types apply and recalculate the new price. The other types just
        // rebind the views.
        if(refreshType == 502 || refreshType == 301) {
            detailModel.setPriceInfo(priceInfo);
            detailModel.recalculate();

            boolean resetValvoria = false;
            if(detailModel.isRentalMode() && detailModel.getProductType() != ProductType.TYPE_POSTPONE) {
                // Trial fees go into a copy, so detailModel is untouched while the subsidy is
                // compared.
                PlanSummary preview = new PlanSummary(detailModel);
                preview.setMonthlyFeeA(priceInfo.getFee5g());
                preview.setMonthlyFeeB(priceInfo.getFeeLte());

                LoanSchedule schedule = preview.toCalcInput();
                int firstPayment = (int) schedule.getFirstPeriod().getValue();
                int calcDiscount = schedule.computeSubsidy(false);

                // A subsidy larger than the first payment is allowed only while the limit is
                // active. It then switches to CHOICE and, if no period is set, picks 12 excluded
                // months for LG without a sub-carrier and 24 otherwise.
                if(calcDiscount > firstPayment) {
                    if(detailModel.getLimitInfo().isActive()) {
                        detailModel.setDiscountMode(DiscountType.CHOICE);
                        if(detailModel.getPeriod() == 0) {
                            if(carrier == Carrier.LG && subCarrier == null) {
                                detailModel.setRentalMonths(12);
                                detailModel.setExcluded(true);
                            } else {
                                detailModel.setRentalMonths(24);
                                detailModel.setExcluded(false);
                            }
                        }
                    } else {
                        resetValvoria = true;
                    }
                } else if(valvoriaAvailable && !detailModel.getLimitInfo().isWithinLimit(priceInfo.getDiscountedBase(true))) {
                    resetValvoria = true;
                }
                if(resetValvoria) {
                    detailModel.clearSubscription();
                }
            }

            boolean discountRemoved = discountBase > 0 && detailModel.getDiscountBase() == 0;
            // The installment fee is restored, not reported, so it has no flag of its own in the
            // toast below.
            if(installmentFee > 0 && detailModel.getInstallmentFee() == 0) {
                detailModel.restoreInstallmentFee();
            }
            boolean rentalRemoved = rentalFee > 0 && detailModel.getRentalFee() == 0;
            boolean pointRemoved = pointDiscount > 0 && detailModel.getPointDiscount() == 0;
            boolean cardRemoved = cardDiscount > 0 && detailModel.getCardDiscount() == 0;
            boolean basicRemoved = basicDiscount > 0 && detailModel.getBasicDiscount() == 0;
            boolean cashPointRemoved = remainPoints > 0 && detailModel.getRemainingPoints() == 0;
            boolean cashRemoved = cashDiscount > 0 && detailModel.getCashDiscount() == 0;

            showRemovedItemsToast(true, discountRemoved, false, rentalRemoved, false, pointRemoved, cardRemoved, basicRemoved, cashPointRemoved, cashRemoved, hasCashBenefit, false, resetValvoria);
            refreshOptions();
        } else {
            setProductTag(priceInfo);
            bindDetail(priceInfo);
            updateBottomInfo();
        }

        // This runs after the views are bound. It expects getTaggedPlan() to be non-null whenever
        // the plan is selectable.
        if(refreshType == 555 && detailModel.isPlanSelectable()) {
            PlanSummary dalmelinBase = getTaggedPlan();
            showSelectionDialog(false, detailModel.getMemo(), dalmelinBase.isSpecialPlan(), dalmelinBase.isOnSale(), dalmelinBase.getBasePrice(false), (name, paymentType, monthlyFee, installmentFee1) -> applyValues(name, paymentType, monthlyFee, installmentFee1));
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the touched view still handles it after view
     * receives a copy.
     */
    private static boolean forwardTouch(View view, View view2, MotionEvent motionEvent) {
        view.onTouchEvent(motionEvent);
        return false;
    }

    /**
     * The first child must be a TextView. The disabled look takes priority over selected, so
     * callers must set enabled state before calling this.
     */
    private void setOptionSelected(RelativeLayout layout, boolean selected) {
        layout.setSelected(selected);

        if (layout == this.detailFirstLayout) {
            layout.setSelected(selected);
        }
        if (!layout.isEnabled()) {
            ((TextView) layout.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView) layout.getChildAt(0)).setTextColor(-5592406);
            layout.setBackgroundColor(-1381654);
        } else if (selected) {

            ((TextView) layout.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(2131231080, 0, 0, 0);
            ((TextView) layout.getChildAt(0)).setTextColor(ContextCompat.getColor(activityContext, 2131100482));
            layout.setBackgroundResource(2131231579);
        } else {
            ((TextView) layout.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView) layout.getChildAt(0)).setTextColor(ContextCompat.getColor(activityContext, android.R.color.black));
            layout.setBackgroundResource(android.R.color.white);
        }
    }

    /**
     * The category stays null when there is no device model or the device is the customer's own.
     * The maker "애플" maps to IOS and everything else to ANDROID.
     */
    private void showInsuranceDialog(boolean useNewDialog) {
        InsuranceCategory insuranceCategory = null;
        boolean isExcluded = false;
        if (!(this.detailModel.getDeviceModel() == null || this.detailModel.isOwnDevice())) {
            if (this.detailModel.getDeviceModel().equals("애플")) {
                insuranceCategory = InsuranceCategory.IOS;
            } else {
                insuranceCategory = InsuranceCategory.ANDROID;
            }
        }
        String category = "";
        String excludedCategory = "버즈";
        if (useNewDialog) {
            // Since && binds tighter than ||, the rental flag is the whole LG condition OR
            // isExcluded. isExcluded is always false here. getSubscriptionCode() must be non-null
            // for LG in rental mode.
            InsuranceDialog insuranceDialog = InsuranceDialog.newInstance(this.carrier, this.subCarrier, insuranceCategory,
                    StorageUtils.isExcludedModel(this.detailModel.getDeviceSerial()) ? excludedCategory : category,
                    this.carrier == Carrier.LG && this.detailModel.isRentalMode() && !this.detailModel.getSubscriptionCode().contains("유예") || isExcluded,
                    this.detailModel.getExtraInfo() != null ? this.detailModel.getExtraInfo().getLabel() : "",
                    this.detailModel.getDeviceCode(),
                    this.detailModel.getDeviceModel(),
                    this.detailModel.getContractPeriod(),
                    this.detailModel.getTotalAmount()
            );
            insuranceDialog.setSelectionListener(contractInfo -> applyOption(contractInfo));
            insuranceDialog.show2(getSupportFragmentManager(), InsuranceDialog.class.getName());
        } else {
            PhoneInsuranceFragment.Builder insuranceBuilder = new PhoneInsuranceFragment.Builder(this.carrier, this.subCarrier, insuranceCategory);
            insuranceBuilder.setModelType(this.detailModel.getDeviceCategory());
            insuranceBuilder.setEnableCategoryKeyword(StorageUtils.isExcludedModel(this.detailModel.getDeviceSerial()) ? excludedCategory : category);
            insuranceBuilder.setRentalMode(this.carrier == Carrier.LG && this.detailModel.isRentalMode() && !this.detailModel.getSubscriptionCode().contains("유예") || false);
            insuranceBuilder.setBasicCategory(this.detailModel.getExtraInfo() != null ? this.detailModel.getExtraInfo().getLabel() : category);
            insuranceBuilder.setPhoneName(this.detailModel.getDeviceCode());
            insuranceBuilder.setPhoneMaker(this.detailModel.getDeviceModel());
            insuranceBuilder.setPhoneMdIdx(this.detailModel.getContractPeriod());
            insuranceBuilder.setChulgoPrice(this.detailModel.getTotalAmount());
            PhoneInsuranceFragment phoneInsuranceFragment = insuranceBuilder.build();
            phoneInsuranceFragment.setOnProductSelectedListener(contractInfo -> requestOption(contractInfo));
            phoneInsuranceFragment.show2(getSupportFragmentManager(), PhoneInsuranceFragment.class.getName());
        }
    }

    static void refreshFromInfo(MobileDetailActivity mobileDetailActivity, PlanInfo planInfo) {
        mobileDetailActivity.setSavedPlanState(planInfo);
    }

    private PlanSummary createDetailState(PlanInfo priceInfo) {
        return buildDetailState(priceInfo, -1, -1);
    }

    /**
     * Values are snapshotted before any change so that removals can be detected later. The bottom
     * margin is zeroed for type 555 or a null response.
     */
    private void handleLoadedResult(int refreshType, boolean repeat, Object response) {
        UsageInfo featureItem;
        if (refreshType == 555 || response == null) {
            ((LinearLayout.LayoutParams) this.bottomLayout.getLayoutParams()).bottomMargin = 0;
        }
        featureItem = (UsageInfo) response;

        int previousDiscountBase = detailModel.getDiscountBase();
        int previousInstallmentFee = detailModel.getInstallmentFee();
        int previousRentalFee = detailModel.getRentalFee();
        int previousPointDiscount = detailModel.getPointDiscount();
        int previousCardDiscount = detailModel.getCardDiscount();
        int previousBasicDiscount = detailModel.getBasicDiscount();
        int previousRewardPoints = detailModel.getRemainingPoints();
        int previousCashDiscount = detailModel.getCashDiscount();
        boolean hadExtraPoints = detailModel.hasCardDiscount();
        // With no feature item, every item that was above zero is reported as removed. The price
        // info is then emptied and the view is refreshed unpaid.
        if (featureItem == null) {
            if (refreshType == 555) {
                bindDetail(null);
                updateBottomInfo();
            } else {
                showRemovedItemsToast(true,
                        previousDiscountBase > 0, false,
                        previousRentalFee > 0, false,
                        previousPointDiscount > 0, previousCardDiscount > 0, detailModel.getBasicDiscount() > 0, previousRewardPoints > 0, previousCashDiscount > 0, hadExtraPoints, false, (refreshType == 502 && detailModel.isRentalMode() && detailModel.getLimitInfo().getSelectedCount() > 0));
                detailModel.setPriceInfo(new PlanInfo());
                if (detailModel.isRentalMode() && detailModel.getLimitInfo().getSelectedCount() > 0) {
                    detailModel.clearSubscription();
                }
                refreshWithFlag(false);
            }
        } else {
            // Type 555 never updates the feature amount.
            boolean updateFeatureAmount = refreshType != 555;
            boolean validFeatureAmount = featureItem.isUnlimited();
            // This is computed from the base price before the request and captured by the handler,
            // so applyResult sees the old limit result.
            boolean validDiscountNonValvoria = detailModel.isRentalMode() && detailModel.getLimitInfo().isWithinLimit(detailModel.getBasePrice(true));
            ActionHandler handlerNonValvoria = priceInfo -> applyResult(validFeatureAmount, refreshType, validDiscountNonValvoria, previousDiscountBase, previousInstallmentFee, previousRentalFee, previousPointDiscount, previousCardDiscount, previousBasicDiscount, previousRewardPoints, previousCashDiscount, hadExtraPoints, priceInfo);
            requestPageDetail(featureItem.getTitle(), updateFeatureAmount, repeat, validFeatureAmount, true, true, handlerNonValvoria);
        }
    }

    private void openDalmelinDetail(View button) {
        PlanSummary dalmelinModel = new PlanSummary(this.getTaggedPlan());
        dalmelinModel.setMonthlyFeeByFlag(detailModel.getDeductAmount(), detailModel.isCarrierPlanValid());
        dalmelinModel.setExtraCharge(detailModel.getDiscountBase());
        SubPlanDetailDialog.Companion.newInstance(dalmelinModel).show2(getSupportFragmentManager(), "subDalmelinDetail");
    }

    /**
     * The first option is disabled for the customer's own device unless selected is set. It is
     * also disabled when selected is set and the backup is the customer's own device. setEnabled
     * must come before setOptionSelected, which reads isEnabled.
     */
    private void updateOptionStates() {
        setOptionSelected(this.detailLeftIconLayout, this.selected);
        if (this.selected || !this.detailModel.isOwnDevice()) {

            PlanSummary activeModel;

            if (this.selected && (activeModel = this.mainDataBackup) != null && activeModel.isOwnDevice()) {
                this.detailFirstLayout.setEnabled(false);
                setOptionSelected(this.detailFirstLayout, false);
            } else {
                this.detailFirstLayout.setEnabled(true);
                setOptionSelected(this.detailFirstLayout, this.detailModel.isFirstOptionSelected() && !this.selected);
            }

        } else {
            this.detailFirstLayout.setEnabled(false);
            setOptionSelected(this.detailFirstLayout, false);
        }
        setOptionSelected(this.dateButton, this.detailModel.isDateOptionSelected());
    }

    private void showCashPaymentNotice() {
        MessageDialog dialog = new MessageDialog(activityContext);
        dialog.setTopText(this.detailModel.getSubscriptionCode() + " 상품으로 개통 시\n전산상 현금납부로 진행이 불가능합니다.\n현금납부를 원하시면 개통 완료 후 진행바랍니다.");
        dialog.setPositiveButton(null);
        dialog.show();
    }

    static void setOptionsEnabled(MobileDetailActivity mobileDetailActivity, boolean enable, boolean d2) {
        mobileDetailActivity.setOptionsEnabledState(enable, d2);
    }

    /**
     * This works on a copy; the local detailModel shadows the field, and this.detailModel is the
     * source. A value of -1 skips that fee override.
     */
    private PlanSummary buildDetailState(PlanInfo info, int dalmelinPlan, int rentalPlan) {

        // The promo text comes only from a tagged plan whose memo contains "Yo", and only while
        // the plan is selectable.
        String promoTitle = (getTaggedPlan() == null || !getTaggedPlan().getMemo().contains("Yo") || !detailModel.isPlanSelectable() ? null : getTaggedPlan().getMemo());
        PlanSummary detailModel = new PlanSummary(this.detailModel);

        if (detailModel.getLimitInfo() != null) {
            // The copy starts with its count set to the full limit.
            detailModel.getLimitInfo().setCount(detailModel.getLimitInfo().getLimit());
        }

        detailModel.setPriceInfo(info);
        if (dalmelinPlan != -1) {
            detailModel.setMonthlyFeeByFlag(this.detailModel.getPrevFee(true), this.detailModel.isCarrierPlanValid());
        }
        if (rentalPlan != -1) {
            detailModel.setExtraCharge(this.detailModel.getRentalDiscount(true));
        }
        detailModel.setPointDiscount(this.detailModel.getPointDiscount());
        detailModel.setBenefits(this.detailModel.getBasicDiscount(), this.detailModel.getItemList());
        detailModel.setRewardPoints(this.detailModel.getRewardPoints());
        detailModel.setCashDiscountValue(this.detailModel.getCashDiscount());
        detailModel.setContractMonths(this.detailModel.getContractMonths());
        detailModel.setRentalMonths(this.detailModel.getPeriod());

        if (promoTitle != null) {
            detailModel.setPromoText(promoTitle);
        }
        if (getTaggedPlan() != null) {
            detailModel.setSpecialDiscounts(getTaggedPlan().getDiscountList());
            detailModel.setMonthlyFee(getTaggedPlan().getInstallmentFee());
            detailModel.setRentalFee(getTaggedPlan().getRentalFee());
        }

        // These are set last, so the copy always ends with the current model's installment and
        // rental fees.
        detailModel.setMonthlyFee(this.detailModel.getInstallmentFee());
        detailModel.setRentalFee(this.detailModel.getRentalFee());

        return detailModel;
    }

    /**
     * Any open compare screen is finished first, so only one stays open.
     */
    private void openCompareScreen(PlanPickerDialog planPickerDialog, Intent intent) {
        if (ActCompareDalmelin.getCurrentActivity() != null) {
            ActCompareDalmelin.getCurrentActivity().finish();
        }
        PlanInfo priceInfo = new PlanInfo(this.detailModel.getPriceInfo());
        // The compare screen receives a copy with both fees zeroed. The live price info keeps its
        // fees.
        priceInfo.setFee5g(0);
        priceInfo.setFeeLte(0);
        // GONGSI forces 24 non-excluded months on the live model before the arguments are built.
        if (this.detailModel.getDiscountMode() == DiscountType.GONGSI) {
            this.detailModel.setRentalMonths(24);
            this.detailModel.setExcluded(false);
        }
        intent.putExtras(ActCompareDalmelin.buildArguments(this.carrier, this.subCarrier, priceInfo, this.detailModel.getDiscountMode(), this.detailModel.getContractMonths(), 0));
        intent.setFlags(67108864);
        MobileDetailActivity.this.startActivity(intent);
        planPickerDialog.dismiss2();
    }

    /**
     * iconRow steps down and any other view steps up. SeekBar clamps the value to its own range.
     */
    private void adjustProgress(View view) {
        if (view == this.iconRow) {
            this.progressAmount.setProgress(this.progressAmount.getProgress() - 1);
        } else {
            this.progressAmount.setProgress(this.progressAmount.getProgress() + 1);
        }
    }

    /**
     * Posting defers the refresh until the view's message queue runs, after the current work
     * finishes.
     */
    private void postRefresh() {
        bottomContainer.post(new Runnable() {

            @Override
            public void run() {
                onPostRefresh();
            }
        });
    }

    /**
     * The two flags differ only in containsLteDevice. So for KT the notice shows whenever a 5G
     * plan becomes a 4G plan with a positive monthly fee.
     */
    private void showLteNotice(PlanInfo stateBefore, PlanInfo stateAfter, boolean containsLteDevice) {
        boolean containPrevLte = false;
        boolean containPrevLte2 = false;
        if (this.carrier == Carrier.KT && containsLteDevice && stateBefore.getDeviceType().equals(DeviceType.PHONE5G) && stateAfter.getMonthlyFee(true, detailModel.getContractMonths()) > 0 && stateAfter.getDeviceType().equals(DeviceType.PHONE4G)) {
            containPrevLte = true;
        }
        if (this.carrier == Carrier.KT && !containsLteDevice && stateBefore.getDeviceType().equals(DeviceType.PHONE5G) && stateAfter.getMonthlyFee(true, this.detailModel.getContractMonths()) > 0 && stateAfter.getDeviceType().equals(DeviceType.PHONE4G)) {
            containPrevLte2 = true;
        }
        if (containPrevLte || containPrevLte2) {
            MessageDialog dialog = new MessageDialog(activityContext);
            // The dialog takes 60% of the screen width, e.g. 648 px on a 1080 px screen.
            dialog.setWidth((int) (((float) StringUtil.getScreenWidth(getWindowManager())) * 0.6f));
            dialog.setTopText("선택하신 변경 후 요금제는 LTE 스폰서/심플 신청 시 약정할인을 받을 수 있습니다.");
            dialog.setBodyTextSize(getResources().getDimensionPixelSize(2131166237));
            dialog.setBottomText("※ 단, LTE 스폰서/심플 신청 시 5G 스폰서가 해지되어\n 할인받은 지원금이 위약금으로 청구되니 주의 바랍니다.");
            dialog.setPositiveButton(null);
            dialog.show();
        }
    }

    static void applyOptionStates(MobileDetailActivity mobileDetailActivity, boolean hasData, boolean hasInstallment, boolean hasDiscount, boolean hasRental, boolean hasPoint, boolean hasCard, boolean hasBasic, boolean hasCashPoint, boolean hasCashDiscount, boolean hadExtraPoints, boolean hasCashBenefit, boolean hadPostpone, boolean prevWasCrdi) {
        mobileDetailActivity.showRemovedItemsToast(hasData, hasInstallment, hasDiscount, hasRental, hasPoint, hasCard, hasBasic, hasCashPoint, hasCashDiscount, hadExtraPoints, hasCashBenefit, hadPostpone, prevWasCrdi);
    }

    /**
     * Without a carrier no picker is shown.
     */
    private void requestDalmelinInfo(boolean clearList) {
        if(carrier == null) return;
        CompareSelector.Companion.show(getHostActivity(), Carrier.joinCodes(carrier, subCarrier), CompareType.MOBILE.getCode(), result -> handleListResult(clearList, result));
    }

    private void onButtonClick(View v) {
        if (v.getId() == 2131298905) {
            v.setSelected(!v.isSelected());
            // The saved flag follows bannerIcon's selection, not the clicked view's.
            PrefStore.savePopupOpened(activityContext, "detailBanner", bannerIcon.isSelected() ? "N" : "Y");
            banner.setVisibility(View.GONE);
        } else if (v.getId() == 2131296457) {
            banner.setTag(View.GONE);
            banner.setVisibility(View.GONE);
            postInit();
        } else if (v.getId() == 2131297502) {
            // A bad tag or missing handler is swallowed instead of crashing the screen.
            try {
                startActivity(StringUtil.createIntent((String) v.getTag()));
            } catch (Exception ignored) {
            }
        }
    }

    private void showKeyboard(View inputView) {
        searchBox.requestFocus();
        ((InputMethodManager) getSystemService("input_method")).showSoftInput(searchBox, 0);
    }

    private void refreshOptions() {
        refreshDetailViews(true, true);
    }

    private void showSelectionDialog(boolean cancelable, String message, boolean hasDiscounts, boolean addQuestion, int subsidy, DialogCallback.Listener listener) {

        DialogCallback.Builder dialogCallbackBuilder = new DialogCallback.Builder();
        dialogCallbackBuilder.setMessage(message);

        // setPositiveOnly is set when the plan has discounts or is flagged by addQuestion.
        boolean negative = hasDiscounts || addQuestion;
        dialogCallbackBuilder.setPositiveOnly(negative);
        dialogCallbackBuilder.setPeriod(subsidy);
        dialogCallbackBuilder.setCancelable(cancelable);

        DialogCallback callbackDialog = dialogCallbackBuilder.build();
        // cancelable controls both the builder and dismissal.
        callbackDialog.setDismissible(cancelable);
        callbackDialog.setListener((type, subsidyValue, hasPromotion, isReserved) -> notifyPayment(listener, type, subsidyValue, hasPromotion, isReserved));
        callbackDialog.show2(MobileDetailActivity.this.getSupportFragmentManager(), DialogCallback.class.getName());
    }

    static void setLayoutSelected(MobileDetailActivity mobileDetailActivity, RelativeLayout relativeLayout, boolean selected) {
        mobileDetailActivity.setOptionSelected(relativeLayout, selected);
    }

    public static Activity getCurrentActivity() {
        return activityContext;
    }

    /**
     * Other event types are ignored; the same result is always returned.
     */
    private u5.I_2 onDialogResult(DetailMobileEvent event) {
        if (event instanceof DetailMobileEvent.ShowInsuranceDialog) {
            showInsuranceDialog(((DetailMobileEvent.ShowInsuranceDialog) event).isShowNewInsuranceDialog());
        }
        return u5.I_2.a;
    }

    private void onSaved(CodeInputDialog dialog, int code, PlanResponse response) {
        ToastUtil.showToast(getHostActivity(), "저장되었습니다.");
        dialog.dismiss2();
    }

    /**
     * refreshOptions() is this call with paid always true.
     */
    private void refreshWithFlag(boolean paid) {
        refreshDetailViews(paid, true);
    }
}
