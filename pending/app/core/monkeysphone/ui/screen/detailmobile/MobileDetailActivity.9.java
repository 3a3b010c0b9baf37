package app.core.monkeysphone.ui.screen.detailmobile;

import analytics.Analytics;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import app.plan3.GulhabListDialog;

import app.card.model.CardInfo;
import card.DiscountCard;

import cardissue.CardBenefitDialog;
import app.cardissue.CardDiscountFragment;
import cardissue.IssueCardFragment;

import app.carrier.Carrier;

import app.ui.LoanSchedule;
import common.NoticeDialog;
import app.ui.PhotoHost;
import app.ui.StorageUtils;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import dialog.ConnectTextDialog;
import dialog.MessageDialog;
import app.dialog.NumberInputDialog;
import dialog.PlanDetailDialog;
import dialog.PlanSelectDialog;
import app.dialog.PointSelectFragment;
import dialog.WelfareDiscountDialog;

import app.discount.dialog.AdditionalDiscountDialog;
import app.discount.dialog.ConversionDiscountDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.subscription.LifeServiceDialog;

import app.model.ProductType;
import model.PromotionInfo;

import picker.ListDialog;

import plan.AddonItem;
import app.plan.ArrayUtil;
import app.plan.ParcelItem;
import app.plan.PaymentType;
import app.plan.PlanInfo;
import app.plan.PlanSummary;

import app.rental.RentalDetailFragment;

import app.core.monkeysphone.ConfirmationCard;

import telecom.CarrierSelectDialog;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {
    private static AppCompatActivity activityContext;
    ImageView checkIcon;
    TextView balanceText;
    TextView cashText;
    View actionRow;
    TextView monthText;
    TextView callText;
    TextView closeText;
    TextView cardLabel;
    TextView costLabel;
    TextView planNameText;
    RelativeLayout bannerLayout;
    TextView addOnText;
    TextView balanceText2;
    ImageView addonIconView;
    TextView amountText4;
    TextView firstLabel;
    private DetailMobileViewModel presenter2;
    TextView benefitText2;
    TextView costLabel2;
    View contentView;
    RelativeLayout cashLayout;
    TextView descriptionText2;
    ConstraintLayout appliedPlanPanel;
    RelativeLayout bottomPanel2;
    TextView discountInfoView;
    TextView detailTitle;
    ConstraintLayout contentLayout;
    TextView applyButton;
    TextView hiddenText;
    TextView clearSearchText;
    TextView labelText;
    TextView discountPriceText;
    TextView discountValue;
    LinearLayout bottomLayout;
    TextView dateText;
    ViewGroup rootContainer;
    TextView connectText;
    LinearLayout addonLayout;
    TextView dataAmountValue;
    TextView descriptionText;
    TextView cashAmountView;
    TextView amountText;
    TextView dateView;
    ImageView logoImage;
    TextView feeText;
    RelativeLayout headerLayout;
    ImageView backIcon;
    private Carrier carrier;
    TextView discountMonthsText;
    ImageView deviceImage;
    private Carrier subCarrier;
    SeekBar amountSeekBar;
    ConfirmationCard adapter;
    LinearLayout optionLayout;
    AutoCompleteTextView searchInput;
    TextView arrowText;
    TextView dateView2;
    TextView priceText;
    ImageView closeIcon;
    ImageView shareIcon;
    private TextView emptyStateText;
    ImageView colorImage;
    TextView subsidyText;
    private PlanInfo subDataBackup;
    TextView pointText;
    TextView infoText;
    private ParcelItem selectedItem;
    private PlanSummary detailModel;
    /**
     * When set, release price and public subsidy edits are refused and selective contract is
     * allowed alongside a public subsidy. It also selects a different request code for the
     * selection screen.
     */
    private boolean sangdamMode;

    /**
     * One click handler for the whole screen, dispatching on view id. The first matching branch
     * wins. Most branches open a dialog whose result comes back through an on...() callback, and
     * detailModel is read at click time.
     */
    private void onViewClicked(View view) {
        if (view.getId() != 2131299249 && view.getId() != 2131299220) {
            if (view.getId() != 2131296555 && view.getId() != 2131296556) {
                if (view.getId() == 2131299152) {
                    // Builds a summary with the point park and extra points cleared. The cap then
                    // reflects the balance before any point park. Without the reset, an amount
                    // already applied would shrink the maximum offered on each re-edit.
                    PlanSummary summary = new PlanSummary(this.detailModel);
                    summary.setPointPark(0, null);
                    summary.setExtraPoints(new CardInfo());
                    if (this.detailModel.hasPaymentType()) {
                        summary.setPaymentType(PaymentType.NONE);
                        // Payment type is set to NONE and installment months back to 24 whenever a
                        // payment type is set. This keeps a chosen point or cash payment out of
                        // the remaining amount.
                        summary.setInstallmentMonths(24);
                    }
                    int maxAmount = summary.getCalcInput().remainingAmount();
                    PointSelectFragment pointDialog = new PointSelectFragment.Builder()
                            .setDeviceCode(this.detailModel.getDeviceCode())
                            .setColorCode(this.detailModel.getColorCode())
                            .setPriceCode(this.detailModel.getPriceCode())
                            .setMaxAmount(maxAmount)
                            .build();
                    pointDialog.setOnPointSelectedListener((amount, items) -> onPointParkSelected(amount, items));
                    pointDialog.show(getSupportFragmentManager(), "dlg_pointPark");
                    Analytics.logEvent(activityContext, "\uc0c1\uc138\uc0c1\ub2f4 \ud3ec\uc778\ud2b8\ud30c\ud06c \ud074\ub9ad");
                } else if (view.getId() == 2131299163) {
                    Map params = new HashMap<>();
                    // The request carries the storage-card discount type code and a telecom index
                    // derived from both carrier and subCarrier.
                    params.put("dcd_type", DiscountCard.Type.STORAGECARD.getCode());
                    params.put("tk_idx", Carrier.getTelecomIndex(carrier, subCarrier));
                    presenter2.loadDiscountInfo(params);
                } else if (view.getId() == 2131299169) {
                    boolean isResellRental = this.detailModel.isRentalMode()
                            && this.detailModel.getProductType() == ProductType.TYPE_RESELL;
                    PlanSummary summary = new PlanSummary(this.detailModel);
                    summary.setPlanDiscount(0);
                    if (summary.hasPaymentType()) {
                        summary.setPaymentType(PaymentType.NONE);
                        summary.setInstallmentMonths(24);
                    }
                    int maxAmount = summary.getCalcInput().remainingAmount();
                    PlanSummary noPaymentSummary = new PlanSummary(this.detailModel);
                    noPaymentSummary.setPaymentType(PaymentType.NONE);
                    noPaymentSummary.setPlanDiscount(0);
                    noPaymentSummary.setExtraPoints(new CardInfo());
                    // This second summary always has payment type NONE and no plan discount or
                    // extra points. It yields the first-period amount shown alongside the cap,
                    // while maxAmount comes from the first summary.
                    LoanSchedule schedule = noPaymentSummary.getCalcInput();
                    int firstPeriodAmount;
                    // Resell products take the first installment period's value. All other
                    // products take the rounded balance of the whole schedule.
                    if (this.detailModel.getProductType() == ProductType.TYPE_RESELL) {
                        firstPeriodAmount = (int) schedule.getFirstPeriod().getValue();
                    } else {
                        firstPeriodAmount = schedule.roundedBalance();
                    }
                    NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
                    builder.setUnit("\uc6d0");
                    // Integer.MAX_VALUE means no upper limit applies
                    if (maxAmount != Integer.MAX_VALUE) {
                        if (isResellRental) {
                            builder.setInfoMessage("\uad6c\uac04\ud560\ubd80\uc2dc \ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5\ud55c \uae08\uc561\uc740 "
                                    + StringUtil.formatNumber(maxAmount)
                                    + "\uc6d0 \uc774\ud558\uc774\uac70\ub098,\n1\uad6c\uac04 \uc804\uc561("
                                    + StringUtil.formatNumber(firstPeriodAmount) + "\uc6d0)\uc77c \uc2dc\uc5d0\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.");
                            // For resell rentals the first-period amount is passed as an enabled
                            // value, in addition to the maximum set below.
                            builder.setEnableValue(firstPeriodAmount);
                        } else {
                            builder.setInfoMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc740 " + StringUtil.formatNumber(maxAmount)
                                    + "\uc6d0 \uc785\ub2c8\ub2e4.");
                        }
                        builder.setMaxValue(maxAmount);
                        builder.setOverMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc744 \ucd08\uacfc\ud558\uc600\uc2b5\ub2c8\ub2e4");
                    }
                    NumberInputDialog inputDialog = builder.build();
                    inputDialog.setValueListener(value -> onPlanDiscountEntered(value));
                    inputDialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
                } else if (view.getId() == 2131299170) {
                    NoticeDialog noticeDialog = new NoticeDialog(activityContext);
                    SpannableString title = new SpannableString("\u203b \uc911\uace0\ud3f0 \ud560\uc778\uc774\ub780?");
                    int color = ResourcesCompat.getColor(getResources(), 2131100456, null);
                    // The span end is fixed at 11. If the title text changes, this index must
                    // change too, since setSpan throws IndexOutOfBoundsException when the end is
                    // past the string length.
                    title.setSpan(new ForegroundColorSpan(color), 0, 11, 0);
                    noticeDialog.setHeader(title);
                    noticeDialog.setBody("\uace0\uac1d\ub2d8\uc758 \uae30\uc874 \ub2e8\ub9d0\uae30 (\uc911\uace0\ud3f0)\uc758 \uc911\uace0\uac00\ub97c\n\uc2e0\uaddc \ub2e8\ub9d0\uae30\uc5d0 \ud560\uc778\ud558\uc5ec \uac1c\ud1b5\ud560 \uc2dc \uc774\uc6a9");
                    noticeDialog.setOnConfirmListener(null);
                    noticeDialog.show();
                } else if (view.getId() != 2131299118 && view.getId() != 2131299229) {
                    if (view.getId() == 2131299242) {
                        GulhabListDialog gulhabDialog = GulhabListDialog.Companion.newInstance(carrier, subCarrier, true);
                        gulhabDialog.setOnResultListener(new GulhabResultListener(this, gulhabDialog));
                        gulhabDialog.show(getSupportFragmentManager(), GulhabListDialog.class.getName());
                    } else if (view.getId() == 2131299232) {
                        // Welfare discounts are offered only for major carriers. Others get a
                        // toast instead.
                        if (Carrier.isMajorCarrier(carrier)) {
                            WelfareDiscountDialog welfareDialog = new WelfareDiscountDialog.Builder().build();
                            welfareDialog.setOnSelectedListener((label, option, amount) -> onWelfareDiscountSelected(label, option, amount));
                            welfareDialog.show(getSupportFragmentManager(), "bokji");
                        } else {
                            ToastUtil.showToast(activityContext, "\uc9c0\uc6d0\ub418\uc9c0 \uc54a\ub294 \ud560\uc778\uc785\ub2c8\ub2e4.");
                        }
                    } else if (view.getId() == 2131298060) {
                        // The builder takes this carrier flag as an int, 1 for KT and 0 otherwise.
                        // The dialog tag below also depends on it.
                        int isKt = carrier == Carrier.KT ? 1 : 0;
                        LifeServiceDialog.Builder lifeBuilder = new LifeServiceDialog.Builder(isKt);
                        lifeBuilder.setLifeService(this.detailModel.getLifeServiceInfo());
                        LifeServiceDialog lifeDialog = lifeBuilder.build();
                        lifeDialog.setOnSelectedListener(selected -> onLifeServiceSelected(selected));
                        lifeDialog.show(getSupportFragmentManager(), carrier == Carrier.KT ? "\uad50\uc6d0" : "\ub300\uba85");
                    } else if (view.getId() == 2131296929) {
                        PlanSelectDialog planDialog = PlanSelectDialog.Companion.newInstance(carrier, subCarrier, getSelectedDevice(), (ParcelItem) planNameText.getTag());
                        planDialog.setOnPlanSelectedListener(new PlanSelectListener(this));
                        planDialog.show(getSupportFragmentManager(), "PLAN");
                    } else if (isDeviceNotSelected()) {
                        ToastUtil.showToast(activityContext, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
                    } else if (StringUtil.isEmpty(this.detailModel.getPlanCode())) {
                        ToastUtil.showToast(activityContext, "\uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
                    } else if (view.getId() != 2131298046 && view.getId() != 2131298047) {
                        if (view.getId() != 2131299119 && view.getId() != 2131299164) {
                            if (view.getId() != 2131299150 && view.getId() != 2131299144) {
                                if (view.getId() == 2131299116) {
                                    if (this.detailModel.isPublicSubsidyType()) {
                                        if (this.detailModel.isPublicSubsidyMissing()) {
                                            ToastUtil.showToastWithGravity(activityContext,
                                                    "\uacf5\uc2dc\uc9c0\uc6d0\uae08\uc774 \ud655\uc778\ub418\uc9c0 \uc54a\uc544\n\uacf5\uc2dc\ucd94\uac00\uc9c0\uc6d0\uc744 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n\uacf5\uc2dc\uc9c0\uc6d0 \ud655\uc778 \ud6c4 \uc218\uae30\uc785\ub825 \ud574\uc8fc\uc138\uc694.",
                                                    17, 1);
                                            return;
                                        }
                                        // hasExtraPrice(false) must hold, otherwise nothing more
                                        // can be added and only a toast is shown.
                                        if (hasExtraPrice(false)) {
                                            // at most 15% of the public subsidy
                                            int limit = this.detailModel.getPublicSubsidy() * 15 / 100;
                                            int remaining;
                                            // Resell rentals compute the remainder from their own
                                            // schedule with the additional subsidy cleared. The
                                            // other product types subtract the subsidies from the
                                            // release price directly.
                                            if (this.detailModel.isRentalMode() && this.detailModel.getProductType() == ProductType.TYPE_RESELL) {
                                                PlanSummary summary = new PlanSummary(this.detailModel);
                                                summary.setAdditionalSubsidy(0);
                                                remaining = summary.getResellCalcInput().remainingAmount();
                                            } else if (this.detailModel.isRentalMode()
                                                    && this.detailModel.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT) {
                                                // A percent promotion is converted to won from the
                                                // release price in float and truncated. For example,
                                                // 1,000,000 * (10 / 100.0F) gives 100,000. At large
                                                // prices the float product can be off by a few won
                                                // before the cast.
                                                int promotionDiscount = this.detailModel.getPromotion().getUnit() == PromotionInfo.Unit.PERCENT
                                                        ? (int) (this.detailModel.getReleasePrice() * (this.detailModel.getPromotionValue() / 100.0F))
                                                        : this.detailModel.getPromotionValue();
                                                int priceAfterSubsidy = this.detailModel.getReleasePrice() - this.detailModel.getPublicSubsidy();
                                                remaining = priceAfterSubsidy - this.detailModel.getConversionSubsidy(this.detailModel.getJoinType(), true) - promotionDiscount;
                                            } else {
                                                int priceAfterSubsidy = this.detailModel.getReleasePrice() - this.detailModel.getPublicSubsidy();
                                                remaining = priceAfterSubsidy - this.detailModel.getConversionSubsidy(this.detailModel.getJoinType(), true);
                                            }
                                            // The remaining price can go negative when the
                                            // subsidies exceed the release price. The outer max
                                            // keeps the offered cap at 0 or above. The inner min
                                            // keeps it within both the 15% limit and the remaining
                                            // price.
                                            int max = Math.max(Math.min(limit, remaining), 0);
                                            double unit = Carrier.getDivisor(carrier);
                                            // Rounds the cap down to a whole multiple of the
                                            // carrier's divisor. For example, max 49,999 with a
                                            // divisor of 1,000 gives floor(49.999) * 1,000 =
                                            // 49,000. The divisor is a double, so the division is
                                            // not integer division.
                                            int roundedMax = (int) (Math.floor(max / unit) * unit);
                                            AdditionalDiscountDialog discountDialog = AdditionalDiscountDialog.Companion.newInstance(carrier, roundedMax, true);
                                            // Prefills the dialog with the additional subsidy
                                            // already applied.
                                            discountDialog.setCurrentValue(this.detailModel.getAdditionalSubsidy());
                                            discountDialog.setOnValueListener(value -> onAdditionalSubsidyEntered(value));
                                            discountDialog.show(getSupportFragmentManager(), AdditionalDiscountDialog.class.getName());
                                        } else {
                                            ToastUtil.showToast(activityContext,
                                                    "\ub354 \uc774\uc0c1 \ucd94\uac00 \ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                        }
                                    } else {
                                        ToastUtil.showToast(activityContext,
                                                "\uacf5\uc2dc\uc9c0\uc6d0\uc77c \ub54c\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                    }
                                } else if (view.getId() == 2131298045) {
                                    if (this.detailModel.isPublicSubsidyType()) {
                                        ConversionDiscountDialog conversionDialog = ConversionDiscountDialog.Companion.newInstance(carrier,
                                                this.detailModel.isRentalMode(), this.detailModel.getModelName(), this.detailModel.getModelId(),
                                                this.detailModel.getSubscriptionType(), this.detailModel.getSubsidyDate());
                                        int conversionSubsidy;
                                        if (this.detailModel.hasConversionSubsidy()) {
                                            conversionSubsidy = this.detailModel.getConversionSubsidy(this.detailModel.getJoinType(), false);
                                        } else {
                                            // -1 tells the dialog that the model has no conversion
                                            // subsidy, as distinct from a real amount of 0.
                                            conversionSubsidy = -1;
                                        }
                                        conversionDialog.setConversionSubsidy(conversionSubsidy);
                                        conversionDialog.setOnValueListener(value -> onConversionSubsidySelected(value));
                                        conversionDialog.show(getSupportFragmentManager(), MobileDetailActivity.class.getSimpleName());
                                    } else {
                                        ToastUtil.showToast(activityContext,
                                                "\uacf5\uc2dc\uc9c0\uc6d0\uc77c \ub54c\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                    }
                                } else if (view.getId() == 2131299124) {
                                    if (hasExtraPrice(true)) {
                                        // 18 and 8 mean the conversion subsidy could not be confirmed
                                        if (this.detailModel.getConversionSubsidy(this.detailModel.getJoinType(), false) != 18
                                                && this.detailModel.getConversionSubsidy(this.detailModel.getJoinType(), false) != 8) {
                                            // Same 15% rule and truncation as the public
                                            // additional subsidy, but based on the conversion
                                            // subsidy total. The product must likewise fit in an
                                            // int.
                                            int limit = this.detailModel.getConversionSubsidyTotal() * 15 / 100;
                                            int remaining;
                                            if (this.detailModel.isRentalMode() && this.detailModel.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT) {
                                                int promotionDiscount = this.detailModel.getPromotion().getUnit() == PromotionInfo.Unit.PERCENT
                                                        ? (int) (this.detailModel.getReleasePrice() * (this.detailModel.getPromotionValue() / 100.0F))
                                                        : this.detailModel.getPromotionValue();
                                                // Unlike the public-subsidy cap, this one also
                                                // subtracts the public additional subsidy. It uses
                                                // the base conversion subsidy, so the conversion
                                                // additional subsidy being edited is not counted
                                                // against itself.
                                                int priceAfterSubsidy = this.detailModel.getReleasePrice() - this.detailModel.getPublicSubsidy() - this.detailModel.getAdditionalSubsidy();
                                                remaining = priceAfterSubsidy - this.detailModel.getBaseConversionSubsidy(this.detailModel.getJoinType()) - promotionDiscount;
                                            } else {
                                                int priceAfterSubsidy = this.detailModel.getReleasePrice() - this.detailModel.getPublicSubsidy() - this.detailModel.getAdditionalSubsidy();
                                                remaining = priceAfterSubsidy - this.detailModel.getBaseConversionSubsidy(this.detailModel.getJoinType());
                                            }
                                            int max = Math.max(Math.min(limit, remaining), 0);
                                            double unit = Carrier.getDivisor(carrier);
                                            int roundedMax = (int) (Math.floor(max / unit) * unit);
                                            AdditionalDiscountDialog discountDialog = AdditionalDiscountDialog.Companion.newInstance(carrier, roundedMax, false);
                                            discountDialog.setCurrentValue(this.detailModel.getConversionAdditionalSubsidy());
                                            discountDialog.setOnValueListener(value -> onConversionAdditionalSubsidyEntered(value));
                                            discountDialog.show(getSupportFragmentManager(), AdditionalDiscountDialog.class.getName());
                                            // Returns so the unconfirmed-subsidy toast below is
                                            // shown only when the conversion subsidy matches one
                                            // of those values.
                                            return;
                                        }
                                        ToastUtil.showToastWithGravity(activityContext,
                                                "\uc804\ud658\uc9c0\uc6d0\uae08\uc774 \ud655\uc778\ub418\uc9c0 \uc54a\uc544\n\uc804\ud658\ucd94\uac00\uc9c0\uc6d0\uc744 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n\uc804\ud658\uc9c0\uc6d0 \ud655\uc778 \ud6c4 \uc218\uae30\uc785\ub825 \ud574\uc8fc\uc138\uc694.",
                                                17, 1);
                                        return;
                                    }
                                    ToastUtil.showToast(activityContext,
                                            "\ub354 \uc774\uc0c1 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                } else if (view.getId() == 2131299171) {
                                    ConnectTextDialog connectDialog = ConnectTextDialog.Companion.newInstance(connectText.getText().toString(), carrier);
                                    connectDialog.setOnSelectedListener(result -> onConnectTextSelected(result));
                                    connectDialog.show(getSupportFragmentManager(), ConnectTextDialog.class.getSimpleName());
                                } else if (view.getId() == 2131299154) {
                                    RentalDetailFragment.Builder rentalBuilder = new RentalDetailFragment.Builder();
                                    rentalBuilder.setPromotion(this.detailModel.getPromotion());
                                    rentalBuilder.setPlanSummary(new PlanSummary(this.detailModel));
                                    PlanInfo plan;
                                    // The rental fragment receives a null plan when none is
                                    // selected.
                                    if (hasNoPlan()) {
                                        plan = null;
                                    } else {
                                        plan = new PlanInfo(getCurrentPlan());
                                    }
                                    rentalBuilder.setPlan(plan);
                                    RentalDetailFragment rentalFragment = rentalBuilder.build();
                                    rentalFragment.setOnAppliedListener(result -> onRentalDetailApplied(result));
                                    rentalFragment.show(activityContext.getSupportFragmentManager(), RentalDetailFragment.class.getName());
                                } else if (view.getId() == 2131299138) {
                                    int arrayRes = carrier == Carrier.SKT ? 2130903076
                                            : carrier == Carrier.KT ? StorageUtils.isSupported(this.detailModel.getDeviceStorage()) ? 2130903073 : 2130903072
                                            : carrier == Carrier.LG ? 2130903074 : 2130903075;
                                    List<String> list = Arrays.asList(getResources().getStringArray(arrayRes));
                                    ArrayList<String> items = new ArrayList<>(list);
                                    ArrayUtil[] options = ArrayUtil.ofList(items);
                                    ListDialog listDialog = new ListDialog.Builder(options).build();
                                    listDialog.setOnItemClickListener(new DiscountTypeListener(this, items));
                                    // The first option is dropped only when a major carrier, an
                                    // unsupported storage size, a non-rental model and a discount
                                    // setting not yet applied all coincide. Both branches show the
                                    // same dialog.
                                    if (Carrier.isMajorCarrier(carrier) && !StorageUtils.isSupported(this.detailModel.getDeviceStorage())) {
                                        if (!this.detailModel.isRentalMode() && !this.detailModel.getDiscountSetting().isApplied()) {
                                            items.remove(0);
                                            listDialog.setItems(ArrayUtil.ofList(items));
                                        }
                                        listDialog.show(getSupportFragmentManager(), ListDialog.class.getName());
                                    } else {
                                        listDialog.show(getSupportFragmentManager(), ListDialog.class.getName());
                                    }
                                } else if (view.getId() == 2131299256) {
                                    ArrayList<String> items;
                                    if (carrier != Carrier.MMobile && carrier != Carrier.Hello) {
                                        items = new ArrayList<>(Arrays.asList(getResources().getStringArray(2130903077)));
                                    } else {
                                        items = new ArrayList<>(Arrays.asList(getResources().getStringArray(2130903078)));
                                    }
                                    // The same final option is appended whatever the carrier.
                                    items.add("\ubb34\uc57d\uc815");
                                    ArrayUtil[] options = ArrayUtil.ofList(items);
                                    ListDialog listDialog = new ListDialog.Builder(options).build();
                                    listDialog.setOnItemClickListener((parent, itemView, position, id) -> onContractPeriodSelected(items, parent, itemView, position, id));
                                    listDialog.show(getSupportFragmentManager(), ListDialog.class.getName());
                                } else if (view.getId() == 2131298058) {
                                    // Blocked for public-subsidy types, except in sangdamMode,
                                    // where selective contract stays available.
                                    if (this.detailModel.isPublicSubsidyType() && !sangdamMode) {
                                        ToastUtil.showToast(activityContext,
                                                "\uacf5\uc2dc\uc9c0\uc6d0\uacfc \ub3d9\uc2dc\ud560\uc778\uc774 \ubd88\uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                    } else {
                                        List<String> list = Arrays.asList(new String[]{"24\uac1c\uc6d4", "12\uac1c\uc6d4",
                                                "\ubb34\uc57d\uc815"});
                                        ArrayList<String> items = new ArrayList<>(list);
                                        if (Carrier.isMajorCarrier(carrier)) {
                                            // Major carriers get a fourth option inserted at index
                                            // 2, before the last entry. Positions therefore differ
                                            // by carrier. The callback receives the list itself,
                                            // so it can resolve the choice by text.
                                            items.add(2,
                                                    "12\uac1c\uc6d4(\ucd94\uac00 12\uac1c\uc6d4 \uc0ac\uc804\uc608\uc57d)");
                                        }
                                        ArrayUtil[] options = ArrayUtil.ofList(items);
                                        ListDialog listDialog = new ListDialog.Builder(options).build();
                                        listDialog.setOnItemClickListener((parent, itemView, position, id) -> onSelectiveContractSelected(items, parent, itemView, position, id));
                                        listDialog.show(getSupportFragmentManager(), ListDialog.class.getName());
                                    }
                                } else if (view.getId() == 2131299240) {
                                    CarrierSelectDialog carrierDialog = CarrierSelectDialog.Companion.newInstance(carrier);
                                    carrierDialog.setOnSelectedListener(new CarrierSelectListener(this));
                                    carrierDialog.show(getSupportFragmentManager(), CarrierSelectDialog.class.getName());
                                }
                            } else {
                                boolean isPoint = view.getId() == 2131299150;
                                boolean isCash = view.getId() == 2131299144;
                                // True when the tapped button matches the payment type already in
                                // effect. The callbacks use it to decide whether the current
                                // payment type is affected.
                                boolean samePaymentType = isPoint && this.detailModel.getPaymentType() == PaymentType.POINT
                                        || isCash && this.detailModel.getPaymentType() == PaymentType.CASH;
                                // Only the point button needs remaining extra price. Cash opens
                                // even when nothing is left.
                                if (isPoint && !hasExtraPrice(true)) {
                                    ToastUtil.showToast(activityContext,
                                            "\ub354 \uc774\uc0c1 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                    return;
                                }
                                boolean isResellRental = this.detailModel.isRentalMode()
                                        && this.detailModel.getProductType() == ProductType.TYPE_RESELL;
                                PlanSummary summary = new PlanSummary(this.detailModel);
                                if (isPoint) {
                                    summary.setPointAmount(0);
                                }
                                if (isCash) {
                                    summary.setCashDiscountValue(0);
                                }
                                // Unlike the plan-discount path, installment months are left as
                                // they are here. Only the payment type is cleared.
                                if (this.detailModel.hasPaymentType()) {
                                    summary.setPaymentType(PaymentType.NONE);
                                }
                                summary.setExtraPoints(new CardInfo());
                                int maxAmount = summary.getCalcInput().remainingAmount();
                                // This summary has payment type NONE even when the model has none
                                // set. The first-period amount therefore never includes a point or
                                // cash payment.
                                PlanSummary noPaymentSummary = new PlanSummary(this.detailModel);
                                noPaymentSummary.setPaymentType(PaymentType.NONE);
                                if (isPoint) {
                                    noPaymentSummary.setPointAmount(0);
                                } else if (isCash) {
                                    noPaymentSummary.setCashDiscountValue(0);
                                }
                                noPaymentSummary.setExtraPoints(new CardInfo());
                                LoanSchedule schedule = noPaymentSummary.getCalcInput();
                                int firstPeriodAmount = this.detailModel.getProductType() == ProductType.TYPE_RESELL
                                        ? (int) schedule.getFirstPeriod().getValue() : schedule.roundedBalance();
                                NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
                                builder.setUnit("\uc6d0");
                                if (maxAmount != Integer.MAX_VALUE) {
                                    if (isResellRental) {
                                        builder.setInfoMessage("\uad6c\uac04\ud560\ubd80\uc2dc \ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5\ud55c \uae08\uc561\uc740 "
                                                + StringUtil.formatNumber(maxAmount)
                                                + "\uc6d0 \uc774\ud558\uc774\uac70\ub098,\n1\uad6c\uac04 \uc804\uc561("
                                                + StringUtil.formatNumber(firstPeriodAmount)
                                                + "\uc6d0)\uc77c \uc2dc\uc5d0\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                        builder.setEnableValue(firstPeriodAmount);
                                    } else {
                                        builder.setInfoMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc740 "
                                                + StringUtil.formatNumber(maxAmount) + "\uc6d0 \uc785\ub2c8\ub2e4.");
                                    }
                                    builder.setMaxValue(maxAmount);
                                    builder.setOverMessage("\ucd5c\ub300 \uc801\uc6a9 \uac00\ub2a5 \uae08\uc561\uc744 \ucd08\uacfc\ud558\uc600\uc2b5\ub2c8\ub2e4");
                                }
                                NumberInputDialog inputDialog = builder.build();
                                inputDialog.setValueListener(value -> onPointOrCashEntered(samePaymentType, firstPeriodAmount, isResellRental, isPoint, isCash, value));
                                // Resell rentals see a message dialog with preset-amount buttons.
                                // Otherwise the chooser list is shown, and direct input opens
                                // inputDialog from its callback.
                                if (isResellRental) {
                                    StringBuilder message = new StringBuilder();
                                    if (isPoint) {
                                        message.append("\uae30\ud0c0\ud560\uc778\uc744");
                                    } else {
                                        message.append("\ud604\uae08\ub0a9\ubd80\uc561\uc744");
                                    }
                                    message.append(" \uc801\uc6a9\ud55c 1\uad6c\uac04 \ud560\ubd80\uc6d0\uae08\uc774 ")
                                            .append(StringUtil.formatNumber(schedule.computeSubsidy(false)))
                                            .append("\uc6d0 \uc774\uc0c1\uc774\uac70\ub098,\n 0\uc6d0\uc77c \uc2dc\uc5d0\ub9cc \uc801\uc6a9\uac00\ub2a5\ud569\ub2c8\ub2e4.");
                                    MessageDialog.Builder messageBuilder = new MessageDialog.Builder();
                                    messageBuilder.setMessage(message.toString());
                                    messageBuilder.setWarning("\u203b \uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5 \uad6c\uac04\ud560\ubd80\ub294 1\uad6c\uac04 : 2\uad6c\uac04 \ube44\uc728\uc5d0\uc11c 1\uad6c\uac04\uc758 \ube44\uc728\uc740 35% \uc774\uc0c1\uc774\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
                                    if (isPoint || isCash) {
                                        messageBuilder.addButton("\ubbf8\uc801\uc6a9", v -> onPointOrCashCleared(samePaymentType, isPoint, isCash, v));
                                    }
                                    messageBuilder.addButton("\uc9c1\uc811 \uc785\ub825", v -> onDirectInputClicked(inputDialog, v));
                                    messageBuilder.addButton("\ucd5c\ub300 \uac00\ub2a5 \uae08\uc561 \uc801\uc6a9\n(" + StringUtil.formatNumber(maxAmount)
                                            + "\uc6d0)", v -> onMaxAmountApplied(samePaymentType, isPoint, maxAmount, isCash, v));
                                    messageBuilder.addButton("1\uad6c\uac04 \uc804\uc561 \uc801\uc6a9\n(" + StringUtil.formatNumber(firstPeriodAmount) + "\uc6d0)",
                                            v -> onFirstPeriodFullApplied(isPoint, isCash, v));
                                    messageBuilder.build().show(getSupportFragmentManager(), MessageDialog.class.getName());
                                } else if (!isPoint && !isCash) {
                                    inputDialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
                                } else {
                                    ArrayUtil[] options = ArrayUtil.ofItems("\ubbf8\uc801\uc6a9",
                                            new StringBuilder().append(isPoint ? "\uc804\uc561" : "\ud604\uae08")
                                            .append("\uc644\ub0a9").toString(),
                                            "\uc9c1\uc811\uc785\ub825\ud558\uae30");
                                    ListDialog listDialog = new ListDialog.Builder(options).build();
                                    listDialog.setOnItemClickListener((parent, itemView, position, id) -> onPointOrCashOptionSelected(samePaymentType, isPoint, inputDialog, parent, itemView, position, id));
                                    listDialog.show(getSupportFragmentManager(), ListDialog.class.getName());
                                }
                            }
                        } else {
                            boolean isLightCard = view.getId() == 2131299119;
                            // Refuses to open the card screen until that card has a name.
                            if (StringUtil.isEmpty(isLightCard ? this.detailModel.getLightCardName() : this.detailModel.getAfterCardName())) {
                                ToastUtil.showToast(activityContext,
                                        "\uce74\ub4dc\uac00 \uc120\ud0dd\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uce74\ub4dc\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694.");
                                return;
                            }
                            if (isLightCard) {
                                IssueCardFragment cardFragment = IssueCardFragment.Companion.newInstance(carrier, subCarrier, this.detailModel.getLightCardCode(), DiscountCard.Type.LIGHTCARD);
                                cardFragment.setPlanCode(this.detailModel.getPlanCode());
                                cardFragment.setModelName(this.detailModel.getModelName());
                                cardFragment.setCard(this.detailModel.getLightCard());
                                cardFragment.setHasOption(!StringUtil.isEmpty(this.detailModel.getCardOption()));
                                // Passes the addon names in model order. An empty addon list gives
                                // an empty array.
                                int size = this.detailModel.getAddons().size();
                                String[] addonNames = new String[size];
                                for (int index = 0; index < size; index++) {
                                    addonNames[index] = ((AddonItem) this.detailModel.getAddons().get(index)).getName();
                                }
                                cardFragment.setAddons(addonNames);
                                String lightCondition = this.detailModel.getLightCard().getCondition();
                                String afterCondition = this.detailModel.getAfterCard().getCondition();
                                // Marks the light card as conditional only for non-KT carriers
                                // when both cards have a condition. One card's condition must
                                // differ from a fixed marker while the other's contains a second
                                // marker, checked in both directions.
                                cardFragment.setConditional(carrier != Carrier.KT && !StringUtil.isEmpty(lightCondition) && !StringUtil.isEmpty(afterCondition)
                                        && (!lightCondition.equals("\ubbf8\ud544\uc218") && afterCondition.contains("\uc870\uac74\ubd80")
                                        || !afterCondition.equals("\ubbf8\ud544\uc218") && lightCondition.contains("\uc870\uac74\ubd80")));
                                // The light card and extra points are cleared and payment type is
                                // set to NONE. The cap then excludes the light card discount being
                                // edited.
                                PlanSummary summary = new PlanSummary(this.detailModel);
                                summary.setLightCardInfo(new CardInfo());
                                summary.setExtraPoints(new CardInfo());
                                summary.setPaymentType(PaymentType.NONE);
                                LoanSchedule schedule = summary.getCalcInput();
                                int maxAmount = schedule.remainingAmount();
                                if (isDeviceNotSelected()) {
                                    maxAmount = -1;
                                }
                                if (carrier == Carrier.KT && !isDeviceNotSelected()) {
                                    cardFragment.setInstallmentInfo(summary.getPromotion(), summary.getInstallmentMonths(), summary.getReleasePrice(), summary.getCalcInput().roundedBalance());
                                }
                                if (this.detailModel.getProductType() == ProductType.TYPE_RESELL) {
                                    cardFragment.setMaxAmount(schedule.remainingAmount());
                                    int fullAmount = (int) schedule.getFirstPeriod().getValue();
                                    String notice = "\uc81c\ud734\uce74\ub4dc \ud560\uc778\uc744 \uc801\uc6a9\ud55c 1\uad6c\uac04 \ud560\ubd80\uc6d0\uae08\uc774 "
                                            + StringUtil.formatNumber(schedule.computeSubsidy(false))
                                            + "\uc6d0 \uc774\uc0c1\uc774\uac70\ub098,\n 0\uc6d0\uc77c \uc2dc\uc5d0\ub9cc \uc801\uc6a9 \uac00\ub2a5\ud569\ub2c8\ub2e4.";
                                    MessageDialog.Builder messageBuilder = new MessageDialog.Builder();
                                    messageBuilder.setMessage(notice);
                                    messageBuilder.setWarning("\u203b \uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5 \uad6c\uac04\ud560\ubd80\ub294 1\uad6c\uac04 : 2\uad6c\uac04 \ube44\uc728\uc5d0\uc11c 1\uad6c\uac04\uc758 \ube44\uc728\uc740 35% \uc774\uc0c1\uc774\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
                                    MessageDialog noticeDialog = messageBuilder.build();
                                    cardFragment.setResellRental(this.detailModel.isRentalMode() && this.detailModel.getProductType() == ProductType.TYPE_RESELL);
                                    cardFragment.setFullAmountLabel("1\uad6c\uac04 \uc804\uc561 " + StringUtil.formatNumber(fullAmount) + "\uc6d0");
                                    cardFragment.setFullAmount(fullAmount);
                                    cardFragment.setNoticeDialog(noticeDialog);
                                } else {
                                    cardFragment.setMaxAmount(maxAmount);
                                }
                                // The listener receives the schedule computed without the light
                                // card, so it works from the pre-card balance.
                                cardFragment.setOnCardSelectedListener(card -> onLightCardSelected(schedule, card));
                                cardFragment.show(getSupportFragmentManager(), IssueCardFragment.class.getName());
                            } else {
                                CardDiscountFragment cardFragment = CardDiscountFragment.Companion.newInstance(carrier, subCarrier, this.detailModel.getAfterCardCode());
                                PlanSummary summary = new PlanSummary(this.detailModel);
                                summary.setExtraPoints(new CardInfo());
                                int maxAmount = summary.getCalcInput().remainingAmount();
                                cardFragment.setMaxAmount(isDeviceNotSelected() ? -1 : maxAmount);
                                cardFragment.setCard(this.detailModel.getAfterCardInfo());
                                cardFragment.setOnCardSelectedListener(card -> onAfterCardSelected(card));
                                cardFragment.show(getSupportFragmentManager(), MobileDetailActivity.class.getSimpleName());
                            }
                        }
                    } else {
                        // The release-price button is refused in sangdamMode and for LG resell
                        // rentals. The subsidy button below is refused for LG resell rentals,
                        // fixed mode and sangdamMode.
                        if (view.getId() == 2131298046) {
                            if (sangdamMode) {
                                ToastUtil.showToast(activityContext,
                                        "\ud604\uc7ac \ubaa8\ub4dc\uc5d0\uc11c\ub294 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                return;
                            }
                            if (carrier == Carrier.LG && this.detailModel.isRentalMode() && this.detailModel.getProductType() == ProductType.TYPE_RESELL) {
                                ToastUtil.showToast(activityContext,
                                        "\uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5-\uad6c\uac04\ud560\ubd80 \uc774\uc6a9\uc2dc\uc5d0\ub294 \ucd9c\uace0\uac00\ub97c \ubcc0\uacbd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                return;
                            }
                        }
                        if (view.getId() == 2131298047) {
                            if (carrier == Carrier.LG && this.detailModel.isRentalMode() && this.detailModel.getProductType() == ProductType.TYPE_RESELL) {
                                ToastUtil.showToast(activityContext,
                                        "\uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5-\uad6c\uac04\ud560\ubd80 \uc774\uc6a9\uc2dc\uc5d0\ub294 \uacf5\uc2dc\uc9c0\uc6d0\uae08\uc744 \ubcc0\uacbd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                return;
                            }
                            if (this.detailModel.isFixedMode() || sangdamMode) {
                                ToastUtil.showToast(activityContext,
                                        "\ud604\uc7ac \ubaa8\ub4dc\uc5d0\uc11c\ub294 \uc124\uc815\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                                return;
                            }
                        }
                        // Read-only models ignore both buttons without showing a toast.
                        if (this.detailModel.isReadOnly()) {
                            return;
                        }
                        boolean isReleasePrice = view.getId() == 2131298046;
                        String[] releasePriceOptions = {"\ucd5c\uc2e0 \ucd9c\uace0\uac00 \uc801\uc6a9",
                                "\ucd9c\uace0\uac00 \ubcc0\ub3d9\ub0b4\uc5ed",
                                "\ucd9c\uace0\uac00 \uc9c1\uc811\uc785\ub825"};
                        String[] subsidyOptions = {"\ucd5c\uc2e0 \uacf5\uc2dc\uc9c0\uc6d0\uae08 \uc801\uc6a9",
                                "\uacf5\uc2dc\uc9c0\uc6d0\uae08 \ubcc0\ub3d9\ub0b4\uc5ed",
                                "\uacf5\uc2dc\uc9c0\uc6d0\uae08 \uc9c1\uc811\uc785\ub825"};
                        // The subsidy button gets the subsidy options and the release-price button
                        // gets the release-price options. Both lists have three entries, so
                        // positions line up in the callback.
                        List<String> list = Arrays.asList(!isReleasePrice ? subsidyOptions : releasePriceOptions);
                        ArrayUtil[] options = ArrayUtil.ofList(new ArrayList<>(list));
                        ListDialog listDialog = new ListDialog.Builder(options).build();
                        listDialog.setOnItemClickListener((parent, itemView, position, id) -> onReleasePriceOptionSelected(isReleasePrice, parent, itemView, position, id));
                        listDialog.show(getSupportFragmentManager(), ListDialog.class.getName());
                    }
                } else {
                    // Shared by the light-card and after-card benefit buttons. Only the light card
                    // is limited to major carriers.
                    boolean isLightCard = view.getId() == 2131299118;
                    if (isLightCard && !Carrier.isMajorCarrier(carrier)) {
                        ToastUtil.showToast(activityContext, "\uc9c0\uc6d0\ub418\uc9c0 \uc54a\ub294 \ud560\uc778\uc785\ub2c8\ub2e4.");
                        return;
                    }
                    CardBenefitDialog.Params.Builder benefitBuilder = new CardBenefitDialog.Params.Builder();
                    benefitBuilder.setCard(isLightCard ? this.detailModel.getLightCard() : this.detailModel.getAfterCard());
                    benefitBuilder.setPlanCode(this.detailModel.getPlanCode());
                    benefitBuilder.setModelName(this.detailModel.getModelName());
                    benefitBuilder.setHasOption(!StringUtil.isEmpty(this.detailModel.getCardOption()));
                    int size = this.detailModel.getAddons().size();
                    String[] addonNames = new String[size];
                    for (int index = 0; index < size; index++) {
                        addonNames[index] = ((AddonItem) this.detailModel.getAddons().get(index)).getName();
                    }
                    benefitBuilder.setAddons(addonNames);
                    benefitBuilder.setOtherCardCondition((isLightCard ? this.detailModel.getAfterCard() : this.detailModel.getLightCard()).getCondition());
                    benefitBuilder.setOtherCardDescription((isLightCard ? this.detailModel.getAfterCard() : this.detailModel.getLightCard()).getDescription());
                    benefitBuilder.setOtherCardName(isLightCard ? this.detailModel.getAfterCardTitle() : this.detailModel.getLightCardName());
                    // The summary is adjusted only for the light card. The after card passes it
                    // through unchanged to the applied callback.
                    PlanSummary summary = new PlanSummary(this.detailModel);
                    if (isLightCard) {
                        summary.setLightCardInfo(new CardInfo());
                        summary.setExtraPoints(new CardInfo());
                        summary.setPaymentType(PaymentType.NONE);
                        LoanSchedule schedule = summary.getCalcInput();
                        int maxAmount = schedule.remainingAmount();
                        // -1 marks that no device is chosen. This path is reached without the
                        // device check used further down.
                        if (isDeviceNotSelected()) {
                            maxAmount = -1;
                        }
                        // KT additionally receives installment details, but only once a device is
                        // selected.
                        if (carrier == Carrier.KT && !isDeviceNotSelected()) {
                            benefitBuilder.setInstallmentInfo(summary.getPromotion(), summary.getInstallmentMonths(), summary.getReleasePrice(), summary.getCalcInput().roundedBalance());
                        }
                        // Resell products get the schedule's remaining amount plus a first-period
                        // full-amount option and a notice dialog. Other products get maxAmount,
                        // which may be -1.
                        if (this.detailModel.getProductType() == ProductType.TYPE_RESELL) {
                            benefitBuilder.setMaxAmount(schedule.remainingAmount());
                            int fullAmount = (int) schedule.getFirstPeriod().getValue();
                            String notice = "\uc81c\ud734\uce74\ub4dc \ud560\uc778\uc744 \uc801\uc6a9\ud55c 1\uad6c\uac04 \ud560\ubd80\uc6d0\uae08\uc774 "
                                    + StringUtil.formatNumber(schedule.computeSubsidy(false))
                                    + "\uc6d0 \uc774\uc0c1\uc774\uac70\ub098,\n 0\uc6d0\uc77c \uc2dc\uc5d0\ub9cc \uc801\uc6a9 \uac00\ub2a5\ud569\ub2c8\ub2e4.";
                            MessageDialog.Builder messageBuilder = new MessageDialog.Builder();
                            messageBuilder.setMessage(notice);
                            messageBuilder.setWarning("\u203b \uc911\uace0\ud3f0 \uac00\uaca9\ubcf4\uc7a5 \uad6c\uac04\ud560\ubd80\ub294 1\uad6c\uac04 : 2\uad6c\uac04 \ube44\uc728\uc5d0\uc11c 1\uad6c\uac04\uc758 \ube44\uc728\uc740 35% \uc774\uc0c1\uc774\uc5b4\uc57c \ud569\ub2c8\ub2e4.");
                            MessageDialog noticeDialog = messageBuilder.build();
                            benefitBuilder.setResellRental(this.detailModel.isRentalMode() && this.detailModel.getProductType() == ProductType.TYPE_RESELL);
                            benefitBuilder.setFullAmountLabel("1\uad6c\uac04 \uc804\uc561 " + StringUtil.formatNumber(fullAmount) + "\uc6d0");
                            benefitBuilder.setFullAmount(fullAmount);
                            benefitBuilder.setNoticeDialog(noticeDialog);
                        } else {
                            benefitBuilder.setMaxAmount(maxAmount);
                        }
                    }
                    CardBenefitDialog benefitDialog = benefitBuilder.build(carrier, subCarrier, isLightCard ? DiscountCard.Type.LIGHTCARD : DiscountCard.Type.AFTERCARD);
                    benefitDialog.setOnCardAppliedListener(card -> onCardBenefitApplied(isLightCard, summary, card));
                    benefitDialog.show(getSupportFragmentManager(), CardBenefitDialog.class.getName());
                }
            } else {
                PlanInfo plan;
                // A button inside the applied-plan panel shows the applied plan. Any other such
                // button shows the current plan. A missing plan only shows a toast.
                if (view.getParent().equals(appliedPlanPanel)) {
                    plan = this.detailModel.getAppliedPlan();
                } else {
                    plan = getCurrentPlan();
                }
                if (plan == null) {
                    ToastUtil.showToast(activityContext, "\uc694\uae08\uc81c \uc815\ubcf4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                } else {
                    Analytics.logEvent(getHostActivity(), "\uc0c1\uc138\uc0c1\ub2f4 \uc694\uae08\uc81c \uc0c1\uc138\ubcf4\uae30 \ud074\ub9ad");
                    PlanDetailDialog.newInstance(plan, carrier, subCarrier).show(getSupportFragmentManager(), "dalmelin_detail");
                }
            }
        } else if (isDeviceNotSelected()) {
            ToastUtil.showToast(activityContext, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else {
            // The request code depends on which button was tapped and on sangdamMode. This lets
            // the result be told apart when the selection screen returns.
            int requestCode = view.getId() == 2131299220 ? 555 : sangdamMode ? 301 : 502;
            openSelectScreen(this.detailModel.getModelId(), requestCode);
        }
    }
}
