package app.core.monkeysphone.ui.screen.detailmobile;

import app.ui.PhotoHost;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.ui.MessageDialog;
import app.ui.DetailLauncher;
import app.plan.PlanSummary;
import app.plan.PaymentType;
import app.plan.PlanInfo;
import app.plan.Formatters;
import app.plan.DataEntry;
import app.plan.PlanItem;
import app.plan.DetailItem;
import app.plan.ParcelItem;
import app.plan.DiscountType;
import app.plan.DiscountType2;
import app.model.Plan;
import app.model.ProductType;
import app.dialog.PrintFormFragment;
import app.core.monkeysphone.R;
import app.core.monkeysphone.ReservationFormHelper;
import app.core.monkeysphone.ConfirmationCard;
import app.carrier.Carrier;
import app.card.model.CardInfo;
import app.layout.binding.DetailMobileBinding;
import api.MonkeyPhoneApi;
import db.ConsultingFragment;
import holder.DataHolder;
import discount.DiscountItem;
import guide.GuideType;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {
    private static androidx.appcompat.app.c_2 activityContext;
    ImageView actionIconA;
    TextView checkInDateText;
    TextView discountInfoView;
    ImageView actionIconB;
    TextView priceLabel;
    TextView guestCountText;
    ConsultingFragment bottomDialog;
    View contentView;
    TextView checkOutDateText;
    TextView amountText;
    PrintFormFragment detailPanel;
    TextView discountLabel;
    TextView detailTitle;
    TextView discountValue;
    ReservationFormHelper calendarSource;
    TextView applyButton;
    TextView firstPeriodLabel;
    TextView dateView;
    RelativeLayout bannerLayout;
    TextView dateView2;
    TextView principalDetailText;
    TextView dateValueView;
    View bannerToggle;
    TextView amountView;
    TextView nightCountText;
    TextView dataAmountValue;
    ImageView addonIconView;
    TextView benefitText;
    TextView fourthPeriodLabel;
    TextView callAllowanceValue;
    ImageView closeButton;
    AppCompatImageView favoriteImage;
    TextView fifthPeriodLabel;
    TextView cashAmountView;
    private DetailMobileViewModel presenter2;
    View footerDivider;
    TextView emailText;
    TextView extraValueText;
    String selectedPlanName;
    RelativeLayout firstOptionLayout;
    TextView seventhPeriodLabel;
    TextView amountView2;
    String currentName;
    RelativeLayout memoLayout;
    TextView eighthPeriodLabel;
    TextView extraValueThirdText;
    DetailLauncher bundleHolder;
    RelativeLayout compareLayout;
    RelativeLayout couponLayout;
    TextView extraAmountView;
    MessageDialog dialog;
    LinearLayout contentContainer;
    RelativeLayout couponLayout2;
    TextView dataLayout;
    RelativeLayout contentLayout;
    TextView dataText;
    View couponRow;
    RelativeLayout optionRowTwo;
    TextView colorLabel;
    View actionRow;
    RelativeLayout optionRowThree;
    TextView monthsText;
    View dividerView;
    RelativeLayout bottomPanel;
    TextView monthsLabel;
    ConstraintLayout collapsePanel;
    RelativeLayout cashLayout;
    TextView discountPriceText;
    ConstraintLayout bottomConstraint;
    TextView addressView;
    TextView discountMonthsText;
    ConstraintLayout contentLayout2;
    TextView rateLabelTwo;
    TextView contractPeriodText;
    ConstraintLayout constraintContainer;
    TextView balanceText;
    TextView disabledValueTwo;
    TextView installmentLabel;
    TextView contractText;
    TextView installmentMonthsText;
    TextView modelView;
    TextView endDateText;
    TextView installmentTotalText;
    TextView costLabel;
    TextView changeText;
    TextView dateLabel;
    TextView sectionTitleFour;
    TextView pageTitleText;
    TextView amountText2;
    TextView callText;
    TextView deviceView;
    TextView dateText;
    ImageView carrierIconA;
    TextView priceText;
    TextView disabledValueFour;
    ImageView carrierIconB;
    TextView dataLabel;
    TextView disabledValueFive;
    TextView bottomPriceText;
    TextView monthText;
    TextView addOnText;
    LinearLayout addonLayout;
    TextView amountText3;
    TextView feeText;
    ViewGroup container;
    TextView connectText;
    TextView chargeText;
    LinearLayout bottomLayout;
    TextView descriptionText;
    TextView deviceFeeText;
    View addonDivider;
    TextView closeText;
    TextView benefitText2;
    ImageView brandImageView;
    TextView balanceText2;
    TextView amountText4;
    ImageView logoImage;
    TextView optionLabelThirteen;
    TextView optionValueEleven;
    SeekBar seekBar;
    private DetailMobileBinding binding;
    TextView labelText;
    RelativeLayout bottomPanel2;
    ImageView checkIcon;
    private Carrier carrier;
    TextView cashText;
    LinearLayout benefitContainer;
    ImageView arrowIcon;
    private Carrier subCarrier;
    TextView cardInfoLabelA;
    LinearLayout addonLayout2;
    SeekBar amountSeekBar;
    ConfirmationCard adapter;
    TextView cardInfoLabelB;
    LinearLayout optionLayout;
    LinearLayout dateRowContainer;
    MonkeyPhoneApi apiService;
    TextView bokjiText;
    TextView dataPlanLabel;
    EditText customerNameInput;
    private DataHolder colorPicker;
    TextView captionLabel;
    TextView callPlanLabel;
    EditText customerPhoneInput;
    ImageView arrowIcon1;
    TextView freeSmsText;
    TextView megabyteText;
    AutoCompleteTextView searchInput;
    ImageView arrowIcon2;
    TextView cardText;
    TextView optionValueFifteen;
    TextView contactInput;
    ImageView arrowIcon3;
    TextView firstLabel;
    TextView hiddenText;
    TextView clearSearchText;
    ImageView backIcon;
    TextView hintText;
    TextView descText;
    private PlanSummary mainDataBackup;
    ImageView closeImage;
    ImageView arrowIcon4;
    TextView detailText;
    TextView optionValueEighteen;
    ImageView closeIcon;
    ImageView arrowImage;
    TextView extraText;
    TextView basicText;
    private TextView emptyStateText;
    ImageView backButton;
    TextView addressLabel;
    TextView optionValueTwenty;
    private PlanInfo subDataBackup;
    ImageView badgeImageView;
    TextView discountRateText;
    TextView cardLabel;
    private PlanSummary detailModel = new PlanSummary();
    ImageView ninthArrowImage;
    TextView optionLabelTwentyEight;
    TextView infoText;
    ImageView mainIcon;
    TextView descriptionText2;
    TextView costLabel2;
    private ParcelItem selectedItem;
    private final int requestCodeOne = 502;
    private final int requestCode = 555;
    private final int requestCodeTwo = 301;
    private boolean sangdamMode = false;
    boolean discountChecked = false;
    private GuideType guideType = GuideType.TRANSMISSION;

    /**
     * Static bridge so same-package code that holds an instance can reach the private method
     * without widening its access.
     */
    static String accessBuildSimNotice(MobileDetailActivity self, Formatters.PlanKindType category) {
        return self.buildSimNotice(category);
    }

    /**
     * True only when the total strictly exceeds the deductions. E.g. total 50000, deduct 30000,
     * installment fee 10000, discount base 15000: without the discount 50000 > 40000 is true; with
     * it 50000 > 55000 is false. An equal total counts as no extra price.
     */
    private boolean hasExtraPrice(boolean applyDiscount) {
        return detailModel.getTotalAmount() > detailModel.getDeductAmount() + detailModel.getInstallmentFee()
                + (applyDiscount ? detailModel.getDiscountBase() : 0);
    }

    private void applyPlanSelection(boolean keepDevice, int threshold, boolean resetSelection, boolean usePoint, boolean useCash, int value) {
        // Below the threshold with the device kept, the payment type is cleared. The basic fee is
        // then reassigned unless the plan is a rental with subscription info on a carrier other
        // than KT, and is not an SKT type change.
        if (keepDevice && value < threshold) {
            detailModel.setPaymentType(PaymentType.NONE);
            if (!detailModel.isRentalMode() || detailModel.getSubscriptionInfo() == null || carrier == Carrier.KT
                    || carrier == Carrier.SKT && detailModel.getProductType() == ProductType.TYPE_CHANGE) {
                // The subscription id is used only when it is a rental whose subscription value is
                // set. Every other case falls back to the fixed default.
                if (detailModel.getSubscriptionInfo() != null && detailModel.isRentalMode() && detailModel.getSubscriptionInfo().getValue() != null) {
                    detailModel.setBasicFee(detailModel.getSubscriptionInfo().getId());
                } else {
                    detailModel.setBasicFee(24);
                }
            }
        }
        // This branch needs value >= threshold, so it never follows the reset above. Point takes
        // precedence when both flags are set, and neither amount is stored on this path.
        if (!resetSelection && (usePoint || useCash) && value >= threshold) {
            detailModel.setPaymentType(usePoint ? PaymentType.POINT : PaymentType.CASH);
        } else if (usePoint) {
            detailModel.setPointAmount(value);
        } else {
            detailModel.setCashDiscountValue(value);
        }
        // The notices are shown before the options are rebuilt, so they reflect the model just
        // updated.
        showCardRemovedNotice();
        showDiscountNotice();
        refreshOptions();
    }

    private void applyProductChoice(String text, String planName, int discount, DiscountType2 basisType, int extraDiscount, int extraDeposit) {
        // -1 in either the extra discount or the extra deposit means no bundle. Any -1 takes the
        // clearing path below.
        if (extraDiscount != -1 && extraDeposit != -1) {
            // Any text containing both "TV" and "플러스" drops the current plan before the new values
            // are written. The same rule applies on the clearing path.
            if (text.contains("TV") && text.contains("플러스")) {
                detailModel.clearPlan();
            }
            detailModel.setPlanName(planName);
            detailModel.setPromoText(text);
            detailModel.setDiscountAmount(discount);
            detailModel.setBasisType(basisType);
            detailModel.setExtraDiscount(extraDiscount);
            // The TV and internet labels always get this fixed text, whatever the incoming text
            // is.
            detailModel.setTvLabel("TV플러스");
            detailModel.setExtraDeposit(extraDeposit);
            detailModel.setInternetLabel("TV플러스");
            // Availability is checked against the stored memo here, but against the incoming text
            // on the clearing path.
            if (getCurrentPlan() != null && !getCurrentPlan().isAvailable(carrier, detailModel.getMemo())) {
                showPriceWarning(false, text);
            }
        } else {
            detailModel.clearTvLabel();
            detailModel.clearInternetLabel();
            if (text.contains("TV") && text.contains("플러스")) {
                detailModel.clearPlan();
            }
            // On the clearing path the warning appears only when the text is exactly "TV플러스".
            if (getCurrentPlan() != null && !getCurrentPlan().isAvailable(carrier, text) && text.equals("TV플러스")) {
                showPriceWarning(false, text);
            }
        }
        refreshOptions();
    }

    private void showDelayedDetail(String label, String type, int order, boolean includeHidden) {
        // 8 is View.GONE. The divider hides at once, while the detail appears 500 ms later on the
        // main thread.
        addonDivider.setVisibility(8);
        new Handler(Looper.getMainLooper()).postDelayed(() -> showDetail(label, type, includeHidden, order), 500);
    }

    static String accessLabelForType(MobileDetailActivity self, Formatters.PlanKindType category) {
        return self.getLabelForType(category);
    }

    // 카드 프로모션이 적용되었는데 선택한 카드사가 맞지 않는지 확인
    private boolean hasDiscountCombo(PlanInfo planInfo) {
        // An empty or null detail becomes "", so the contains checks below return false instead of
        // failing.
        String paymentSummary = StringUtil.isEmpty(detailModel.getPaymentPointDetail())
                ? ""
                : detailModel.getPaymentPointDetail();

        // toUpperCase makes the Latin part of the card names match regardless of case.
        boolean condition1 =
                carrier == Carrier.KT
                        && paymentSummary.contains("현대")
                        && paymentSummary.toUpperCase().contains("M EDITION3");

        boolean condition2 =
                paymentSummary.contains("청구할인형)")
                        && detailModel.getPaymentPointName() != null
                        && detailModel.getPaymentPointName().contains("프로모션");
        boolean condition3 =
                paymentSummary.contains("통신할인형 2.0)")
                        && detailModel.getPaymentPointName() != null
                        && detailModel.getPaymentPointName().contains("프로모션2");

        // planInfo.getText() is dereferenced without a null check in each rule, so it must be
        // non-null. Each rule flags a mismatch only when the expected card token is absent from
        // it.
        boolean planText = planInfo.getText().contains("현대");
        boolean flag1 = condition1 && (condition2 || condition3) && !planText;

        boolean condition =
                carrier == Carrier.KT
                        && paymentSummary.toUpperCase().contains("카드의정석 수퍼DC2");
        boolean condition6 =
                detailModel.getPaymentPointName() != null
                        && detailModel.getPaymentPointName().contains("프로모션1");
        boolean checkText = planInfo.getText().contains("우리");
        boolean flag2 =
                condition && condition6 && !checkText;

        boolean condition7 =
                carrier == Carrier.KT
                        && paymentSummary.toUpperCase().contains("BC바로 SUPER");
        boolean bc =
                planInfo.getText().contains("BC");
        boolean condition8 =
                detailModel.getPaymentPointName() != null
                        && detailModel.getPaymentPointName().contains("프로모션2");
        boolean flag3 =
                condition7 && condition8 && !bc;

        // Any one of the three carrier/card rules is enough to report a mismatch.
        return flag1 || flag2 || flag3;
    }

    private void resetSelections(boolean clearPayment, boolean clearPoints, boolean clearCash, View view) {
        // Each flag clears its field independently. The options are rebuilt once at the end, even
        // when no flag is set.
        if (clearPayment) {
            detailModel.setPaymentType(PaymentType.NONE);
        }
        if (clearPoints) {
            detailModel.setPointAmount(0);
        }
        if (clearCash) {
            detailModel.setCashDiscountValue(0);
        }
        refreshOptions();
    }

    private void bindProductData(DetailItem productDetail) {
        // Each code list must be non-null. An empty string still splits into one empty element,
        // not an empty array.
        String[] cardCodes = productDetail.getCarrierCodes().split(",");
        String[] optionCodes = productDetail.getPlanCodes().split(",");
        String[] addonCodes = productDetail.getSupportCodes().split(",");
        String[] tagCodes = productDetail.getDiscountCodes().split(",");
        String[] contractInfos = productDetail.getAddonCodes().split(",");
        String[] personalConditions = productDetail.getItemCodes().split(",");
        String[] agreements = productDetail.getBenefitCodes().split(",");
        String[] specialTags = productDetail.getSpecialCodes().split(",");
        String primaryTelecomName = productDetail.getPrimaryCarrier().getName();
        String secondaryTelecomName = productDetail.getSecondaryCarrier().getName();
        String subscriptionTypeName = productDetail.getTelecomName().getName();
        int cardInfoSize = productDetail.getCardInfos().size();
        // Card company names are captured before the model is reset below, and are passed later to
        // the loader.
        String[] cardCompanies = new String[cardInfoSize];
        for (int i = 0; i < cardInfoSize; i++) {
            cardCompanies[i] = ((CardInfo) productDetail.getCardInfos().get(i)).getName();
        }

        // The plan is reset once before the carrier fields are replaced and once after, so both
        // the old and the new carrier pass through a reset.
        resetPlan(true, true);
        carrier = productDetail.getCarrier();
        subCarrier = productDetail.getSubCarrier();
        resetPlan(false, true);

        if (productDetail.isRental() && productDetail.getPlanObject() != null) {
            // The pricing type and display order are set on the plan object before line 418 copies
            // it into a new Plan, so the copy carries them.
            productDetail.getPlanObject().setPricingType(productDetail.isPublic() ? DiscountType.GONGSI : DiscountType.CHOICE);
            productDetail.getPlanObject().setDisplayOrder(productDetail.getDisplayOrder());
        }

        detailModel.setDiscountMode(productDetail.getDiscountMode());

        // Only a rental with a plan object uses the product's basic fee. Otherwise the display
        // order is stored as the basic fee.
        if (productDetail.isRental() && productDetail.getPlanObject() != null) {
            detailModel.setBasicFee(productDetail.getBasicFee());
        } else {
            detailModel.setBasicFee(productDetail.getDisplayOrder());
        }

        sangdamMode = productDetail.isSangdamMode();

        updateSpecView(sangdamMode);

        detailModel.setRental(productDetail.isRental());
        detailModel.setSubscription(new Plan(productDetail.getPlanObject()));
        updateOptionStates();
        bindCarrierPlan(productDetail.getCarrier(), productDetail.getSubCarrier());
        detailModel.setPlanType(productDetail.getPlanType());

        int displayOrder = productDetail.getRentalMonths();
        boolean exitCount = productDetail.isExcluded();
        // Installment is enabled only when the product is both installment and public.
        detailModel.setInstallment(productDetail.isInstallment() && productDetail.isPublic());
        detailModel.setContractMonths(productDetail.getContractMonths());
        detailModel.setRentalMonths(displayOrder);
        detailModel.setExcluded(exitCount);
        detailModel.setSecondaryName(productDetail.getSecondaryName());
        detailModel.setLinkText(productDetail.getLinkText());
        detailModel.setServiceName(productDetail.getServiceName());
        detailModel.setRateName(productDetail.getRateName());
        detailModel.setMemoText(productDetail.getMemoText());
        detailModel.setPrimaryCarrier(productDetail.getPrimaryCarrier());
        detailModel.setSecondaryCarrier(productDetail.getSecondaryCarrier());
        detailModel.setExtraPoints(productDetail.getTelecomName());
        detailModel.setBenefitList(productDetail.getCardInfos());
        detailModel.setPlanName(productDetail.getPlanName());
        detailModel.setPromoText(productDetail.getPromoText());
        detailModel.setBasisType(productDetail.getBasisType());
        detailModel.setDiscountAmount(productDetail.getDiscountAmount());
        detailModel.setExtraDiscount(productDetail.getExtraDiscount());
        detailModel.setTvLabel(productDetail.getTvLabel());
        detailModel.setExtraDeposit(productDetail.getExtraDeposit());
        detailModel.setInternetLabel(productDetail.getInternetLabel());
        detailModel.setBenefitText(productDetail.getBenefitText());
        detailModel.setDiscountType(productDetail.getDiscountType());
        detailModel.setDiscountRate(productDetail.getDiscountRate());
        detailModel.setPaymentType(productDetail.getPaymentType());
        detailModel.setDiscountBudget(productDetail.getDiscountBudget());

        if (productDetail.getDataEntries() == null) {
            detailModel.resetDataEntries();
        } else {
            int cashDiscountFlag = 0;
            int nonDataPackageCount = 0;
            int lgFlag = 0;
            // One pass counts the entries that have a plan item, which sizes the filtered array.
            // It also sums the amounts of entries whose names lack the BORAM120 display name, and
            // flags any item-less entry with a positive amount.
            for (int i = 0; i < productDetail.getDataEntries().length; i++) {
                if (productDetail.getDataEntries()[i].getPlanItem() != null) {
                    if (!productDetail.getDataEntries()[i].getPlanItem().getNames().contains(PlanItem.BORAM120.getDisplayName(true))) {
                        nonDataPackageCount += productDetail.getDataEntries()[i].getAmount();
                    }
                    cashDiscountFlag++;
                }
                if (productDetail.getDataEntries()[i].getPlanItem() == null && productDetail.getDataEntries()[i].getAmount() > 0) {
                    lgFlag = 1;
                }
            }

            // Item-less entries are dropped. E.g. [A(item, 2), B(item with BORAM120, 1), C(no
            // item, 3)] gives filtered [A, B], a sum of 2 and the flag set. On KT that shows the
            // reset toast, but since 2 is not > 2 the filtered list is kept.
            DataEntry[] filtered = new DataEntry[cashDiscountFlag];
            int idx = 0;
            for (int i = 0; i < productDetail.getDataEntries().length; i++) {
                if (productDetail.getDataEntries()[i].getPlanItem() != null) {
                    filtered[idx] = productDetail.getDataEntries()[i];
                    idx++;
                }
            }

            if (lgFlag != 0 && carrier == Carrier.KT) {
                ToastUtil.showToastWithOffset(activityContext, "변경 된 교원라이프 상품이 초기화 되었습니다. 재설정 해주세요.", 17, 1);
            }
            // On KT a sum above 2 discards every entry, not just the item-less ones.
            if (carrier == Carrier.KT && nonDataPackageCount > 2) {
                detailModel.resetDataEntries();
                ToastUtil.showToast(activityContext, "교원라이프가 초기화 되었습니다.");
            } else {
                detailModel.setDataEntries(filtered);
            }
        }

        // For this product code an empty contract text is not copied into the model. Only the
        // toast is shown.
        if (StringUtil.isEmpty(productDetail.getContractText()) && productDetail.getProductCode().equals("2461")) {
            ToastUtil.showToast(activityContext, "현재 가입 가능한 보험이 없어 보험 상품이 초기화됩니다.");
        } else {
            detailModel.setContractText(productDetail.getContractText());
        }

        detailModel.setInsuranceCode(productDetail.getInsuranceCode());

        if (StringUtil.isEmpty(productDetail.getSignature())) {
            ((ImageView) findViewById(R.id.signature)).setImageBitmap(null);
        } else {
            // The signature loads on a background thread. The empty case clears the image directly
            // on the calling thread.
            new Thread(() -> loadSignatureImage(productDetail)).start();
        }

        Calendar calendar = Calendar.getInstance();
        try {
            String itemDate = productDetail.getDate();
            // The date is parsed with the default locale and time zone. An unparsable date leaves
            // the calendar at the current time.
            Date parsedDate = new SimpleDateFormat("yyyy-MM-dd").parse(itemDate);
            if (parsedDate != null) {
                calendar.setTime(parsedDate);
            }
            Calendar today = Calendar.getInstance();
            // A past date is raised to now. A date equal to today parses as midnight, so it is
            // also replaced by the current time of day.
            if (today.after(calendar)) {
                calendar.setTime(today.getTime());
            }
        } catch (ParseException ignored) {
        }

        calendarSource.setDate(calendar);

        // The loader gets the arrays captured at the top and runs off the main thread.
        new Thread(new DetailLoader(MobileDetailActivity.this, cardCompanies, secondaryTelecomName, primaryTelecomName, productDetail, subscriptionTypeName, cardCodes, contractInfos, addonCodes, agreements, tagCodes, specialTags, optionCodes, personalConditions)).start();
    }

    private void applyHighlightStyle(boolean enabled) {
        // Padding is applied whether or not the highlight is enabled. Only the background switches
        // between stroke and transparent.
        int leftPadding = getResources().getDimensionPixelSize(R.dimen.dimen_12);
        int compactRightPadding = getResources().getDimensionPixelSize(R.dimen.dimen_3);
        int rightPadding = getResources().getDimensionPixelSize(R.dimen.dimen_4);
        boolean flag = detailModel.isInstallmentPlan();
        // The coupon row is restyled only when the plan is not an installment plan. The cash text
        // changes only with no basic discount, and amountText2 only with a contract and a zero
        // discount budget.
        if (!flag) {
            findViewById(R.id.coupon_layout).setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
            findViewById(R.id.coupon_layout).setPadding(leftPadding, 0, rightPadding, 0);
        }
        amountText3.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        // The star icon shows only when highlighting is off.
        optionLabelThirteen.setCompoundDrawablesWithIntrinsicBounds(0, 0, enabled ? 0 : R.drawable.ic_star_24, 0);
        if (detailModel.getBasicDiscount() == 0) {
            cashText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
            cashText.setPadding(leftPadding, 0, rightPadding, 0);
        }
        cardInfoLabelA.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        bokjiText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        hintText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        freeSmsText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        dataText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        monthsLabel.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        findViewById(R.id.bogo).setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        dateText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        disabledValueFive.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        feeText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        if (detailModel.hasContract() && detailModel.getDiscountBudget() == 0) {
            amountText2.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
            amountText2.setPadding(leftPadding, 0, rightPadding, 0);
        }
        bottomPanel2.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        // The discount list must have at least as many items as the layout has children, matched
        // by index. Hidden items are left untouched. Order-0 items get the highlight and the
        // narrower right padding; the others get equal left and right padding and keep their
        // background.
        for (int i = 0; i < addonLayout2.getChildCount(); i++) {
            DiscountItem item = (DiscountItem) detailModel.getDiscountList().get(i);
            if (!item.isHidden()) {
                if (item.getOrder() == 0) {
                    addonLayout2.getChildAt(i).setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
                }
                addonLayout2.getChildAt(i).setPadding(leftPadding, 0, item.getOrder() == 0 ? rightPadding : leftPadding, 0);
            }
        }
        discountValue.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        installmentLabel.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        modelView.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        costLabel.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        binding.layout.sectionOne.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        binding.layout.sectionTwo.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        sectionTitleFour.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        callText.setBackgroundResource(enabled ? R.drawable.xml_34343a_stroke : R.drawable.xml_transparent);
        amountText3.setPadding(leftPadding, 0, rightPadding, 0);
        cardInfoLabelA.setPadding(leftPadding, 0, rightPadding, 0);
        bokjiText.setPadding(leftPadding, 0, rightPadding, 0);
        hintText.setPadding(leftPadding, 0, rightPadding, 0);
        freeSmsText.setPadding(leftPadding, 0, rightPadding, 0);
        // dataText alone uses the compact right padding.
        dataText.setPadding(leftPadding, 0, compactRightPadding, 0);
        monthsLabel.setPadding(leftPadding, 0, rightPadding, 0);
        findViewById(R.id.bogo).setPadding(leftPadding, 0, rightPadding, 0);
        dateText.setPadding(leftPadding, 0, rightPadding, 0);
        disabledValueFive.setPadding(leftPadding, 0, rightPadding, 0);
        feeText.setPadding(leftPadding, 0, rightPadding, 0);
        bottomPanel2.setPadding(leftPadding, 0, rightPadding, 0);
        discountValue.setPadding(leftPadding, 0, rightPadding, 0);
        installmentLabel.setPadding(leftPadding, 0, rightPadding, 0);
        modelView.setPadding(leftPadding, 0, rightPadding, 0);
        costLabel.setPadding(leftPadding, 0, rightPadding, 0);
        binding.layout.sectionOne.setPadding(leftPadding, 0, rightPadding, 0);
        binding.layout.sectionTwo.setPadding(leftPadding, 0, rightPadding, 0);
        sectionTitleFour.setPadding(leftPadding, 0, rightPadding, 0);
        callText.setPadding(leftPadding, 0, rightPadding, 0);
    }

    static String accessPriceCaption(MobileDetailActivity self, Formatters.PlanKindType category) {
        return self.getPriceCaption(category);
    }

}
