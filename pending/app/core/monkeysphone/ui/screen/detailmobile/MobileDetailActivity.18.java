package app.core.monkeysphone.ui.screen.detailmobile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import analytics.Analytics;
import app.carrier.Carrier;
import app.model.ProductType;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.plan.DiscountType;
import app.plan.ParcelItem;
import app.plan.PaymentType;
import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.plan.UsageInfo;
import app.core.monkeysphone.R;
import spec.DataHolder;
import app.ui.LoanSchedule;
import app.ui.MessageDialog;
import app.ui.PhotoHost;
import app.ui.PrefStore;
import app.ui.StringUtil;
import app.ui.ToastUtil;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {
    private static AppCompatActivity activityContext;
    private TextView emptyStateText;
    ImageView backButton;
    ConstraintLayout collapsePanel;
    ConstraintLayout contentLayout2;
    ConstraintLayout constraintContainer;
    RelativeLayout optionRowThree;
    TextView firstLabel;
    View contentView;
    private Carrier carrier;
    private Carrier subCarrier;
    ViewGroup container;
    String originalSearchText;
    private ParcelItem selectedItem;
    TextView clearSearchText;
    AutoCompleteTextView searchInput;
    TextView rateLabelTwo;
    ImageView brandImageView;
    ImageView backIcon;
    RelativeLayout contentLayout;
    ImageView closeImage;
    RelativeLayout couponLayout2;
    LinearLayout optionLayout;
    private DataHolder colorPicker;
    TextView dateView2;
    TextView addressView;
    TextView amountView;
    TextView balanceText2;
    TextView optionLabelThirteen;
    TextView callText;
    TextView cardLabel;
    TextView optionValueEighteen;
    TextView descriptionText2;
    ImageView checkIcon;
    TextView dataLabel;
    ImageView arrowIcon1;
    TextView dateText;
    ImageView mainIcon;
    LinearLayout bottomLayout;
    TextView bokjiText;
    TextView firstPeriodLabel;
    TextView cardText;
    TextView detailText;
    View couponRow;
    TextView descText;
    RelativeLayout bottomPanel2;
    TextView discountLabel;
    TextView basicText;
    TextView balanceText;
    TextView hiddenText;
    TextView labelText;
    TextView optionValueTwenty;
    TextView installmentTotalText;
    RelativeLayout bottomPanel;
    TextView costLabel2;
    TextView benefitText2;
    ImageView ninthArrowImage;
    ImageView arrowIcon;
    TextView optionLabelTwentyEight;
    TextView discountInfoView;
    TextView optionValueTwentyEight;
    LinearLayout addonLayout;
    View addonDivider;

    private final int presetValue;
    private PlanSummary mainDataBackup;
    private PlanSummary detailModel;
    SeekBar seekBar;
    RelativeLayout cashLayout;
    SeekBar amountSeekBar;
    RelativeLayout bannerLayout;
    ImageView logoImage;
    ImageView arrowIcon3;
    private boolean sangdamMode;

    /**
     * Handles the consult toggle (tv_btn) and the two discount buttons. Any other id fails both
     * inner checks and only reaches refreshPlanState, which every path that does not return early
     * ends with.
     */
    private void onClick(View view) {
        if (view.getId() == R.id.tv_btn) {
            // Flips sangdamMode and branches on the new value. Turning it on only logs the event.
            // Turning it off forces the detail model back to GONGSI and re-shows the empty-state
            // text when it has text but is hidden.
            if (sangdamMode ^= true) {
                Analytics.logEvent(activityContext, "상세상담 요금제상담 클릭");
            } else {
                detailModel.setDiscountMode(DiscountType.GONGSI);
                if (!StringUtil.isBlank(this.emptyStateText.getText().toString()) && this.emptyStateText.getVisibility() == View.GONE) {
                    this.emptyStateText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            DiscountType discountType = null;
            PlanSummary cursor = this.sangdamMode ? this.mainDataBackup : this.detailModel;
            // The eligibility and subsidy checks apply only to rental-mode plans that have
            // subscription info, and only for the two discount buttons. In sangdam mode they read
            // the backup instead of detailModel.
            if (cursor != null && cursor.getSubscriptionInfo() != null && cursor.isRentalMode() && (view.getId() == R.id.btn_gongsi || view.getId() == R.id.btn_multichoice)) {
                if ((!cursor.getSubscriptionInfo().isGongsiAllowed() && view.getId() == R.id.btn_gongsi) || (!cursor.getSubscriptionInfo().isChoiceAllowed() && view.getId() == R.id.btn_multichoice)) {
                    // When the chosen discount is not allowed, confirming in sangdam mode goes
                    // through confirmAndClick with the same cursor; otherwise the button is
                    // clicked again. The return keeps this click from applying anything.
                    showConfirmDialog(cursor.getSubscriptionCode() + " 상품의 가입 조건이 충족되지 않습니다.\n일반구매 상담으로 전환하시겠습니까?", sangdamMode ? () -> MobileDetailActivity.this.confirmAndClick(cursor, view) : () -> view.performClick());
                    return;
                }
                int limit;
                // The check runs on a copy that carries the rental discount as its extra charge
                // and the pressed button's discount type, so the selection is tested before
                // anything is applied.
                PlanSummary planCopy = new PlanSummary(cursor);
                planCopy.setMonthlyFeeByFlag(planCopy.getMonthlyFee(), planCopy.isCarrierPlanValid());
                planCopy.setExtraCharge(cursor.getRentalDiscount(true));
                planCopy.setDiscountMode(view.getId() == R.id.btn_gongsi ? DiscountType.GONGSI : DiscountType.CHOICE);
                LoanSchedule schedule = planCopy.toCalcInput();
                int subsidy = schedule.computeSubsidy(false);
                int extraChargeCleared = 0;
                if (planCopy.getSubscriptionType() == ProductType.TYPE_RESELL) {
                    // For resale products the limit is the first period's value. It is raised by
                    // the discount base only when the subsidy exceeds it and a rental discount is
                    // present. Example: first period 100,000, subsidy 120,000 and discount base
                    // 30,000 give a limit of 130,000, so the subsidy fits once the extra charge is
                    // cleared.
                    limit = (int) schedule.getFirstPeriod().getValue();
                    if (subsidy > limit && planCopy.getRentalDiscount(true) > 0) {
                        limit += planCopy.getDiscountBase();
                        if (subsidy <= limit) {
                            // This clears the extra charge on cursor itself, not on the copy, so
                            // the live model loses the charge even though the check ran on
                            // planCopy.
                            cursor.setExtraCharge(0);
                            extraChargeCleared = 1;
                        }
                    }
                } else {
                    limit = schedule.roundedBalance();
                }
                // Once the extra charge is cleared, the subsidy fits the raised limit. So
                // extraChargeCleared == 0 inside this block means the subsidy is over the limit:
                // that case shows the blocking message and returns. A cleared charge shows the
                // second message and a toast, then carries on.
                if (subsidy > limit || extraChargeCleared != 0) {
                    MessageDialog messageDialog = new MessageDialog(activityContext);
                    if (subsidy > limit) {
                        messageDialog.setTopText("공시지원금 적용 시, 1구간 금액이 기준금액(" + StringUtil.formatNumber(subsidy) + "원)보다 작아 적용이 불가합니다.\n선택약정 또는 일반할부를 선택해주세요.");
                    } else {
                        messageDialog.setTopText("구간할부 적용 시 1구간 할부원금이 " + StringUtil.formatNumber(subsidy) + "원 이상이거나, 0원일 시에만 적용 가능합니다.");
                        messageDialog.setBodyText("초과된 할인항목 : 추가지원금\n위 항목을 재설정하시거나 일반 할부를 선택해주세요.");
                    }
                    if (cursor.getSubscriptionType() == ProductType.TYPE_RESELL) {
                        messageDialog.setBottomText("※ 중고폰 가격보장 구간할부는 1구간 : 2구간 비율에서 1구간의 비율은 35% 이상이어야 합니다.");
                    }
                    messageDialog.setPositiveButton(null);
                    messageDialog.show();
                    if (extraChargeCleared == 0) {
                        return;
                    }
                    ToastUtil.showToast(activityContext, "추가지원금이 해제되었습니다.");
                }
            }
            if (view.getId() == R.id.btn_gongsi || view.getId() == R.id.btn_multichoice) {
                // In sangdam mode the empty-state text is re-shown for GONGSI but never for
                // multichoice.
                if (!StringUtil.isBlank(this.emptyStateText.getText().toString()) && this.emptyStateText.getVisibility() == View.GONE && this.sangdamMode && view.getId() != R.id.btn_multichoice) {
                    this.emptyStateText.setVisibility(View.VISIBLE);
                }
                if (view.isSelected()) {
                    // Clicking an already selected button changes nothing. The one exception is
                    // re-clicking multichoice, which falls back to GONGSI in sangdam mode or while
                    // a contract remains.
                    if (view.getId() == R.id.btn_multichoice && (this.sangdamMode || this.detailModel.hasRemainingContract())) {
                        this.detailModel.setDiscountMode(DiscountType.GONGSI);
                    }
                } else {
                    if (view.getId() == R.id.btn_gongsi) {
                        // Picking GONGSI leaves sangdam mode and moves the backup to GONGSI as
                        // well, so both models agree.
                        if (this.sangdamMode) {
                            this.sangdamMode = false;
                            if (this.mainDataBackup != null) {
                                this.mainDataBackup.setDiscountMode(DiscountType.GONGSI);
                            }
                        }
                        discountType = DiscountType.GONGSI;
                    } else if (view.getId() == R.id.btn_multichoice) {
                        discountType = DiscountType.CHOICE;
                    }
                    this.detailModel.setDiscountMode(discountType);
                    // Each discount is captured before recalculate so the toast names only those
                    // that went from positive to zero. The cash discount counts only while the
                    // basic fee value is positive.
                    int basicDiscount = this.detailModel.getBasicDiscount();
                    int pointDiscount = this.detailModel.getPointDiscount();
                    int cardDiscount = this.detailModel.getCardDiscount();
                    int remainingPoints = this.detailModel.getRemainingPoints();
                    int cashDiscount = this.detailModel.getCashDiscount();
                    int rentalFee = this.detailModel.getRentalFee();
                    this.detailModel.recalculate();
                    showRemovedItemsToast(false, false, false, rentalFee > 0 && this.detailModel.getRentalFee() == 0, false, pointDiscount > 0 && this.detailModel.getPointDiscount() == 0, cardDiscount > 0 && this.detailModel.getCardDiscount() == 0, basicDiscount > 0 && this.detailModel.getBasicDiscount() == 0, remainingPoints > 0 && this.detailModel.getRemainingPoints() == 0, cashDiscount > 0 && this.detailModel.getBasicFeeValue() > 0 && this.detailModel.getCashDiscount() == 0, false, false, false);
                }
            }
        }
        refreshPlanState(true);
    }

    private void refreshViews(final Runnable runnable) {
        this.searchInput.clearFocus();
        this.couponRow.setVisibility(StringUtil.isBlank(this.detailModel.getDeviceName()) ? View.GONE : View.VISIBLE);
        this.arrowIcon1.setVisibility(!StringUtil.isBlank(this.detailModel.getDeviceName()) ? View.VISIBLE : View.GONE);
        this.hiddenText.setText(this.detailModel.getMinuteUsage());
        this.descText.setText(this.detailModel.getCountLabel());
        this.optionValueEighteen.setText(this.detailModel.getDataUsage());
        this.basicText.setText(StringUtil.formatPrice(this.detailModel.getPriceNote()));
        int monthlyTotal = this.detailModel.getMonthlyTotal(true, true, true);
        // Negative totals show as 0. Others are cut down to a multiple of ten by integer division,
        // e.g. 45,678 becomes 45,670.
        int floor = monthlyTotal < 0 ? 0 : (int) (Math.floor(monthlyTotal / 10) * 10.0d);
        // z marks rental POSTPONE plans. The monthly value and the total get opposite arguments to
        // getMarginSize, so their text sizes swap for those plans.
        boolean z = this.detailModel.isRentalMode() && this.detailModel.getSubscriptionType() == ProductType.TYPE_POSTPONE;
        this.optionValueTwenty.setText(formatWon(floor, false));
        this.optionValueTwenty.setTextSize(0, getMarginSize(!z));
        if (this.detailModel.isRentalMode() && (this.detailModel.getSubscriptionType() == ProductType.TYPE_RESELL || this.detailModel.getSubscriptionType() == ProductType.TYPE_POSTPONE || this.detailModel.getSubscriptionType() == ProductType.TYPE_POSTPONE_SUBSCRIPT)) {
            int totalPrice = this.detailModel.getTotalPrice(true);
            // The coupon amount comes from the view tag. A null or non-Integer tag throws, the
            // exception is ignored, and the total stays without it. The sum is then clamped at 0.
            try {
                totalPrice += ((Integer) this.couponLayout2.getTag()).intValue();
            } catch (Exception unused) {
            }
            if (totalPrice < 0) {
                totalPrice = 0;
            }
            ((TextView) this.collapsePanel.findViewById(R.id.op_optionValueThirtyThree)).setText(formatWon(totalPrice, false));
            ((TextView) this.collapsePanel.findViewById(R.id.op_optionValueThirtyThree)).setTextSize(0, getMarginSize(z));
        }
        updateSummaryText(this.detailModel, this.cardLabel);
        // Runs after all views are filled; null is allowed.
        if (runnable != null) {
            runnable.run();
        }
    }

    static Carrier subCarrierOf(MobileDetailActivity activity) {
        return activity.subCarrier;
    }

    static void callApplySelection(MobileDetailActivity activity, int index) {
        activity.applySelection(index);
    }

    /**
     * Hidden views count as 0 lines. split drops trailing empty strings, so text ending in a
     * newline counts the same as without it, and empty visible text still counts 1.
     */
    private int countLines(TextView textView) {
        return textView.getVisibility() == View.VISIBLE ? textView.getText().toString().split("\n").length : 0;
    }

    /**
     * Lines up the bottoms of the two columns. The panel under the shorter column gets the height
     * difference plus the level-6 margin as its top margin; the other gets only the margin.
     * Example: heights 300 and 200 with a 16px margin give bottomPanel 116 and cashLayout 16.
     * Before layout both heights are 0, so each panel gets just the margin.
     */
    private void alignPanels() {
        int height = this.contentLayout.getHeight();
        int height2 = this.optionRowThree.getHeight();
        int abs = Math.abs(height - height2);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.margin_level_6);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.optionRowThree.getWidth(), -2);
        if (height < height2) {
            layoutParams.topMargin = layoutParams2.topMargin + abs + dimensionPixelSize;
            layoutParams2.topMargin = dimensionPixelSize;
        } else {
            layoutParams2.topMargin = layoutParams.topMargin + abs + dimensionPixelSize;
            layoutParams.topMargin = dimensionPixelSize;
        }
        // Rule 3 is RelativeLayout.BELOW.
        layoutParams.addRule(3, R.id.iv_arrow3);
        this.cashLayout.setLayoutParams(layoutParams);
        layoutParams2.addRule(3, R.id.bottom_container);
        this.bottomPanel.setLayoutParams(layoutParams2);
    }

    /**
     * The index and response are not read; the spec comes from colorPicker. When no device model
     * is set, or it contains the marker text, the empty-state text is hidden and activation info
     * is not loaded.
     */
    private void onSpecLoaded(int index, PlanResponse response) {
        MobileDetailActivity.this.updateSpecView(MobileDetailActivity.this.sangdamMode);
        MobileDetailActivity.this.detailModel.setOptionInfo(MobileDetailActivity.this.colorPicker.getSpecDataOrNull());
        MobileDetailActivity.this.refreshOptions();
        if (MobileDetailActivity.this.detailModel.getDeviceModel() == null || MobileDetailActivity.this.detailModel.getDeviceModel().contains("미구매")) {
            MobileDetailActivity.this.emptyStateText.setVisibility(View.GONE);
            return;
        }
        MobileDetailActivity.this.loadActivationInfo();
    }

    /**
     * z true wraps the search text to the available widths and grows the layouts. False restores
     * the saved text and the default sizes.
     */
    private void resizeSearchInput(boolean z, View view) {
        final View view2 = (View) this.searchInput.getParent();
        final View findViewById = findViewById(R.id.sub_layout2);
        ConstraintSet phoneConstraints = createPhoneConstraints();
        // When z is set and the view is wider than the ratio allows, its width is cut to height ×
        // ratio × 0.98. A height of 1000 gives 692. tv_amountDist then gets half of that width
        // minus three level-7 margins.
        if (z && (double) view.getWidth() / view.getHeight() > 0.7070707070707071d) {
            view.setLayoutParams(new FrameLayout.LayoutParams((int) (view.getHeight() * 0.7070707070707071d * 0.98d), -2));
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.margin_level_7) * 3;
            phoneConstraints.l(R.id.tv_amountDist, (int) ((int) (view.getHeight() * 0.7070707070707071d * 0.98d - dimensionPixelSize) * 0.5d));
            phoneConstraints.j(R.id.tv_amountDist, 0);
            phoneConstraints.h(R.id.tv_amountDist, 3, R.id.sub_layout2, 3);
            phoneConstraints.h(R.id.tv_amountDist, 4, R.id.sub_layout2, 4);
            phoneConstraints.h(R.id.tv_amountDist, 7, 0, 7);
            phoneConstraints.A(R.id.tv_amountDist, 6, getResources().getDimensionPixelSize(R.dimen.margin_level_7));
        }
        int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.margin_level_7) * 3;
        // sub_layout2 gets half the screen width left after three level-7 margins. Example: 1080
        // minus 3 × 24 leaves 1008, giving 504.
        int screenWidth = StringUtil.getScreenWidth(getWindowManager()) - dimensionPixelSize2;
        ConstraintSet layoutConstraints = new ConstraintSet();
        layoutConstraints.g(this.constraintContainer);
        layoutConstraints.l(R.id.sub_layout2, (int) (screenWidth * 0.5d));
        layoutConstraints.j(R.id.sub_layout2, -2);
        layoutConstraints.h(R.id.sub_layout2, 3, R.id.tv_price, 4);
        layoutConstraints.h(R.id.sub_layout2, 4, 0, 4);
        layoutConstraints.h(R.id.sub_layout2, 6, 0, 6);
        layoutConstraints.h(R.id.sub_layout2, 7, R.id.tv_amountDist, 6);
        layoutConstraints.c(this.constraintContainer);
        final String charSequence = this.searchInput.getText().toString();
        final StringBuilder stringBuilder = new StringBuilder();
        int dimensionPixelSize3 = getResources().getDimensionPixelSize(R.dimen.style_level_8) * 2;
        // Any exception ends the wrapping. Whatever was built so far is kept, and only a blank
        // result falls back to the original text.
        try {
            int i = 0;
            // Walks the text one character at a time but acts only at the first character and at
            // each newline, rebuilding the text line by line. searchInput's text is overwritten
            // with each prefix here and set again below. editText only holds the current line.
            while (i < charSequence.length()) {
                EditText editText = new EditText(activityContext);
                this.searchInput.setText(charSequence.substring(0, i + 1));
                if (i == 0 || this.searchInput.getText().toString().substring(i).contains("\n")) {
                    int length;
                    editText.setText(charSequence.substring(i == 0 ? 0 : i + 1));
                    if (i == 0 && this.searchInput.getText().toString().substring(i).contains("\n")) {
                        length = !editText.getText().toString().substring(i + 1, editText.getText().length()).contains("\n") ? editText.getText().toString().length() : editText.getText().toString().substring(i + 1, editText.getText().length() + 1).indexOf("\n") + 1;
                    } else {
                        length = !editText.getText().toString().contains("\n") ? editText.getText().toString().length() : editText.getText().toString().indexOf("\n") + 1;
                    }
                    editText.setText(editText.getText().toString().substring(0, length));
                    // A line is appended whole when, without its last character, it fits the
                    // parent width less twice the style level-8 size.
                    if (!(this.searchInput.getPaint().measureText(editText.getText().toString().substring(0, length - 1)) > view2.getWidth() - dimensionPixelSize3)) {
                        stringBuilder.append(editText.getText());
                    }
                }
                // Lines wider than the value p gives for tv_amountDist are cut into chunks that
                // fit that value less the same padding. Each chunk is followed by a newline unless
                // nothing is left.
                if (this.searchInput.getPaint().measureText(editText.getText().toString()) > phoneConstraints.p(R.id.tv_amountDist)) {
                    int i2 = 0;
                    while (i2 < editText.getText().toString().length()) {
                        Object obj;
                        if (this.searchInput.getPaint().measureText(editText.getText().toString().substring(0, i2)) > phoneConstraints.p(R.id.tv_amountDist) - dimensionPixelSize3) {
                            String substring = editText.getText().toString().substring(0, i2 - 1);
                            editText.setText(editText.getText().toString().substring(i2 - 1, editText.length()));
                            if (StringUtil.isBlank(editText.getText().toString())) {
                                obj = "";
                            } else {
                                obj = "\n";
                            }
                            stringBuilder.append(substring + obj);
                            i2 = 0;
                        }
                        i2++;
                    }
                    stringBuilder.append(editText.getText());
                }
                i++;
            }
        } catch (Exception unused) {
        }
        // The unwrapped text is saved only when expanding, so a collapse before any expand
        // restores null.
        if (z) {
            this.originalSearchText = charSequence;
        }
        TextView textView = this.searchInput;
        String displayText = charSequence;
        if (z) {
            if (!StringUtil.isBlank(stringBuilder.toString())) {
                displayText = stringBuilder.toString();
            }
        } else {
            displayText = this.originalSearchText;
        }
        textView.setText(displayText);
        // Expanding top-aligns sub_layout2 (48 is Gravity.TOP); collapsing recenters it (17 is
        // Gravity.CENTER).
        if (z) {
            this.searchInput.measure(0, 0);
            view2.measure(0, 0);
            // The expanded height is the parent's measured height plus a level-2 margin, times
            // 1.15; for example (200 + 8) × 1.15 = 239. It is applied to all three views only when
            // the parent measures taller than sub_layout2.
            dimensionPixelSize2 = (int) ((view2.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.margin_level_2)) * 1.15f);
            int layoutHeight = findViewById.getHeight();
            if (view2.getMeasuredHeight() > layoutHeight) {
                this.searchInput.getLayoutParams().height = dimensionPixelSize2;
                view2.getLayoutParams().height = dimensionPixelSize2;
                findViewById.getLayoutParams().height = dimensionPixelSize2;
            }
            ((LinearLayout) findViewById).setGravity(48);
        } else {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
            this.searchInput.getLayoutParams().height = -1;
            view2.getLayoutParams().height = 0;
            findViewById.getLayoutParams().height = -2;
            ((LinearLayout) findViewById).setGravity(17);
        }
        this.searchInput.invalidate();
        view2.invalidate();
        findViewById.invalidate();
    }

    static Carrier carrierOf(MobileDetailActivity activity) {
        return activity.carrier;
    }

    static void callSelectModel(MobileDetailActivity activity, String code, String name, int index, boolean flag) {
        activity.selectModel(code, name, index, flag);
    }

    private void rebindDetail() {
        showPlan(isSelectionEmpty() ? null : getCurrentPlan());
        updateUsageTexts();
    }

    /**
     * A blank code resets colorPicker and redraws the spec view. Otherwise a new spec is requested
     * only when none is loaded or the code differs, and the old spec is cleared first. The color
     * index is applied on every call either way.
     */
    private void loadSpecData(String modelCode, String modelName, boolean applyColor, int colorIndex) {
        if (StringUtil.isBlank(modelCode)) {
            this.colorPicker.clearSpec();
            this.colorPicker.resetColor();
            this.colorPicker.resetState();
            MobileDetailActivity.this.updateSpecView(MobileDetailActivity.this.sangdamMode);
        } else {
            if (this.colorPicker.getSpecDataOrNull() == null || !modelCode.equals(this.colorPicker.getSpecDataOrNull().getCode())) {
                if (this.colorPicker.getSpecDataOrNull() != null) {
                    this.colorPicker.clearSpec();
                }
                this.colorPicker.loadSpec(modelCode, modelName);
                this.colorPicker.requestSpec(true, (idx, response) -> onSpecLoaded(idx, response));
            }
            if (applyColor) {
                this.colorPicker.setSelectedColorIndex(colorIndex);
                this.colorPicker.applyColor();
            }
        }
    }

    private void setupSeekBar() {
        // Both icons share one listener, which passes the clicked view to adjustProgress.
        View.OnClickListener seekListener = view -> adjustProgress(view);
        this.checkIcon.setOnClickListener(seekListener);
        this.arrowIcon.setOnClickListener(seekListener);
        // Every progress change is stored under mMemoFontSize as a string and pushed to the view
        // model count. This includes changes not made by the user.
        this.amountSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PrefStore.setPref(MobileDetailActivity.this, "mMemoFontSize", progress + "");
                MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).setCount(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    static TextView emptyStateTextOf(MobileDetailActivity activity) {
        return activity.emptyStateText;
    }

    static void callApplyPlan(MobileDetailActivity activity, PlanInfo planInfo) {
        activity.applyPlan(planInfo);
    }

    private void requestDalmelinList() {
        // Discount values are captured before the request so the response handler can report which
        // ones the new plan reset to zero.
        final int discountBase = this.detailModel.getDiscountBase();
        final int rentalFee = this.detailModel.getRentalFee();
        final int pointDiscount = this.detailModel.getPointDiscount();
        final int cardDiscount = this.detailModel.getCardDiscount();
        final int basicDiscount = this.detailModel.getBasicDiscount();
        final int remainingPoints = this.detailModel.getRemainingPoints();
        final int cashDiscount = this.detailModel.getCashDiscount();
        final boolean hadCardDiscount = this.detailModel.hasCardDiscount();
        ServerRequest request = new PlanParser(activityContext, PlanParser.ListType.DALMELIN_LIST, false) {
            private void applyPlanInfo(PlanInfo planInfo) {
                MobileDetailActivity.getController(MobileDetailActivity.this).setPriceInfo(planInfo);
                MobileDetailActivity.applySelectionState(MobileDetailActivity.this, true);
            }

            private void refreshList() {
                MobileDetailActivity.requestListRefresh(MobileDetailActivity.this);
            }

            @Override
            public void onResponse(int index, PlanResponse response) {
                // Only a Y status opens the plan selection, and it uses the first item, so the
                // list must not be empty then. The resets below run for every status.
                if (response.getStatus().equals("Y")) {
                    UsageInfo usageInfo = (UsageInfo) response.getItems().get(0);
                    MobileDetailActivity.openPlanSelection(MobileDetailActivity.this, usageInfo.getTitle(), MobileDetailActivity.isBusy(MobileDetailActivity.this), false, planInfo -> applyPlanInfo(planInfo));
                }
                MobileDetailActivity.getController(MobileDetailActivity.this).setPointAmount(0);
                // Payment type resets to NONE with basic fee 24 only when a payment type was set.
                // Points and cash discount always reset to 0.
                if (MobileDetailActivity.getController(MobileDetailActivity.this).hasPaymentType()) {
                    MobileDetailActivity.getController(MobileDetailActivity.this).setPaymentType(PaymentType.NONE);
                    MobileDetailActivity.getController(MobileDetailActivity.this).setBasicFee(24);
                }
                MobileDetailActivity.getController(MobileDetailActivity.this).setCashDiscountValue(0);
                MobileDetailActivity mobileDetailActivity = MobileDetailActivity.this;
                String subscriptionName = MobileDetailActivity.getController(mobileDetailActivity).getSubscriptionName();
                String contractPeriod = MobileDetailActivity.getController(MobileDetailActivity.this).getContractPeriod();
                boolean z = discountBase > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getDiscountBase() == 0;
                boolean z2 = rentalFee > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getRentalFee() == 0;
                boolean z3 = pointDiscount > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getPointDiscount() == 0;
                boolean z4 = cardDiscount > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getCardDiscount() == 0;
                boolean z5 = basicDiscount > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getBasicDiscount() == 0;
                boolean z6 = remainingPoints > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getRemainingPoints() == 0;
                boolean z7 = cashDiscount > 0 && MobileDetailActivity.getController(MobileDetailActivity.this).getCashDiscount() == 0;
                // The card flag is passed as captured, not compared with the new value.
                boolean z8 = hadCardDiscount;
                MobileDetailActivity.bridgeApplyPolicy(mobileDetailActivity, subscriptionName, contractPeriod, z, false, z2, false, z3, z4, z5, z6, z7, z8, false, () -> refreshList());
            }
        };
        request.addParam("tk_idx", Carrier.getNumericCodeForPair(this.detailModel.getCarrier(), this.detailModel.getSubCarrier()));
        request.addParam("md_model", this.detailModel.getDeviceSerial());
        request.execute(true, true);
    }
}
