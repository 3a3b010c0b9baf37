/*
 * Shows one plan side by side under the GONGSI and CHOICE discount modes and lets the user apply
 * one of them. onCreate reads the plan from the fragment arguments and builds one PlanSummary per
 * mode. onViewCreated then computes the amounts into fields, wires the buttons and animates each
 * amount from zero into its TextView. Tapping a card opens a confirmation; confirming hands the
 * matching DiscountType to the registered listener and closes the dialog. The view binding is
 * valid only between onCreateView and onDestroyView.
 */
package app.penalty;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;

import app.dialog.BaseDialog;
import app.layout.binding.BaseDetail;
import app.layout.binding.PenaltyCompareItemContent;
import app.plan.DiscountType;
import app.plan.PlanSummary;
import app.ui.LoanSchedule;
import app.ui.MessageDialog;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.core.monkeysphone.R;
import util.ViewUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PenaltyCompareDialog extends BaseDialog {

    private PlanSummary gongsiData;          // 공시지원금
    private PlanSummary choiceData;          // 선택약정
    /**
     * All eight amount fields are in won and are filled by computeDiscounts. Every one except
     * gongsiDiscountTotal and choiceDiscountMonthly is rounded down to a multiple of 10.
     */
    private int gongsiRoundedPrice;
    private int gongsiRoundedPenalty;
    private int gongsiDiscountTotal;         // 공시지원금 총 할인금액
    private int gongsiTotalPenalty;
    private int choiceRoundedPrice;
    private int choiceRoundedPenalty;
    private int choiceDiscountMonthly;       // 선택약정 월 할인금액
    private int choiceTotalPenalty;

    // 콜백
    private OnAfterChoiceListener onAfterChoice;

    // 뷰 바인딩
    private BaseDetail binding;

    // Callback interface for after choice
    public interface OnAfterChoiceListener {
        /**
         * Called after the user confirms a card, with GONGSI or CHOICE to match the card that was
         * tapped.
         */
        void onDiscountApplied(DiscountType discountType);
    }

    // Factory for creating instances of the dialog
    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker argument is ignored; it only delegates to the private constructor so that the
         * public Companion field can be built.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public PenaltyCompareDialog newInstance(PlanSummary plan) {
            Intrinsics.checkNotNullParameter(plan, "baseData");

            final PenaltyCompareDialog instance = new PenaltyCompareDialog();
            // The plan goes into the arguments bundle under getArgKey(), where readArguments finds
            // it in onCreate. Fragment arguments are restored when the fragment is recreated, so
            // the plan is not lost on a configuration change.
            final Pair<String, PlanSummary> argument = TuplesKt.to(getArgKey(), plan);
            instance.setArguments(BundleKt.bundleOf(argument));
            return instance;
        }
    }


    public static final PenaltyCompareDialog.Factory Companion = new PenaltyCompareDialog.Factory(null);

    public static final int ITEM_COUNT = 8;

    /**
     * Built from the Factory class name, so Companion must be declared above this field; otherwise
     * Companion is still null here and class initialization fails.
     */
    private static final String ARG_BASE_DATA = Companion.getClass().getName() + "_DETAIL_MOBIE_DATA";

    public static final String getArgKey() {
        return ARG_BASE_DATA;
    }


    // -------------------------------------------------------------------------
    // 할인 데이터 로딩
    // -------------------------------------------------------------------------

    private void computeDiscounts() {

        // Both summaries come from readArguments. If either is missing, the method returns at once
        // and every amount stays at its default of zero.
        PlanSummary gongsi = this.gongsiData,
                    choice = this.choiceData;

        if ((gongsi == null) || (choice == null)) {
            return;
        }

        // Each amount is rounded down to a multiple of 10, e.g. 12,345 / 10 = 1,234.5, floor
        // 1,234, times 10 gives 12,340. A negative value goes further down: -15 becomes -20.
        gongsiRoundedPrice = (int)(Math.floor(gongsi.getPlanValueByFlag(true) / 10d) * 10);
        gongsiRoundedPenalty = (int)(Math.floor(gongsi.getBasePrice(true) / 10d) * 10);
        choiceRoundedPrice = (int)(Math.floor(choice.getPlanValueByFlag(true) / 10d) * 10);
        choiceRoundedPenalty = (int)(Math.floor(choice.getBasePrice(true) / 10d) * 10);

        // The GONGSI summary alone decides the branch for both modes. When hasPaymentType() is
        // true, the first loan payment is left out of both totals.
        if (gongsi.hasPaymentType()) {
            gongsiTotalPenalty = 0;
            choiceTotalPenalty = 0;
        } else {
            // Otherwise each mode's total starts from the first payment of its own LoanSchedule,
            // already rounded down to 10.
            gongsiTotalPenalty = (int)(Math.floor(new LoanSchedule(gongsi.getCarrier(), DiscountType.GONGSI, gongsi).getFirstPayment() / 10d) * 10);
            choiceTotalPenalty = (int)(Math.floor(new LoanSchedule(choice.getCarrier(), DiscountType.CHOICE, choice).getFirstPayment() / 10d) * 10);
        }

        // The unrounded plan value is added and the sum is rounded again. For example, a first
        // payment of 33,333 becomes 33,330; adding 55,005 gives 88,335, which rounds to 88,330.
        gongsiTotalPenalty += gongsi.getPlanValueByFlag(true);
        choiceTotalPenalty += choice.getPlanValueByFlag(true);

        gongsiTotalPenalty = (int)(Math.floor(gongsiTotalPenalty / 10d) * 10);
        choiceTotalPenalty = (int)(Math.floor(choiceTotalPenalty / 10d) * 10);

        // Four GONGSI amounts are summed into one total. CHOICE keeps only its monthly discount,
        // which renderPenaltyValues multiplies by 24.
        gongsiDiscountTotal = gongsi.getDeductAmount() + gongsi.getDiscountBase() + gongsi.getInstallmentFee() + gongsi.getRentalFee();
        choiceDiscountMonthly = choice.getInstallmentDiscount(true);

        // Prevent negative values
        gongsiDiscountTotal = Math.max(0, gongsiDiscountTotal);
        choiceDiscountMonthly = Math.max(0, choiceDiscountMonthly);
        gongsiTotalPenalty = Math.max(0, gongsiTotalPenalty);
        choiceTotalPenalty = Math.max(0, choiceTotalPenalty);

    }

    // -------------------------------------------------------------------------
    // 초기화
    // -------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read here so that both summaries exist before onViewCreated computes
        // from them.
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final Dialog dialog = getDialog();
        // requestWindowFeature must be called before the dialog's content is added, so it runs
        // ahead of inflation.
        if (dialog != null) dialog.requestWindowFeature(1);

        // attachToRoot is false because the fragment attaches the returned root view itself.
        binding = BaseDetail.inflate(inflater, container, false);
        return getBinding().getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped so the fragment holds no destroyed views; getBinding throws if it
        // is called after this point.
        this.binding = null;
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    public final void setOnAfterChoiceListener(PenaltyCompareDialog.OnAfterChoiceListener callback) {
        Intrinsics.checkNotNullParameter(callback, "onAfterChoice");
        // Only one listener is kept, and a later call replaces it. Without a listener, confirming
        // a card does nothing.
        this.onAfterChoice = callback;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The order matters: the amounts must be in their fields before renderPenaltyValues reads
        // them. The binding must also exist, which onCreateView guarantees.
        computeDiscounts();
        setupClickListeners();
        renderPenaltyValues();

    }


    // -------------------------------------------------------------------------
    // 초기화

    private void readArguments() {

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // From SDK 0x21 on, the typed getParcelable overload is used; older versions fall back
            // to the untyped call followed by a cast.
            PlanSummary baseData = (PlanSummary) (
                    Build.VERSION.SDK_INT
                            >= 0x21
                            ? bundle.getParcelable(ARG_BASE_DATA, PlanSummary.class)
                            : bundle.getParcelable(ARG_BASE_DATA));
            if (baseData != null) {
                // Two separate summaries are built from the same base data, one set to each
                // discount mode. The two modes can then be computed without affecting each other.
                PlanSummary gongsiData = new PlanSummary(baseData);
                gongsiData.setDiscountMode(DiscountType.GONGSI);
                this.gongsiData = gongsiData;

                PlanSummary choiceData = new PlanSummary(baseData);
                choiceData.setDiscountMode(DiscountType.CHOICE);
                // CHOICE is fixed at 24 rental months, which matches the ×24 applied to its
                // monthly discount when it is rendered.
                choiceData.setRentalMonths(24);
                this.choiceData = choiceData;

            }
        }

    }


    // -------------------------------------------------------------------------
    // 클릭 리스너 설정
    // -------------------------------------------------------------------------

    private void setupClickListeners() {

        BaseDetail binding = getBinding();

        // The close button only dismisses the dialog; the listener is not called.
        binding.btnGongsiCompareClose.setOnClickListener(view ->
                onDismissClick(this, view)
        );

        ConstraintLayout gongsiContainer = binding.clGongsiCompareGongsiContainer;
        Intrinsics.checkNotNullExpressionValue(gongsiContainer, "clGongsiCompareGongsiContainer");
        // A card tap does not apply the discount directly; it first opens the confirmation dialog
        // built in showApplyDialog.
        ViewUtils.setClickListener(gongsiContainer, 0, v -> {
            return onGongsiCardClick(this, v);
        }, 1, null);

        ConstraintLayout choiceContainer = binding.clGongsiCompareChoiceContainer;
        Intrinsics.checkNotNullExpressionValue(choiceContainer, "clGongsiCompareChoiceContainer");
        ViewUtils.setClickListener(choiceContainer, 0, v -> {
            return onChoiceCardClick(this, v);
        }, 1, null);

        // The monthly button is looked up through the root view with findViewById instead of
        // through a binding field.
        binding.getRoot().findViewById(R.id.btnGongsiCompareMonthly).setOnClickListener(view -> showMonthlyCompare());
    }

    /** The same two summaries month by month (what leaving then costs), as tall as this dialog. */
    private void showMonthlyCompare() {
        // The current height of this dialog's view is passed on, so requireView() needs the view
        // to exist when the button is tapped. The class name is used as the fragment tag.
        penalty.compare.ui.PenaltyCompareDialog.FACTORY.newInstance(gongsiData, choiceData, requireView().getHeight())
                .show(getParentFragmentManager(), penalty.compare.ui.PenaltyCompareDialog.class.getName());
    }

    private static final void onDismissClick(app.penalty.PenaltyCompareDialog dialog, View v) {
        dialog.dismiss();
    }

    private static final Unit onGongsiCardClick(PenaltyCompareDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The second argument is the label that the toast shows later, e.g. "공시지원 할인을 적용합니다.".
        dialog.showApplyDialog(DiscountType.GONGSI, "공시지원");
        return Unit.INSTANCE;
    }

    private static final Unit onChoiceCardClick(PenaltyCompareDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        dialog.showApplyDialog(DiscountType.CHOICE, "선택약정");
        return Unit.INSTANCE;
    }


    // -------------------------------------------------------------------------
    // 수치 렌더링 (애니메이션 카운팅)
    // -------------------------------------------------------------------------

    private void renderPenaltyValues() {

        BaseDetail binding = getBinding();

        // The title reads "24개월 공시지원 총 할인금액", or "24개월 공시/전환지원 총 할인금액" when the GONGSI installment
        // fee is above zero.
        StringBuilder message = new StringBuilder("24개월 공시");

        PlanSummary planSummary = this.gongsiData;
        Integer installmentFee = null;
        if (planSummary != null) {
            installmentFee = planSummary.getInstallmentFee();
        }
        // The GONGSI summary must be present at this point; otherwise checkNotNull throws.
        Intrinsics.checkNotNull(installmentFee);

        if (installmentFee > 0) {
            message.append("/전환");
        }

        binding.tvGongsiCompareGongsiDiscountTitle.setText(message.append("지원 총 할인금액").toString());

        PenaltyCompareItemContent gongsiItemCompact = binding.inGongsiCompareGongsi;
        Intrinsics.checkNotNullExpressionValue(gongsiItemCompact, "inGongsiCompareGongsi");
        // Both cards drop detail rows 3 to 5, which leaves the month price and detail rows 1 and
        // 2.
        hideExtraPenaltyRows(gongsiItemCompact);

        PenaltyCompareItemContent choiceItemCompact = binding.inGongsiCompareChoice;
        Intrinsics.checkNotNullExpressionValue(choiceItemCompact, "inGongsiCompareChoice");
        hideExtraPenaltyRows(choiceItemCompact);

        int value4 = this.gongsiTotalPenalty;
        TextView gongsiTotalPriceView = binding.inGongsiCompareGongsi.tvPenaltyCompareMonthPrice;
        Intrinsics.checkNotNullExpressionValue(gongsiTotalPriceView, "tvPenaltyCompareMonthPrice");

        // Each amount counts up from 0 to its computed value. All eight animations are started one
        // after another and run at the same time.
        animateValue(0, value4, gongsiTotalPriceView);

        int priceValue = this.gongsiRoundedPenalty;
        TextView gongsiDeviceDiscountView = binding.inGongsiCompareGongsi.tvPenaltyCompareDetailPrice1;
        Intrinsics.checkNotNullExpressionValue(gongsiDeviceDiscountView, "tvPenaltyCompareDetailPrice1");

        animateValue(0, priceValue, gongsiDeviceDiscountView);

        int roundedPriceValue = this.gongsiRoundedPrice;
        TextView gongsiPenaltyDiscountView = binding.inGongsiCompareGongsi.tvPenaltyCompareDetailPrice2;
        Intrinsics.checkNotNullExpressionValue(gongsiPenaltyDiscountView, "tvPenaltyCompareDetailPrice2");

        animateValue(0, roundedPriceValue, gongsiPenaltyDiscountView);


        int gongsiDiscountValue = this.gongsiDiscountTotal;
        TextView gongsiDiscountView = binding.tvGongsiCompareGongsiDiscountPrice;
        Intrinsics.checkNotNullExpressionValue(gongsiDiscountView, "tvGongsiCompareGongsiDiscountPrice");
        animateValue(0, gongsiDiscountValue, gongsiDiscountView);

        int invalidIndexValue = this.choiceTotalPenalty;
        TextView choiceTotalPriceView = binding.inGongsiCompareChoice.tvPenaltyCompareMonthPrice;
        Intrinsics.checkNotNullExpressionValue(choiceTotalPriceView, "tvPenaltyCompareMonthPrice");
        animateValue(0, invalidIndexValue, choiceTotalPriceView);

        int choiceRoundedPriceValue = this.choiceRoundedPenalty;
        TextView choiceDeviceDiscountView = binding.inGongsiCompareChoice.tvPenaltyCompareDetailPrice1;
        Intrinsics.checkNotNullExpressionValue(choiceDeviceDiscountView, "tvPenaltyCompareDetailPrice1");

        animateValue(0, choiceRoundedPriceValue, choiceDeviceDiscountView);


        int choiceRoundedPriceFinal = this.choiceRoundedPrice;
        TextView choicePenaltyDiscountView = binding.inGongsiCompareChoice.tvPenaltyCompareDetailPrice2;
        Intrinsics.checkNotNullExpressionValue(choicePenaltyDiscountView, "tvPenaltyCompareDetailPrice2");
        animateValue(0, choiceRoundedPriceFinal, choicePenaltyDiscountView);


        // Monthly discount times 24 months, e.g. 11,000 × 24 = 264,000.
        int choiceTotalDiscountValue = this.choiceDiscountMonthly * 24;
        TextView choiceTotalDiscountView = binding.tvGongsiCompareChoiceDiscountPrice;
        Intrinsics.checkNotNullExpressionValue(choiceTotalDiscountView, "tvGongsiCompareChoiceDiscountPrice");
        animateValue(0, choiceTotalDiscountValue, choiceTotalDiscountView);


    }

    /**
     * Each frame takes the context from the TextView, so it keeps working if the dialog is
     * detached while the animation is still running.
     */
    private void animateValue(int start, int end, TextView textView) {
        // Each count-up lasts 1,000 ms, whatever the size of the value.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(1000);
        animator.addUpdateListener(anim -> updateAnimatedText(textView, this, anim));
        animator.start();
    }

    // -------------------------------------------------------------------------
    // 애니메이션
    // -------------------------------------------------------------------------

    private static void updateAnimatedText(TextView textView, PenaltyCompareDialog dialog, ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullParameter(valueAnimator, "it");
        // The animated value is read back as an int through its string form and formatted with the
        // format_won resource.
        textView.setText(textView.getContext().getString(R.string.format_won,
                        Integer.parseInt(valueAnimator.getAnimatedValue().toString())));
    }

    // -------------------------------------------------------------------------
    // 적용 확인 다이얼로그
    // -------------------------------------------------------------------------
    private void showApplyDialog(DiscountType discountType, String price) {
        MessageDialog messageDialog = new MessageDialog(requireContext());
        messageDialog.setMessage("해당 할인 방식을 적용하시겠습니까?");
        // Only the confirm action has a handler, and it carries the type and label of the card
        // that was tapped.
        messageDialog.setOnConfirmListener(view ->
                PenaltyCompareDialog.onApplyConfirmed(
                        this,
                        discountType,
                        price,
                        view
                )
        );
        // With no cancel handler, cancelling leaves this dialog open and unchanged.
        messageDialog.setOnCancelListener(null);
        messageDialog.show();
    }

    private static void onApplyConfirmed(PenaltyCompareDialog dialog, DiscountType discountType, String price, View view) {
        String stringValue = price;
        OnAfterChoiceListener cb = dialog.onAfterChoice;
        // Nothing happens unless a listener is set: no toast appears and the dialog stays open.
        if(cb != null) {
            cb.onDiscountApplied(discountType);
            // The toast is shown before dismiss, while requireContext() can still return the
            // attached context.
            ToastUtil.showToast(dialog.requireContext(), stringValue + " 할인을 적용합니다.");
            dialog.dismiss();
        }
    }

    // -------------------------------------------------------------------------
    // 사이즈
    // -------------------------------------------------------------------------

    @Override
    protected int getDialogWidth() {

        Dialog dialog = getDialog();
        Window window;
        WindowManager windowManager;
        // The window manager stays null when the dialog or its window is not there yet.
        if (dialog != null && (window = dialog.getWindow()) != null){
            windowManager = window.getWindowManager();
        }else{
            windowManager = null;
        }
        // The width is the screen width minus the popup padding, e.g. a 1,080 px screen with 32 px
        // of padding gives 1,048 px.
        return (int)(StringUtil.getScreenWidth(windowManager) - requireContext()
                .getResources()
                .getDimension(R.dimen.padding_popup));

    }

    private BaseDetail getBinding() {
        BaseDetail current = binding;
        // Valid only between onCreateView and onDestroyView; outside that span checkNotNull
        // throws.
        Intrinsics.checkNotNull(current);
        return current;
    }

    private void hideExtraPenaltyRows(PenaltyCompareItemContent itemCompact) {

        // The same three title and price pairs are hidden on whichever card layout is passed in.
        TextView tvTitle3 = itemCompact.tvPenaltyCompareDetailTitle3;
        Intrinsics.checkNotNullExpressionValue(tvTitle3, "tvPenaltyCompareDetailTitle3");
        ViewUtils.hide(tvTitle3, false, 1, null);

        TextView tvPrice3 = itemCompact.tvPenaltyCompareDetailPrice3;
        Intrinsics.checkNotNullExpressionValue(tvPrice3, "tvPenaltyCompareDetailPrice3");
        ViewUtils.hide(tvPrice3, false, 1, null);

        TextView tvTitle4 = itemCompact.tvPenaltyCompareDetailTitle4;
        Intrinsics.checkNotNullExpressionValue(tvTitle4, "tvPenaltyCompareDetailTitle4");
        ViewUtils.hide(tvTitle4, false, 1, null);

        TextView tvPrice4 = itemCompact.tvPenaltyCompareDetailPrice4;
        Intrinsics.checkNotNullExpressionValue(tvPrice4, "tvPenaltyCompareDetailPrice4");
        ViewUtils.hide(tvPrice4, false, 1, null);

        TextView tvTitle5 = itemCompact.tvPenaltyCompareDetailTitle5;
        Intrinsics.checkNotNullExpressionValue(tvTitle5, "tvPenaltyCompareDetailTitle5");
        ViewUtils.hide(tvTitle5, false, 1, null);

        TextView tvPrice5 = itemCompact.tvPenaltyCompareDetailPrice5;
        Intrinsics.checkNotNullExpressionValue(tvPrice5, "tvPenaltyCompareDetailPrice5");
        ViewUtils.hide(tvPrice5, false, 1, null);

    }
}
