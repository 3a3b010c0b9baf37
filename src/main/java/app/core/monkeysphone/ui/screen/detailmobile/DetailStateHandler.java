/*
 * Applies a device picked in the search dialog to the detail screen's controller. onSelect copies
 * the new options and sets transfer support and discount mode. It snapshots the current amounts
 * and contract months, decides whether the device type changed, applies the selection, then starts
 * a chain of requests. PhoneDetailRequest and DalmelinDetailRequest write pendingText and
 * mNetStatFail, then re-enter through fetchExtrasFor or loadProductFor. fetchExtras sends the rate
 * request when pendingText is null and otherwise goes straight to loadProduct. loadProduct
 * requests prices with handleLoadedPlan as the callback, and handleLoadedPlan compares the new
 * values against the snapshots.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.insurance.InsuranceInfo;

import app.plan.DeviceType;
import app.plan.DiscountType;
import app.plan.PaymentType;
import app.plan.PlanInfo;
import app.plan.ProductItem;

import app.plan.parser.PlanParser;
import app.plan.parser.SavedPlanResponseParser;
import app.plan.parser.ServerRequest;

import app.telecom.list.OnSelectListItemListener;

import app.promotion.ContractInfo;
import app.promotion.InsuranceCategory;

import app.card.model.CardInfo;

import app.carrier.Carrier;

import app.ui.PrefStore;
import app.ui.StorageUtils;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 상품 선택시 해당 상품 정보에 맞게 데이터를 업데이트
 *
 * 플랜 정보 및 부가서비스 정보 요청
 * -> 선택하였던 정보들에대한 값 검증 및 저장 (기기값, 색상값, 요금제 가격, 약정합등 정보..)
 * Handler
 */
class DetailStateHandler implements OnSelectListItemListener {
    /**
     * Owning request; every controller and activity lookup goes through its activity, and new
     * requests use its context.
     */
    final DetailCompareRequest compareRequest;
    /**
     * Set in onSelect: true when the previous type is non-null and differs from the new category.
     * A change between the unknown type and the phone type of the same generation does not count.
     * It later selects the reset branch.
     */
    boolean                    mTypeChanged;
    /**
     * Passed to requestPricesOf. It is only set true by a "Y" rate response whose plan is already
     * loaded.
     */
    boolean                    mNetStatFail;
    /**
     * Snapshot of the controller's code value, taken in onSelect before the new device is applied.
     * When it is non-blank, handleLoadedPlan takes its reset path and zeroes the discount amount.
     */
    String                     mCodeMaybe;
    /**
     * Amounts snapshotted before the new device is applied. handleLoadedPlan flags each one that
     * was positive and is now zero. mPlanTerm holds the old contract months. A value of 0 makes
     * handleLoadedPlan default to 24, and any difference from the new months is reported.
     */
    int                        mAmountA, mAmountB, mAmountC, mAmountD,
                               mAmountE, mAmountF, mAmountG, mAmountH, mPlanTerm;
    /**
     * Old new-contract flag, passed unchanged to callCheckValvoriaAndApply.
     */
    boolean                    mPlanFlag;
    /**
     * Routing for fetchExtras. When null it sends the rate request. When set it skips the request
     * and passes this value to loadProduct as the plan name.
     */
    String                     pendingText;

    /**
     * One handler is created for each dialog shown, in DetailCompareRequest.onResponse.
     */
    DetailStateHandler(DetailCompareRequest controller) {
        compareRequest = controller;
        mTypeChanged = false;
        mNetStatFail = false;
        pendingText = null;
    }

    /**
     * Package entry used by PhoneDetailRequest to reach the private fetchExtras.
     */
    static void fetchExtrasFor(DetailStateHandler handler, String code) {
        handler.fetchExtras(code);
    }

    /**
     * Package entry used by DalmelinDetailRequest to reach the private loadProduct.
     */
    static void loadProductFor(DetailStateHandler handler, String code) {
        handler.loadProduct(code);
    }


    /**
     * 플랜 변경시 해당 데이터 변경
     */
    @Override
    public void onSelect(ProductItem info, List options, boolean useWide, boolean isPhone, DiscountType discount) {

        // A null options list leaves the current option items untouched. A non-null list replaces
        // their contents in place, and a list is created first if none exists.
        if (options != null) {
            if (MobileDetailActivity.getController(compareRequest.activity).getOptionItems() == null) {
                MobileDetailActivity.getController(compareRequest.activity).setOptionItems(new ArrayList<>());
            }

            MobileDetailActivity.getController(compareRequest.activity).getOptionItems().clear();
            MobileDetailActivity.getController(compareRequest.activity).getOptionItems().addAll(options);
        }

        // Wide support always forces GONGSI. Otherwise only a phone already on GONGSI gets
        // transfer support, and every other case clears the switch extra support (rentalFee).
        if (useWide) {
            ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "전환지원금이 적용됩니다.");
            MobileDetailActivity.getController(compareRequest.activity).setTransferSupport(true);
            MobileDetailActivity.getController(compareRequest.activity).setDiscountMode(DiscountType.GONGSI);
        } else {
            if (isPhone && discount == DiscountType.GONGSI) {
                ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "전환지원금이 적용됩니다.");
                MobileDetailActivity.getController(compareRequest.activity).setTransferSupport(true);
            } else {
                // The rental fee is only written when it is positive, so a zero fee stays
                // untouched.
                if (MobileDetailActivity.getController(compareRequest.activity).getRentalFee() > 0)
                    MobileDetailActivity.getController(compareRequest.activity).setRentalFee(0);
            }

            // && binds tighter than ||. The discount is set only when the model lacks "미구매". GONGSI
            // is forced only when the model has it and the brand does not. When both have it,
            // nothing changes.
            if (!StringUtil.isBlank(MobileDetailActivity.getController(compareRequest.activity).getMakerName()) && MobileDetailActivity.getController(compareRequest.activity).getMakerName().contains("미구매") || !info.getTitle().contains("미구매")) {
                if (!info.getTitle().contains("미구매")) {
                    MobileDetailActivity.getController(compareRequest.activity).setDiscountMode(discount);
                }
            } else {
                MobileDetailActivity.getController(compareRequest.activity).setDiscountMode(DiscountType.GONGSI);
            }
        }
        // Both values are read before setDeviceInfo and callApplySelection run. The SD-B190/ZEM
        // check compares this code with the model code read after them.
        String code = MobileDetailActivity.getController(compareRequest.activity).getModelCode();
        String plan = MobileDetailActivity.getController(compareRequest.activity).getSubscriptionCode();

        // The dialog reference is dropped once a selection arrives.
        compareRequest.activity.deviceDialog = null;
        // The snapshots below are taken before setDeviceInfo, so they hold the values of the
        // device being replaced.
        mCodeMaybe = MobileDetailActivity.getController(compareRequest.activity).getCodeValue();
        mAmountA = MobileDetailActivity.getController(compareRequest.activity).getDiscountBase();
        mAmountB = MobileDetailActivity.getController(compareRequest.activity).getInstallmentFee();
        mAmountC = MobileDetailActivity.getController(compareRequest.activity).getRentalFee();
        mAmountD = MobileDetailActivity.getController(compareRequest.activity).getPointAmount();
        mAmountE = MobileDetailActivity.getController(compareRequest.activity).getCardDiscount();
        mAmountF = MobileDetailActivity.getController(compareRequest.activity).getBasicDiscount();
        mAmountG = MobileDetailActivity.getController(compareRequest.activity).getRemainingPoints();
        mAmountH = MobileDetailActivity.getController(compareRequest.activity).getCashDiscount();
        mPlanTerm = MobileDetailActivity.getController(compareRequest.activity).getContractMonths();
        mPlanFlag = MobileDetailActivity.getController(compareRequest.activity).isNewContract();

        // 미확인 4G/5G 타입과 같은 세대의 폰 타입 간 전환은 타입 변경으로 보지 않음
        DeviceType prevType = MobileDetailActivity.getController(compareRequest.activity).getDeviceType();
        // A missing device type, either null or DeviceType.NULL, falls back to the device
        // category.
        if (prevType == null || prevType == DeviceType.NULL)
            prevType = MobileDetailActivity.getController(compareRequest.activity).getDeviceCategory();

        DeviceType curType = info.getCategory();
        // A null previous type never counts as a change. For example PHONE4G to PHONE5G is a
        // change, but UNKNOWN_4G to PHONE4G is reset to no change by the checks below.
        mTypeChanged = !(prevType == null) && !prevType.equals(curType);

        if ((prevType == DeviceType.UNKNOWN_4G && curType == DeviceType.PHONE4G) || (prevType == DeviceType.PHONE4G && curType == DeviceType.UNKNOWN_4G))
            mTypeChanged = false;
        else if ((prevType == DeviceType.UNKNOWN_5G && curType == DeviceType.PHONE5G) || (prevType == DeviceType.PHONE5G && curType == DeviceType.UNKNOWN_5G))
            mTypeChanged = false;

        MobileDetailActivity.getController(compareRequest.activity).setDeviceInfo(info);
        MobileDetailActivity.callApplySelection(compareRequest.activity, 0);


        // The discount amount is zeroed only when the discount list is non-empty and the old code
        // value was non-blank.
        if (MobileDetailActivity.getController(compareRequest.activity).getDiscountList() != null && MobileDetailActivity.getController(compareRequest.activity).getDiscountList().size() > 0 && !StringUtil.isBlank(mCodeMaybe))
            MobileDetailActivity.getController(compareRequest.activity).setDiscountAmount(0);

        MobileDetailActivity.requestListRefresh(compareRequest.activity);
        // The busy state is true when the brand contains "삼성" or the model code contains "자급제".
        // The same flag goes into both price requests later.
        MobileDetailActivity.applyBusyState(compareRequest.activity, MobileDetailActivity.getController(compareRequest.activity).getBrand().contains("삼성") || MobileDetailActivity.getController(compareRequest.activity).getModelCode().contains("자급제"));

        // Both values are cleared first, so fetchExtras sends the rate request unless a branch
        // sets pendingText.
        pendingText = null;
        mNetStatFail = false;
        try {
            // This branch runs when all of these hold: a subscription code is present, the change
            // is not a PHONE4G category with a PHONE5G selection, and mTypeChanged is false.
            // Neither side may be a type that is neither phone nor tablet while the other side is
            // a phone. Otherwise the plan is rebuilt in the branch below.
            if (!StringUtil.isBlank(MobileDetailActivity.getController(compareRequest.activity).getSubscriptionCode()) && !(MobileDetailActivity.getController(compareRequest.activity).getDeviceCategory() == DeviceType.PHONE4G && curType == DeviceType.PHONE5G) && !mTypeChanged && (DeviceType.isPhone(prevType) || DeviceType.isTablet(prevType) || !DeviceType.isPhone(curType)) && (DeviceType.isPhone(curType) || DeviceType.isTablet(curType) || !DeviceType.isPhone(prevType))) {
                // Both branches call fetchExtras with the URL. The else branch first sets
                // pendingText, so it skips the rate request and loads the URL directly. That
                // happens when the old code contains "SD-B190" and the plan contains both "ZEM"
                // and "라이트". It also happens when the old code is non-blank and lacks "SD-B190"
                // while the current model code has it.
                if (!StringUtil.isBlank(MobileDetailActivity.getController(compareRequest.activity).getSubscriptionCode()) && (StringUtil.isBlank(code) || StringUtil.isBlank(plan) || !code.contains("SD-B190") || !plan.contains("ZEM") || !plan.contains("라이트")) && (StringUtil.isBlank(code) || StringUtil.isBlank(MobileDetailActivity.getController(compareRequest.activity).getModelCode()) || code.contains("SD-B190") || !MobileDetailActivity.getController(compareRequest.activity).getModelCode().contains("SD-B190")))
                    fetchExtras(info.getUrl());
                else {
                    pendingText = info.getUrl();
                    mNetStatFail = false;
                    fetchExtras(info.getUrl());
                }
            } else {
                //init plan info
                ServerRequest request;
                // PHONE4G and PHONE5G get a PhoneDetailRequest that picks the plan code. Every
                // other category loads its URL directly as the plan name.
                if (info.getCategory() == DeviceType.PHONE4G || info.getCategory() == DeviceType.PHONE5G) {
                    request = new PhoneDetailRequest(this, compareRequest.getContext(), SavedPlanResponseParser.SaveAction.LOAD, info);
                    // The carrier code is built from the carrier and sub-carrier pair. The user
                    // index comes from preferences.
                    request.addParam("MCDP_tk_idx", Carrier.getNumericCodeForPair(MobileDetailActivity.carrierOf(compareRequest.activity), MobileDetailActivity.subCarrierOf(compareRequest.activity)));
                    request.addParam("MCDP_m_idx", PrefStore.getUserIndex(compareRequest.getContext()));
                    request.execute(true, false);
                } else {
                    pendingText = info.getUrl();
                    mNetStatFail = false;
                    fetchExtras(info.getUrl());
                }

                // The saved sub-data backup is cleared when the type changed, or when one side is
                // a phone and the other is neither phone nor tablet.
                if (mTypeChanged || ((!DeviceType.isPhone(prevType) && !DeviceType.isTablet(prevType) && DeviceType.isPhone(curType)) || (!DeviceType.isPhone(curType) && !DeviceType.isTablet(curType) && DeviceType.isPhone(prevType)))) {
                    MobileDetailActivity.setSubDataBackup(compareRequest.activity, null);
                }
            }
        } catch (NullPointerException ex) {
            // A NullPointerException anywhere in the routing is printed, and the rest of the
            // routing is skipped.
            ex.printStackTrace();
        }
    }

    /**
     * 대기 중인 코드가 없으면 요금 정보 전문을 요청하고, 있으면 바로 상품 정보를 불러옴
     */
    private void fetchExtras(String info) {
        // The argument is only used by the rate request, which falls back to it when the response
        // status is not "Y". When pendingText is set, the argument is ignored.
        if (pendingText == null) {
            ServerRequest request = new DalmelinDetailRequest(this, MobileDetailActivity.getActivityContext(), PlanParser.ListType.DALMELIN_VIEW, false, info);
            request.addParam("tk_idx", Carrier.getNumericCodeForPair(MobileDetailActivity.carrierOf(compareRequest.activity), MobileDetailActivity.subCarrierOf(compareRequest.activity)));
            request.addParam("md_model", MobileDetailActivity.getController(compareRequest.activity).getModelCode());

            // p_idx is only sent when the controller already has a price code.
            if (!StringUtil.isBlank(MobileDetailActivity.getController(compareRequest.activity).getPriceCode())) {
                request.addParam("p_idx", MobileDetailActivity.getController(compareRequest.activity).getPriceCode());
            }//if

            request.execute(true, false);
        } else
            loadProduct(pendingText);
    }//fetchExtras

    /**
     * 요금제 변경시 요금제에 맞는 부가서비스
     */
    private void applySubscription(PlanInfo planInfo) {
        // Callback passed to requestPricesForPlanOf from handleLoadedPlan.
        MobileDetailActivity.callApplyPlan(compareRequest.activity, planInfo);
    }

    /**
     * 요금제 및 가격 설정
     */
    private void handleLoadedPlan(PlanInfo info) {
        // A null plan only refreshes the screen, and none of the discount, contract or flag
        // handling below runs.
        if (info == null)
            MobileDetailActivity.refreshScreen(compareRequest.activity);
        else {
            MobileDetailActivity.getController(compareRequest.activity).setPriceInfo(info);

            // With an empty selection the plan is applied with null. Otherwise prices are
            // requested again for the current plan's name, and applySubscription applies the
            // result.
            if (MobileDetailActivity.checkSelectionEmpty(compareRequest.activity)) {
                MobileDetailActivity.callApplyPlan(compareRequest.activity, null);
            } else {
                PlanInfo current = MobileDetailActivity.planStateOf(compareRequest.activity);
                MobileDetailActivity.requestPricesForPlanOf(compareRequest.activity, current.getPlanName(), false, MobileDetailActivity.isBusy(compareRequest.activity), current.isFlagged(), this::applySubscription);
            }

            // A non-blank old code value resets the addon count and the discount amount. The
            // payment type is set to NONE when one exists and either the old term was 0 or a
            // coupon is present. An old term of 0 also sets 24 months.
            if (!StringUtil.isBlank(mCodeMaybe)) {
                MobileDetailActivity.getController(compareRequest.activity).setAddonCount(0);

                if (MobileDetailActivity.getController(compareRequest.activity).hasPaymentType() && (mPlanTerm == 0 || MobileDetailActivity.getController(compareRequest.activity).hasCoupon())) {
                    MobileDetailActivity.getController(compareRequest.activity).setPaymentType(PaymentType.NONE);
                    if (mPlanTerm == 0) {
                        MobileDetailActivity.getController(compareRequest.activity).setContractMonths(24);
                    }
                }

                MobileDetailActivity.getController(compareRequest.activity).setDiscountAmount(0);

            } else {
                if (MobileDetailActivity.getController(compareRequest.activity).getDiscountBase() > 0) {
                    // The discount is the smaller of 15% and discountBase% of the device cost, and
                    // never below 0. For example, a cost of 1,000,000 with base 10 gives
                    // min(150,000, 100,000) = 100,000. With base 20 it gives 150,000.
                    int repayDiscount = MobileDetailActivity.getController(compareRequest.activity).getDeviceCost() * 15 / 100;
                    int mmsDiscount = MobileDetailActivity.getController(compareRequest.activity).getDeviceCost() * MobileDetailActivity.getController(compareRequest.activity).getDiscountBase() / 100;
                    int discount = Math.min(repayDiscount, mmsDiscount);
                    discount = Math.min(discount, Integer.MAX_VALUE);
                    if (discount < 0)
                        discount = 0;
                    MobileDetailActivity.getController(compareRequest.activity).setDiscountAmount(discount);
                }
            }

            // The totals are recalculated before the contract months are checked below.
            MobileDetailActivity.getController(compareRequest.activity).recalculate();

            if (StorageUtils.isExcludedModel(MobileDetailActivity.getController(compareRequest.activity).getModelCode())) {
                // For excluded models, any term other than 0, 6, 12 or 24 months becomes 24. Other
                // models only move 48 to 24, and only when the device info is not enabled.
                if (MobileDetailActivity.getController(compareRequest.activity).getContractMonths() != 24 && MobileDetailActivity.getController(compareRequest.activity).getContractMonths() != 12 && MobileDetailActivity.getController(compareRequest.activity).getContractMonths() != 6 && MobileDetailActivity.getController(compareRequest.activity).getContractMonths() != 0) {
                    MobileDetailActivity.getController(compareRequest.activity).setContractMonths(24);
                }

            } else {
                if (!MobileDetailActivity.getController(compareRequest.activity).getDeviceInfo().isEnabled() && MobileDetailActivity.getController(compareRequest.activity).getContractMonths() == 48) {
                    MobileDetailActivity.getController(compareRequest.activity).setContractMonths(24);
                }
            }
            // The preview shows when the plan name contains "맞춤형" or "선택형".
            compareRequest.activity.setPreviewVisible(info.getPlanName().contains("맞춤형") || info.getPlanName().contains("선택형"));

            // Each amount flag is true when its snapshot was positive and the current value is 0.
            // For example, a snapshot rental fee of 30,000 that is now 0 sets that flag. The
            // installment flag also needs a public plan. The sixth argument is always false. The
            // last boolean is true when the contract months differ from the snapshot. The list is
            // refreshed in the callback.
            MobileDetailActivity.callCheckValvoriaAndApply(compareRequest.activity, MobileDetailActivity.getController(compareRequest.activity).getDeviceName(), MobileDetailActivity.getController(compareRequest.activity).getSpecIdx(), mAmountA > 0 && MobileDetailActivity.getController(compareRequest.activity).getDiscountBase() == 0, mAmountB > 0 && MobileDetailActivity.getController(compareRequest.activity).getInstallmentFee() == 0 && MobileDetailActivity.getController(compareRequest.activity).isPublicPlan(), mAmountC > 0 && MobileDetailActivity.getController(compareRequest.activity).getRentalFee() == 0, false, mAmountD > 0 && MobileDetailActivity.getController(compareRequest.activity).getPointAmount() == 0, mAmountE > 0 && MobileDetailActivity.getController(compareRequest.activity).getCardDiscount() == 0, mAmountF > 0 && MobileDetailActivity.getController(compareRequest.activity).getBasicDiscount() == 0, mAmountG > 0 && MobileDetailActivity.getController(compareRequest.activity).getRemainingPoints() == 0, mAmountH > 0 && MobileDetailActivity.getController(compareRequest.activity).getCashDiscount() == 0, mPlanFlag, mPlanTerm != MobileDetailActivity.getController(compareRequest.activity).getContractMonths(), () -> MobileDetailActivity.requestListRefresh(compareRequest.activity));
        }
    }


    /**
     * 요금제 정보를 불러오고, 바뀐 상품과 맞지 않는 보험, 부가서비스, 카드 선택을 초기화
     */
    private void loadProduct(String num) {
        // Set when any card is reset, so one toast covers them all.
        boolean needsReset = false;

        // The plan name is set and the selection reset before requestPricesOf. The checks below run
        // right after that call, not in its callback.
        MobileDetailActivity.getController(compareRequest.activity).setPlanName(num);
        MobileDetailActivity.setSelectedParcel(compareRequest.activity, null);

        // mNetStatFail comes from whichever request last set it, and handleLoadedPlan receives the
        // loaded plan.
        MobileDetailActivity.requestPricesOf(compareRequest.activity, num, MobileDetailActivity.isBusy(compareRequest.activity), mNetStatFail, this::handleLoadedPlan);

        // The insurance checks run only when contract info exists and a subscription name is set.
        if (MobileDetailActivity.getController(compareRequest.activity).getContractInfo() != null && !StringUtil.isBlank(MobileDetailActivity.getController(compareRequest.activity).getSubscriptionName())) {
            if (!StorageUtils.isExcludedModel(MobileDetailActivity.getController(compareRequest.activity).getModelCode())) {
                // For models that are not excluded, a contract with code "260" is replaced with an
                // empty one.
                if (MobileDetailActivity.getController(compareRequest.activity).getContractCode().equals("260")) {
                    ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "보험 상품이 초기화되었습니다.");
                    MobileDetailActivity.getController(compareRequest.activity).setContractInfo(new ContractInfo());
                }
            }

            // 제조사와 보험 상품의 OS가 맞지 않으면 초기화
            boolean insuranceReset = false;
            // && binds tighter than ||. Insurance is reset when the maker contains "애플" but the OS
            // is not IOS, or when the maker lacks "애플" but the OS is IOS.
            if (MobileDetailActivity.getController(compareRequest.activity).getMakerName().contains("애플") && MobileDetailActivity.getController(compareRequest.activity).getContractInfo().getOsType() != InsuranceCategory.IOS || !MobileDetailActivity.getController(compareRequest.activity).getMakerName().contains("애플") && MobileDetailActivity.getController(compareRequest.activity).getContractInfo().getOsType() == InsuranceCategory.IOS) {
                ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "보험 상품이 초기화되었습니다.");
                MobileDetailActivity.getController(compareRequest.activity).setContractInfo(new ContractInfo());
                insuranceReset = true;
            }

            // 갤럭시 케어 Lite 상품은 S22 시리즈가 아니면 초기화
            if (MobileDetailActivity.getController(compareRequest.activity).getSubscriptionName().contains("갤럭시 케어 Lite") && !MobileDetailActivity.getController(compareRequest.activity).getDeviceName().contains("S22")) {
                // This reset leaves insuranceReset false, so the price check below still runs on
                // the new empty contract.
                ToastUtil.showToast(compareRequest.getContext(), "보험 상품이 초기화되었습니다.");
                MobileDetailActivity.getController(compareRequest.activity).setContractInfo(new ContractInfo());
            }


            if (!insuranceReset) {
                // Skipped after an OS reset. Otherwise a contract that rejects the new device cost
                // is replaced.
                if (!MobileDetailActivity.getController(compareRequest.activity).getContractInfo().acceptsPrice(MobileDetailActivity.getController(compareRequest.activity).getDeviceCost())) {
                    ToastUtil.showToast(compareRequest.getContext(), "보험 상품이 초기화되었습니다.");
                    MobileDetailActivity.getController(compareRequest.activity).setContractInfo(new ContractInfo());
                }
            }
        }

        if (MobileDetailActivity.getController(compareRequest.activity).getInsurance() != null && !StringUtil.isBlank(MobileDetailActivity.getController(compareRequest.activity).getInsuranceCode())) {
            // Care plans are reset when the brand lacks "삼성" and the model code lacks "자급제".
            if (!MobileDetailActivity.getController(compareRequest.activity).getBrand().contains("삼성") && !MobileDetailActivity.getController(compareRequest.activity).getModelCode().contains("자급제")) {
                ToastUtil.showToast(compareRequest.getContext(), "삼성케어플러스 상품이 초기화되었습니다.");
                MobileDetailActivity.getController(compareRequest.activity).setInsurance(new InsuranceInfo());
            }

            // The price check runs even after the reset above, this time on the new empty
            // InsuranceInfo.
            if (!MobileDetailActivity.getController(compareRequest.activity).getInsurance().acceptsPrice(MobileDetailActivity.getController(compareRequest.activity).getDeviceCost())) {
                ToastUtil.showToast(compareRequest.getContext(), "삼성케어플러스 상품이 초기화되었습니다.");
                MobileDetailActivity.getController(compareRequest.activity).setInsurance(new InsuranceInfo());
            }
        }

        // The light and after cards are checked against the new device, then the service cards.
        if (!StringUtil.isBlank(MobileDetailActivity.getController(compareRequest.activity).getRewardPoints().getCardCode()) && MobileDetailActivity.isBenefitValid(compareRequest.activity, MobileDetailActivity.getController(compareRequest.activity).getRewardPoints())) {
            // Points are reset when a card code is set and isBenefitValid returns true for that
            // card.
            needsReset = true;
            MobileDetailActivity.getController(compareRequest.activity).resetPoints();
        }

        // The payment points balance card uses the same rule.
        if (!StringUtil.isBlank(MobileDetailActivity.getController(compareRequest.activity).getPaymentPointsBalance().getCardCode()) && MobileDetailActivity.isBenefitValid(compareRequest.activity, MobileDetailActivity.getController(compareRequest.activity).getPaymentPointsBalance())) {
            needsReset = true;
            MobileDetailActivity.getController(compareRequest.activity).resetPaymentPoints();
        }

        if (MobileDetailActivity.getController(compareRequest.activity).getBenefitList() != null) {
            // The loop runs backwards, so removing index i does not shift entries it has not
            // visited yet.
            for (int i = MobileDetailActivity.getController(compareRequest.activity).getBenefitList().size() - 1; i >= 0; i--) {
                if (!StringUtil.isBlank(((CardInfo) MobileDetailActivity.getController(compareRequest.activity).getBenefitList().get(i)).getCardCode()) && MobileDetailActivity.isBenefitValid(compareRequest.activity, (CardInfo) MobileDetailActivity.getController(compareRequest.activity).getBenefitList().get(i))) {
                    needsReset = true;
                    MobileDetailActivity.getController(compareRequest.activity).getBenefitList().remove(i);
                }
            }
        }

        // One toast is shown however many cards were reset.
        if (needsReset) {
            ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "카드 정보가 변경되어 초기화됩니다.");
        }

    }
}
