package app.core.monkeysphone.ui.screen.detailmobile;

import app.ui.StringUtil;
import app.ui.PhotoHost;
import app.ui.DetailLauncher;
import app.ui.LoanSchedule;
import app.ui.PrefStore;
import app.ui.ToastUtil;
import app.plan.PlanSummary;
import app.plan.PaymentType;
import app.plan.ProductPlan;
import app.plan.PlanInfo;
import plan.CareService;
import app.plan.ParcelItem;
import plan.PromotionEntry;
import app.plan.DiscountType;
import app.plan.parser.ServerRequest;
import api.ServerPaths;
import app.dialog.PrintFormFragment;
import card.CardLabel;
import app.carrier.Carrier;
import installment.InstallmentSupport;
import installment.InstallmentSupportType;
import option.OptionPanel;
import form.FormType;
import analytics.EventLogger;
import promotion.PromotionData;
import calc.PromotionCalculator;
import dalmelin.DalmelinCalculator;
import dalmelin.DalmelinData;
import app.core.monkeysphone.ConfirmationCard;
import app.core.monkeysphone.R;
import app.core.monkeysphone.ReservationFormHelper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {

    private static androidx.appcompat.app.c_2 activityContext;
    PrintFormFragment detailPanel;
    ReservationFormHelper calendarSource;
    TextView dateView;
    private DetailSectionBinder sectionBinder;
    String selectedPlanName;
    String currentName;
    DetailLauncher bundleHolder;
    ConstraintLayout collapsePanel;
    ConstraintLayout bottomConstraint;
    TextView infoText;
    TextView summaryText;
    TextView statusText;
    TextView noteText;
    ImageView previewImage;
    TextView careServiceText;
    RelativeLayout bottomPanel2;
    private Carrier carrier;
    LinearLayout optionContainer;
    private Carrier subCarrier;
    ConfirmationCard adapter;
    LinearLayout dateRowContainer;
    TextView valueText;
    EditText customerNameInput;
    private OptionPanel optionPanel;
    EditText customerPhoneInput;
    ImageView bokjiText;
    TextView captionText;
    TextView extraText;
    TextView clearSearchText;
    ImageView closeImage;
    TextView footerText;
    private TextView hintText;
    private PlanSummary mainDataBackup;
    TextView badgeText;
    TextView subtitleText;
    private ParcelItem selectedItem;
    private PlanSummary detailModel;
    private boolean sangdamMode;

    private void alignSignWidth(ViewGroup group) {
        final View signImage = group.findViewById(R.id.clear_search);
        int limitImageWidth = this.findViewById(R.id.close_image).getWidth();
        // The width is the clear_search view plus the close_image view plus 1 pixel.
        int signWidth = signImage.getWidth() + limitImageWidth + 1;
        if (bokjiText.getRotation() == 0.0f) {
            this.findViewById(R.id.handle_icon).setVisibility(View.GONE);
            // A zero width in ConstraintLayout means match constraints, so an unrotated bokji view
            // lets the field fill its constraints.
            signWidth = 0;
        }

        final ConstraintLayout.LayoutParams customer2Width = (ConstraintLayout.LayoutParams)this.findViewById(R.id.customer2_textview).getLayoutParams();
        customer2Width.width = signWidth;
        ((TextView)findViewById(R.id.customer2_textview)).requestLayout();
    }

    private void applySelectedDiscount(int amount) {
        // A negative amount only turns the selected discount off. The options and totals are still
        // refreshed below.
        if (amount < 0) {
            this.detailModel.setSelectedDiscountEnabled(false);
        } else {
            // These values are captured before the discount changes the model. A discount counts
            // as released only if it was above zero here and is zero afterwards.
            int additionalSupport = this.detailModel.getAdditionalSupport();
            int cashPayment = this.detailModel.getCashPayment();
            int pointDiscount = this.detailModel.getPointDiscount();
            int cardPayment = this.detailModel.getCardPayment();
            int etcDiscount = this.detailModel.getEtcDiscount();
            int usedPhoneDiscount = this.detailModel.getUsedPhoneDiscount();
            int switchExtraSupport = this.detailModel.getSwitchExtraSupport();
            if (carrier == Carrier.LG) {
                PlanSummary model = this.detailModel;
                // On LG, discounts are kept per mode. The current mode gets the new amount and the
                // other mode has its own stored value written back.
                model.setSelectedDiscountFor(amount, model.isAlternateMode());
                PlanSummary otherModel = this.detailModel;
                otherModel.setSelectedDiscountFor(otherModel.getSelectedDiscountFor(!otherModel.isAlternateMode()), !this.detailModel.isAlternateMode());
            } else {
                this.detailModel.setSelectedDiscount(amount);
            }
            // Applying a selected discount always clears the switch support.
            this.detailModel.setSwitchSupport(0);
            this.detailModel.setSelectedDiscountEnabled(true);
            int remainingPrice = this.detailModel.getDevicePrice() - this.detailModel.getPublicSupport();
            PlanSummary model = this.detailModel;
            // Additional support may not exceed device price minus public support minus the extra
            // discount of the current mode. For example, 1,000,000 - 300,000 - 100,000 leaves
            // 600,000, so 650,000 is flagged and then zeroed by notifyReleasedDiscounts.
            boolean additionalExceeded = additionalSupport > remainingPrice - model.getExtraDiscount(model.isAlternateMode());
            boolean cashReleased = cashPayment > 0 && this.detailModel.getCashPayment() == 0;
            boolean pointReleased = pointDiscount > 0 && this.detailModel.getPointDiscount() == 0;
            boolean cardReleased = cardPayment > 0 && this.detailModel.getCardPayment() == 0;
            boolean etcReleased = etcDiscount > 0 && this.detailModel.getEtcDiscount() == 0;
            boolean usedPhoneReleased = usedPhoneDiscount > 0 && this.detailModel.getUsedPhoneDiscount() == 0;
            notifyReleasedDiscounts(true, additionalExceeded, false, switchExtraSupport > 0 && this.detailModel.getSwitchExtraSupport() == 0, false,
                    etcReleased, usedPhoneReleased, pointReleased, cardReleased, cashReleased, false, false, false);
        }
        refreshOptions();
        updateTotals();
    }

    private void resetPlan(boolean zeroDetails, boolean restoreMode) {
        if (zeroDetails) {
            // Memos are cleared on both the live model and the backup, so a later restore from the
            // backup does not bring the text back.
            if (this.detailModel.getMemo() != null) {
                this.detailModel.getMemo().setValue("");
            }
            if (this.mainDataBackup != null && this.mainDataBackup.getMemo() != null) {
                this.mainDataBackup.getMemo().setValue("");
            }

        }
        if (zeroDetails) {
            resetPaymentOption();
        }
        // The model is replaced, not cleared, so bindCarrierPlan must run next to fill it before
        // the views refresh.
        this.detailModel = new PlanSummary();
        this.bindCarrierPlan(this.carrier, this.subCarrier);
        this.setProductTag(null);
        this.dateView.setTag(null);
        this.detailPanel = null;
        this.refreshOptions();
        // The option panel is reset only when restoreMode is set. Otherwise its selection survives
        // the new model.
        if (restoreMode) {
            optionPanel.resetSelection();
            optionPanel.resetPrices();
            optionPanel.resetViews();
            this.updateSpecView(this.sangdamMode);
        }
        this.requestDalmelinInfo(false);
        this.hideHintText();
    }

    private void restoreState(Bundle bundle) {
        if (bundle != null) {
            adapter.showReceipt(PrefStore.getPref(activityContext, "mName"), bundle.getString("bSellerPhone"));
            clearSearchText.setText(bundle.getString("bSellerName"));
            customerPhoneInput.setText(bundle.getString("bCustomerPhone"));
            customerNameInput.setText(bundle.getString("bCustomer"));
            Calendar date0 = Calendar.getInstance();

            try {
                // If the stored date cannot be read, the date keeps its fallback of the current
                // time.
                final Calendar date = (Calendar) StringUtil.getSerializable(this.bundleHolder.getInitialState().getBundle("bSeller"), "bDate", Calendar.class);
                date0 = date;
            } catch (Exception e) {
                e.printStackTrace();
            }

            calendarSource.setDate(date0);
            String bSignPath = bundle.getString("bSignPath");
            if (bSignPath != null) {
                closeImage.setTag(bSignPath.trim());
                // The previous image is cleared first so the old signature does not show while
                // Picasso loads the new file.
                closeImage.setImageBitmap(null);
                Picasso picasso = Picasso.get();
                File image = new File(bSignPath);
                picasso.load(image).into(closeImage);
            }

        }
    }

    private void collectSimpleItems(final PromotionEntry source, final PromotionEntry target, final Set seen, ArrayList selectedItems, ArrayList allItems) {
        if (source.hasPromotions()) {
            List filtered = PromotionCalculator.filterPromotionsByPlan(detailModel.getRatePlanId(), source.getPromotions());
            target.setPromotionsEnabled(true);
            target.setGroupName(source.getGroupName());
            target.setPromotions(filtered);
            for (int index = 0; index < source.getPromotions().size(); index++) {
                final ParcelItem item = PromotionCalculator.buildPromotionOffsets((PromotionData)source.getPromotions().get(index));
                // Items are built from the unfiltered source list, while the target receives the
                // plan-filtered list. Every item outside the current month adds its month to seen.
                if (!PromotionCalculator.isSameMonth(this.formatMonth(item), this.currentCalendar())) {
                    seen.add(this.formatMonth(item));
                    // only the last entry of the group is added as a new row
                    if (index == source.getPromotions().size() - 1) {
                        final PromotionEntry newItem = new PromotionEntry();
                        newItem.setItem(item);
                        newItem.setMonth(this.formatMonth(item));
                        selectedItems.add(newItem);
                        allItems.add(newItem);
                    }
                }
            }
        }
    }

    private void clearMemoFields(View view) {
        detailModel.setMemoText("");
        detailModel.setRateName("");
        detailModel.setServiceName("");
        updateDetailViews2();
    }

    private void applySwitchSupport(int amount) {
        if (amount > 0) {
            int additionalSupport = detailModel.getAdditionalSupport();
            int pointDiscount = detailModel.getPointDiscount();
            int etcDiscount = detailModel.getEtcDiscount();
            int usedPhoneDiscount = detailModel.getUsedPhoneDiscount();
            int cardPayment = detailModel.getCardPayment();
            int cashPayment = detailModel.getCashPayment();
            detailModel.getSwitchSupport();
            int switchExtraSupport = detailModel.getSwitchExtraSupport();
            if (detailModel.isInstallmentSupportEnabled() && detailModel.getInstallmentSupportType() == InstallmentSupportType.TYPE_RESELL) {
                LoanSchedule schedule = detailModel.getLoanSchedule();
                // For a resell installment support, the loan is adjusted before the switch support
                // is stored. This happens only when the new amount exceeds additional support and
                // the loan is above the policy limit.
                if (additionalSupport < amount && schedule.getAmount(false) > schedule.getPolicy().getLimit()) {
                    adjustLoanAmount(amount);
                }
            }
            detailModel.setSwitchSupport(amount);
            detailModel.recalculate();
            notifyReleasedDiscounts(false, false, false, switchExtraSupport > 0 && detailModel.getSwitchExtraSupport() == 0, false,
                    etcDiscount > 0 && detailModel.getEtcDiscount() == 0, usedPhoneDiscount > 0 && detailModel.getUsedPhoneDiscount() == 0,
                    pointDiscount > 0 && detailModel.getPointDiscount() == 0, cardPayment > 0 && detailModel.getCardPayment() == 0,
                    cashPayment > 0 && detailModel.getCashPayment() == 0, false, false, false);
            refreshDiscountViews();
            updateTotals();
        } else {
            // A zero or negative amount just clears the switch support, with no recalculation or
            // toast. The options are still refreshed.
            detailModel.setSwitchSupport(0);
        }
        refreshOptions();
    }

    private void hideHintText() {
        // In sangdam mode the hint text is kept and only hidden.
        if (!sangdamMode) {
            hintText.setText("");
        }
        hintText.setVisibility(View.GONE);
    }

    private String formatWon(int amount, boolean negate) {
        // Zero returns early so it never becomes "-0원". With negate set, only a positive amount
        // gets a minus in front; other values pass through unchanged.
        if (amount == 0) {
            return "0원";
        }
        String formatted = StringUtil.formatComma(String.valueOf(amount));
        if (negate) {
            if (amount > 0) {
                return "-" + formatted + "원";
            }
            return formatted + "원";
        }
        return formatted + "원";
    }

    private void collectAltItems(PromotionEntry source, PromotionEntry target, Set seen, ArrayList selectedItems, ArrayList allItems) {
        if (source.hasDalmelinItems()) {
            final List filtered = DalmelinCalculator.filterByYogumje(this.detailModel.getRatePlanId(), source.getDalmelinItems());
            target.setDalmelinItemsEnabled(true);
            target.setGroupName(source.getGroupName());
            target.setDalmelinItems(filtered);

            for(int index = 0; index < source.getDalmelinItems().size(); ++index) {
                final ParcelItem item = DalmelinCalculator.createItem((DalmelinData)source.getDalmelinItems().get(index));
                // Same rule as in collectSimpleItems. The items are built from the unfiltered
                // dalmelin list, and only the last one can become a row.
                if (!PromotionCalculator.isSameMonth(this.formatMonth(item), this.currentCalendar())) {
                    seen.add(this.formatMonth(item));
                    // only the last entry of the group is added as a new row
                    if (index == source.getDalmelinItems().size() - 1) {
                        final PromotionEntry newItem = new PromotionEntry();
                        newItem.setItem(item);
                        newItem.setMonth(this.formatMonth(item));
                        selectedItems.add(newItem);
                        allItems.add(newItem);
                    }
                }
            }
        }

    }

    private void alignSignWidthInGroup(ViewGroup group) {
        final View customer2Field = group.findViewById(R.id.clear_search);
        int customer2Width = this.findViewById(R.id.close_image).getWidth();
        int columnCount = customer2Field.getWidth() + customer2Width + 1;
        if (bokjiText.getRotation() == 0.0f) {
            this.findViewById(R.id.handle_icon).setVisibility(View.GONE);
            columnCount = 0;
        }

        ConstraintLayout.LayoutParams eraseButton = (ConstraintLayout.LayoutParams)this.findViewById(R.id.customer2_textview).getLayoutParams();
        eraseButton.width = columnCount;
        ((TextView)this.findViewById(R.id.customer2_textview)).requestLayout();
    }

    private void applyProductPlan(ProductPlan productPlan) {
        int publicSupport = detailModel.getPublicSupport();
        // These values are captured before the plan changes. If the new plan changes public or
        // switch support, LG clears the dependent additional or switch support.
        int switchSupport = detailModel.getSwitchSupport();
        detailModel.setProductPlan(productPlan);
        if (carrier == Carrier.LG) {
            int additionalSupport = detailModel.getAdditionalSupport();
            int switchExtraSupport = detailModel.getSwitchExtraSupport();
            int cashPayment = detailModel.getCashPayment();
            int pointDiscount = detailModel.getPointDiscount();
            int cardPayment = detailModel.getCardPayment();
            int etcDiscount = detailModel.getEtcDiscount();
            int usedPhoneDiscount = detailModel.getUsedPhoneDiscount();
            if (publicSupport != detailModel.getPublicSupport()) {
                detailModel.setAdditionalSupport(0);
            }
            if (switchSupport != detailModel.getSwitchSupport()) {
                detailModel.setSwitchSupport(0);
            }
            detailModel.recalculate();
            boolean additionalReleased = additionalSupport > 0 && detailModel.getAdditionalSupport() == 0;
            boolean switchExtraReleased = switchExtraSupport > 0 && detailModel.getSwitchExtraSupport() == 0;
            boolean cashReleased = cashPayment > 0 && detailModel.getCashPayment() == 0;
            boolean pointReleased = pointDiscount > 0 && detailModel.getPointDiscount() == 0;
            boolean cardReleased = cardPayment > 0 && detailModel.getCardPayment() == 0;
            notifyReleasedDiscounts(true, additionalReleased, false, switchExtraReleased, false,
                    etcDiscount > 0 && detailModel.getEtcDiscount() == 0, usedPhoneDiscount > 0 && detailModel.getUsedPhoneDiscount() == 0,
                    pointReleased, cardReleased, cashReleased, false, false, false);
        }
        // For carriers other than LG, only the options and totals are refreshed, and no
        // released-discount toast is shown.
        refreshOptions();
        updateTotals();
    }

    // Shows a toast listing every discount whose flag is set as released
    private void notifyReleasedDiscounts(boolean resetAdditional, boolean additionalSupport, boolean switchSupport,
            boolean switchExtraSupport, boolean contractPlan, boolean etcDiscount, boolean usedPhoneDiscount,
            boolean pointDiscount, boolean cardPayment, boolean cashPayment, boolean manualPromotion,
            boolean installmentMonths, boolean product) {
        // resetAdditional is not part of the released list and adds no label. When it is set, a
        // flagged additional support is zeroed here and the plan state refreshed before the
        // message is built, so callers may pass a flag that is only a limit check.
        int longDuration = 1;
        if (resetAdditional) {
            if (additionalSupport) {
                detailModel.setAdditionalSupport(0);
            }
            refreshPlanState(false);
        }
        StringBuilder builder = new StringBuilder();
        // The order of this array must match the labels array below, index for index. Both hold 12
        // entries, and the loop runs over exactly 12.
        boolean[] released = {additionalSupport, switchSupport, switchExtraSupport, contractPlan, etcDiscount,
                usedPhoneDiscount, pointDiscount, cardPayment, cashPayment, manualPromotion, installmentMonths, product};
        StringBuilder pointBuilder = new StringBuilder();
        String pointName = carrier == Carrier.SKT ? "T모아쿠폰" : "포인트파크";
        String[] labels = new String[12];
        labels[0] = "공시추가지원";
        labels[1] = "전환지원";
        labels[2] = "전환추가지원";
        labels[3] = "약정플랜";
        labels[4] = "기타할인 금액";
        labels[5] = "중고폰할인 금액";
        String pointLabel = pointBuilder.append(pointName).append("할인액").toString();
        String cardLabel = CardLabel.Companion.getCardName(carrier) + " 카드 납부액";
        String productLabel = InstallmentSupport.getProductLabel(carrier) + " 상품";
        labels[6] = pointLabel;
        labels[7] = cardLabel;
        labels[8] = "현금 납부액";
        labels[9] = "수동입력된 프로모션";
        labels[10] = "할부개월";
        labels[11] = productLabel;
        int count = 0;
        for (int i = 0; i < 12; i++) {
            if (released[i]) {
                count++;
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(labels[i]);
            }
        }
        if (builder.length() != 0) {
            StringBuilder message = builder.append("이 해제되었습니다.");
            // One or two labels give a short toast and three or more a longer one. Flags for
            // additional support and cash, for example, give "공시추가지원, 현금 납부액이 해제되었습니다." with count
            // 2.
            ToastUtil.showToastAt(activityContext, message.toString(), 17, count <= 2 ? 0 : longDuration);
        }
    }

    private void applyLayoutParams() {
        ConstraintLayout[] sharedLayout = new ConstraintLayout[]{collapsePanel, bottomConstraint};
        for (ConstraintLayout layout : sharedLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)layout.getLayoutParams();
            if (layoutParams == null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                layoutParams = new LinearLayout.LayoutParams(-1, -2);
            }
            layout.setLayoutParams(layoutParams);
            bindSummaryLayout(this.detailModel, this.collapsePanel);
            PlanSummary modelForBuilder;
            // With nothing selected, the bottom summary is built from a copy that carries the
            // current plan's prices, so detailModel itself is not changed.
            if (this.isSelectionEmpty()) {
                modelForBuilder = new PlanSummary(this.detailModel);
                modelForBuilder.setPriceInfo(getCurrentPlan());
            } else {
                modelForBuilder = getTaggedPlan();
            }
            bindSummaryLayout(modelForBuilder, this.bottomConstraint);
        }
    }

    private void updateExchangeDate(int year, int month, int day) {
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA);
        Calendar calendar = Calendar.getInstance();

        for (int i = 0; i < dateRowContainer.getChildCount(); i++) {
            View view = dateRowContainer.getChildAt(i);
            if (view instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout)view;
                String viewTag = relativeLayout.getTag().toString();
                TextView textView = (TextView)relativeLayout.getChildAt(1);
                if (textView.getText().toString().contains("고객님의 교환가능일은") && textView.getText().toString().contains("까지입니다.")) {
                    String substring = viewTag.substring(viewTag.indexOf("("), viewTag.indexOf(")") + 1);
                    if (relativeLayout.getTag().toString().contains("day")) {
                        // Calendar months are zero-based, so callers pass month as Calendar
                        // expects. The "(N)" part of the tag is the offset added to this date.
                        calendar.set(year, month, day);
                        calendar.add(Calendar.DATE, StringUtil.toInt(substring));
                    } else if (relativeLayout.getTag().toString().contains("month")) {
                        // Month offsets start from the first of the month so that adding months
                        // never rolls over a short month. The 31st plus one month, for example,
                        // would otherwise spill into the next month.
                        calendar.set(year, month, 1);
                        calendar.add(Calendar.MONTH, StringUtil.toInt(substring));
                    }
                    // The "(N)" placeholder in the tag template is replaced by the formatted date.
                    // Only the first matching row is updated.
                    textView.setText(viewTag.replace(substring, formatDate.format(calendar.getTime())));
                    return;
                }
            }
        }

    }

    private static void showTodayInitToast() {
        ToastUtil.showToast(activityContext, "개통일이 오늘날짜로 초기화 되었습니다.");
    }

    private void applyInstallmentSupport(InstallmentSupport support) {
        boolean supportEnabled = this.detailModel.isInstallmentSupportEnabled();
        if (this.detailModel.getAdditionalSupport() > 0) {}
        int additionalSupport = this.detailModel.getAdditionalSupport();
        int switchExtraSupport = this.detailModel.getSwitchExtraSupport();
        int etcDiscount = this.detailModel.getEtcDiscount();
        int usedPhoneDiscount = this.detailModel.getUsedPhoneDiscount();
        int pointDiscount = this.detailModel.getPointDiscount();
        int cardPayment = this.detailModel.getCardPayment();
        int cashPayment = this.detailModel.getCashPayment();
        this.detailModel.setInstallmentSupportEnabled(supportEnabled);
        // This is taken before the new support is set, so the check below can tell whether the
        // discount type changed.
        DiscountType previousType = this.detailModel.getDiscountType();
        this.detailModel.setInstallmentSupportEnabled(support != null);
        this.detailModel.setInstallmentSupport(support);
        if (this.detailModel.getSelectedRate() != null && support != null) {
            support.setRatePlanCode(this.detailModel.getSelectedRate().getCode());
        }
        DiscountType currentType = this.detailModel.getDiscountType();
        DiscountType choice = DiscountType.CHOICE;
        if (currentType == choice && previousType != choice) {
            if (carrier == Carrier.LG && subCarrier == null) {
                // On entering CHOICE from another type, LG without a sub carrier gets a short
                // 12-month agreement and every other case gets 24 months. Staying on CHOICE keeps
                // the current agreement.
                this.detailModel.setAgreementMonths(12);
                this.detailModel.setShortAgreement(true);
            } else {
                this.detailModel.setAgreementMonths(24);
                this.detailModel.setShortAgreement(false);
            }
        }
        if (support != null) {
            DiscountType supportType = support.getDiscountType();
            DiscountType gongsi = DiscountType.GONGSI;
            // A GONGSI support that the model cannot take drops the additional support, and that
            // drop is reported as released below.
            if (supportType == gongsi && !DiscountType.isAvailable(this.detailModel, gongsi, support)) {
                this.detailModel.setAdditionalSupport(0);
            }
        }
        if (this.detailModel.getDiscountType() == previousType && this.detailModel.getAdditionalSupport() > 0) {}
        // A postponed subscription always pays in cash with a zero payment amount, and the payment
        // checks below are skipped.
        if (this.detailModel.isInstallmentSupportEnabled() && support != null && this.detailModel.getInstallmentSupportType() == InstallmentSupportType.TYPE_POSTPONE_SUBSCRIPT) {
            this.detailModel.setPaymentType(PaymentType.CASH);
            support.setPaymentAmount(0);
        } else {
            if (support != null && this.detailModel.getCashPayment() > 0 && this.detailModel.getInstallmentSupportType() == InstallmentSupportType.TYPE_SUBSCRIPT) {
                this.detailModel.setCashPayment(0);
                this.detailModel.setPaymentType(PaymentType.NONE);
                ToastUtil.showToast(activityContext, "현금 납부액이 초기화 되었습니다.");
            }
            if (support != null) {
                PaymentType paymentType = this.detailModel.getPaymentType();
                PaymentType none = PaymentType.NONE;
                // Any support other than the postponed subscription clears card and cash payments
                // whenever a payment type is set.
                if (paymentType != none) {
                    this.detailModel.setCardPayment(0);
                    this.detailModel.setCashPayment(0);
                    this.detailModel.setPaymentType(none);
                }
            }
            // A zero installment month count is filled in: 24 without a support, otherwise the
            // first month option the support offers.
            if (this.detailModel.getPaymentType() == PaymentType.NONE && this.detailModel.getInstallmentMonths() == 0) {
                if (support == null) {
                    this.detailModel.setInstallmentMonths(24);
                } else {
                    this.detailModel.setInstallmentMonths(support.getInstallmentMonthOptions()[0]);
                }
            }
        }
        this.detailModel.recalculate();
        // The first two flags are equal, so a released additional support is zeroed again and the
        // plan state refreshed inside notifyReleasedDiscounts.
        notifyReleasedDiscounts(additionalSupport > 0 && this.detailModel.getAdditionalSupport() == 0, additionalSupport > 0 && this.detailModel.getAdditionalSupport() == 0, false,
                switchExtraSupport > 0 && this.detailModel.getSwitchExtraSupport() == 0, false,
                etcDiscount > 0 && this.detailModel.getEtcDiscount() == 0, usedPhoneDiscount > 0 && this.detailModel.getUsedPhoneDiscount() == 0,
                pointDiscount > 0 && this.detailModel.getPointDiscount() == 0, cardPayment > 0 && this.detailModel.getCardPayment() == 0,
                cashPayment > 0 && this.detailModel.getCashPayment() == 0, false, false, false);
        refreshPlanState(false);
        PrintFormFragment panel = detailPanel;
        if (panel != null) {
            panel.setFormType(FormType.RENTAL);
        }
        if (support == null) {
            if (this.detailModel.hasInsurance()) {
                this.detailModel.setInsurance(null);
            }
            refreshOptions();
            updateTotals();
        } else {
            if (carrier == Carrier.LG && support.getType() == InstallmentSupportType.TYPE_RESELL) {
                // For an LG resell support, the base device price and the default plan fee are
                // restored. Resetting the fee also clears the additional support.
                if (this.detailModel.getDevicePrice() != this.detailModel.getBaseDevicePrice()) {
                    PlanSummary model = this.detailModel;
                    model.setDevicePrice(model.getBaseDevicePrice());
                }
                if (this.detailModel.getPlanFee(true) != this.detailModel.getDefaultPlanFee()) {
                    PlanSummary model = this.detailModel;
                    model.setPlanFee(model.getDefaultPlanFee(), this.detailModel.isAlternateMode());
                    this.detailModel.setAdditionalSupport(0);
                }
            }
            // a different insurance is attached to the support: load its details first
            if (!StringUtil.isEmpty(support.getInsuranceIndex()) && !this.detailModel.getInsuranceIndex().equals(support.getInsuranceIndex()) && !support.getInsuranceIndex().equals("0")) {
                ServerRequest request = new InsuranceRequest(this, activityContext, ServerPaths.Endpoint.BOHUM_VIEW);
                request.addParam("ins_idx", support.getInsuranceIndex());
                request.execute(true, true);
            } else {
                // Insurance whose index differs from the support's index, or any insurance when
                // the support has none, is dropped.
                if (this.detailModel.getInsurance() != null && this.detailModel.getInsurance().getIndex() != null && support.getInsuranceIndex() != null && !support.getInsuranceIndex().equals(this.detailModel.getInsurance().getIndex())) {
                    this.detailModel.setInsurance(null);
                }
                if (this.detailModel.hasInsurance() && StringUtil.isEmpty(support.getInsuranceIndex())) {
                    this.detailModel.setInsurance(null);
                }
                refreshOptions();
                updateTotals();
            }
            EventLogger.log(activityContext, "상세상담 할부지원 적용 : " + support.getName());
        }
    }

    private void setupCareServices() {
        detailModel.clearCareServices();
        Carrier currentCarrier = carrier;
        Carrier kt = Carrier.KT;
        // Care services exist only for KT and LG. Every other carrier hides both the label and the
        // panel.
        if (currentCarrier != kt && currentCarrier != Carrier.LG) {
            this.careServiceText.setVisibility(View.GONE);
            bottomPanel2.setVisibility(View.GONE);
        } else {
            int ktIndex = 1;
            if (currentCarrier == kt) {
                this.careServiceText.setText(CareService.KYOWON85V3.getLabel(true) + "/" + CareService.BORAM120.getLabel(true));
            } else {
                this.careServiceText.setText(CareService.DAEMYEONG.getLabel(true));
            }
            View serviceTextView = this.careServiceText;
            int index = 0;
            serviceTextView.setVisibility(View.VISIBLE);
            bottomPanel2.setVisibility(View.VISIBLE);
            // KT uses service set 1 and LG uses set 0.
            CareService[] services = CareService.valuesFor(carrier != kt ? 0 : ktIndex);
            // Rows are rebuilt only when their count differs from the number of services, so
            // repeated calls keep the existing views.
            if (services != null && services.length != optionContainer.getChildCount()) {
                optionContainer.removeAllViews();
                for (; index < services.length; index++) {
                    View view = View.inflate(activityContext, 2131493133, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                            getResources().getDimensionPixelSize(2131165284));
                    params.topMargin = getResources().getDimensionPixelSize(2131165371);
                    view.setLayoutParams(params);
                    optionContainer.addView(view);
                }
            }
        }
        // The container always ends hidden, including right after its rows have been rebuilt.
        optionContainer.setVisibility(View.GONE);
    }
}
