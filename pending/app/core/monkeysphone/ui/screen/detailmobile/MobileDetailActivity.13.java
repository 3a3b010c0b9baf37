package app.core.monkeysphone.ui.screen.detailmobile;

import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import app.carrier.Carrier;
import app.ui.LoanSchedule;
import app.ui.PhotoHost;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.dialog.AlertDialogs;
import app.dialog.BasePlanFragment;
import app.dialog.DualButtonDialogFragment;
import dialog.ReceiptFragment;
import helper.DetailHelper;
import app.model.Plan;
import app.model.ProductType;
import app.plan.NetworkType;
import app.plan.PlanSummary;
import app.plan.Totals;
import app.plan.parser.ImageRequest;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.core.monkeysphone.R;
import state.DetailState;

/**
 * Detail screen for a mobile plan. It renders detailModel into a fixed set of bound views and
 * offers reservation and receipt dialogs for the carrier.
 */
public class MobileDetailActivity extends InjectingActivity implements PhotoHost {
    private static AppCompatActivity activityContext;
    TextView checkInDateText;
    TextView principalLabel;
    TextView checkOutDateText;
    TextView headerText;
    TextView connectText;
    TextView firstPeriodLabel;
    TextView dateView2;
    TextView eighthPeriodLabel;
    View headerView;
    TextView cashDetailButton;
    TextView secondPrincipalText;
    TextView secondPrincipalLabel;
    TextView fourthPeriodLabel;
    TextView footerText;
    TextView fifthPeriodLabel;
    TextView seventhPeriodLabel;
    TextView cardLabel;
    RelativeLayout couponLayout;
    RelativeLayout couponLayout2;
    RelativeLayout planLayout;
    RelativeLayout optionLayout;
    TextView addressView;
    TextView noticeText;
    TextView addOnText;
    TextView supportLabel;
    TextView memoText;
    TextView amountView;
    TextView storeText;
    TextView endDateText;
    TextView discountLabel;
    TextView cashText;
    TextView cashLayout;
    TextView balanceText;
    TextView priceLabel;
    TextView monthText;
    TextView phoneText;
    TextView promotionText;
    TextView commentText;
    ViewGroup contentContainer;
    TextView firstLabel;
    TextView rateLabelTwo;
    View dividerView;
    TextView discountRateText;
    TextView extraInfoText;
    ImageView deviceImage;
    TextView cardDiscountText;
    TextView bottomText;
    ImageView colorImage;
    TextView labelText;
    RelativeLayout summaryLayout;
    private Carrier carrier;
    TextView basicDiscountText;
    TextView cardInfoLabelA;
    TextView cardInfoLabelB;
    LinearLayout optionContainer;
    DetailHelper detailHelper;
    TextView detailText;
    private DetailState detailState;
    TextView extraPointText;
    TextView balanceText2;
    AutoCompleteTextView searchInput;
    TextView cashDiscountText;
    TextView cashDiscountLabel;
    TextView statusText;
    TextView resultText;
    ImageView thumbnailImage;
    TextView hintText;
    TextView tagText;
    TextView subscriptionTotalText;
    ImageView backImage;
    TextView extraText;
    ImageView shareImage;
    TextView infoText;
    ImageView favoriteImage;
    TextView monthlyRentalText;
    TextView couponText;
    TextView optionLabelTwentyEight;
    TextView eventText;
    TextView descriptionText2;
    TextView planNameText;
    private PlanSummary detailModel;
    private boolean sangdamMode;

    /**
     * Rewrites every detail view from detailModel, carrier and sangdamMode. All three and the
     * bound views must be set before calling. The method may run repeatedly, so each path sets
     * visibility and text explicitly.
     */
    private void updateDetailViews() {
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.spacing1);
        int paddingRight = getResources().getDimensionPixelSize(R.dimen.spacing3);
        // Focus is taken off the search input before the views under it are rewritten.
        searchInput.clearFocus();
        // The description is hidden only when consultation mode is off and no contract remains.
        // Otherwise its text names either the plan or the device code.
        if (!sangdamMode && !detailModel.hasRemainingContract()) {
            descriptionText2.setVisibility(View.GONE);
        } else {
            descriptionText2.setText(
                    (sangdamMode ? "요금제" : detailModel.getDeviceCode()) + " 상담 모드에서는 선택할 수 없습니다");
            descriptionText2.setVisibility(View.VISIBLE);
        }
        // The description overlay is sized to the measured height of top_layout at call time, so
        // it covers exactly that area.
        descriptionText2.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        findViewById(R.id.top_layout).getHeight()));

        addressView.setText(formatWon(detailModel.getTotalAmount(), false));

        String scrapedAt = "";
        if (!detailModel.isCostChanged()) {
            try {
                String deviceMemo = detailModel.getDeviceMemo();
                // Characters 2–9 of the memo are taken as a date, and dashes become slashes. A
                // missing or short memo throws, and scrapedAt stays empty.
                scrapedAt = deviceMemo.substring(2, 10);
                scrapedAt = scrapedAt.replace("-", "/");
                // The all-zero value "00/00/00" means no date. Nothing is shown then, rather than
                // a parenthesised placeholder.
                if(!scrapedAt.equals("00/00/00")){
                    scrapedAt = "(" + scrapedAt + " 기준)";
                }else{
                    scrapedAt = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        addOnText.setText(scrapedAt);

        // A non-public plan shows a zero support amount, clears the date, and disables and greys
        // the row. The color must be reset in the else branch because views are reused.
        if (!detailModel.isPublicPlan()) {
            amountView.setText(formatWon(0, false));
            endDateText.setText("");
            ((View) amountView.getParent()).setEnabled(false);
            amountView.setTextColor(0xffaaaaaa);
        } else {
            ((View) amountView.getParent()).setEnabled(true);
            amountView.setTextColor(0xff333333);
            String deviceDiscount = "";
            String deviceDiscountText;
            // A deferred discount shows a fixed text instead of an amount. The footnote date is
            // not read in that case.
            if (detailModel.isDiscountDeferred()) {
                deviceDiscountText ="확인불가";
            }else {
                deviceDiscountText = formatWon(detailModel.getSupportAmount(detailModel.isPublicPlan(), false), true);
                if (!detailModel.isMonthlyChanged()) {
                    try {
                        String footnote = detailModel.getFootnote();
                        // Same slice-and-format rule as the device memo. A short or null footnote
                        // is swallowed by the empty catch, and deviceDiscount stays "".
                        deviceDiscount = footnote.substring(2, 10);
                        deviceDiscount = deviceDiscount.replace("-", "/");
                        if(!deviceDiscount.equals("00/00/00")){
                            deviceDiscount = "(" + deviceDiscount + " 기준)";
                        }else{
                            deviceDiscount = "";
                        }
                    } catch (Exception e) {
                    }
                }
            }
            endDateText.setText(deviceDiscount);
            amountView.setText(deviceDiscountText);
            discountLabel.setText(
                    StringUtil.isEmpty(detailModel.getDeviceColor()) ? "0원" : formatWon(detailModel.getDiscountBase(), true));

            if (detailModel.isInstallmentPlan()) {
                String installment = StringUtil.formatMoney(detailModel.getInstallmentValue(detailModel.isCarrierPlanValid(),false), true);
                findViewById(R.id.cash_layout).setBackgroundResource(R.drawable.shape_btn_rounded_up100);
                cashLayout.setText(installment);
                cashText.setText(detailModel.getPriceBasisDate());
                priceLabel.setText(formatWon(detailModel.getRentalFee(), true));
            } else {
                findViewById(R.id.cash_layout).setBackgroundResource(R.drawable.shape_btn_rounded_up25);
                cashLayout.setText("미적용");
            }
            findViewById(R.id.cash_layout).setPadding(paddingLeft, 0, paddingLeft, 0);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Installment plans align the cash text right, and non-installment plans align it
            // left. The params are rebuilt each call so the opposite rule from a previous call
            // does not stay behind.
            params.addRule(detailModel.isInstallmentPlan() ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            cashLayout.setLayoutParams(params);
        }
        discountLabel.setVisibility(detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
        findViewById(R.id.separator5).setVisibility(detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);

        // Cash, balance, first-label and promotion rows require both a major carrier and a public
        // plan. Price and month rows require an installment public plan.
        findViewById(R.id.cash_layout).setVisibility(Carrier.isMajorCarrier(carrier) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
        balanceText.setVisibility(Carrier.isMajorCarrier(carrier) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
        priceLabel.setVisibility(detailModel.isInstallmentPlan() && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
        monthText.setVisibility(detailModel.isInstallmentPlan() && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
        firstLabel.setVisibility(Carrier.isMajorCarrier(carrier) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
        promotionText.setVisibility(Carrier.isMajorCarrier(carrier) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);

        promotionText.setText(detailModel.getLabelInfo().getText());
        // A zero basic discount shows the "not applied" text left-aligned with the right padding.
        // A nonzero discount is shown right-aligned with symmetric padding and triggers
        // postRefresh.
        if (detailModel.getBasicDiscount() == 0) {
            basicDiscountText.setBackgroundResource(R.drawable.shape_btn_rounded_up25);
            basicDiscountText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            basicDiscountText.setText("미적용");
            basicDiscountText.setPadding(paddingLeft, 0, paddingRight, 0);
        } else {
            basicDiscountText.setBackgroundResource(R.drawable.shape_btn_rounded_up100);
            basicDiscountText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            basicDiscountText.setText(formatWon(detailModel.getBasicDiscount(), true));
            basicDiscountText.setPadding(paddingLeft, 0, paddingLeft, 0);
            postRefresh();
        }

        // The reservation button needs a major carrier and a detail whose network type is not
        // NONE. In every other case it is hidden.
        if (Carrier.isMajorCarrier(carrier) && detailModel.getDetail()!= null && detailModel.getDetail().getType() != NetworkType.NONE) {
            dateView2.setVisibility(View.VISIBLE);
            dateView2.getBackground().setColorFilter(0xCCDD99D8, PorterDuff.Mode.SRC_IN);
            dateView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is read again from the controller at click time, not from
                    // detailModel, so the reservation flow follows the state current when the
                    // button is pressed.
                    if (getController(MobileDetailActivity.this).getDetail().getType() == NetworkType.URL) {
                        StringUtil.openUrl(getActivityContext(), "reservat_" + getTelecom(MobileDetailActivity.this).getCode(), "사전예약");
                    } else if (getController(MobileDetailActivity.this).getDetail().getType() == NetworkType.FORM) {
                        openReservationForm();
                    } else if (getController(MobileDetailActivity.this).getDetail().getType() == NetworkType.IMAGE) {
                        requestReservationImage();
                    } else if (getController(MobileDetailActivity.this).getDetail().getType() == NetworkType.IMAGE_FORM) {
                        // IMAGE_FORM asks the user. Confirm requests the reservation image, cancel
                        // opens the reservation form.
                        DualButtonDialogFragment dialogFragment = new DualButtonDialogFragment();
                        dialogFragment.setConfirmListener(this::onImageClick);
                        dialogFragment.setCancelListener(this::onFormClick);
                        dialogFragment.show(MobileDetailActivity.this.getSupportFragmentManager(), "reservat");
                    }
                }
                private void onImageClick(View v) {
                    requestReservationImage();
                }
                private void onFormClick(View v) {
                    openReservationForm();
                }
                private void requestReservationImage() {
                    ServerRequest request = new ImageRequest(getActivityContext(), ImageRequest.DocumentType.RESERVAT) {

                        @Override
                        public void onResult(int status, PlanResponse response) {
                            // Only status "Y" shows the returned message in a list dialog. Any
                            // other status gets a toast instead.
                            if (response.getStatus().equals("Y")) {
                                new AlertDialogs.ItemListDialogBuilder("사전 예약", response.getMessage()).build()
                                        .show(MobileDetailActivity.this.getSupportFragmentManager(), AlertDialogs.class.getSimpleName());
                            } else {
                                ToastUtil.showToast(getActivityContext(), "사전 예약 정보가 변경중입니다.");
                            }
                        }
                    };
                    request.addParam("VI_type", "IMAGE_RESERV_" + getTelecom(MobileDetailActivity.this).getCode());
                    request.execute(true, false);
                }

                private void openReservationForm() {
                    BasePlanFragment.Builder builder = new ReceiptFragment.ReceiptFragmentFactory(true);
                    builder.setTelecom(getTelecom(MobileDetailActivity.this));
                    builder.setSubTelecom(getSubTelecom(MobileDetailActivity.this));
                    ReceiptFragment src = (ReceiptFragment) builder.build();
                    src.setPanelState(getPanelState(MobileDetailActivity.this));
                    src.show(MobileDetailActivity.this.getSupportFragmentManager(), "printReservat");
                }
            });
        } else {
            dateView2.setVisibility(View.GONE);
        }

        // The cash-detail button appears only when a detail exists and the cash discount is at
        // least 100,000 won.
        if (detailModel.getDetail() != null && detailModel.getCashDiscount() >= 100000) {
            cashDetailButton.setVisibility(View.VISIBLE);
            cashDetailButton.getBackground().setColorFilter(0xCC67CADC, PorterDuff.Mode.SRC_IN);
            cashDetailButton.setOnClickListener(v -> showDetailDialog(v));
        } else {
            cashDetailButton.setVisibility(View.GONE);
        }

        discountRateText.setText(formatWon(detailModel.getPointDiscount(), true));
        cardDiscountText.setText(formatWon(detailModel.getCardDiscount(), true));
        // Zero months shows the "not applied" text instead of "0개월".
        balanceText2.setText(detailModel.getBasicFeeValue() == 0 ? "미적용" : (detailModel.getBasicFeeValue()+"개월"));
        cardInfoLabelA.setText(StringUtil.isEmpty(detailModel.getPointUnit()) ? "" : detailModel.getPointUnit());
        cardInfoLabelB.setText(formatWon(detailModel.getRemainingPoints(), true));
        detailText.setText(StringUtil.isEmpty(detailModel.getPriceTag()) ? "" : detailModel.getPriceTag());
        extraPointText.setText(formatWon(detailModel.getExtraPointCount(), true));

        // calcResult is built from the model before the subscription may be cleared just below.
        // Its period totals therefore reflect the subscription as it was on entry.
        LoanSchedule calcResult = new LoanSchedule(carrier, detailModel.getDiscountMode(), detailModel);
        // For KT in rental mode, a subscription whose code has all three keywords is dropped when
        // the device name lacks the first one, with a toast. This runs before hintText and the
        // subscription totals read the code and fee.
        if (carrier == Carrier.KT && detailModel.isRentalMode() &&
                detailModel.getSubscriptionCode().contains("체인지") &&
                detailModel.getSubscriptionCode().contains("AI") &&
                detailModel.getSubscriptionCode().contains("클럽") &&
                !detailModel.getDeviceName().contains("체인지")) {
            ToastUtil.showToast(activityContext, detailModel.getSubscriptionCode() + "상품이 초기화 되었습니다.");
            detailModel.clearSubscription();
        }

        // Auto-size between minSize and spacing4 in 2-pixel steps. The unit argument 0 is
        // TypedValue.COMPLEX_UNIT_PX, matching the pixel dimensions passed.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(hintText,
                getResources().getDimensionPixelSize(R.dimen.minSize), getResources().getDimensionPixelSize(R.dimen.spacing4), 2, 0);
        hintText.setText(detailModel.getSubscriptionCode());

        if (detailModel.getSubscriptionType() == ProductType.TYPE_RENTAL_SUBSCRIPT) {
            Totals totals = detailModel.getCalcInput().getTotals();
            // Rental-subscription discount per month. The fee ratio is integer division, so a
            // 24-month term with a 12-month period gives 24/12 = 2. Example:
            // principal+interest−total = 120,000, times 2 = 240,000, over 24 months = 10,000 a
            // month. With no totals the discount is 0.
            int discount = Math.round((float) (totals != null
                    ? (int) (totals.getPrincipal() + totals.getInterest() - totals.getTotal())
                            * (detailModel.getBasicFeeValue() / (detailModel.getBasicFeeValue() - detailModel.getSubscriptionInfo().getPeriod()))
                    : 0) / detailModel.getBasicFeeValue());
            subscriptionTotalText.setText(formatWon(detailModel.getBasicFeeValue() * discount, true));
            extraText.setText("(월 "+formatWon(discount, true)+")");
        }else {
            subscriptionTotalText.setText(formatWon(detailModel.getSubscriptionTotal(), true));
            extraText.setText("(월 "+formatWon(detailModel.getSubscriptionFee(), true)+")");
        }
        cashDiscountText.setText(formatWon(detailModel.getCashDiscount(), false));

        // A zero-month term shows zeros everywhere. It skips the period math, which would divide
        // by the month counts.
        if (detailModel.getBasicFeeValue() == 0) {
            checkInDateText.setText("0원");
            secondPrincipalText.setText("0원");
            connectText.setVisibility(View.GONE);
            checkOutDateText.setText("0원");
            fifthPeriodLabel.setVisibility(View.GONE);
            fourthPeriodLabel.setText("0원");
            firstPeriodLabel.setText("0원");
            seventhPeriodLabel.setText("0원");
            eighthPeriodLabel.setText("0원+0원");
            cardLabel.setText("0원+0원");
            optionLabelTwentyEight.setText(formatWon(0, false));
            infoText.setText(formatWon(0, false));
        } else {
            Totals firstTotals = calcResult.getFirstPeriod();
            Totals secondTotals = calcResult.getSecondPeriod();
            int firstMonths;
            // Postpone-style types split the term at the subscription period. Every other type
            // puts the whole basic-fee term in the first period, which makes secondMonths 0.
            if (detailModel.isRentalMode() && (detailModel.getSubscriptionType() == ProductType.TYPE_RESELL
                    || detailModel.getSubscriptionType() == ProductType.TYPE_POSTPONE
                    || detailModel.getSubscriptionType() == ProductType.TYPE_POSTPONE_SUBSCRIPT)) {
                firstMonths = detailModel.getSubscriptionInfo().getPeriod();
            } else {
                firstMonths = detailModel.getBasicFeeValue();
            }
            // Without a second period the second totals are merged into the first one
            if (detailModel.isRentalMode() && detailModel.getSubscriptionType() != ProductType.TYPE_RESELL
                    && detailModel.getSubscriptionType() != ProductType.TYPE_POSTPONE
                    && detailModel.getSubscriptionType() != ProductType.TYPE_POSTPONE_SUBSCRIPT) {
                firstTotals.setPrincipal(firstTotals.getPrincipal() + (secondTotals == null ? 0.0 : secondTotals.getPrincipal()));
                firstTotals.setInterest(firstTotals.getInterest() + (secondTotals == null ? 0.0 : secondTotals.getInterest()));
                firstTotals.setTotal(firstTotals.getTotal() + (secondTotals == null ? 0.0 : secondTotals.getTotal()));
                secondTotals = null;
            }
            int firstInterest;
            int firstSum;
            int firstMonthly;
            int firstMonthlyPrincipal;
            int firstMonthlyInterest;
            int firstPrincipal;
            // Null totals or a zero-month period yield all-zero first-period values instead of a
            // division by zero.
            if (firstTotals != null && firstMonths != 0) {
                firstPrincipal = (int) firstTotals.getPrincipal();
                firstInterest = (int) firstTotals.getInterest();
                firstSum = firstPrincipal + firstInterest;
                // Monthly payment is the first-period total over its months, truncated to whole
                // won, then rounded down to a multiple of 10. Example: 100,000 / 24 = 4166.67 →
                // 4166 → 4160.
                firstMonthly = (int) (Math.floor((int) (firstTotals.getTotal() / firstMonths) / 10.0) * 10.0);
                firstMonthlyPrincipal = firstPrincipal / firstMonths;
                // Interest is whatever the rounded monthly payment leaves after the even principal
                // share, clamped at 0. Example: 4160 − 100,000/24 (= 4166) would be −6, so 0 is
                // shown.
                firstMonthlyInterest = Math.max(0, firstMonthly - firstMonthlyPrincipal);
            } else {
                firstMonthly = 0;
                firstMonthlyPrincipal = 0;
                firstPrincipal = 0;
                firstInterest = 0;
                firstSum = 0;
                firstMonthlyInterest = 0;
            }
            // Zero for non-postpone types; the check below then leaves all second-period values at
            // 0 and avoids dividing by zero.
            int secondMonths = detailModel.getBasicFeeValue() - firstMonths;
            int secondPrincipal;
            int secondInterest;
            int secondSum;
            int secondMonthly;
            int secondMonthlyPrincipal;
            int secondMonthlyInterest;
            if (secondTotals != null && secondMonths != 0) {
                secondPrincipal = (int) secondTotals.getPrincipal();
                secondInterest = (int) secondTotals.getInterest();
                secondSum = secondPrincipal + secondInterest;
                secondMonthly = (int) (Math.floor((int) (secondTotals.getTotal() / secondMonths) / 10.0) * 10.0);
                secondMonthlyPrincipal = secondPrincipal / secondMonths;
                secondMonthlyInterest = Math.max(0, secondMonthly - secondMonthlyPrincipal);
            } else {
                secondPrincipal = 0;
                secondMonthlyPrincipal = 0;
                secondMonthly = 0;
                secondMonthlyInterest = 0;
                secondInterest = 0;
                secondSum = 0;
            }
            int shownFirstSum;
            // For rental types the subscription total is added to the principal shown and to the
            // displayed sum. firstSum itself is left as is, so the rental total below excludes the
            // subscription amount.
            if (ProductType.isRentalType(detailModel.getSubscriptionType())) {
                firstPrincipal += detailModel.getSubscriptionTotal();
                shownFirstSum = detailModel.getSubscriptionTotal() + firstSum;
            } else {
                shownFirstSum = firstSum;
            }
            checkInDateText.setText(formatWon(firstPrincipal, false));
            secondPrincipalText.setText(formatWon(secondPrincipal, false));
            connectText.setVisibility(firstInterest > 0 ? View.VISIBLE : View.GONE);
            checkOutDateText.setText(formatWon(firstInterest, false));
            fifthPeriodLabel.setVisibility(secondInterest > 0 ? View.VISIBLE : View.GONE);
            fourthPeriodLabel.setText(formatWon(secondInterest, false));
            firstPeriodLabel.setText(formatWon(shownFirstSum, false));
            seventhPeriodLabel.setText(formatWon(secondSum, false));
            eighthPeriodLabel.setText(formatWon(firstMonthlyPrincipal, false) + "+" + formatWon(firstMonthlyInterest, false));
            cardLabel.setText(formatWon(secondMonthlyPrincipal, false) + "+" + formatWon(secondMonthlyInterest, false));
            optionLabelTwentyEight.setText(formatWon(firstMonthly, false));

            // The monthly amounts are stored as Integer tags on the period layouts, so they can be
            // read back from the views later without recalculating.
            couponLayout.setTag(Integer.valueOf(firstMonthly));
            couponLayout2.setTag(Integer.valueOf(secondMonthly));

            if ((detailModel.isRentalMode() && ProductType.isRentalType(detailModel.getSubscriptionType()))
                    || detailModel.getSubscriptionType() == ProductType.TYPE_RENTAL_EXEMPTION) {
                infoText.setText(formatWon(Math.max(0,firstSum), false));
                monthlyRentalText.setText(formatWon(firstMonthly, false));
            } else if (detailModel.getSubscriptionType() == ProductType.TYPE_RENTAL_SUBSCRIPT) {
                // Rental-subscription total is the term length times the rounded monthly fee, for
                // example 24 × 4160 = 99,840, never below 0.
                infoText.setText(formatWon(Math.max(0,detailModel.getBasicFeeValue()*firstMonthly), false));
                monthlyRentalText.setText(formatWon(firstMonthly, false));
            }else {
                infoText.setText("0원");
                monthlyRentalText.setText("0원");
            }
        }
        // Both interest captions are set after the branches, whichever path was taken, so they
        // always carry the fixed rate text even where hidden.
        connectText.setText("(원리금균등 연5.9%)");
        fifthPeriodLabel.setText("(원리금균등 연5.9%)");

        boolean isRental = detailModel.isRentalMode() && ProductType.isRentalType(detailModel.getSubscriptionType());
        boolean isPostpone = detailModel.isRentalMode() && (detailModel.getSubscriptionType() == ProductType.TYPE_RESELL || detailModel.getSubscriptionType() == ProductType.TYPE_POSTPONE || detailModel.getSubscriptionType() == ProductType.TYPE_POSTPONE_SUBSCRIPT);
        cashDiscountLabel.setTextColor(detailModel.getCashDiscount() > 0 ? ContextCompat.getColor(activityContext, R.color.orangered) : ContextCompat.getColor(activityContext, R.color.blackfont));

        // Three mutually exclusive layouts. First: installment, for every type outside the rental,
        // exemption and subscription types. Second: deferred subscription, which leaves only
        // POSTPONE_SUBSCRIPT and SUBSCRIPT. Third (else): rental, rental-exemption and
        // rental-subscription. Views are reused across calls, so each branch must set visibility
        // and text on every view it depends on, or state from the previous type remains.
        if (!isRental && detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_EXEMPTION && detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_SUBSCRIPT && detailModel.getSubscriptionType() != ProductType.TYPE_POSTPONE_SUBSCRIPT && detailModel.getSubscriptionType() != ProductType.TYPE_SUBSCRIPT){
            ((View) amountView.getParent()).setVisibility(View.VISIBLE);
            supportLabel.setVisibility(View.VISIBLE);
            discountLabel.setVisibility(detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
            findViewById(R.id.separator5).setVisibility(detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
            priceLabel.setVisibility((detailModel.isInstallmentPlan()) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
            monthText.setVisibility((detailModel.isInstallmentPlan()) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
            discountRateText.setVisibility(View.VISIBLE);
            rateLabelTwo.setVisibility(View.VISIBLE);
            basicDiscountText.setVisibility(Carrier.isMajorCarrier(carrier) ? View.VISIBLE : View.GONE);
            labelText.setVisibility(Carrier.isMajorCarrier(carrier) ? View.VISIBLE : View.GONE);
            cardInfoLabelA.setVisibility(Carrier.isMajorCarrier(carrier) ? View.VISIBLE : View.GONE);
            cardInfoLabelB.setVisibility(Carrier.isMajorCarrier(carrier) ? View.VISIBLE : View.GONE);
            findViewById(R.id.dropdown_icon).setVisibility(Carrier.isMajorCarrier(carrier) ? View.VISIBLE : View.GONE);
            extraPointText.setVisibility(View.GONE);
            detailText.setVisibility(View.GONE);
            findViewById(2131299165).setVisibility(View.GONE);
            cashDiscountText.setVisibility(View.VISIBLE);
            cashDiscountLabel.setVisibility(View.VISIBLE);
            cashDiscountLabel.setTextColor(detailModel.getCashDiscount() > 0 ? ContextCompat.getColor(activityContext, R.color.orangered) : ContextCompat.getColor(activityContext, R.color.blackfont));
            balanceText2.setVisibility(View.VISIBLE);
            findViewById(R.id.text_title2).setVisibility(View.VISIBLE);
            // isPostpone here means a resell or postpone type in rental mode, since the branch
            // condition already excludes POSTPONE_SUBSCRIPT. Both period layouts then get labelled
            // ranges.
            if (isPostpone) {
                couponLayout.findViewById(R.id.text_period_1).setVisibility(View.VISIBLE);
                couponLayout.findViewById(R.id.text_month_type_1).setVisibility(View.VISIBLE);

                // The 0.7 size span covers only the suffix appended after the measured length.
                // When no suffix is appended the span range is empty and the text keeps full size.
                RelativeSizeSpan postponeMsg = new RelativeSizeSpan(0.7f);
                SpannableStringBuilder postponeBuilder = new SpannableStringBuilder("1~"+detailModel.getSubscriptionInfo().getPeriod()+"개월");
                int length = postponeBuilder.length();
                if (detailModel.getSubscriptionType() == ProductType.TYPE_POSTPONE) {
                    postponeBuilder.append(" (할부유예)");
                }
                postponeBuilder.setSpan(postponeMsg, length, postponeBuilder.length(), 0);
                ((TextView) couponLayout.findViewById(R.id.text_period_1)).setText("1구간");
                ((TextView) couponLayout.findViewById(R.id.text_month_type_1)).setText(postponeBuilder);

                couponLayout2.findViewById(R.id.text_period_1).setVisibility(View.VISIBLE);
                couponLayout2.findViewById(R.id.text_month_type_1).setVisibility(View.VISIBLE);
                // The second period runs from the month after the subscription period to the end
                // of the term. Example: period 12, term 24 gives "13~24".
                SpannableStringBuilder secondPeriodBuilder = new SpannableStringBuilder((detailModel.getSubscriptionInfo().getPeriod()+1)+"~"+detailModel.getBasicFeeValue()+"개월");
                int secondLength = secondPeriodBuilder.length();
                if (detailModel.getSubscriptionType() == ProductType.TYPE_RESELL) {
                    secondPeriodBuilder.append(" (기기 반납 시 면제)");
                }
                secondPeriodBuilder.setSpan(postponeMsg, secondLength, secondPeriodBuilder.length(), 0);
                ((TextView) couponLayout2.findViewById(R.id.text_period_1)).setText("2구간");
                ((TextView) couponLayout2.findViewById(R.id.text_month_type_1)).setText(secondPeriodBuilder);
            } else {
                couponLayout.findViewById(R.id.text_period_1).setVisibility(View.GONE);
                couponLayout.findViewById(R.id.text_month_type_1).setVisibility(View.GONE);

                couponLayout2.findViewById(R.id.text_period_1).setVisibility(View.GONE);
                couponLayout2.findViewById(R.id.text_month_type_1).setVisibility(View.GONE);
            }
            principalLabel.setTextColor(detailModel.getBasePriceValue() > 0 && !isPostpone ? ContextCompat.getColor(activityContext, R.color.orangered) : ContextCompat.getColor(activityContext, R.color.blackfont));
            secondPrincipalLabel.setTextColor(detailModel.getBasePriceValue() > 0 && !isPostpone ? ContextCompat.getColor(activityContext, R.color.orangered) : ContextCompat.getColor(activityContext, R.color.blackfont));
            // Postpone types hide the combined sum rows. Only principal and interest are shown per
            // period.
            firstPeriodLabel.setVisibility(isPostpone ? View.GONE : View.VISIBLE);
            couponLayout.findViewById(R.id.text_third_label1).setVisibility(isPostpone ? View.GONE : View.VISIBLE);
            seventhPeriodLabel.setVisibility(isPostpone ? View.GONE : View.VISIBLE);
            couponLayout2.findViewById(R.id.text_third_label1).setVisibility(isPostpone ? View.GONE : View.VISIBLE);
            ((TextView) couponLayout.findViewById(R.id.text_second_title1)).setTextColor(isPostpone && detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_EXEMPTION ? ContextCompat.getColor(activityContext, R.color.orangered) : ContextCompat.getColor(activityContext, R.color.blackfont));
            ((TextView) couponLayout2.findViewById(R.id.text_second_title1)).setTextColor(isPostpone && detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_EXEMPTION ? ContextCompat.getColor(activityContext, R.color.orangered) : ContextCompat.getColor(activityContext, R.color.blackfont));

            // Rental exemption relabels the section as rental and shows the rental totals.
            // Otherwise the installment labels are used and the rental rows are hidden.
            if (detailModel.getSubscriptionType() == ProductType.TYPE_RENTAL_EXEMPTION) {
                ((TextView) findViewById(R.id.text_title2)).setText("렌탈기간");
                principalLabel.setText("분할상환원금");
                principalLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize8));
                ((TextView) couponLayout.findViewById(R.id.text_third_title1)).setText("상환수수료");
                ((TextView) couponLayout.findViewById(R.id.text_third_label1)).setVisibility(View.GONE);
                firstPeriodLabel.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.text_title3)).setText("월 렌탈료");
                eighthPeriodLabel.setVisibility(View.GONE);
                couponLayout.findViewById(R.id.text_second_title1).setVisibility(View.GONE);
                cardLabel.setVisibility(View.GONE);
                couponLayout2.findViewById(R.id.text_second_title1).setVisibility(View.GONE);

                infoText.setVisibility(View.VISIBLE);
                findViewById(R.id.text_title10).setVisibility(View.VISIBLE);
                findViewById(R.id.text_title9).setVisibility(View.VISIBLE);
                monthlyRentalText.setVisibility(View.VISIBLE);
            }else{
                ((TextView) findViewById(R.id.text_title2)).setText("할부");
                principalLabel.setText("할부원금");
                principalLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize7));
                ((TextView) couponLayout.findViewById(R.id.text_third_title1)).setText("할부수수료");
                ((TextView) couponLayout.findViewById(R.id.text_third_label1)).setText("할부원금\n+할부수수료");
                ((TextView) findViewById(R.id.text_title3)).setText(isPostpone ? "1구간 월 단말기 할부금" : "월 단말기 할부금");
                firstPeriodLabel.setVisibility(isPostpone ? View.GONE : View.VISIBLE);
                ((TextView) couponLayout.findViewById(R.id.text_third_label1)).setVisibility(isPostpone ? View.GONE : View.VISIBLE);

                eighthPeriodLabel.setVisibility(View.VISIBLE);
                couponLayout.findViewById(R.id.text_second_title1).setVisibility(View.VISIBLE);
                cardLabel.setVisibility(View.VISIBLE);
                couponLayout2.findViewById(R.id.text_second_title1).setVisibility(View.VISIBLE);

                infoText.setVisibility(View.GONE);
                findViewById(R.id.text_title10).setVisibility(View.GONE);
                findViewById(R.id.text_title9).setVisibility(View.GONE);
                monthlyRentalText.setVisibility(View.GONE);
            }
            secondPrincipalLabel.setText("할부원금");
            ((View) subscriptionTotalText.getParent()).setVisibility(View.GONE);
            findViewById(R.id.text_title7).setVisibility(View.GONE);
            // The second period layout is shown only for postpone types in this branch.
            couponLayout2.setVisibility(isPostpone ? View.VISIBLE : View.GONE);
            ((RelativeLayout.LayoutParams) couponLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.text_first_subtitle);
            ((TextView) couponLayout.findViewById(R.id.text_fourth_label1)).setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_title_place2)).setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_place_2)).setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_place_3)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_fourth_label1)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_title_place2)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_place_2)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_place_3)).setVisibility(View.GONE);
            couponLayout.findViewById(R.id.text_title_place3).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_title_place3).setVisibility(View.GONE);
        }else
        if (!isRental && detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_EXEMPTION && detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_SUBSCRIPT) {
            ((View) amountView.getParent()).setVisibility(View.VISIBLE);
            supportLabel.setVisibility(View.VISIBLE);
            // Only POSTPONE_SUBSCRIPT keeps the support, separator and installment rows tied to
            // the public-plan flags. SUBSCRIPT hides them outright.
            if (detailModel.getSubscriptionType() == ProductType.TYPE_POSTPONE_SUBSCRIPT) {
                discountLabel.setVisibility(detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
                findViewById(R.id.separator5).setVisibility(detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
                priceLabel.setVisibility((detailModel.isInstallmentPlan()) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
                monthText.setVisibility((detailModel.isInstallmentPlan()) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
            } else {
                discountLabel.setVisibility(View.GONE);
                findViewById(R.id.separator5).setVisibility(View.GONE);
                priceLabel.setVisibility(View.GONE);
                monthText.setVisibility(View.GONE);
            }
            discountRateText.setVisibility(View.GONE);
            rateLabelTwo.setVisibility(View.GONE);
            basicDiscountText.setVisibility(View.GONE);
            labelText.setVisibility(View.GONE);
            cardInfoLabelA.setVisibility(Carrier.isMajorCarrier(carrier) ? View.GONE : View.VISIBLE);
            cardInfoLabelB.setVisibility(Carrier.isMajorCarrier(carrier) ? View.GONE : View.VISIBLE);
            findViewById(R.id.dropdown_icon).setVisibility(Carrier.isMajorCarrier(carrier) ? View.GONE : View.VISIBLE);
            extraPointText.setVisibility(View.GONE);
            detailText.setVisibility(View.GONE);
            findViewById(2131299165).setVisibility(View.GONE);
            cashDiscountText.setVisibility(View.GONE);
            cashDiscountLabel.setVisibility(View.GONE);
            balanceText2.setVisibility(View.GONE);
            findViewById(R.id.text_title2).setVisibility(View.GONE);
            principalLabel.setTextColor(ContextCompat.getColor(activityContext, R.color.blackfont));
            secondPrincipalLabel.setTextColor(ContextCompat.getColor(activityContext, R.color.blackfont));
            firstPeriodLabel.setVisibility(View.GONE);
            couponLayout.findViewById(R.id.text_third_label1).setVisibility(View.GONE);
            seventhPeriodLabel.setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_third_label1).setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_second_title1)).setTextColor(ContextCompat.getColor(activityContext, R.color.orangered));
            principalLabel.setText("할부원금");
            secondPrincipalLabel.setText("할부원금");
            principalLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize7));
            ((TextView) findViewById(R.id.text_title3)).setText("월 단말기 할부금");
            infoText.setVisibility(View.GONE);
            findViewById(R.id.text_title10).setVisibility(View.GONE);
            findViewById(R.id.text_title9).setVisibility(View.GONE);
            monthlyRentalText.setVisibility(View.GONE);
            ((View) subscriptionTotalText.getParent()).setVisibility(View.GONE);
            findViewById(R.id.text_title7).setVisibility(View.GONE);
            couponLayout2.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) couponLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, 2131299162);
            couponLayout.findViewById(R.id.text_fourth_label1).setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_fourth_label1).setVisibility(View.VISIBLE);
            // The deposit label is clickable only for SUBSCRIPT in rental mode. Otherwise the
            // listener is cleared, so one set on a previous call does not survive.
            if (detailModel.isRentalMode() && detailModel.getSubscriptionType() == ProductType.TYPE_SUBSCRIPT) {
                couponLayout.findViewById(R.id.text_fourth_label1).setOnClickListener(v -> showOptionDialog(v));
            } else {
                couponLayout.findViewById(R.id.text_fourth_label1).setOnClickListener(null);
            }

            couponLayout.findViewById(R.id.text_title_place2).setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_place_2).setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_place_3).setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_period_1).setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_month_type_1).setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_title_place3).setVisibility(View.VISIBLE);
            ((TextView) couponLayout.findViewById(R.id.text_title_place2)).setTextColor(detailModel.getCashDiscount() > 0 ? ContextCompat.getColor(activityContext, R.color.orangered) : ContextCompat.getColor(activityContext, R.color.blackfont));
            ((TextView) couponLayout.findViewById(R.id.text_period_1)).setText(detailModel.getSubscriptionType() == ProductType.TYPE_POSTPONE_SUBSCRIPT ? "유예기간" : "납부기간");
            ((TextView) couponLayout.findViewById(R.id.text_month_type_1)).setText("1~"+detailModel.getSubscriptionInfo().getPeriod()+"개월");
            ((TextView) couponLayout.findViewById(R.id.text_title_place3)).setText(detailModel.getSubscriptionType() == ProductType.TYPE_POSTPONE_SUBSCRIPT ? "* 개통 시 즉납 필수" : "");
            ((TextView) couponLayout.findViewById(R.id.text_fourth_label1)).setText(formatWon(detailModel.getCashDiscount(),false));
            ((TextView) couponLayout.findViewById(R.id.text_place_2)).setText(detailModel.getBasicFeeValue() == 0 ? "미적용" : (detailModel.getBasicFeeValue()+"개월"));
            ((TextView) couponLayout.findViewById(R.id.text_third_title1)).setText("할부수수료");
            ((TextView) couponLayout.findViewById(R.id.text_third_label1)).setText("할부원금\n+할부수수료");

            couponLayout2.findViewById(R.id.text_fourth_label1).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_title_place2).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_place_2).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_place_3).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_period_1).setVisibility(View.VISIBLE);
            couponLayout2.findViewById(R.id.text_month_type_1).setVisibility(View.VISIBLE);
            couponLayout2.findViewById(R.id.text_title_place3).setVisibility(View.VISIBLE);
            ((TextView) couponLayout2.findViewById(R.id.text_period_1)).setText("유예금 상환");
            ((TextView) couponLayout2.findViewById(R.id.text_month_type_1)).setText(detailModel.getSubscriptionInfo().getPeriod()+"개월 이후");
            ((TextView) couponLayout2.findViewById(R.id.text_title_place3)).setText("* 단말기 미반납 시 일시 청구");

            secondPrincipalLabel.setText("할부 유예금");

            // A PERCENT discount type treats the fee as a percentage of the total amount: total
            // 1,200,000 with fee 10 gives 120,000. Otherwise the fee is used as a won amount
            // directly.
            int subscriptionFee = detailModel.getSubscriptionInfo().getDiscountType() == Plan.DiscountType.PERCENT
                    ?(int) (detailModel.getTotalAmount() * (detailModel.getSubscriptionFee()/100F))
                    : detailModel.getSubscriptionFee();
            secondPrincipalText.setText(formatWon(subscriptionFee,false));
            eighthPeriodLabel.setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_second_title1).setVisibility(View.VISIBLE);
            couponLayout2.findViewById(R.id.text_third_title1).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_tertiary_text).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_third_label1).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_second_title1).setVisibility(View.GONE);
            seventhPeriodLabel.setVisibility(View.GONE);
            cardLabel.setVisibility(View.GONE);

        } else {
            ((View) amountView.getParent()).setVisibility(detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_NONE && detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
            supportLabel.setVisibility(detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_NONE && detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
            discountLabel.setVisibility(detailModel.isPublicPlan() && detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_NONE && detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
            findViewById(R.id.separator5).setVisibility(detailModel.isPublicPlan() && detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_NONE && detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
            priceLabel.setVisibility((detailModel.isInstallmentPlan()) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
            monthText.setVisibility((detailModel.isInstallmentPlan()) && detailModel.isPublicPlan() ? View.VISIBLE : View.GONE);
            discountRateText.setVisibility(View.GONE);
            rateLabelTwo.setVisibility(View.GONE);
            basicDiscountText.setVisibility(View.GONE);
            labelText.setVisibility(View.GONE);
            cardInfoLabelA.setVisibility(Carrier.isMajorCarrier(carrier) ? View.GONE : View.VISIBLE);
            cardInfoLabelB.setVisibility(Carrier.isMajorCarrier(carrier) ? View.GONE : View.VISIBLE);
            findViewById(R.id.dropdown_icon).setVisibility(Carrier.isMajorCarrier(carrier) ? View.GONE : View.VISIBLE);
            extraPointText.setVisibility(View.GONE);
            detailText.setVisibility(View.GONE);
            findViewById(2131299165).setVisibility(View.GONE);
            cashDiscountText.setVisibility(View.GONE);
            cashDiscountLabel.setVisibility(View.GONE);
            balanceText2.setVisibility(View.VISIBLE);
            findViewById(R.id.text_title2).setVisibility(View.VISIBLE);

            couponLayout.findViewById(R.id.text_period_1).setVisibility(View.GONE);
            couponLayout.findViewById(R.id.text_month_type_1).setVisibility(View.GONE);
            couponLayout.findViewById(R.id.text_title_place3).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_period_1).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_month_type_1).setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_title_place3).setVisibility(View.GONE);

            principalLabel.setTextColor(ContextCompat.getColor(activityContext, R.color.blackfont));
            secondPrincipalLabel.setTextColor(ContextCompat.getColor(activityContext, R.color.blackfont));
            firstPeriodLabel.setVisibility(View.VISIBLE);
            couponLayout.findViewById(R.id.text_third_label1).setVisibility(View.VISIBLE);
            seventhPeriodLabel.setVisibility(View.VISIBLE);
            couponLayout2.findViewById(R.id.text_third_label1).setVisibility(View.VISIBLE);
            ((TextView) couponLayout.findViewById(R.id.text_second_title1)).setTextColor(ContextCompat.getColor(activityContext, R.color.blackfont));
            ((TextView) couponLayout2.findViewById(R.id.text_second_title1)).setTextColor(ContextCompat.getColor(activityContext, R.color.blackfont));
            // Rental subscription uses subscription wording for the period, totals and monthly
            // titles. All other types in this branch use rental wording.
            if (detailModel.getSubscriptionType() == ProductType.TYPE_RENTAL_SUBSCRIPT) {
                ((TextView) findViewById(R.id.text_title2)).setText("구독기간");
            } else {
                ((TextView) findViewById(R.id.text_title2)).setText("렌탈기간");
            }
            principalLabel.setText("분할상환원금");
            principalLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize8));
            ((TextView) couponLayout.findViewById(R.id.text_third_title1)).setText("상환수수료");
            ((TextView) couponLayout.findViewById(R.id.text_third_label1)).setText("상환원금\n+상환수수료");
            ((TextView) couponLayout.findViewById(R.id.text_third_label1)).setVisibility(View.VISIBLE);
            firstPeriodLabel.setVisibility(View.VISIBLE);
            eighthPeriodLabel.setVisibility(View.GONE);
            couponLayout.findViewById(R.id.text_second_title1).setVisibility(View.GONE);
            cardLabel.setVisibility(View.GONE);
            couponLayout2.findViewById(R.id.text_second_title1).setVisibility(View.GONE);
            ((View) subscriptionTotalText.getParent()).setVisibility(!isRental && detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_SUBSCRIPT ? View.GONE : View.VISIBLE);
            findViewById(R.id.text_title7).setVisibility(!isRental && detailModel.getSubscriptionType() != ProductType.TYPE_RENTAL_SUBSCRIPT ? View.GONE : View.VISIBLE);

            TextView nextDayInput3 = (TextView) findViewById(R.id.text_title10);
            TextView nextDayInput5 = (TextView) findViewById(R.id.text_title9);
            infoText.setVisibility(View.VISIBLE);
            findViewById(R.id.text_title10).setVisibility(View.VISIBLE);
            nextDayInput3.setVisibility(View.VISIBLE);
            nextDayInput5.setVisibility(View.VISIBLE);
            monthlyRentalText.setVisibility(View.VISIBLE);
            if (detailModel.getSubscriptionType() == ProductType.TYPE_RENTAL_SUBSCRIPT) {
                ((TextView) findViewById(R.id.text_title7)).setText("구독 할인");
                nextDayInput3.setText("총 구독료");
                nextDayInput5.setText("월 구독료");
                ((TextView) findViewById(R.id.text_title3)).setText("월 구독료");
            } else {
                ((TextView) findViewById(R.id.text_title7)).setText("렌탈 할인");
                nextDayInput3.setText("총 렌탈료");
                nextDayInput5.setText("월 렌탈료");
                ((TextView) findViewById(R.id.text_title3)).setText("월 렌탈료");
            }
            // Rental layouts use a single period. The second layout and the first layout's deposit
            // rows are hidden, and the first is anchored under the subtitle.
            couponLayout2.setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_fourth_label1)).setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_title_place2)).setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_place_2)).setVisibility(View.GONE);
            ((TextView) couponLayout.findViewById(R.id.text_place_3)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_fourth_label1)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_title_place2)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_place_2)).setVisibility(View.GONE);
            ((TextView) couponLayout2.findViewById(R.id.text_place_3)).setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) couponLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.text_first_subtitle);
        }
    }

}
