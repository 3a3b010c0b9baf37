package app.core.monkeysphone.ui.screen.detailmobile;

import insurance.InsuranceInfo;

import app.ui.DebouncedClickListener;
import app.ui.LoanSchedule;
import app.ui.MessageDialog;
import ui.OptionListener;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import app.cardissue.CardIssueFragment;
import app.plan.DataEntry;
import app.plan.DiscountType;
import app.plan.DiscountType2;
import app.plan.PaymentType;
import app.plan.PlanInfo;
import plan.PlanItem;
import app.plan.PlanSummary;
import app.plan.UiState;

import app.model.Plan;
import app.model.ProductType;

import app.carrier.Carrier;
import app.card.model.CardData2;
import app.card.model.CardInfo;
import app.card.model.SimpleCardDataList;

import addon.AddonItem;
import callback.ResultCallback;
import app.layout.binding.DetailMobileBinding;
import app.dialog.NumberInputDialog;
import guide.GuideType;
import lifecycle.Navigator;
import app.plan.parser.PriceHistoryRequest;
import app.variance.VarianceHistoryDialog;
import widget.DeviceSpecView;
import widget.OnFoldBtnClickListener;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import j$.util.Objects;
import java.util.ArrayList;
import java.util.Calendar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.core.monkeysphone.R;

public class MobileDetailActivity extends InjectingActivity implements OptionListener {
    private static androidx.appcompat.app.c_2 activityContext;
    TextView dateText;
    TextView nameText;
    RelativeLayout bannerLayout;
    TextView memoText;
    View bannerToggle;
    TextView compareText;
    ImageView addonIconView;
    ImageView closeImage;
    TextView tagText;
    TextView optionText;
    private DetailMobileViewModel presenter2;
    RelativeLayout memoLayout;
    String currentName;
    RelativeLayout compareLayout;
    RelativeLayout firstOptionLayout;
    ConstraintLayout headerLayout;
    TextView addonText;
    TextView priceText;
    TextView costText;
    TextView priceLabel;
    ViewGroup container;
    TextView costLabel;
    LinearLayout bottomLayout;
    View addonDividerView;
    TextView benefitLabel;
    ImageView brandImageView;
    TextView benefitValue;
    TextView benefitDetail;
    ImageView folderIcon;
    TextView benefitCondition;
    TextView totalLabel;
    private DetailMobileBinding binding;
    private Carrier carrier;
    TextView totalValue;
    private Carrier subCarrier;
    LinearLayout optionLayout;
    TextView vatText;
    TextView promoLabel;
    private DeviceSpecView colorPicker;
    ImageView arrowImage;
    TextView promoValue;
    ImageView badgeImageView;
    TextView monthlyFeeLabel;
    ImageView logoImage;
    ImageView carrierLogoImage;
    private TextView noneText;
    TextView monthlyFeeValue;
    ImageView expandImage;
    private PlanSummary mainDataBackup;
    private PlanInfo subDataBackup;
    TextView basicFeeLabel;
    TextView basicFeeValue;
    private PlanItem selectedItem;
    private PlanSummary detailModel;
    private boolean sangdamMode;
    private GuideType resultFilter;

    /**
     * Shown only in rental mode with at least one service code and a positive fee; otherwise
     * hidden, including when model is null. A blank subscription name falls back to the carrier
     * label.
     */
    private void showRentalNote(PlanSummary model, TextView noteText) {
        if (model == null || !model.isRentalMode() || model.getSubscriptionInfo() == null
                || model.getSubscriptionInfo().getServiceCodes() == null
                || model.getSubscriptionInfo().getServiceCodes().length <= 0
                || model.getSubscriptionInfo().getFee() <= 0) {
            noteText.setVisibility(View.GONE);
        } else {
            noteText.setVisibility(View.VISIBLE);
            String name = StringUtil.isEmpty(model.getSubscriptionInfo().getName()) ? Plan.carrierLabel(carrier) : model.getSubscriptionInfo().getName();
            noteText.setText("\u203b " + name + " 이용료 " + StringUtil.formatMoney(model.getSubscriptionInfo().getFee()) + "원 포함");
        }
    }

    static void refreshStateOf(MobileDetailActivity activity, boolean flag) {
        activity.refreshState(flag);
    }

    static void showAddonSelectionOf(MobileDetailActivity activity, int index, ArrayList items) {
        activity.showAddonSelection(index, items);
    }

    /**
     * A null title clears the benefit back to PRICE with rate 0, and type and value are then
     * ignored. Nothing changes until a device and a plan are both chosen.
     */
    private void selectDiscount(String title, DiscountType2 type, int value) {
        if (isMissingSerial()) {
            ToastUtil.showToast(activityContext, "단말기를 선택해주세요!");
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "요금제를 선택해주세요!");
        } else {
            if (title == null) {
                detailModel.setBenefitText("");
                detailModel.setDiscountType(DiscountType2.PRICE);
                detailModel.setDiscountRate(0);
            } else {
                detailModel.setBenefitText(title);
                detailModel.setDiscountType(type);
                detailModel.setDiscountRate(value);
            }
            refreshOptions();
        }
    }

    private void onResetConfirmed(Runnable callback, View anchor) {
        detailModel.clearSubscription();
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * The && binds tighter than ||, so the extra charge rows show only in rental mode with a
     * RESELL or POSTPONE subscription. Every other case, including a null model, hides them and
     * restores the VAT label.
     */
    private void updateChargeLabel(PlanSummary model, ConstraintLayout layout) {
        if (model == null || !model.isRentalMode()
                || model.getSubscriptionType() != ProductType.TYPE_RESELL && model.getSubscriptionType() != ProductType.TYPE_POSTPONE) {
            layout.findViewById(R.id.layout_extra_charge).setVisibility(View.GONE);
            ((TextView) layout.findViewById(R.id.txt_change_charge)).setText("(VAT 포함)");
            layout.findViewById(R.id.layout_charge_line).setVisibility(View.GONE);
            layout.findViewById(R.id.view_dash_line).setVisibility(View.GONE);
        } else {
            layout.findViewById(R.id.layout_extra_charge).setVisibility(View.VISIBLE);
            ((TextView) layout.findViewById(R.id.txt_change_charge)).setText("1구간 청구요금");
            layout.findViewById(R.id.layout_charge_line).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.view_dash_line).setVisibility(View.VISIBLE);
        }
    }

    static Bundle buildResultExtrasOf(MobileDetailActivity activity) {
        return activity.buildResultExtras();
    }

    static void applyBenefitOf(MobileDetailActivity activity, String title, String code, int value, DiscountType2 type) {
        activity.applyBenefit(title, code, value, type);
    }

    private void bindClickListeners() {
        View.OnClickListener view = v -> onButtonClick(v);
        addonIconView.setOnClickListener(view);
        bannerToggle.setOnClickListener(view);
        closeImage.setOnClickListener(view);
    }

    private void applyDataEntries(DataEntry[] entries) {
        if (isMissingSerial()) {
            ToastUtil.showToast(activityContext, "단말기를 선택해주세요!");
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "요금제를 선택해주세요!");
        } else {
            detailModel.setDataEntries(entries);
            refreshOptions();
        }
    }

    /**
     * A null insurance clears the selection with an empty InsuranceInfo and skips both the checks
     * and the guide dialog. A non-null one is stored right away; the guide dialog does not delay
     * it.
     */
    private void showInsuranceDialog(InsuranceInfo insurance) {
        if (insurance == null) {
            insurance = new InsuranceInfo();
        } else {
            if (isMissingSerial()) {
                ToastUtil.showToast(activityContext, "단말기를 선택해 주세요!");
                return;
            }
            // Reached only in sangdam mode or with a serial present, because isMissingSerial
            // already returned otherwise.
            if (StringUtil.isEmpty(detailModel.getDeviceName()) && (sangdamMode || !StringUtil.isEmpty(detailModel.getDeviceSerial()))) {
                ToastUtil.showToast(activityContext, "요금제를 선택해 주세요!");
                return;
            }
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTopText("개통 후 '삼성케어플러스 가입 안내서'를 출력하여, \n안내서에 따라 별도 가입필수.");
            dialog.setBodyText("* 삼성케어플러스 팝업 좌측 상단 '서비스 상세보기'에서 \n가입 QR코드를 통해서도 가입이 가능합니다.");
            dialog.setPositiveButton(new InsuranceGuideConfirmListener(this, dialog));
            dialog.show();
        }
        detailModel.setInsurance(insurance);
        updateDetailViews2();
    }

    private void adjustLayoutTop(int extraTop) {
        View layout = findViewById(R.id.main_container);
        ConstraintLayout.b_2 lp = (ConstraintLayout.b_2) layout.getLayoutParams();
        if (lp == null) {
            // Built only when the view has no params yet: -2/-1 are WRAP_CONTENT width and
            // MATCH_PARENT height.
            lp = new ConstraintLayout.b_2(-2, -1);
            lp.rightMargin = getResources().getDimensionPixelSize(2131165273);
            lp.i = 0;
            lp.l = 0;
            lp.v = 0;
        }
        // The top margin is recomputed on every call from the base dimension plus extraTop, so
        // repeated calls do not accumulate.
        lp.topMargin = extraTop + getResources().getDimensionPixelSize(2131165290);
        layout.setLayoutParams(lp);
    }

    static Calendar getSelectedDateOf(MobileDetailActivity activity) {
        return activity.getSelectedDate();
    }

    static androidx.appcompat.app.c_2 getActivityContext() {
        return activityContext;
    }

    private void observeCardState() {
        Navigator.collect(this, presenter2.getCardStateFlow(), new Function2() {
            public Object emit(UiState state, Continuation continuation) {
                if (state instanceof UiState.Loading) {
                    return Unit.INSTANCE;
                }
                if (state instanceof UiState.Idle) {
                    return Unit.INSTANCE;
                }
                // Only a "Y" result opens the card issue sheet, and it reads the first item, so a
                // "Y" result must carry at least one item. Loading and Idle are ignored, and an
                // Error only prints its cause.
                if (state instanceof UiState.Success) {
                    UiState.Success sc = (UiState.Success) state;
                    if (((SimpleCardDataList) sc.getData()).getResult().equals("Y")) {
                        CardData2 cardData = (CardData2) ((SimpleCardDataList) sc.getData()).getItems().get(0);
                        CardIssueFragment issueFragment = CardIssueFragment.Companion.newInstance(
                            getCarrier(MobileDetailActivity.this), getSubCarrier(MobileDetailActivity.this), cardData.getCode()
                        );
                        // A throwaway summary with an empty CardInfo supplies the default selected
                        // index; eligible callers get -1 instead.
                        PlanSummary model = new PlanSummary(getController(MobileDetailActivity.this));
                        model.setExtraPoints(new CardInfo());
                        int selectedIndex = model.getCardCondition().getSelectedIndex();
                        issueFragment.setSelectedIndex(isEligibleOf(MobileDetailActivity.this) ? -1 : selectedIndex);
                        issueFragment.setCardTypeCallback(getController(MobileDetailActivity.this).getCardType());
                        issueFragment.setCompleteListener(getDalmelinSelection(MobileDetailActivity.this));
                        issueFragment.n2(MobileDetailActivity.this.t0(), MobileDetailActivity.class.getSimpleName());
                    } else {
                        ToastUtil.showToast(getActivityContext(), "등록된 수납카드 상품이 없습니다.");
                    }
                } else {
                    if (!(state instanceof UiState.Error)) {
                        return Unit.INSTANCE;
                    }
                    UiState.Error err = (UiState.Error) state;
                    if (err.getError() != null) {
                        err.getError().printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(Object obj, Object continuation) {
                return emit((UiState) obj, (Continuation) continuation);
            }
        });
        Navigator.observe(this, presenter2.getEventFlow(), event -> onCardEvent(this, (DetailMobileEvent) event));
    }

    /**
     * The seven amounts are captured before the fee changes so that any that drop from positive to
     * zero can be reported as removed. Reading them after the setter would report nothing.
     */
    private void applyFeeChange(boolean isOverride, int amount) {
        int prevInsurance = detailModel.getInsuranceFee();
        int prevAddon = detailModel.getAddonFee();
        int prevCashback = detailModel.getCashbackAmount();
        int prevDiscount = detailModel.getDiscountAmount();
        int prevRebate = detailModel.getRebateAmount();
        int prevDiscountBal = detailModel.getDiscountBalance();
        int prevCard = detailModel.getCardDiscount();
        if (isOverride) {
            detailModel.setDeviceCost(amount);
        } else {
            detailModel.setMonthlyFeeByFlag(amount, detailModel.isCarrierPlanValid());
        }
        boolean insGone = prevInsurance > 0 && detailModel.getInsuranceFee() == 0;
        boolean addGone = prevAddon > 0 && detailModel.getAddonFee() == 0;
        boolean cbGone = prevCashback > 0 && detailModel.getCashbackAmount() == 0;
        boolean discGone = prevDiscount > 0 && detailModel.getDiscountAmount() == 0;
        boolean rebGone = prevRebate > 0 && detailModel.getRebateAmount() == 0;
        boolean dbGone = prevDiscountBal > 0 && detailModel.getDiscountBalance() == 0;
        boolean cardGone = prevCard > 0 && detailModel.getCardDiscount() == 0;
        notifyRemovedItems(true, insGone, false, addGone, false, dbGone, cardGone, discGone, rebGone, cbGone, false, false, false);
        updatePriceViews();
        refreshOptions();
    }

    /**
     * Advances to the next add-on only when escFlag is set and a next index exists; otherwise the
     * chain stops after the plan is reapplied.
     */
    private void onAddonDismiss(boolean escFlag, ArrayList items, int index, DialogInterface dialog) {
        applyPlanInfo(getCurrentPlan());
        updateBottomInfo();
        if (escFlag) {
            int size = items.size();
            int next = index + 1;
            if (size > next) {
                showAddonSelection(next, items);
            }
        }
    }

    /**
     * At most one card row pair is visible: the SKT pair for SKT, the other pair for every other
     * carrier, and none when hidden.
     */
    private void setPaymentRowsVisible(boolean visible) {
        if (!visible) {
            binding.paymentLayout.sktCardRow.setVisibility(View.GONE);
            binding.paymentLayout.sktCardDivider.setVisibility(View.GONE);
            binding.paymentLayout.otherCardRow.setVisibility(View.GONE);
            binding.paymentLayout.otherCardDivider.setVisibility(View.GONE);
        } else if (carrier == Carrier.SKT) {
            binding.paymentLayout.sktCardRow.setVisibility(View.VISIBLE);
            binding.paymentLayout.sktCardDivider.setVisibility(View.VISIBLE);
            binding.paymentLayout.otherCardRow.setVisibility(View.GONE);
            binding.paymentLayout.otherCardDivider.setVisibility(View.GONE);
        } else {
            binding.paymentLayout.sktCardRow.setVisibility(View.GONE);
            binding.paymentLayout.sktCardDivider.setVisibility(View.GONE);
            binding.paymentLayout.otherCardRow.setVisibility(View.VISIBLE);
            binding.paymentLayout.otherCardDivider.setVisibility(View.VISIBLE);
        }
    }

    static void requestPricesOf(MobileDetailActivity activity, String code, boolean firstFlag, boolean secondFlag, ResultCallback callback) {
        activity.requestPrices(code, firstFlag, secondFlag, callback);
    }

    private void setupFoldView() {
        this.colorPicker = new DeviceSpecView(activityContext, detailModel.getModelName(), detailModel.getModelCode(), false, false);
        this.colorPicker.setOnFoldBtnClickListener(new OnFoldBtnClickListener() {
            @Override
            public void onFoldChanged(int foldHeight, boolean isFolded) {
                View view = (ConstraintLayout) MobileDetailActivity.this.findViewById(R.id.container_layout);
                // Unfolded uses the fixed dimension; folded uses the height reported by the spec
                // view.
                int height = !isFolded ? MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165898) : foldHeight;
                ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(-1, height);
                lp.setMargins(MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165370), MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165374),
                        MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165370), 0);
                view.setLayoutParams(lp);
            }
        });
        // Zero width and height make the view size to its constraints.
        ConstraintLayout.b_2 lp = new ConstraintLayout.b_2(0, 0);
        lp.i = 0;
        lp.l = 0;
        lp.t = 0;
        lp.v = 0;
        this.colorPicker.setLayoutParams(lp);
        ((ConstraintLayout) findViewById(R.id.container_layout)).addView(this.colorPicker, 0);
        this.colorPicker.setActionButton(2131231076, false, new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                MobileDetailActivity.this.requestDetailLoad();
            }
        });
        this.colorPicker.setActionVisible(true);
    }

    /**
     * Position 0 restores the default cost or fee, 1 opens the price history, and any other
     * position asks for an amount. That amount is applied later through applyFeeChange.
     */
    private void onSpinnerSelected(boolean costMode, AdapterView spinner, View view, int position, long id) {
        if (position == 0) {
            int prevInsurance = detailModel.getInsuranceFee();
            int prevAddon = detailModel.getAddonFee();
            int prevCashback = detailModel.getCashbackAmount();
            int prevDiscount = detailModel.getDiscountAmount();
            int prevRebate = detailModel.getRebateAmount();
            int prevDiscountBal = detailModel.getDiscountBalance();
            int prevCard = detailModel.getCardDiscount();
            if (costMode) {
                detailModel.setDeviceCost(detailModel.getDefaultDeviceCost());
            } else {
                detailModel.setMonthlyFeeByFlag(detailModel.getDefaultMonthlyFee(), detailModel.isCarrierPlanValid());
            }
            // These flags are taken before resetAdjustments, so they reflect only the fee change,
            // not the reset.
            boolean insGone = prevInsurance > 0 && detailModel.getInsuranceFee() == 0;
            boolean addGone = prevAddon > 0 && detailModel.getAddonFee() == 0;
            boolean cbGone = prevCashback > 0 && detailModel.getCashbackAmount() == 0;
            boolean discGone = prevDiscount > 0 && detailModel.getDiscountAmount() == 0;
            boolean rebGone = prevRebate > 0 && detailModel.getRebateAmount() == 0;
            boolean dbGone = prevDiscountBal > 0 && detailModel.getDiscountBalance() == 0;
            boolean cardGone = prevCard > 0 && detailModel.getCardDiscount() == 0;
            detailModel.resetAdjustments();
            notifyRemovedItems(true, insGone, false, addGone, false, dbGone, cardGone, discGone, rebGone, cbGone, false, false, false);
            updatePriceViews();
            refreshOptions();
        } else if (position == 1) {
            VarianceHistoryDialog.Companion.newInstance(carrier, subCarrier, detailModel.getModelId(), detailModel.getModelCode(), detailModel.getPlanCode())
                    .n2(t0(), (costMode ? PriceHistoryRequest.PriceType.FACTORY_PRICE : PriceHistoryRequest.PriceType.GONGSI).toString());
        } else {
            NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
            builder.setUnit("원");
            NumberInputDialog dialog = builder.build();
            dialog.setValueListener(value -> applyFeeChange(costMode, value));
            dialog.n2(t0(), NumberInputDialog.class.getName());
        }
        // Runs for every position, after any dialog has only been shown, not answered.
        refreshOptions();
    }

    private void showCustomAmountDialog(AddonItem info, boolean moveToNext, ArrayList items, int index, View dialog) {
        NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
        builder.setUnit("원");
        // The entered amount excludes VAT.
        builder.setInfoMessage("부가세 미포함 금액을 입력해주세요.");
        NumberInputDialog dialog2 = builder.build();
        Objects.requireNonNull(info);
        dialog2.setValueListener(value -> info.setValue(value));
        dialog2.j2(false);
        // The chain moves on when the dialog is dismissed, whether or not a value was entered.
        dialog2.setDismissListener(arg0 -> onAddonDismiss(moveToNext, items, index, arg0));
        dialog2.n2(t0(), NumberInputDialog.class.getName());
    }

    private void initPlanViews() {
        View.OnClickListener onClickListener = view -> onRowClick(view);
        firstOptionLayout.setOnClickListener(onClickListener);
        memoLayout.setOnClickListener(onClickListener);
        compareLayout.setOnClickListener(onClickListener);
        // The memo row starts selected and the discount mode starts at GONGSI before the first
        // refresh.
        setOptionSelected(this.memoLayout, true);
        detailModel.setDiscountMode(DiscountType.GONGSI);
        postRefresh();
    }

    static void requestPricesForPlanOf(MobileDetailActivity activity, String code, boolean firstFlag, boolean secondFlag, boolean thirdFlag, ResultCallback callback) {
        activity.requestPricesForPlan(code, firstFlag, secondFlag, thirdFlag, callback);
    }

    /**
     * In sangdam mode a device serial is never required.
     */
    private boolean isMissingSerial() {
        return !sangdamMode && StringUtil.isEmpty(detailModel.getDeviceSerial());
    }

    private void onCardPicked(LoanSchedule loan, CardInfo card) {
        if (isMissingSerial()) {
            ToastUtil.showToast(activityContext, "단말기를 선택해주세요!");
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "요금제를 선택해주세요!");
        } else {
            // A null card counts as zero months.
            int cashMonths = card == null ? 0 : card.getMonths();
            detailModel.setRewardPoints(card);
            // For a rental resell, a card whose months match the loan term switches payment to
            // CARD. A mismatch downgrades an existing CARD payment to NONE.
            if (detailModel.isRentalMode() && detailModel.getSubscriptionType() == ProductType.TYPE_RESELL) {
                if (cashMonths == loan.getTerm().getMonths()) {
                    detailModel.setPaymentType(PaymentType.CARD);
                } else if (detailModel.getPaymentType() == PaymentType.CARD) {
                    detailModel.setPaymentType(PaymentType.NONE);
                }
                detailModel.getInstallment().setCardMonths(cashMonths);
            } else {
                detailModel.getInstallment().setCardMonths(cashMonths);
            }
            // A card payment with zero months is never kept, in any mode.
            if (cashMonths == 0 && detailModel.getPaymentType() == PaymentType.CARD) {
                detailModel.setPaymentType(PaymentType.NONE);
            }
            showCardRemovedNotice();
            refreshOptions();
        }
    }

    private void onAddonSelected(AddonItem info, boolean moveToNext, ArrayList items, int index, View dialog) {
        // Choosing this option stores 0 as the add-on value before the plan is reapplied.
        info.setValue(0);
        applyPlanInfo(getCurrentPlan());
        if (moveToNext) {
            int size = items.size();
            int next = index + 1;
            if (size > next) {
                showAddonSelection(next, items);
            }
        }
    }

    private void refreshByIndex(int index) {
        showDetailWithSpec(detailModel.getModelName(), detailModel.getModelCode(), index);
    }

    static void requestPricesWithFiltersOf(MobileDetailActivity activity, String code, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag,
            ResultCallback callback) {
        activity.requestPricesWithFilters(code, firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, callback);
    }

    // A blank entry or the current model code in either list makes the card unavailable;
    // when the excluded list is present, only that list decides.
    private boolean isCardAvailable(CardInfo card) {
        String[] restricted = card.getRestrictedModels();
        String[] excluded = card.getExcludedModels();
        boolean available = false;
        boolean notRestricted;
        check: {
            if (restricted != null) {
                for (String code : restricted) {
                    if (StringUtil.isEmpty(code) || !StringUtil.isEmpty(code) && code.equals(detailModel.getModelCode())) {
                        notRestricted = false;
                        break check;
                    }
                }
            }
            // Reached only when no restricted entry matched; a match jumps past it with
            // notRestricted false.
            notRestricted = true;
        }
        // A null list counts as no restriction, so with both lists null the card is available.
        if (excluded != null) {
            for (String code : excluded) {
                if (StringUtil.isEmpty(code) || !StringUtil.isEmpty(code) && code.equals(detailModel.getModelCode())) {
                    // available is still false here.
                    return available;
                }
            }
            return true;
        }
        available = notRestricted;
        return available;
    }

    private void applyCard(CardInfo card) {
        if (isMissingSerial()) {
            ToastUtil.showToast(activityContext, "단말기를 선택해주세요!");
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "요금제를 선택해주세요!");
        } else {
            detailModel.setExtraPoints(card);
            // A null card is passed through to clear it but never changes the payment type. Only a
            // card with zero months downgrades CARD to NONE.
            if (card != null && card.getMonths() == 0 && detailModel.getPaymentType() == PaymentType.CARD) {
                detailModel.setPaymentType(PaymentType.NONE);
            }
            refreshOptions();
        }
    }

    private void onItemRowChanged(AddonItem info, int index, ArrayList items, int selectedIndex, String amount) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        // Only a nonzero selection with the container hidden adds the bottom margin; every other
        // case resets it to 0.
        if (selectedIndex > 0) {
            if (container.getVisibility() == View.VISIBLE) {
                lp.bottomMargin = 0;
            } else {
                lp.bottomMargin = getResources().getDimensionPixelSize(2131165374);
            }
        } else {
            lp.bottomMargin = 0;
        }
        info.setValue(selectedIndex);
        info.setLabel(amount);
        applyPlanInfo(getCurrentPlan());
        // The last item ends the chain; otherwise the next item opens amount input if it requires
        // one, else the option list.
        if (index < items.size() - 1) {
            int next = index + 1;
            if (((AddonItem) items.get(next)).requiresInput()) {
                showAddonAmountInput(next, items, true);
            } else {
                showAddonSelection(next, items);
            }
        }
    }

    private void showDetailWithSpec(String codePrefix, String svcCls, int mode) {
        DeviceSpecView specView;
        boolean sameCode;
        // sameCode is true only when the spec view already holds data for the current model code.
        // A null model code or missing spec data counts as a different model.
        if (this.colorPicker.getSpecDataOrNull() != null && detailModel.getModelCode() != null && (specView = this.colorPicker) != null
                && specView.getSpecDataOrNull() != null && detailModel.getModelCode().equals(this.colorPicker.getSpecDataOrNull().getModelCode())) {
            sameCode = true;
        } else {
            sameCode = false;
        }
        showDetail(codePrefix, svcCls, mode, sameCode);
    }
}
