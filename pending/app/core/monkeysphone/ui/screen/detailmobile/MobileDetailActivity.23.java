package app.core.monkeysphone.ui.screen.detailmobile;

import callback.ActionHandler;
import app.carrier.Carrier;
import app.ui.MessageDialog;
import app.ui.PhotoHost;
import app.ui.PrefStore;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.contract.PlanType;
import network.RequestSpec;
import app.plan.parser.ServerRequest;
import app.plan.DeviceType;
import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.core.monkeysphone.R;
import widget.DataHolder;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {
    private static final int DATA_AMOUNT_WIDTH_BUDGET = 40;
    private static final int DATA_PRICE_WIDTH_BUDGET = 35;
    private static final int DATA_PRICE_LENGTH_BUDGET = 1400;
    /**
     * The lower bound is inclusive and MAX_5G_PREMIUM_FEE is exclusive.
     */
    private static final int MIN_5G_PREMIUM_FEE = 59900;
    private static final int MAX_5G_PREMIUM_FEE = 70000;
    /**
     * The plan name must contain both this and PREMIUM_5G_COMBINED for isFriendlyPlan to be true.
     */
    private static final String PREMIUM_5G_SINGLE_DEVICE = "\ud504\ub9ac\ubbf8\uc5c4";
    private static final String PREMIUM_5G_COMBINED = "\uc2f1\uae00\uacb0\ud569";

    private static AppCompatActivity activityContext;

    TextView pageTitleText;

    View contentView;

    RelativeLayout bannerLayout;

    TextView dataAmountValue;

    TextView otherDeviceButton;

    private DetailMobileViewModel presenter2;

    View footerDivider;

    MessageDialog dialog;

    LinearLayout contentContainer;

    TextView dataLayout;

    RelativeLayout contentLayout;

    View couponRow;

    RelativeLayout optionRowTwo;

    View actionRow;

    View dividerView;

    RelativeLayout bottomPanel;

    ConstraintLayout collapsePanel;

    RelativeLayout cashLayout;

    ConstraintLayout bottomConstraint;

    TextView descriptionText1;

    TextView firstLabel;

    ImageView carrierIconA;

    TextView priceText;

    ImageView carrierIconB;

    TextView discountInfoView;

    TextView balanceText;

    TextView descriptionText2;

    ImageView logoImage;

    private Carrier carrier;

    private Carrier subCarrier;

    EditText customerNameInput;

    private DataHolder colorPicker;

    EditText customerPhoneInput;

    ImageView arrowIcon1;

    AutoCompleteTextView searchInput;

    ImageView arrowIcon2;

    ImageView arrowIcon3;

    TextView amountText3;

    ImageView backIcon;

    ImageView arrowIcon4;

    ImageView closeIcon;

    ImageView arrowImage;

    TextView basicText;

    private TextView emptyStateText;

    TextView fifthPeriodLabel;

    private PlanSummary detailModel;

    private boolean sangdamMode = false;

    /**
     * Does nothing without a listener. A null plan is passed straight to the listener with no
     * checks.
     */
    protected void validatePrice(PlanInfo plan, ActionHandler listener, boolean warning) {
        if (listener == null) return;
        try {
            if (plan == null) {
                listener.handle(plan);
                return;
            }
            // In warning mode, extra discount and extra support are cleared whenever an extra
            // option is set.
            if (detailModel.getExtraDiscount() > 0 && warning && detailModel.getExtraOption() != null) {
                detailModel.setExtraDiscount(0);
            }
            if (detailModel.getExtraSupport() > 0 && warning && detailModel.getExtraOption() != null) {
                detailModel.setExtraSupport(0);
            }
            if (StringUtil.isEmpty(detailModel.getPlanName())) {
                listener.handle(plan);
            } else if (PlanType.TYPE_PRICESUM == PlanType.typeOf(detailModel.getPlanName()) || PlanType.TYPE_GAMUSA_MOBILE == PlanType.typeOf(detailModel.getPlanName())) {
                if (plan.isAvailable(carrier, detailModel.getPlanName())) {
                    listener.handle(plan);
                    // After applying, the current selection is re-checked against the same plan
                    // name, and a non-blocking warning is shown if it is unsupported.
                    if (!isSelectionEmpty() && !getCurrentPlan().isAvailable(carrier, detailModel.getPlanName())) {
                        showPriceWarning(false, detailModel.getPlanName());
                    }
                } else {
                    showPriceWarning(warning, detailModel.getPlanName());
                    // Warning mode resets the model's own plan. Otherwise only the tagged plan is
                    // reset, if there is one.
                    if (warning) {
                        detailModel.resetPlan();
                    } else if (getTaggedPlan() != null) {
                        getTaggedPlan().resetPlan();
                    }
                    listener.handle(plan);
                }
            } else {
                boolean contains5gSpecific = plan.isAvailable(carrier, detailModel.getPlanName());
                // Monthly fee minus the discount for the current discount type. For example, 69000
                // - 5000 = 64000 falls inside [59900, 70000), so a PHONE4G plan sets price5gCond.
                int price5gCalc = plan.getMonthlyFee(false) - plan.getDiscount(false, detailModel.getDiscountType());
                boolean price5gCond = (plan.getDeviceType() == DeviceType.PHONE4G) && (price5gCalc >= MIN_5G_PREMIUM_FEE && price5gCalc < MAX_5G_PREMIUM_FEE);
                boolean isFriendlyPlan = detailModel.getPlanName().contains(PREMIUM_5G_SINGLE_DEVICE) && detailModel.getPlanName().contains(PREMIUM_5G_COMBINED);
                PlanInfo comparePlan = plan;
                // With warning set, the 5G fee window is checked against the currently selected
                // plan instead of the incoming one.
                if (warning) {
                    comparePlan = getCurrentPlan();
                }
                // Operator precedence makes this (!isFriendlyPlan || isSelectionEmpty()) ? false :
                // (...), so comparePlan is only dereferenced when a selection exists. The lower
                // bound subtracts the base discount, while the upper bound subtracts the discount
                // for the model's discount type.
                boolean isFriendly5g = !isFriendlyPlan || isSelectionEmpty() ? false : ((comparePlan.getDeviceType() == DeviceType.PHONE4G) && (comparePlan.getBaseFee() - comparePlan.getBaseDiscount() >= MIN_5G_PREMIUM_FEE) && (comparePlan.getBaseFee() - comparePlan.getDiscount(false, detailModel.getDiscountType()) < MAX_5G_PREMIUM_FEE));
                // The dialog path needs a plan name carrying both markers that the carrier does
                // not support, plus either a price tag or, in warning mode, a fee inside the 5G
                // window.
                if (isFriendlyPlan && !contains5gSpecific && (!StringUtil.isEmpty(detailModel.getPriceTag()) || (price5gCond && warning))) {
                    if (warning) {
                        if (price5gCond) {
                            listener.handle(plan);
                            // The listener runs before the dialog here, so the plan is already
                            // applied. Declining goes through onResetClick.
                            showConditionDialog(true, false, true, "적용", null, "미적용", this::onResetClick);
                        } else {
                            // The listener is not called here. The plan is only applied if
                            // onApplyClick runs from the dialog.
                            showConditionDialog(true, true, false, "변경", view -> onApplyClick(listener, plan, view), "변경하지 않음", null);
                        }
                    } else {
                        showPriceWarning(false, detailModel.getPlanName());
                        listener.handle(plan);
                    }
                } else {
                    if (warning) {
                        if (!isSelectionEmpty()) {
                            if (!getCurrentPlan().isAvailable(carrier, detailModel.getPlanName()) || isFriendly5g) {
                                showPriceWarning(false, detailModel.getPlanName());
                            }
                        }
                    } else {
                        if (!contains5gSpecific || isFriendly5g) {
                            showPriceWarning(false, detailModel.getPlanName());
                        }
                    }
                    if (contains5gSpecific) {
                        listener.handle(plan);
                    } else {
                        if (warning) {
                            detailModel.resetPlan();
                        }
                        listener.handle(plan);
                    }
                }
            }
        } catch (Exception exception) {
            // Any failure in the checks above ends in this toast. The listener may or may not have
            // run by then.
            exception.printStackTrace();
            ToastUtil.showToast(activityContext, "해당 단말기에 적용할 수 없는 요금제입니다.");
        }
    }

    @Override
    public void setPreviewVisible(boolean show) {
        View previewContainer = getPreviewView();
        if (show) {
            // Focus is cleared so the input fields do not keep focus while the preview is shown.
            customerNameInput.clearFocus();
            customerPhoneInput.clearFocus();
            searchInput.clearFocus();
        }
        backIcon.setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(2131297688).setVisibility(show ? View.GONE : View.VISIBLE);
        arrowIcon1.setVisibility(show ? View.GONE : View.VISIBLE);
        arrowIcon2.setVisibility(show ? View.GONE : View.VISIBLE);
        applyHighlightStyle(show);
        // The carrier icons appear only for SKT and only outside preview.
        carrierIconA.setVisibility(show || carrier != Carrier.SKT ? View.GONE : View.VISIBLE);
        carrierIconB.setVisibility(show || carrier != Carrier.SKT ? View.GONE : View.VISIBLE);

        LinearLayout cfTab = findViewById(R.id.pay_info_table);
        for (int i = 0; i < cfTab.getChildCount(); i++) {
            View vs = cfTab.getChildAt(i).findViewById(R.id.iconImageView);
            vs.setVisibility(show ? View.GONE : View.VISIBLE);
        }
        // arrowIcon3 is left unchanged when the table has no rows.
        if (cfTab.getChildCount() > 0) arrowIcon3.setVisibility(show ? View.GONE : View.VISIBLE);

        bannerLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        closeIcon.setVisibility(show ? View.GONE : View.VISIBLE);

        findViewById(R.id.normal_box).setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.color_select_box).setVisibility(show ? View.INVISIBLE : View.VISIBLE);

        contentView.setVisibility(show ? View.GONE : View.VISIBLE);

        arrowIcon4.setVisibility(show ? View.GONE : View.VISIBLE);
        // This overrides the visibility set earlier. Outside preview it restores the int
        // visibility stored in the banner's tag, and it hides the banner when no tag is set.
        bannerLayout.setVisibility(!show && bannerLayout.getTag() != null ? (int) bannerLayout.getTag() : View.GONE);

        // Option controls are hidden only while previewing with nothing selected.
        boolean hideOptions = show && isSelectionEmpty();

        couponRow.setVisibility(!show && !StringUtil.isEmpty(detailModel.getCouponCode()) ? View.VISIBLE : View.GONE);
        actionRow.setVisibility(!show && !isSelectionEmpty() ? View.VISIBLE : View.GONE);
        footerDivider.setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.color_select_box).setVisibility(show ? View.GONE : View.VISIBLE);

        applyLayoutParams();
        int t0_length = charCount(basicText);
        int price5gText_length = lengthOrZero(basicText);
        int t5_length = charCount(dataAmountValue);
        int price5gText2_length = lengthOrZero(dataAmountValue);
        collapsePanel.findViewById(R.id.singleApplyBtn).setVisibility(hideOptions ? View.GONE : View.VISIBLE);
        if (hideOptions) {
            bottomConstraint.setVisibility(View.GONE);
        } else {
            bottomConstraint.setVisibility(View.VISIBLE);

            // UI 나쁠 경우 세로형 변경
            if (!presenter2.isShowingPreview() && !presenter2.isRefreshing() && !colorPicker.getIsFolded()
                    && ((t0_length + t5_length > DATA_PRICE_WIDTH_BUDGET && price5gText_length + price5gText2_length > DATA_PRICE_LENGTH_BUDGET) || t0_length + t5_length > DATA_AMOUNT_WIDTH_BUDGET)) {
                ((ViewGroup) optionRowTwo.getParent()).removeView(optionRowTwo);
                contentContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f));
                contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                optionRowTwo.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

                int margin = getResources().getDimensionPixelSize(R.dimen.doublethreedp);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlp.topMargin = margin;
                rlp.addRule(RelativeLayout.BELOW, R.id.no_dc_banner);
                cashLayout.setLayoutParams(rlp);

                rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlp.topMargin = margin;
                rlp.addRule(RelativeLayout.BELOW, R.id.total_device_and_plan_info_area);
                bottomPanel.setLayoutParams(rlp);

                findViewById(R.id.option_5g_px_text).setVisibility(View.VISIBLE);
                findViewById(R.id.option_5g_px_none_text).setVisibility(View.GONE);

                if (show) {
                    // In preview mode the row is appended to contentContainer. Otherwise it goes
                    // back into info_no_dc_price at index 2 with equal weights.
                    contentContainer.addView(optionRowTwo);
                } else {
                    LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                    optionRowTwo.setLayoutParams(lllp);
                    lllp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                    contentContainer.setLayoutParams(lllp);
                    ((ViewGroup) findViewById(R.id.info_no_dc_price)).addView(optionRowTwo, 2);

                    rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rlp.addRule(RelativeLayout.BELOW, R.id.no_dc_banner);
                    cashLayout.setLayoutParams(rlp);

                    findViewById(R.id.option_5g_px_text).setVisibility(View.GONE);
                    findViewById(R.id.option_5g_px_none_text).setVisibility(View.VISIBLE);

                    postRefresh();
                }
            }
        }

        if (!show && getTaggedPlan() != null) {
            // The divider shows when the tagged plan has a contract with a positive discount
            // budget, or when the data text is non-empty and not the zero-amount text.
            boolean discount = getTaggedPlan().hasContract() && getTaggedPlan().getDiscountBudget() > 0;
            String price5gText_tmp = dataLayout.getText().toString();
            boolean price5gTextVisible = !StringUtil.isEmpty(price5gText_tmp) && !price5gText_tmp.equals("0원");
            dividerView.setVisibility(!discount && !price5gTextVisible ? View.GONE : View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // preview
        applyPreviewStyle(show, previewContainer);

        if (!StringUtil.isEmpty(detailModel.getDetailSpec())) {
            colorPicker.setActionButtonVisibility(show);
            colorPicker.setDetailSpecVisibility(show);
            colorPicker.setFoldActionButtonVisibility(show);
        }

        // The scroll area always spans from below the title to the parent's bottom.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rlp.addRule(RelativeLayout.BELOW, R.id.layout_title);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        findViewById(R.id.scroll_device_and_plan_info).setLayoutParams(rlp);

        if (show) {
            // The preview is narrowed only when it is wider than the 0.7070707070707071 ratio. At
            // 800x1000 the ratio is 0.8, so the width becomes (int)(1000 * 0.70707 * 0.98) = 692.
            // At 700x1000 it is left alone. A height of 0 with a nonzero width gives an infinite
            // ratio, which sets the width to 0.
            if ((double) previewContainer.getWidth() / previewContainer.getHeight() > 0.7070707070707071) {
                previewContainer.setLayoutParams(new FrameLayout.LayoutParams((int) (previewContainer.getHeight() * 0.7070707070707071 * 0.98), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            emptyStateText.setVisibility(View.GONE);
        } else {
            previewContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!StringUtil.isEmpty(emptyStateText.getText().toString())) {
                emptyStateText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onExitRequested() {
        // Leaving asks for confirmation only when a device serial or a price tag has been entered.
        // A destroyed activity gets no dialog and does not finish.
        if (detailModel != null) {
            if (StringUtil.isEmpty(detailModel.getDeviceSerial()) && StringUtil.isEmpty(detailModel.getPriceTag())) {
                finish();
            } else {
                if (!activityContext.isDestroyed())
                    new MessageDialog(activityContext)
                            .setTopText("이전 페이지로 돌아가시겠습니까?")
                            .setPositiveButton(this::finishScreen)
                            .setNegativeButton(null)
                            .show();
            }
        } else {
            finish();
        }
    }

    protected void showPriceWarning(boolean b, String message) {
        // A single dialog is created lazily and reused. Each call replaces its text and only shows
        // it if it is not already visible.
        if (dialog == null) {
            dialog = new MessageDialog(activityContext);
            dialog.setPositiveButton(null);
        }

        // b selects the prefix. Only the false prefix ends with a trailing space.
        String prefix = b ? "해당 요금제는" : "변경할 요금제는 ";
        // The plan name is cut at "(" plus the bundle name. For example, "Plan(Bundle)" becomes
        // "Plan".
        if (detailModel.getBundle() != null && message.contains("(" + detailModel.getBundle().getName()))
            message = message.substring(0, message.indexOf("(" + detailModel.getBundle().getName()));
        message = prefix + "\n["
                + (message.contains("+TV플러스") ? message.substring(0, message.indexOf("+TV플러스")) : message)
                + "]\n결합 상품 가입이 불가능합니다.";
        dialog.setTopText(message);

        if (!dialog.isShowing()) dialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Rect phoneStoreRect = new Rect();
        Rect deviceCodeRect = new Rect();
        int[] xy = new int[2];
        searchInput.getLocationInWindow(xy);
        searchInput.getGlobalVisibleRect(phoneStoreRect);
        // A drag inside the search field's visible area while it has focus drops focus and hides
        // the keyboard.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (phoneStoreRect.contains((int) event.getX(), (int) event.getY())) {
                if (searchInput.hasFocus()) {
                    searchInput.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(customerNameInput.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(customerPhoneInput.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    ((View) searchInput.getParent()).requestFocus();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect otherDeviceRect = new Rect();
            int[] pos = new int[2];
            customerNameInput.getLocationInWindow(pos);
            customerPhoneInput.getLocationInWindow(pos);
            customerNameInput.getGlobalVisibleRect(deviceCodeRect);
            customerPhoneInput.getGlobalVisibleRect(otherDeviceRect);
            int x = (int) event.getX();
            int y = (int) event.getY();
            // A tap focuses the field under it. A tap elsewhere clears all three fields and hides
            // the keyboard.
            if (deviceCodeRect.contains(x, y)) customerNameInput.requestFocus();
            else if (otherDeviceRect.contains(x, y)) customerPhoneInput.requestFocus();
            else if (phoneStoreRect.contains(x, y)) searchInput.requestFocus();
            else if (customerNameInput.hasFocus() || customerPhoneInput.hasFocus() || searchInput.hasFocus()) {
                customerNameInput.clearFocus();
                customerPhoneInput.clearFocus();
                searchInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(customerNameInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(customerPhoneInput.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                ((View) searchInput.getParent()).requestFocus();
            }
        }

        // The event always continues to normal dispatch, whichever branch ran.
        return super.dispatchTouchEvent(event);
    }

    protected void requestDetailLoad() {
        // In sangdam mode only a toast is shown and no request is sent.
        if (sangdamMode) ToastUtil.showToast(activityContext, getString(R.string.sangdam_amplitude_camp_name));
        else {
            ServerRequest client = new DetailCompareRequest(this, getHostContext(), RequestSpec.SaveAction.LOAD);
            // The carrier code is derived from both carrier and subCarrier together.
            client.addParam("MCDP_tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier));
            client.addParam("MCDP_m_idx", PrefStore.getUserIndex(getHostContext()));
            client.execute(true, false);
        }
    }

}
