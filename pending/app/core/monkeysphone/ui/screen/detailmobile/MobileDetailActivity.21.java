package app.core.monkeysphone.ui.screen.detailmobile;

import E6.DefaultDetailLauncher;
import E6.DetailLauncher;
import E6.MessageDialog;
import E6.PhotoHost;
import E6.StringUtil;
import E6.ToastUtil;

import F6.ArrayUtil;
import F6.InternetProduct;
import F6.PaymentType;
import F6.PlanInfo;
import F6.PlanSummary;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import app.contract.IndexedPlanSelection;
import app.contract.PlanSelection;
import f8.DiscountItem;
import app.model.ProductType;
import app.model.ServiceItem;
import app.dialog.EsimInfoDialog;
import app.plan3.ProductSelector;
import app.card.model.CardInfo;
import ub.ListDialog;
import app.carrier.Carrier;

import j$.util.Objects;
import java.util.ArrayList;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {
    private static AppCompatActivity activityContext;
    TextView detailText;
    TextView discountValue;
    TextView headerText;
    private DetailMobileViewModel presenter2;
    TextView labelText;
    DetailLauncher bundleHolder;
    TextView serviceTitleText;
    LinearLayout addonLayout;
    ViewGroup container;
    LinearLayout bottomLayout;
    TextView infoText;
    TextView noteText;
    ImageView badgeImage;
    SeekBar seekBar;
    private Carrier carrier;
    TextView lineText;
    LinearLayout addonLayout2;
    LinearLayout optionLayout;
    AutoCompleteTextView searchInput;
    TextView statusText;
    TextView subtitleText;
    TextView summaryText;
    TextView messageText;
    ImageView deviceImage;
    ImageView closeImage;
    ImageView arrowImage;
    TextView valueText;
    ImageView iconImage;
    TextView titleText;
    private PlanSummary detailModel;
    private boolean detailRequestFlag;

    private void showOptionDialog(View view) {
        ListDialog dialog = new ListDialog.Builder(ArrayUtil.listOf("\ubbf8\uc801\uc6a9", "\ud604\uae08\uc644\ub0a9",
                "\uc9c1\uc811\uc785\ub825\ud558\uae30")).build();
        dialog.setOnItemClickListener(this::onPaymentSelected);
        dialog.show(getSupportFragmentManager(), ListDialog.class.getName());
    }

    private void applyPlanSelection(String label, String code, PlanSelection selection) {
        // Both guards stay silent when the selection is null, so clearing never toasts. Later, the
        // device name is what is required before a plan is set.
        if (isPhoneNotSelected()) {
            if (selection != null) {
                ToastUtil.showToast(activityContext, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
            }
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            if (selection != null) {
                ToastUtil.showToast(activityContext, "\uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
            }
        } else {
            // The old selection is cleared before the new one is stored, so a null argument leaves
            // no plan selected.
            detailModel.clearPlanSelection();
            detailModel.setPlanSelection(selection);
            if (selection != null) {
                detailModel.setSelectionLabel(label);
                detailModel.setSelectionCode(code);
                // Only indexed selections push their position to the launcher.
                if (selection instanceof IndexedPlanSelection) {
                    bundleHolder.setPosition(selection.getPosition());
                }
                PlanInfo planInfo = selection.getPlanAt(selection.getPosition());
                // Details are fetched only when the chosen plan's id differs from the current
                // price's. For the same plan, the options are just refreshed.
                if (!detailModel.getPriceInfo().getPlanId().equals(planInfo.getPlanId())) {
                    requestDetailOnly(planInfo.getPlanId(), detailRequestFlag, planInfo.isDetailOnly(),
                            result -> applyPriceChange(result));
                } else {
                    refreshOptions();
                }
                // Shows a warning when the tagged plan does not support the chosen code for this
                // carrier.
                if (getSelection() != null && !getSelection().supportsCode(carrier, code)) {
                    showPriceWarning(false, code);
                }
            } else {
                DetailLauncher launcher = bundleHolder;
                if (launcher != null) {
                    ((DefaultDetailLauncher) launcher).resetSelection(true);
                }
                refreshOptions();
            }
        }
    }

    private void observeViewModel() {
        presenter2.getCurrentPage().observe(this, page -> onCurrentPageChanged(this, (Integer) page));
        presenter2.getCount().observe(this, count -> onCountChanged(this, (Integer) count));
    }

    static void callRefreshOnDateChange(MobileDetailActivity activity) {
        activity.refreshOnDateChange();
    }

    static void callShowServiceSheet(MobileDetailActivity activity, int index, DiscountItem item, boolean flag) {
        activity.showServiceSheet(index, item, flag);
    }

    // Reports the content's top offset once the window first gains focus.
    private void measureContentTop() {
        findViewById(2131296922).getViewTreeObserver()
                .addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // The listener removes itself on the first focus gain, so the top offset is
                // reported only once. Focus loss is ignored.
                if (hasFocus) {
                    MobileDetailActivity.this.findViewById(2131296922).getViewTreeObserver()
                            .removeOnWindowFocusChangeListener(this);
                    MobileDetailActivity activity = MobileDetailActivity.this;
                    MobileDetailActivity.applyStep(activity, activity.findViewById(2131296922).getTop());
                }
            }
        });
    }

    private void showEsimDialog(View view) {
        ((EsimInfoDialog) new EsimInfoDialog.Builder("eSIM", carrier).build())
                .show(getSupportFragmentManager(), EsimInfoDialog.class.getName());
    }

    // KT's "GiGA Wi 싱글" internet product cannot be combined with mobile.
    private boolean isCombinationAllowed(ProductSelector selector, int position, InternetProduct product,
            InternetProduct previous) {
        if (carrier == Carrier.KT && product.getName().equals("GiGA Wi \uc2f1\uae00")) {
            ToastUtil.showToastWithGravity(activityContext,
                    "\uc120\ud0dd\ud558\uc2e0 \uc778\ud130\ub137\uc740 \uc720\ubb34\uc120 \uacb0\ud569\uc774 \ubd88\uac00\ub2a5\ud55c \uc0c1\ud488\uc785\ub2c8\ub2e4",
                    17, 1);
            return false;
        }
        return true;
    }

    private void setAddonLayout() {
        PlanSummary summary = this.detailModel;
        if (summary != null) {
            ArrayList discountList = summary.getDiscountList();
            addonLayout2.removeAllViews();
            optionLayout.removeAllViews();
            if (discountList != null) {
                int index = 0;
                // Only the first name equal to the price tag counts for each item, because the
                // loop breaks after it. The index grows for every matched item, even one that is
                // hidden for the current mode. So it counts matches, not added views.
                for (Object entry : discountList) {
                    DiscountItem discountItem = (DiscountItem) entry;
                    for (String name : (ArrayList<String>) discountItem.getNames()) {
                        if (name.equals(detailModel.getPriceTag())) {
                            if (discountItem.isAlways()
                                    || discountItem.isVisibleFor(detailModel.getDiscountMode().toString())) {
                                ViewGroup addonGroup = addonLayout2;
                                // The flag is false only for the first view added to each layout.
                                addonGroup.addView(createAddonView(discountItem, addonGroup.getChildCount() > 0, index));
                                ViewGroup optionGroup = optionLayout;
                                optionGroup.addView(createSpecView(discountItem, optionGroup.getChildCount() > 0));
                            }
                            index++;
                            break;
                        }
                    }
                }
                // Detail binding, the bottom layout and the refresh run only when the discount
                // list is non-null. With a null list both layouts are left empty.
                if (!isSelectionEmpty()) {
                    bindDetail(getSelection());
                }
                setBottomLayout();
                refreshDetailViews(true, false);
            }
        } else {
            addonLayout2.removeAllViews();
            optionLayout.removeAllViews();
        }
    }

    static void callUpdateRowVisibility(MobileDetailActivity activity) {
        activity.updateRowVisibility();
    }

    static void callShowConfirmDialog(MobileDetailActivity activity, String message, Runnable action) {
        activity.showConfirmDialog(message, action);
    }

    private PlanSummary getTaggedPlan() {
        return (PlanSummary) discountValue.getTag();
    }

    private void applyPromotions(int index, ArrayList list) {
        // Unlike plan selection, these guards always toast.
        if (isPhoneNotSelected()) {
            ToastUtil.showToast(activityContext, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "\uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else {
            detailModel.setPromotions(index, list);
            showCardRemovedNotice();
            showDiscountNotice();
            refreshOptions();
        }
    }

    private void confirmRemoveItem(DiscountItem discountItem, View view) {
        // Zeroing the count and rebinding is what removes the item from the detail. The clicked
        // view is not used.
        discountItem.setCount(0);
        bindDetail(getSelection());
    }

    private void setBottomLayout() {
        // Without a price, or with a null or empty discount list, the layout is just cleared.
        if (detailModel.getPriceInfo() != null && detailModel.getDiscountList() != null
                && detailModel.getDiscountList().size() > 0) {
            bottomLayout.removeAllViews();
            ArrayList arrayList = new ArrayList<>();
            if (detailModel.getDiscountList() != null) {
                for (int i = 0; i < detailModel.getDiscountList().size(); i++) {
                    DiscountItem discountItem = (DiscountItem) detailModel.getDiscountList().get(i);
                    // An item is kept only if it is visible for the current mode, has a positive
                    // price and has a non-empty description.
                    if (discountItem.isVisibleFor(detailModel.getDiscountMode().toString())
                            && discountItem.getPrice() > 0 && discountItem.getDescription().length() > 0) {
                        arrayList.add(discountItem);
                    }
                }
            }
            // Items from the tagged plan are appended after the model's own items. Any item
            // already collected (by equals) is skipped, so a shared discount shows once and in the
            // model's order.
            if (getTaggedPlan() != null && getTaggedPlan().getDiscountList() != null) {
                for (int i2 = 0; i2 < getTaggedPlan().getDiscountList().size(); i2++) {
                    DiscountItem discountItem2 = (DiscountItem) getTaggedPlan().getDiscountList().get(i2);
                    if (discountItem2.isVisibleFor(getTaggedPlan().getDiscountMode().toString())
                            && discountItem2.getPrice() > 0 && discountItem2.getDescription().length() > 0
                            && !arrayList.contains(discountItem2)) {
                        arrayList.add(discountItem2);
                    }
                }
            }
            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                DiscountItem discountItem3 = (DiscountItem) arrayList.get(i3);
                ViewGroup viewGroup = (ViewGroup) View.inflate(activityContext, 2131493077, null);
                // The description is split on '*', and each non-empty segment becomes one row.
                for (String str : discountItem3.getDescription().split("\\*")) {
                    if (str.length() > 0) {
                        // Looks for "<br />" starting 16 characters before the end. When the text
                        // is shorter than 16 characters, the negative offset makes startsWith
                        // return false rather than throw. In that case the whole 16-character tail
                        // is cut, which is the 6-character tag plus the 10 characters after it.
                        // This branch also requires "{/small}" to appear somewhere from index 16
                        // onward.
                        if (str.startsWith("<br />", str.length() - 16) && str.substring(16).contains("{/small}")) {
                            str = str.substring(0, str.length() - 16);
                        } else if (str.startsWith("<br />", str.length() - 8)) {
                            str = str.substring(0, str.length() - 8);
                        }
                        View createRow = createRow(str, true);
                        TextView textView = (TextView) createRow.findViewById(2131299460);
                        CharSequence text = textView.getText();
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                        if (text.toString().contains("\n") && text.toString().contains(": ")) {
                            // The margin is the drawn width of the text up to and including the
                            // first ": ". It applies from the first newline onward, so wrapped
                            // lines line up under the value rather than the label. For "Fee:
                            // a\nb", the margin equals the width of "Fee: ".
                            spannableStringBuilder.setSpan(new LeadingMarginSpan.Standard((int) textView.getPaint()
                                    .measureText(text.toString().substring(0, text.toString().indexOf(": ") + 2))),
                                    text.toString().indexOf("\n"), text.length(), 0);
                        }
                        // A segment whose row ends up with no text is dropped, so an item's group
                        // can hold fewer rows than its description has segments.
                        if (spannableStringBuilder.length() > 0) {
                            textView.setText(spannableStringBuilder);
                            ((LinearLayout) viewGroup.findViewById(2131297807)).addView(createRow);
                        }
                    }
                }
                ((TextView) viewGroup.findViewById(2131299187)).setText(discountItem3.getTitle());
                // Every group after the first gets a top margin, which spaces the groups apart.
                if (bottomLayout.getChildCount() > 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.topMargin = getResources().getDimensionPixelSize(2131165374);
                    viewGroup.setLayoutParams(layoutParams);
                }
                bottomLayout.addView(viewGroup);
            }
        } else {
            bottomLayout.removeAllViews();
        }
    }

    static void callRequestRecordAudioPermission(MobileDetailActivity activity) {
        activity.requestRecordAudioPermission();
    }

    static void callShowConditionDialog(MobileDetailActivity activity, boolean flag1, boolean flag2, boolean flag3,
            String firstText, View.OnClickListener firstListener, String secondText,
            View.OnClickListener secondListener) {
        activity.showConditionDialog(flag1, flag2, flag3, firstText, firstListener, secondText, secondListener);
    }

    /**
     * Null whenever no plan is tagged on the discount view.
     */
    private PlanInfo getSelection() {
        return getTaggedPlan() == null ? null : getTaggedPlan().getPriceInfo();
    }

    private void selectIndex(int position) {
        detailModel.setCardDiscount(position);
        showCardRemovedNotice();
        showDiscountNotice();
        refreshOptions();
    }

    private static void ignoreClick(View view) {
    }

    private void setServiceLayout() {
        boolean hasServices;
        if (detailModel.isRentalMode() && detailModel.getSubscriptionInfo() != null
                && detailModel.getSubscriptionInfo().getServiceItems() != null
                && detailModel.getSubscriptionInfo().getServiceItems().length > 0) {
            hasServices = true;
        } else {
            hasServices = false;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        // This reduces to hasServices, so the margin is zeroed whenever services are shown.
        // Otherwise a non-empty bottom layout gets the spacing, and an empty one keeps whatever
        // margin it had.
        if (hasServices && bottomLayout.getChildCount() > 0 || hasServices) {
            layoutParams.bottomMargin = 0;
        } else if (bottomLayout.getChildCount() > 0) {
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(2131165374);
        }
        container.setVisibility(hasServices ? View.VISIBLE : View.GONE);
        addonLayout.removeAllViews();
        if (hasServices) {
            serviceTitleText.setText(detailModel.getSubscriptionInfo().getTitle());
            if (detailModel.getSubscriptionInfo().getServiceItems() != null) {
                for (ServiceItem serviceItem : detailModel.getSubscriptionInfo().getServiceItems()) {
                    // ALWAYS items always show. MAIN items show only with no selected plan, and
                    // BOTH items only with one.
                    if (serviceItem.getAvailability() == ServiceItem.Availability.ALWAYS
                            || serviceItem.getAvailability() == ServiceItem.Availability.MAIN && isSelectionEmpty()
                            || serviceItem.getAvailability() == ServiceItem.Availability.BOTH && !isSelectionEmpty()) {
                        String name = serviceItem.getName();
                        // The shorter placeholders are replaced first. This is safe because
                        // "{dalmelin}" and "{price}" include the closing brace, so they never match
                        // inside "{dalmelin2}" or "{price2}".
                        if (name.contains("{dalmelin}")) {
                            name = name.replace("{dalmelin}", detailModel.getDeviceName());
                        }
                        if (name.contains("{dalmelin2}")) {
                            String planName;
                            if (isSelectionEmpty()) {
                                planName = "\ubcc0\uacbd \uc694\uae08\uc81c";
                            } else {
                                PlanInfo planInfo = getSelection();
                                Objects.requireNonNull(planInfo);
                                planName = planInfo.getName();
                            }
                            name = name.replace("{dalmelin2}", planName);
                        }
                        if (name.contains("{price}")) {
                            name = name.replace("{price}",
                                    StringUtil.formatMoney(detailModel.getSubscriptionInfo().getMonthlyPrice()));
                        }
                        // With no selected plan, "{price2}" is left in the text as is.
                        if (name.contains("{price2}") && !isSelectionEmpty()) {
                            name = name.replace("{price2}",
                                    StringUtil.formatMoney(detailModel.getSubscriptionInfo().getSetupPrice()));
                        }
                        addonLayout.addView(createRow(name, false));
                    }
                }
            }
        }
    }

    static void callCheckValvoriaAndApply(MobileDetailActivity activity, String s1, String s2, boolean flag1,
            boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8,
            boolean flag9, boolean flag10, boolean flag11, Runnable action) {
        activity.checkValvoriaAndApply(s1, s2, flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10,
                flag11, action);
    }

    static void callShowPromotionDialog(MobileDetailActivity activity, int index, ArrayList list, boolean flag) {
        activity.showPromotionDialog(index, list, flag);
    }

    private float getMarginSize(boolean selected) {
        if (selected) {
            return getResources().getDimension(2131165385);
        }
        return getResources().getDimension(2131165379);
    }

    private void applyDiscountChange(boolean rentalMode, PlanSummary plan, CardInfo card) {
        if (isPhoneNotSelected()) {
            ToastUtil.showToast(activityContext, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "\uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else {
            int cardId = 0;
            // Rental path: a null card gives points 0. A zero point value always drops a CARD
            // payment type back to NONE, even after the resell check below has set it.
            if (rentalMode) {
                if (card != null) {
                    cardId = card.getPoints();
                }
                detailModel.setRewardPoints(card);
                // For resell subscriptions, the payment type becomes CARD only when the card's
                // points equal the plan code. A non-matching card demotes an existing CARD choice.
                if (detailModel.isRentalMode() && detailModel.getSubscriptionType() == ProductType.TYPE_RESELL) {
                    if (cardId == plan.getCalcInput().getPlanDetail().getCode()) {
                        detailModel.setPaymentType(PaymentType.CARD);
                    } else if (detailModel.getPaymentType() == PaymentType.CARD) {
                        detailModel.setPaymentType(PaymentType.NONE);
                    }
                }
                // The reward points are overwritten with the resolved value, 0 for a null card,
                // after the card itself is stored.
                detailModel.getRewardPoints().setPoints(cardId);
                if (cardId == 0 && detailModel.getPaymentType() == PaymentType.CARD) {
                    detailModel.setPaymentType(PaymentType.NONE);
                }
                showCardRemovedNotice();
            } else {
                // The double-discount warning is considered only for this carrier, with a point
                // name set and a card that has a number. Selecting a card never blocks on it: the
                // card is applied below either way.
                if (card != null && carrier == Carrier.KT && !StringUtil.isEmpty(detailModel.getPointName())
                        && !StringUtil.isEmpty(card.getCardNumber())) {
                    // This copy has its rewards and payment type cleared. Its amount is the
                    // baseline for the suggested limit.
                    PlanSummary savedOffer = new PlanSummary(detailModel);
                    savedOffer.setRewardPoints(new CardInfo());
                    savedOffer.setPaymentType(PaymentType.NONE);
                    int basicFeeMonths;
                    // The month count falls back to 24 when the basic-fee value is zero or
                    // negative.
                    if (detailModel.getBasicFeeValue() > 0) {
                        basicFeeMonths = detailModel.getBasicFeeValue();
                    } else {
                        basicFeeMonths = 24;
                    }
                    // The warning appears when the amount is below the monthly points times the
                    // months, or when points remain and no basic-fee value is set. Example: points
                    // 30,000 over 24 months gives 720,000, so an amount of 1,000,000 in the copy
                    // suggests 280,000.
                    if (!detailModel.getRewardPoints().getLabel().equals("\ubbf8\ud544\uc218")
                            && (detailModel.getCalcInput().getAmount() < detailModel.getPointCount() * basicFeeMonths
                            || detailModel.getRemainingPoints() > 0 && detailModel.getBasicFeeValue() == 0)) {
                        int warningAmount = savedOffer.getCalcInput().getAmount()
                                - detailModel.getPointCount() * basicFeeMonths;
                        MessageDialog dialog = new MessageDialog(activityContext);
                        // The dialog is 70% of screen width; 1080 px gives 756.
                        dialog.setWidth((int) (StringUtil.getScreenWidth(getWindowManager()) * 0.7F));
                        SpannableString topText = new SpannableString("\u203b \uc8fc\uc758 \u203b\n\ud604\uc7ac \ub354\ube14\ud560\uc778(\uc288\ud37c\ud560\ubd80 \uce74\ub4dc + \uccad\uad6c\ud560\uc778 \uce74\ub4dc)\uc73c\ub85c \uc9c4\ud589 \uc911\uc785\ub2c8\ub2e4.\n\ub354\ube14\ud560\uc778\uc73c\ub85c \uc9c4\ud589 \uc2dc \uc6d4 \ud560\ubd80\uae08\uc774 \uc6d4 \ud560\uc778\uc561\ubcf4\ub2e4 \ub0ae\uc744 \uacbd\uc6b0\n\uc6d4 \ud560\ubd80\uae08\uae4c\uc9c0\ub9cc \ud560\uc778\uc81c\uacf5\ub429\ub2c8\ub2e4.");
                        // The first 6 characters get one color. A second color runs from the later
                        // marked phrase to the end.
                        topText.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(),
                                2131100470, null)), 0, 6, 0);
                        topText.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(),
                                2131100456, null)), topText.toString().indexOf("\ub354\ube14\ud560\uc778\uc73c\ub85c"),
                                topText.length(), 0);
                        dialog.setTopText(topText);
                        // The body with the suggested amount is used only when that amount is
                        // positive and a basic-fee value exists. Otherwise the generic body
                        // quoting the month basis is shown.
                        dialog.setBodyText(warningAmount > 0 && detailModel.getBasicFeeValue() > 0
                                ? new SpannableString("\uc801\uc6a9 \ub41c \uc288\ud37c\ud560\ubd80 \uacb0\uc81c\uae08\uc561("
                                + formatWon(detailModel.getRemainingPoints(), false)
                                + ")\uc73c\ub85c \ub354\ube14\ud560\uc778\uc744 \uc9c4\ud589\ud558\ub294 \uacbd\uc6b0\n\uc6d4 "
                                + formatWon(detailModel.getPointCount(), false)
                                + " \ud560\uc778\ubcf4\ub2e4 \ud560\uc778\uc561\uc774 \uc801\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n\ub354\ube14\ud560\uc778\uc73c\ub85c \uc9c4\ud589\ud558\uc2dc\ub294 \uacbd\uc6b0\n{\uc288\ud37c\ud560\ubd80 \uacb0\uc81c\uae08\uc561\uc744 "
                                + formatWon(warningAmount, false)
                                + " \uc774\ud558\ub85c \ubcc0\uacbd}\ud558\ub294 \uac83\uc744 \uad8c\uc7a5\ud569\ub2c8\ub2e4.")
                                : new SpannableString("\ub354\ube14\ud560\uc778\uc73c\ub85c \uc9c4\ud589 \uc2dc\n{\uc794\uc5ec \ud560\ubd80\uc6d0\uae08\uc774 "
                                + formatWon(detailModel.getPointCount() * basicFeeMonths, false) + " \ubbf8\ub9cc("
                                + basicFeeMonths
                                + "\uac1c\uc6d4 \uae30\uc900)}\uc778 \uacbd\uc6b0\n\uc6d4 "
                                + formatWon(detailModel.getPointCount(), false)
                                + " \ud560\uc778\ubcf4\ub2e4 \ud560\uc778\uc561\uc774 \uc801\uac70\ub098 \uc5c6\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4."));
                        dialog.setConfirmAction(null);
                        dialog.show();
                    }
                }
                // The card is stored even when the warning dialog was shown. The card notice
                // appears only if a plan is tagged.
                detailModel.setPaymentPoints(card);
                if (getSelection() != null) {
                    showCardDiscountNotice(getSelection());
                }
            }
            refreshOptions();
        }
    }

    private void updateItemSelection(PlanSummary plan, int index, boolean rentalMode, int quantity, String label) {
        ((DiscountItem) plan.getDiscountList().get(index)).setCount(quantity);
        ((DiscountItem) plan.getDiscountList().get(index)).setExtraText(label);
        // Outside rental mode only the detail is rebound. The tagged plan is never synced.
        if (rentalMode) {
            refreshOptions();
            if (!isSelectionEmpty() && getTaggedPlan().getDiscountList() != null) {
                boolean found = false;
                for (int i = 0; i < getTaggedPlan().getDiscountList().size(); i++) {
                    DiscountItem discountItem = (DiscountItem) getTaggedPlan().getDiscountList().get(i);
                    // Items are matched to the tagged plan by code, not by position, because the
                    // two discount lists need not share order or length.
                    if (((DiscountItem) detailModel.getDiscountList().get(index)).getCode()
                            .equals(discountItem.getCode())) {
                        if (discountItem.isVisibleFor(detailModel.getDiscountMode().toString())) {
                            switch (discountItem.getProductType()) {
                                // Conditional items with a positive quantity open the service
                                // sheet at the tagged plan's index. With quantity zero they are
                                // cleared there too, without asking.
                                case CONDITIONAL:
                                    if (quantity > 0) {
                                        showServiceSheet(i, discountItem, false);
                                        break;
                                    }
                                    discountItem.setCount(0);
                                    bindDetail(getSelection());
                                    break;
                                case ALWAYS:
                                    if (quantity > 0) {
                                        showServiceSheet(i, discountItem, false);
                                        break;
                                    }
                                    // Turning off an always-type item only asks for confirmation
                                    // when it carries a price. With a zero price nothing happens
                                    // on the tagged plan.
                                    if (discountItem.getPrice() > 0) {
                                        MessageDialog dialog = new MessageDialog(activityContext);
                                        // Picks the Korean object particle from the title's last syllable.
                                        String subject = (discountItem.getTitle()
                                                .charAt(discountItem.getTitle().length() - 1) - 44032) % 28 > 0
                                                ? "\uc744" : "\ub97c";
                                        // Worked example for the particle choice: a title ending
                                        // in U+AC01 gives (44033 - 44032) % 28 = 1, so the first
                                        // particle is used. One ending in U+AC00 gives 0, so the
                                        // second is used. The title must be non-empty.
                                        dialog.setTopText("\ubcc0\uacbd\uc2dc \uc694\uae08\uc81c\uc5d0\ub3c4 \""
                                                + discountItem.getTitle() + "\"" + subject
                                                + " \ud574\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?");
                                        dialog.setPositiveButton("\uc608",
                                                view -> confirmRemoveItem(discountItem, view));
                                        dialog.setNegativeButton("\uc544\ub2c8\uc694", MobileDetailActivity::ignoreClick);
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                    }
                                    break;
                                default:
                                    if (quantity > 0) {
                                        ToastUtil.showToast(activityContext,
                                                "\ubcc0\uacbd \uc2dc \uc694\uae08\uc81c\uc5d0\ub294 \ud504\ub85c\ubaa8\uc158 \ud560\uc778\uc774 \uc801\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
                                    }
                                    break;
                            }
                        }
                        // Set even when the matched item is not visible for the current mode. That
                        // stops the "not applied" toast below for items the tagged plan has but
                        // hides.
                        found = true;
                    }
                }
                // A positive quantity on an item the tagged plan lacks only gets a toast, and
                // nothing changes on that plan.
                if (!found && quantity > 0) {
                    ToastUtil.showToast(activityContext,
                            "\ubcc0\uacbd \uc2dc \uc694\uae08\uc81c\uc5d0\ub294 \ud504\ub85c\ubaa8\uc158 \ud560\uc778\uc774 \uc801\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
                }
            }
        } else {
            bindDetail(getSelection());
        }
    }
}
