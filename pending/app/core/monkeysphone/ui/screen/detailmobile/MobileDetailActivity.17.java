package app.core.monkeysphone.ui.screen.detailmobile;

import app.ui.StringUtil;
import app.ui.PhotoHost;
import app.ui.PrefStore;
import app.ui.ToastUtil;
import app.plan.PlanSummary;
import app.plan.PlanInfo;
import app.plan.Formatters;
import app.plan.DiscountType2;
import app.carrier.Carrier;
import app.core.monkeysphone.ConfirmationCard;
import app.core.monkeysphone.R;
import app.dialog.BaseDialog;
import app.dialog.BenefitSheetFragment;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.j_2;
import valvoria.response2.ServerItem;
import item.ItemData;
import data.DataHolder;
import action.ActionHandler;
import cyvovik.CompareType;
import cyvovik.CyvoVikFragment;
import java.util.ArrayList;
import java.util.List;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {

    /**
     * This is shared by the toast, preference lookup and row inflation calls in this class.
     */
    private static androidx.appcompat.app.c_2 activityContext;

    private DetailMobileViewModel presenter2;

    String currentName;

    LinearLayout addonLayout;
    TextView amountText3;
    ImageView arrowIcon1;
    ImageView arrowIcon2;
    ImageView arrowIcon3;
    RelativeLayout bottomPanel2;
    View actionRow;
    TextView captionLabel;
    ConstraintLayout contentLayout2;
    ImageView logoImage;
    TextView contractText;
    TextView dateText;
    TextView dataLabel;
    LinearLayout dateRowContainer;
    TextView disabledValueFive;
    TextView basicText;
    TextView cashText;
    View couponRow;
    TextView dataText;
    TextView dataAmountValue;
    TextView closeText;
    View dividerView;
    ImageView backIcon;
    ViewGroup container;
    AutoCompleteTextView searchInput;
    ImageView brandImageView;
    TextView hintText;
    RelativeLayout optionRowTwo;
    SeekBar seekBar;
    TextView discountValue;
    TextView amountText2;
    TextView freeSmsText;
    TextView feeText;
    TextView cardText;
    TextView changeText;
    TextView monthsLabel;
    TextView optionLabelThirteen;
    LinearLayout optionLayout;
    TextView cardInfoLabelB;
    TextView cardInfoLabelA;
    TextView balanceText2;
    TextView connectText;
    TextView amountText4;
    TextView dateView;
    TextView bokjiText;
    TextView descriptionText2;
    ConstraintLayout collapsePanel;
    ConfirmationCard adapter;
    LinearLayout bottomLayout;

    private PlanSummary detailModel;

    private Carrier carrier;

    private DataHolder colorPicker;

    private Carrier subCarrier;
    private boolean busy;

    /**
     * Only DEFFER gets the eSIM-only notice. Every other kind, including null, gets the notice
     * covering both Nano USIM and eSIM.
     */
    private String buildSimNotice(Formatters.PlanKindType planKindType) {
        return planKindType == Formatters.PlanKindType.DEFFER
                ? "※ NFC 기능 미지원 및 선불요금제 가입 불가\n▶ 가입자 정보를 저장하여 식별하는 역할을 하며, 단말기에 내장되어 있는 디지털 형태의 SIM"
                : "※ eSIM은 NFC 기능 미지원 및 선불요금제 가입 불가\n▶ 가입자 정보를 저장하여 식별하는 역할을 하며, 물리적으로 스마트폰에 삽입하여 이용하는 Nano USIM과 단말기에 내장되어 있는 eSIM";
    }

    /**
     * The exchange date is stored first, because the usage texts, detail views and rebinding that
     * follow all read it. The toast tells the user that the current-month bill and retention
     * period are recalculated from the new date.
     */
    private void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        updateExchangeDate(year, month, day);
        updateUsageTexts();
        updateDetailViews2();
        bindDetail(getCurrentPlan());
        ToastUtil.showToast(activityContext, "변경된 날짜 기준으로 당월청구금액, 유지기간이 자동세팅됩니다.");
    }

    /**
     * The brand image steps down and any other view steps up. SeekBar clamps progress to its
     * range, so a tap at either end has no effect.
     */
    private void adjustProgress2(View view) {
        if (view == this.brandImageView) {
            this.seekBar.setProgress(this.seekBar.getProgress() - 1);
        } else {
            this.seekBar.setProgress(this.seekBar.getProgress() + 1);
        }
    }

    /**
     * A null list leaves the current items untouched, while an empty list clears them. Every
     * element is cast and converted before the old items are cleared, so a non-ServerItem element
     * throws with the previous items still in place. The items list is refilled in place rather
     * than replaced.
     */
    private void updateItemList(List list) {
        ArrayList<ItemData> itemDataArrayList;
        if (list != null) {
            itemDataArrayList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ServerItem serverItem = (ServerItem) list.get(i);
                itemDataArrayList.add(new ItemData(serverItem.getCode(), serverItem.getName(), serverItem.getAmount(), serverItem.getStartDate(), serverItem.getEndDate(), serverItem.getMemo()));
            }
            if (this.detailModel.getItems() == null) {
                this.detailModel.setItems(new ArrayList<>());
            }
            this.detailModel.getItems().clear();
            this.detailModel.getItems().addAll(itemDataArrayList);
        }
    }

    private void showPickerDialog(String str, String str2, int i, DiscountType2 discountType2) {
        BenefitSheetFragment.BenefitSheetBuilder benefitSheetBuilder = new BenefitSheetFragment.BenefitSheetBuilder(this.carrier);
        BenefitSheetFragment build = benefitSheetBuilder.build();
        // applyProductChoice receives str2 before str, in the opposite order to this method's
        // parameters.
        build.setOnSelectListener((i3, i4) -> applyProductChoice(str2, str, i, discountType2, i3, i4));
        build.show2(t0(), BenefitSheetFragment.class.getName());
    }

    /**
     * These static bridges give other classes access to this activity's private state and methods.
     */
    static void reloadSection(MobileDetailActivity mobileDetailActivity) {
        mobileDetailActivity.refreshSection();
    }

    /**
     * Any other kind, including null, falls through to the eSIM-only label. The 10,450 total
     * matches the caption in getPriceCaption: 7,700 + 2,750 = 10,450.
     */
    private String getLabelForType(Formatters.PlanKindType planKindType) {
        return planKindType == Formatters.PlanKindType.PRE_DEFFER ? "Nano 선납+eSIM 후납 (10,450원)" : planKindType == Formatters.PlanKindType.DEFFER_DEFFER ? "Nano+eSIM 후납 (10,450원)" : planKindType == Formatters.PlanKindType.EXISTING_DEFFER ? "기존유심+eSIM 후납 (2,750원)" : "eSIM 후납 (2,750원)";
    }

    /**
     * The first argument is ignored. The value is stored under the key read from the "mName"
     * preference and cached in currentName.
     */
    private void saveName(String str, String str2) {
        this.adapter.put(PrefStore.getPref(activityContext, "mName"), str2);
        this.currentName = str2;
    }

    private void updateItemStates(Integer num) {
        // Every child must contain both product_row_type and product_row_open.
        for (int i = 0; i < this.dateRowContainer.getChildCount(); i++) {
            scaleTextAndIcon((TextView) this.dateRowContainer.getChildAt(i).findViewById(R.id.product_row_type), (ImageView) this.dateRowContainer.getChildAt(i).findViewById(R.id.product_row_open), num);
        }
    }

    /**
     * Each toggle reads the current visibility and stores the "was visible" flag in the view
     * model, which then means collapsed. It then flips the view and turns the arrow to 0 when
     * collapsed or 180 when expanded. refreshViews rebuilds the same state from those flags, so
     * both places must use the same mapping.
     */
    private void bindToggleListeners() {
        this.arrowIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean zVisible = MobileDetailActivity.this.basicText.getVisibility() == View.VISIBLE;
                // This applies only while contentLayout2 is gone. Collapsing sets collapsePanel to
                // WRAP_CONTENT with weight 0, and expanding sets height 0 with weight 1 so it
                // fills the remaining space.
                if (MobileDetailActivity.this.contentLayout2.getVisibility() == View.GONE) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) MobileDetailActivity.this.collapsePanel.getLayoutParams();
                    layoutParams.height = zVisible ? -2 : 0;
                    layoutParams.weight = zVisible ? 0.0f : 1.0f;
                }
                MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).setDetailVisible(zVisible);
                MobileDetailActivity.this.basicText.setVisibility(zVisible ? View.GONE : View.VISIBLE);
                MobileDetailActivity.this.arrowIcon1.setRotation(zVisible ? 0.0f : 180.0f);
                // The layout params above are changed in place rather than through
                // setLayoutParams, so a layout pass has to be requested here.
                MobileDetailActivity.this.optionRowTwo.requestLayout();
            }
        });
        this.arrowIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean zVisible = MobileDetailActivity.this.dataAmountValue.getVisibility() == View.VISIBLE;
                // This detail toggle is stored through the view model's busy flag, which is
                // separate from this activity's busy field.
                MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).setBusy(zVisible);
                MobileDetailActivity.this.dataAmountValue.setVisibility(zVisible ? View.GONE : View.VISIBLE);
                MobileDetailActivity.this.arrowIcon2.setRotation(zVisible ? 0.0f : 180.0f);
                MobileDetailActivity.this.optionRowTwo.requestLayout();
            }
        });
        this.arrowIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout linearLayout = (LinearLayout) MobileDetailActivity.this.findViewById(R.id.Layout_message);
                LinearLayout linearLayout2 = (LinearLayout) MobileDetailActivity.this.findViewById(R.id.Layout_message_content);
                boolean zVisible = linearLayout.getVisibility() == View.VISIBLE;
                MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).setShowingPreview(zVisible);
                if (linearLayout.getChildCount() > 0) {
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        j_2.h((TextView) linearLayout.getChildAt(i).findViewById(R.id.tv_graph), 0);
                    }
                    // pane_contract_info follows the toggle only when the message layout has
                    // children.
                    MobileDetailActivity.this.findViewById(R.id.pane_contract_info).setVisibility(zVisible ? View.GONE : View.VISIBLE);
                }
                // pane_info_describe follows the toggle only when the content layout is empty and
                // the message layout is not.
                if (linearLayout2.getChildCount() == 0 && linearLayout.getChildCount() > 0) {
                    MobileDetailActivity.this.findViewById(R.id.pane_info_describe).setVisibility(zVisible ? View.GONE : View.VISIBLE);
                }
                linearLayout.setVisibility(zVisible ? View.GONE : View.VISIBLE);
                MobileDetailActivity.this.arrowIcon3.setRotation(zVisible ? 0.0f : 180.0f);
            }
        });
        this.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean zVisible = MobileDetailActivity.this.findViewById(R.id.pane_cancel_content).getVisibility() == View.VISIBLE;
                // The pane's visibility is read back from isRefreshing rather than taken from
                // zVisible, so the view depends on the view model storing the value unchanged.
                MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).setRefreshing(zVisible);
                MobileDetailActivity.this.findViewById(R.id.pane_cancel_content).setVisibility(MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).isRefreshing() ? View.GONE : View.VISIBLE);
                MobileDetailActivity.this.backIcon.setRotation(MobileDetailActivity.getDetailViewModel(MobileDetailActivity.this).isRefreshing() ? 0.0f : 180.0f);
            }
        });
    }

    private void showSelection(List list) {
        BaseDialog bf = CyvoVikFragment.Companion.newInstance(CompareType.MOBILE, list, this.carrier, this.subCarrier);
        bf.show2(t0(), bf.getClass().getName());
    }

    static boolean isBusy(MobileDetailActivity mobileDetailActivity) {
        return mobileDetailActivity.busy;
    }

    static void reloadState(MobileDetailActivity mobileDetailActivity) {
        mobileDetailActivity.refreshState();
    }

    /**
     * Each caption must stay consistent with the price in getLabelForType for the same kind.
     * Unmatched kinds, including null, get the single 2,750 charge.
     */
    private String getPriceCaption(Formatters.PlanKindType planKindType) {
        return planKindType == Formatters.PlanKindType.PRE_DEFFER ? "7,700원 선납+2,750원 1회 청구" : planKindType == Formatters.PlanKindType.DEFFER_DEFFER ? "7,700원+2,750원 1회 청구" : planKindType == Formatters.PlanKindType.EXISTING_DEFFER ? "기존유심+2,750원 1회 청구" : "2,750원 1회 청구";
    }

    /**
     * Heights under 10 px count as collapsed. Before the first layout pass getHeight() is 0, so a
     * call made then always replaces the params.
     */
    private void ensureMinHeight(LinearLayout linearLayout) {
        if (linearLayout.getHeight() < 10) {
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.info_amt_height));
            layoutParams2.leftMargin = getResources().getDimensionPixelSize(R.dimen.common_padding_half);
            layoutParams2.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_padding_half);
            layoutParams2.topMargin = getResources().getDimensionPixelSize(R.dimen.common_padding_quarter);
            linearLayout.setLayoutParams(layoutParams2);
        }
    }

    private void updateSearchState(Integer num) {
        setTextScale(this.searchInput, num);
    }

    /**
     * This reapplies the toggle state kept in the view model, using the same visibility and
     * rotation mapping as the click listeners.
     */
    private void refreshViews() {
        this.basicText.setVisibility(this.presenter2.isDetailVisible() ? View.GONE : View.VISIBLE);
        this.arrowIcon1.setRotation(this.presenter2.isDetailVisible() ? 0.0f : 180.0f);
        this.dataAmountValue.setVisibility(this.presenter2.isBusy() ? View.GONE : View.VISIBLE);
        this.arrowIcon2.setRotation(this.presenter2.isBusy() ? 0.0f : 180.0f);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Layout_message);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.Layout_message_content);
        boolean zIsShowingPreview = this.presenter2.isShowingPreview();
        if (linearLayout.getChildCount() > 0) {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                j_2.h((TextView) linearLayout.getChildAt(i).findViewById(R.id.tv_graph), 0);
            }
            findViewById(R.id.pane_contract_info).setVisibility(zIsShowingPreview ? View.GONE : View.VISIBLE);
        }
        if (linearLayout2.getChildCount() == 0 && linearLayout.getChildCount() > 0) {
            findViewById(R.id.pane_info_describe).setVisibility(zIsShowingPreview ? View.GONE : View.VISIBLE);
        }
        linearLayout.setVisibility(zIsShowingPreview ? View.GONE : View.VISIBLE);
        this.arrowIcon3.setRotation(zIsShowingPreview ? 0.0f : 180.0f);
        findViewById(R.id.pane_cancel_content).setVisibility(this.presenter2.isRefreshing() ? View.GONE : View.VISIBLE);
        this.backIcon.setRotation(this.presenter2.isRefreshing() ? 0.0f : 180.0f);
    }

    static PlanSummary getController(MobileDetailActivity mobileDetailActivity) {
        return mobileDetailActivity.detailModel;
    }

    static void applyStep(MobileDetailActivity mobileDetailActivity, int i) {
        mobileDetailActivity.updateStepViews(i);
    }

    /**
     * When z is true the text is rendered as HTML. Otherwise it is shown with red highlighting.
     * Rows are always bold, full width and wrap their height.
     */
    private View createRow(String str, boolean z) {
        View rowView = View.inflate(activityContext, R.layout.view_option_list_item, null);
        TextView textView2 = (TextView) rowView.findViewById(R.id.product_row_type);
        textView2.setTypeface(Typeface.DEFAULT_BOLD);
        if (z) {
            // Curly braces in the text stand in for HTML tag brackets
            if (str.contains("{") && str.contains("}")) {
                // Every brace is replaced, but only when both kinds occur somewhere in the text.
                str = str.replaceAll("\\{", "<").replaceAll("\\}", ">");
            }
            textView2.setText(StringUtil.fromHtml(str));
        } else {
            StringUtil.setHighlightedText(textView2, str, androidx.core.content.res.h_2.d(getResources(), R.color.red_text, null));
        }
        rowView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return rowView;
    }

    /**
     * The model is updated before the options are redrawn, so they reflect the cleared selection.
     */
    private void onResetClick(View view) {
        this.detailModel.setSelectedOption(null);
        this.detailModel.update();
        refreshOptions();
    }

    /**
     * busy is cleared before the programmatic click. Any handler that reads it through isBusy
     * during that click sees false.
     */
    private void confirmAndClick(PlanSummary planSummary, View view) {
        this.busy = false;
        planSummary.confirm();
        view.performClick();
    }

    private void bindClickListeners2() {
        // One shared handler serves every view below, so it must tell them apart by the view it
        // receives. dividerView is the only one with a different handler.
        View.OnClickListener onClickListener = view -> handleViewClick(view);
        this.dataText.setOnClickListener(onClickListener);
        this.findViewById(R.id.certified_true_text).setOnClickListener(onClickListener);
        this.contractText.setOnClickListener(onClickListener);
        View viewFindViewById = this.findViewById(R.id.certified_false_text);
        viewFindViewById.setOnClickListener(onClickListener);
        // Touches on contractText are passed to forwardTouch together with certified_false_text.
        this.contractText.setOnTouchListener((view, motionEvent) -> forwardTouch(viewFindViewById, view, motionEvent));
        this.changeText.setOnClickListener(onClickListener);
        this.findViewById(R.id.caution2).setOnClickListener(onClickListener);
        this.dataLabel.setOnClickListener(onClickListener);
        this.amountText3.setOnClickListener(onClickListener);
        this.cashText.setOnClickListener(onClickListener);
        this.closeText.setOnClickListener(onClickListener);
        this.balanceText2.setOnClickListener(onClickListener);
        this.optionLabelThirteen.setOnClickListener(onClickListener);
        this.cardInfoLabelA.setOnClickListener(onClickListener);
        this.cardInfoLabelB.setOnClickListener(onClickListener);
        this.bokjiText.setOnClickListener(onClickListener);
        this.captionLabel.setOnClickListener(onClickListener);
        this.freeSmsText.setOnClickListener(onClickListener);
        this.cardText.setOnClickListener(onClickListener);
        this.hintText.setOnClickListener(onClickListener);
        this.monthsLabel.setOnClickListener(onClickListener);
        this.findViewById(R.id.view_left).setOnClickListener(onClickListener);
        this.amountText2.setOnClickListener(onClickListener);
        this.dateText.setOnClickListener(onClickListener);
        this.disabledValueFive.setOnClickListener(onClickListener);
        this.feeText.setOnClickListener(onClickListener);
        this.bottomPanel2.setOnClickListener(onClickListener);
        this.findViewById(R.id.pane_select_content).setOnClickListener(onClickListener);
        this.discountValue.setOnClickListener(onClickListener);
        this.couponRow.setOnClickListener(onClickListener);
        this.actionRow.setOnClickListener(onClickListener);
        this.dividerView.setOnClickListener(view -> openDalmelinDetail(view));
    }

    static DataHolder getViewModel(MobileDetailActivity mobileDetailActivity) {
        return mobileDetailActivity.colorPicker;
    }

    static void applyBusyState(MobileDetailActivity mobileDetailActivity, boolean z) {
        mobileDetailActivity.setBusyViews(z);
    }

    /**
     * Text that is invisible or gone counts as zero length, whatever it holds.
     */
    private int lengthOrZero(TextView textView) {
        return textView.getVisibility() == View.VISIBLE ? textView.getText().length() : 0;
    }

    /**
     * The option list is read after update() but before the handler runs, and is then put back on
     * planInfo. Whatever list the handler leaves on planInfo is replaced by the pre-handler list,
     * so these three steps must keep this order.
     */
    private void onApplyClick(ActionHandler actionHandler, PlanInfo planInfo, View view) {
        this.detailModel.update();
        ArrayList arrayListH0 = this.detailModel.getOptionList();
        actionHandler.handle(planInfo);
        planInfo.setOptionList(arrayListH0);
        refreshOptions();
    }
}
