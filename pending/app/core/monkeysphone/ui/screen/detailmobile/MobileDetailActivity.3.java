package app.core.monkeysphone.ui.screen.detailmobile;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import api.MonkeyPhoneApi;
import app.card.model.CardInfo;
import app.carrier.Carrier;
import app.contract.BasePlan;
import app.contract.ShareMode;
import app.contract.SubsidyPlan;
import app.model.ProductType;
import app.plan.DeviceType;
import plan.DiscountBasis;
import app.plan.DiscountType;
import app.plan.Formatters;
import app.plan.ParcelItem;
import app.plan.PaymentType;
import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.plan.ProductPlan;
import app.core.monkeysphone.R;
import app.ui.LoanSchedule;
import app.ui.PhotoHost;
import app.ui.StringUtil;
import app.ui.ToastUtil;

/**
 * Detail screen for a mobile plan; it keeps the carrier, sub-carrier and the summary being edited.
 */
public class MobileDetailActivity extends InjectingActivity implements PhotoHost {
    private static AppCompatActivity activityContext;
    TextView extraValueThirdText;
    TextView extraAmountView;
    RelativeLayout bannerLayout;
    TextView discountInfoView;
    TextView amountView2;
    TextView cashAmountView;
    TextView dataLayout;
    TextView discountValue;
    TextView dateView;
    View actionRow;
    View dividerView;
    ConstraintLayout bottomConstraint;
    ImageView logoImage;
    RelativeLayout couponLayout2;
    AutoCompleteTextView searchInput;
    TextView infoText;
    TextView dateValueView;
    TextView costLabel2;
    TextView amountText;
    TextView extraValueText;
    TextView callAllowanceValue;
    TextView dataAmountValue;
    ConstraintLayout collapsePanel;
    ConstraintLayout contentLayout2;
    MonkeyPhoneApi apiService;
    TextView basicText;
    TextView guestCountText;
    TextView cardText;
    TextView bokjiText;
    TextView clearSearchText;
    TextView cardInfoLabelA;
    TextView hiddenText;
    private PlanSummary detailModel;
    private Carrier carrier;
    private boolean sangdamMode;
    private Carrier subCarrier;
    boolean discountChecked;

    /**
     * Binds the selected plan's name, usage, prices, discounts and change date, or clears them all
     * when there is no current plan.
     */
    private void bindDetail(PlanInfo info) {
        setProductTag(info);
        PlanSummary summary = null;
        PlanInfo currentPlan = null;
        // currentPlan stays null when the plan is missing, which selects the empty layout below.
        if (!isPlanMissing()) {
            currentPlan = getCurrentPlan();
        }
        findViewById(2131299186).setVisibility(View.GONE);
        searchInput.clearFocus();
        if (!sangdamMode && detailModel.isPublicPlan() && !detailModel.hasRemainingContract()) {
            callAllowanceValue.setVisibility(View.VISIBLE);
            cashAmountView.setVisibility(detailModel.isInstallmentPlan() ? View.VISIBLE : View.GONE);
            extraValueText.setVisibility(View.VISIBLE);
            findViewById(R.id.discount_option_arrow).setVisibility(View.VISIBLE);
            findViewById(2131299204).setVisibility(detailModel.isInstallmentPlan() ? View.VISIBLE : View.GONE);
        } else {
            callAllowanceValue.setVisibility(View.GONE);
            cashAmountView.setVisibility(View.GONE);
            extraValueText.setVisibility(View.GONE);
            findViewById(R.id.discount_option_arrow).setVisibility(View.GONE);
            findViewById(2131299204).setVisibility(View.GONE);
        }
        boolean emptyPlan = currentPlan == null;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) collapsePanel.getLayoutParams();

        // With no plan and basicText visible, the panel takes the leftover space (height 0, weight
        // 1). Otherwise it wraps its content.
        if (basicText.getVisibility() == View.VISIBLE) {
            layoutParams.height = emptyPlan ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.weight = emptyPlan ? 1 : 0;
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.weight = 0;
        }

        // Empty state: amounts reset to "0원" and the date tag is cleared, so the date block below
        // takes the hint branch.
        if (currentPlan == null) {
            dividerView.setVisibility(View.GONE);
            actionRow.setVisibility(View.GONE);
            discountValue.setText("");
            findViewById(2131299212).setVisibility(View.GONE);
            ((View) amountView2.getParent()).setVisibility(View.GONE);
            findViewById(2131299209).setVisibility(View.GONE);
            extraAmountView.setVisibility(View.GONE);
            findViewById(2131299207).setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
            infoText.setText("");
            costLabel2.setText("");
            discountInfoView.setText("");
            dataAmountValue.setText("");
            guestCountText.setText("0원");
            callAllowanceValue.setText("0원");
            cashAmountView.setText("0원");
            extraValueText.setText("");
            dateView.setTag(null);
            contentLayout2.setVisibility(View.GONE);
        } else {
            PlanSummary planInfo = buildPlanSummary(currentPlan, this.detailModel.getPrevFee(true), this.detailModel.getRentalDiscount(true));
            if (planInfo.getSubscriptionInfo() != null) {
                // Each rebuild resets the subscription choice to its default option.
                planInfo.getSubscriptionInfo().setSelectedOption(planInfo.getSubscriptionInfo().getDefaultOption());
            }
            actionRow.setVisibility(View.VISIBLE);
            // An empty memo resets the discount to a price basis with amount 0.
            if (StringUtil.isEmpty(this.detailModel.getMemo())) {
                this.detailModel.setBasisType(DiscountBasis.PRICE);
                this.detailModel.setDiscountAmount(0);
            } else if (this.detailModel.getMemo().contains("Yo") && this.detailModel.isYoPlan()) {
                // Yo plans keep the current discount settings.
            } else if (this.detailModel.getBundle() == null) {
                // True only for a 4G phone whose memo has both words, whose price minus its
                // 24-month price is at least 59900, and whose price minus the monthly fee for the
                // contract length is under 70000.
                boolean premiumSingle = planInfo.getMemo().contains("프리미엄") && planInfo.getMemo().contains("싱글")
                        && info.getDeviceType() == DeviceType.PHONE4G && info.getPrice() - info.getPrice24Months() >= 59900
                        && info.getPrice() - info.getMonthlyFee(false, this.detailModel.getContractMonths()) < 70000;
                // This reduces to "not available, or premiumSingle". Both the summary and the
                // tagged plan are cleared so the two copies stay in step.
                if (!currentPlan.isAvailable(this.carrier, planInfo.getMemo())
                        || currentPlan.isAvailable(this.carrier, planInfo.getMemo()) && premiumSingle) {
                    planInfo.clearPlan();
                    getTaggedPlan().clearPlan();
                }
            } else {
                int discountAmount = 0;
                if (currentPlan.isAvailable(this.carrier, this.detailModel.getMemo())) {
                    BasePlan bundlePlan = this.detailModel.getBundle().getPlan();
                    // The new plan goes into the selected slot and, for subsidy plans, that slot
                    // is unflagged before recalculate. Discounts read afterwards therefore reflect
                    // the change.
                    bundlePlan.replacePlan(bundlePlan.getSelectedIndex(), currentPlan);
                    boolean z = bundlePlan instanceof SubsidyPlan;
                    if (z) {
                        ((SubsidyPlan) bundlePlan).unflagIndex(bundlePlan.getSelectedIndex());
                    }
                    bundlePlan.recalculate();
                    if (z) {
                        // The toast appears only when recalculation moved the bundle off its
                        // premium share mode.
                        if (this.detailModel.getBundle().getShareMode() == ShareMode.PREMIUM_CONTRIBUTE && ((SubsidyPlan) bundlePlan).contributionType(true) != ShareMode.PREMIUM_CONTRIBUTE) {
                            ToastUtil.showToastFor(activityContext, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 기여도할인으로 적용됩니다.", 1);
                        } else if (this.detailModel.getBundle().getShareMode() == ShareMode.PREMIUM_ALL && ((SubsidyPlan) bundlePlan).contributionType(true) != ShareMode.PREMIUM_ALL) {
                            ToastUtil.showToastFor(activityContext, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 동일할인으로 적용됩니다.", 1);
                        }
                    }
                    // Read after recalculate. It stays 0 when the plan is not available for this
                    // carrier and memo.
                    discountAmount = bundlePlan.getDiscounts()[bundlePlan.getSelectedIndex()];
                    if (z && this.detailModel.getBundle().isShared()) {
                        // Shared subsidy bundles keep the same discount on both the summary and
                        // the tagged plan.
                        planInfo.getBundle().setDiscount(bundlePlan.getSelectedIndex(), discountAmount);
                        getTaggedPlan().getBundle().setDiscount(bundlePlan.getSelectedIndex(), discountAmount);
                    }
                }
                planInfo.setDiscountAmount(discountAmount);
            }
            contentLayout2.setVisibility(View.VISIBLE);
            String productOptionName = currentPlan.getName();
            if (currentPlan.showsPrice()) {
                productOptionName = productOptionName + "(" + formatWon(currentPlan.getPrice(), false) + ")";
            }
            discountValue.setText(productOptionName);
            infoText.setText(planInfo.getMinuteUsage());
            costLabel2.setText(planInfo.getCountLabel());
            discountInfoView.setText(planInfo.getDataUsage());

            summary = new PlanSummary(planInfo);
            // For Hello on LG, unless both device names share either word, a senior data promo
            // name zeroes every contract-length fee.
            if (this.carrier == Carrier.Hello && this.subCarrier == Carrier.LG && this.detailModel != null && this.detailModel.getDeviceName() != null && summary.getDeviceName() != null
                    && (!this.detailModel.getDeviceName().contains("알뜰") || !summary.getDeviceName().contains("알뜰")) && (!this.detailModel.getDeviceName().contains("시니어") || !summary.getDeviceName().contains("시니어")) && isSeniorDataPromo(summary.getDeviceName())) {
                summary.getPriceInfo().setFee0Months(0);
                summary.getPriceInfo().setFee12Months(0);
                summary.getPriceInfo().setFee24Months(0);
                summary.getPriceInfo().setFee30Months(0);
                summary.getPriceInfo().setFee36Months(0);
            }
            if (hasDiscountCombo(info)) {
                summary.setPaymentPoints(new CardInfo(this.detailModel.getPaymentPointsBalance()));
                int usedPoints = summary.getPaymentPointsBalance().getUsed();
                // Remaining points are the count minus the points already used.
                summary.getPaymentPointsBalance().setRemaining(summary.getPaymentPointCount() - usedPoints);
            }
            int roundedTotal = summary.getMonthlyTotal(true, true, false);
            // Negative totals show as 0; others drop the last digit, e.g. 12345 becomes 12340. The
            // integer division already truncates before floor runs.
            int roundedDisplay = roundedTotal < 0 ? 0 : (int) (Math.floor((double) (roundedTotal / 10)) * 10.0d);
            boolean isPostpone = this.detailModel.isRentalMode() && this.detailModel.getSubscriptionType() == ProductType.TYPE_POSTPONE;
            guestCountText.setText(formatWon(roundedDisplay, false));
            // The size depends on the postpone flag; the bottom total uses the opposite flag.
            guestCountText.setTextSize(0, getMarginSize(!isPostpone));

            roundedTotal = summary.getBasePrice(true);
            amountView2.setText(formatWon(roundedTotal, false));
            int basePrice = summary.getBasePrice(false);
            // The bracket shows the base price plus a tenth of it, e.g. basePrice 50000 gives
            // "(50000+5000)" before number formatting.
            roundedDisplay = basePrice / 10;
            String basePriceText = "" + basePrice;
            String roundedDisplayText = "" + roundedDisplay;
            extraValueThirdText.setText("(" + StringUtil.formatNumber(basePriceText) + "+" + StringUtil.formatNumber(roundedDisplayText) + ")");

            ((View) amountView2.getParent()).setVisibility(View.VISIBLE);
            findViewById(2131299212).setVisibility(View.VISIBLE);

            // From here the flag no longer means "no plan". It is true only for a contract with a
            // positive discount budget.
            emptyPlan = summary.hasContract() && summary.getDiscountBudget() > 0;
            if (emptyPlan) {
                ((TextView) findViewById(2131299209)).setText(Formatters.Companion.discountLabel(this.carrier));
                findViewById(2131299209).setVisibility(View.VISIBLE);
                extraAmountView.setVisibility(View.VISIBLE);
                extraAmountView.setText(formatWon(summary.getDiscountBudget(), false));
            } else {
                findViewById(2131299209).setVisibility(View.GONE);
                extraAmountView.setVisibility(View.GONE);
            }
            // Remaining amount is base price plus discount budget minus total, never below 0. For
            // example, 100000 + 20000 - 110000 gives 10000.
            basePrice = Math.max(0, (summary.getBasePrice(true) + summary.getDiscountBudget()) - summary.getTotalPrice(true));
            dataLayout.setText(formatWon(basePrice, true));
            if (basePrice > 0) {
                findViewById(2131299207).setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.VISIBLE);
            } else {
                findViewById(2131299207).setVisibility(View.GONE);
                dataLayout.setVisibility(View.GONE);
            }

            boolean z2 = emptyPlan || basePrice > 0;
            dividerView.setVisibility(z2 ? View.VISIBLE : View.GONE);

            z2 = summary.isRentalMode() && (summary.getSubscriptionType() == ProductType.TYPE_RESELL || summary.getSubscriptionType() == ProductType.TYPE_POSTPONE);
            if (z2) {
                basePrice = summary.getTotalPrice(true);
                // The tag may be unset or not an Integer; any exception leaves the total without
                // the coupon amount.
                try {
                    basePrice += ((Integer) couponLayout2.getTag()).intValue();
                } catch (Exception ignored) {
                }
                if (basePrice < 0) {
                    basePrice = 0;
                }
                ((TextView) bottomConstraint.findViewById(2131299189)).setText(formatWon(basePrice, false));
                ((TextView) bottomConstraint.findViewById(2131299189)).setTextSize(0, getMarginSize(isPostpone));
            }
            ((TextView) bottomConstraint.findViewById(2131299189)).setVisibility(z2 ? View.VISIBLE : View.GONE);
            if (this.detailModel.isPublicPlan()) {
                int supportAmount = this.detailModel.getSupportAmount(true, false);
                int monthlyPrice = summary.getMonthlyPrice(true);
                // Starts at the sentinel 18, so buildNotice still gets 18 when the cash difference
                // cannot be computed.
                int priceDiffDynamic = 18;
                int supportDiff;
                // 18 marks a value that could not be determined
                if (supportAmount != 18 && monthlyPrice != 18) {
                    supportDiff = supportAmount - (this.discountChecked ? 0 : monthlyPrice);
                    // A negative difference is clamped to 0, except for the listed plan types and
                    // carriers. UMobi is clamped only when base price minus extra discount is at
                    // least 44000. Unclamped negatives are shown below as their absolute value.
                    if (this.detailModel.getPlanType() != ProductPlan.SK_PREMIUM_PASS_NONE && this.detailModel.getPlanType() != ProductPlan.KT_BASIC_COURSE && this.detailModel.getPlanType() != ProductPlan.LG_BASIC_PLAN && this.carrier != Carrier.Telink && this.carrier != Carrier.Hello && this.carrier != Carrier.MMobile && (this.carrier != Carrier.UMobi || this.detailModel.getBasePrice(true) - this.detailModel.getExtraDiscountValue(true) >= 44000) && supportDiff < 0) {
                        supportDiff = 0;
                    }
                    callAllowanceValue.setText(formatWon(Math.abs(supportDiff), false));
                } else {
                    callAllowanceValue.setText("확인불가");
                    // The sentinel is passed on to buildNotice so the notice can tell the support
                    // difference was not computed.
                    supportDiff = 18;
                }
                int priceDiffStatic = this.detailModel.getInstallmentValue(this.detailModel.isCarrierPlanValid(), false);
                int priceDiscount;
                // A price discount of exactly 8 is treated as no discount.
                if (summary.getPriceDiscount() == 8) {
                    priceDiscount = 0;
                } else {
                    priceDiscount = summary.getPriceDiscount();
                }
                if (priceDiffStatic != 18 && priceDiscount != 18) {
                    priceDiffDynamic = priceDiffStatic - priceDiscount;
                    // Same exemptions as the support difference; here an exact result of 8 is also
                    // zeroed.
                    if (this.detailModel.getPlanType() != ProductPlan.SK_PREMIUM_PASS_NONE && this.detailModel.getPlanType() != ProductPlan.KT_BASIC_COURSE && this.detailModel.getPlanType() != ProductPlan.LG_BASIC_PLAN && this.carrier != Carrier.Telink && this.carrier != Carrier.Hello && this.carrier != Carrier.MMobile && (this.carrier != Carrier.UMobi || this.detailModel.getBasePrice(true) - this.detailModel.getExtraDiscountValue(true) >= 44000) && (priceDiffDynamic < 0 || priceDiffDynamic == 8)) {
                        priceDiffDynamic = 0;
                    }
                    cashAmountView.setText(formatWon(Math.abs(priceDiffDynamic), false));
                } else {
                    cashAmountView.setText("확인불가");
                }
                String notice = summary.buildNotice(this.detailModel.getBasePrice(true) - this.detailModel.getExtraDiscountValue(true), supportDiff, priceDiffDynamic);
                extraValueText.setText(notice);
            }
            dataAmountValue.setText(StringUtil.toDisplayText(summary.getPriceNote()));
        }
        bindAmountView(summary, this.amountText);
        refreshSummaryViews();
        dateView.setVisibility(currentPlan == null ? View.GONE : View.VISIBLE);
        dateValueView.setVisibility(currentPlan == null ? View.GONE : View.VISIBLE);
        int minTextSize = getResources().getDimensionPixelSize(R.dimen.photo_picker_text);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(dateView, minTextSize, getResources().getDimensionPixelSize(R.dimen.item_divide), 1, 0);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(dateValueView, minTextSize, getResources().getDimensionPixelSize(R.dimen.item_divide), 1, 0);
        if (dateView.getTag() != null) {
            ParcelItem work = (ParcelItem) dateView.getTag();
            if (!StringUtil.isEmpty(work.getDescription())) {
                String yM = StringUtil.formatChangeDate(work, currentCalendar());
                // "-1" from formatChangeDate shows the keep label. Any other value gets the
                // "change allowed after" suffix.
                if (yM.equals("-1")) {
                    yM = "유지";
                } else {
                    yM = yM + " 이후 변경 가능";
                }
                dateView.setText(yM);
            } else {
                dateView.setText("");
            }
            dateView.setHint(StringUtil.isEmpty(work.getTag()) ? "변경 가능 날짜 선택" : "");
            dateValueView.setText(work.getTag());
            // Auto-size needs a maximum above the minimum, so the larger label's maximum is cut to
            // the smaller label's current size, kept at least minTextSize + 1. The two labels then
            // end up at about the same size.
            if (dateView.getTextSize() > dateValueView.getTextSize()) {
                int valueTextSize = (int) dateValueView.getTextSize();
                if (valueTextSize <= minTextSize) {
                    valueTextSize = minTextSize + 1;
                }
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(dateView, minTextSize, valueTextSize, 1, 0);
            } else {
                int dateTextSize = (int) dateView.getTextSize();
                if (dateTextSize <= minTextSize) {
                    dateTextSize = minTextSize + 1;
                }
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(dateValueView, minTextSize, dateTextSize, 1, 0);
            }
        } else {
            dateView.setHint("변경 가능 날짜 선택");
            dateView.setText("");
            dateValueView.setText("");
        }
        View layoutA = findViewById(R.id.mobile_content_scroll_view);
        View layoutB = findViewById(R.id.mobile_button_bottom_layout);
        RelativeLayout.LayoutParams paramsA = (RelativeLayout.LayoutParams) layoutA.getLayoutParams();
        RelativeLayout.LayoutParams paramsB = (RelativeLayout.LayoutParams) layoutB.getLayoutParams();
        // Fallback params are used only when none are set. Width is forced to match parent either
        // way.
        if (paramsA == null) {
            paramsA = new RelativeLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.product_list_divider_height));
            paramsA.leftMargin = 1;
        }
        if (paramsB == null) {
            paramsB = new RelativeLayout.LayoutParams(-1, -2);
            paramsB.addRule(3, R.id.mobile_button_bottom_layout);
        }
        paramsA.width = -1;
        paramsB.width = -1;
        layoutA.setLayoutParams(paramsA);
        layoutB.setLayoutParams(paramsB);
    }

    static View accessViewForKey(MobileDetailActivity activity, String key) {
        return activity.findViewByKey(key);
    }

    private void createInfoRow(ViewGroup group, String title, String subtitle, int value, boolean withTopMargin) {
        // Inflated without a parent, so layout params are set by hand below. Rows after the first
        // get a 1px top margin.
        View infoView = (ViewGroup) View.inflate(activityContext, R.layout.diotek_view_address_info, null);
        ((TextView) infoView.findViewById(R.id.diotek_id_address)).setText(Html.fromHtml(title));
        ((TextView) infoView.findViewById(R.id.diotek_id_num)).setText(subtitle);
        ((TextView) infoView.findViewById(R.id.diotek_id_postcode)).setText(
                Html.fromHtml("<small>(VAT 포함)</small> " + formatWon(value, false)));
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (withTopMargin) {
            params.setMargins(0, 1, 0, 0);
        }
        infoView.setLayoutParams(params);
        group.addView(infoView);
    }

    /**
     * A plan counts as missing when either plan is null or the current plan has an empty code.
     */
    private boolean isPlanMissing() {
        return getTaggedPlan() == null || getCurrentPlan() == null || StringUtil.isEmpty(getCurrentPlan().getCode());
    }

    private void onPaymentTypeSelected(boolean pointSelected, boolean cashSelected, View view) {
        if (pointSelected) {
            this.detailModel.setPaymentType(PaymentType.POINT);
        } else if (cashSelected) {
            this.detailModel.setPaymentType(PaymentType.CASH);
        }
        // Point state is reset whenever no points remain, whichever payment type was chosen.
        if (this.detailModel.getRemainingPoints() == 0) {
            this.detailModel.resetPoints();
        }
        refreshOptions();
    }

    /**
     * Values are snapshotted before the new price is applied. Each removed flag is set only when a
     * value went from positive to exactly 0.
     */
    private void applyPriceChange(PlanInfo newPrice) {
        int oldBasePay = this.detailModel.getDiscountBase();
        int oldRentalPay = this.detailModel.getRentalFee();
        int oldPointDiscount = this.detailModel.getPointDiscount();
        int oldCardDiscount = this.detailModel.getCardDiscount();
        int oldBasicDiscount = this.detailModel.getBasicDiscount();
        int oldRemainPoints = this.detailModel.getRemainingPoints();
        int oldCashDiscount = this.detailModel.getCashDiscount();

        boolean showCardDiscountInfo = this.detailModel.hasCardDiscount();
        // Captured before the price change so support for the old base price can be compared with
        // the new one.
        boolean wasRentalOption = this.detailModel.isRentalMode() && this.detailModel.getSubscriptionInfo().supportsPrice(this.detailModel.getBasePrice(true));

        this.detailModel.setPriceInfo(newPrice);
        this.detailModel.recalculate();

        boolean showDiscountRemoved = oldBasePay > 0 && this.detailModel.getDiscountBase() == 0;
        boolean showRentalRemoved = oldRentalPay > 0 && this.detailModel.getRentalFee() == 0;
        boolean showPointRemoved = oldPointDiscount > 0 && this.detailModel.getPointDiscount() == 0;
        boolean showCardRemoved = oldCardDiscount > 0 && this.detailModel.getCardDiscount() == 0;
        boolean showBasicRemoved = oldBasicDiscount > 0 && this.detailModel.getBasicDiscount() == 0;
        boolean showRemainRemoved = oldRemainPoints > 0 && this.detailModel.getRemainingPoints() == 0;
        boolean showCashRemoved = oldCashDiscount > 0 && this.detailModel.getCashDiscount() == 0;

        boolean showRentalChoiceRemoved = false;
        if (this.detailModel.isRentalMode() && this.detailModel.getSubscriptionType() != ProductType.TYPE_POSTPONE) {
            LoanSchedule installment = this.detailModel.toCalcInput();
            int discountSum = (int) installment.getFirstPeriod().getAmount();

            // When the subsidy exceeds the first period amount, the mode switches to CHOICE if
            // allowed. Otherwise the rental choice is dropped.
            if (installment.computeSubsidy(false) > discountSum) {
                if (this.detailModel.getSubscriptionInfo().allowsChoice()) {
                    this.detailModel.setDiscountMode(DiscountType.CHOICE);
                    // With no period set, LG without a sub-carrier gets 12 months and is excluded.
                    // Everything else gets 24 months, not excluded.
                    if (this.detailModel.getPeriod() == 0) {
                        if (this.carrier == Carrier.LG && this.subCarrier == null) {
                            this.detailModel.setRentalMonths(12);
                            this.detailModel.setExcluded(true);
                        } else {
                            this.detailModel.setRentalMonths(24);
                            this.detailModel.setExcluded(false);
                        }
                    }
                } else {
                    showRentalChoiceRemoved = true;
                }
            } else if (wasRentalOption && !this.detailModel.getSubscriptionInfo().supportsPrice(newPrice.getDiscountedBase(true))) {
                showRentalChoiceRemoved = true;
            }
            if (showRentalChoiceRemoved) {
                this.detailModel.clearSubscription();
            }
        }
        showRemovedItemsToast(true, showDiscountRemoved, false,
                showRentalRemoved, false,
                showPointRemoved, showCardRemoved,
                showBasicRemoved, showRemainRemoved, showCashRemoved, showCardDiscountInfo, false, showRentalChoiceRemoved);
        // Options refresh after the removal toast and before the change toast.
        this.refreshOptions();
        ToastUtil.showToastWithOffset(activityContext, "요금제가 변경되었습니다.", Gravity.CENTER, 1);
    }

}
