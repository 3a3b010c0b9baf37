package app.core.monkeysphone.ui.screen.detailmobile;

import analytics.Analytics;
import app.layout.binding.DetailMobileBinding;
import callback.ActionHandler;
import app.card.model.CardInfo;
import app.carrier.Carrier;
import app.dialog.ButtonListDialog;
import app.dialog.TelecomSelectFragment;
import cb.FrequentTextDialog;
import guide.select.GuideSelectDialog;
import insurance.InsuranceDialog;
import match.CardMatch;
import app.plan.parser.PlanParser;
import parser.PlanRequest;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.penalty.PenaltyCompareDialog;
import app.plan.DiscountType;
import app.plan.ParcelItem;
import app.plan.PaymentType;
import app.plan.PlanInfo3;
import app.plan.PlanSummary;
import promotion.DiscountItem;
import app.core.monkeysphone.R;
import app.core.monkeysphone.ReservationFormHelper;
import spec.DataHolder;
import subscription.SubscriptionDialog;
import app.ui.MessageDialog;
import app.ui.PhotoHost;
import app.ui.PrefStore;
import ui.PrefStoreMatch;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import androidx.appcompat.app.AppCompatActivity;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import j$.util.Objects;
import java.util.ArrayList;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {

    TextView pageTitleText;
    TextView labelText;
    TextView deviceView;
    TextView modelView;
    TextView connectText;
    TextView installmentLabel;
    TextView dataLabel;
    TextView callText;
    TextView balanceText;
    TextView optionLabelThirteen;
    TextView sectionTitleFour;
    TextView discountRateText;
    TextView bottomPriceText;
    TextView chargeText;
    TextView costLabel;
    TextView firstLabel;
    TextView eighthPeriodLabel;
    TextView addressLabel;
    TextView captionLabel;
    TextView basicText;
    TextView changeText;
    TextView balanceText2;
    TextView dataAmountValue;
    TextView benefitText;
    TextView amountText4;
    TextView amountText2;
    ImageView logoImage;
    AutoCompleteTextView searchInput;
    ImageView arrowIcon;
    ImageView arrowIcon1;
    ImageView arrowIcon2;
    ImageView arrowIcon3;
    ImageView ninthArrowImage;
    ImageView addonIconView;
    ImageView carrierIconA;
    ImageView carrierIconB;
    ImageView mainIcon;
    ImageView backIcon;
    View actionRow;
    View addonDivider;
    LinearLayout optionLayout;
    SeekBar seekBar;
    SeekBar amountSeekBar;
    RelativeLayout bottomPanel;
    RelativeLayout bottomPanel2;
    ConstraintLayout collapsePanel;
    ViewGroup container;
    private PlanSummary detailModel;
    private Carrier carrier;
    private Carrier subCarrier;
    private boolean sangdamMode;
    private ParcelItem selectedItem;
    ReservationFormHelper calendarSource;
    private DetailMobileBinding binding;
    private DataHolder colorPicker;
    private static AppCompatActivity activityContext;



    /**
     * Does nothing unless the carrier is KT. When bool is false, a not-met notice goes above the
     * condition text. bool2 adds a closing question, and isFased adds a bottom note. The dialog
     * cannot be cancelled, so the user must press a button.
     */
    private void showConditionDialog(boolean bool,boolean bool2, boolean isFased, String txt, View.OnClickListener clickListener, String txt2, View.OnClickListener clickListener2) {
        if (carrier != Carrier.KT) {
            return;
        }
        MessageDialog dialog = new MessageDialog(activityContext);
        StringBuilder text = new StringBuilder();
        if (! bool) {
            text.append("조건이 충족되지 않습니다.\n");
            text.append("\n");
        }
        text.append("※ 프리미엄 싱글결합 조건 ※\n");
        text.append("인터넷 500M 이상 + 모바일 월정액 77,000원 이상");
        if (bool2) {
            text.append("\n\n결합을 해제하고 요금제를 변경하시겠습니까?");
        }
        dialog.setTopText(text.toString());
        if (isFased) {
            dialog.setBottomText("※ 22.12.01 이전 결합한 LTE 65,800원 이상 할인 유지");
        }
        dialog.setPositiveButton(txt, clickListener);
        // The negative button is added only for a non-empty label, so passing null or "" gives a
        // one-button dialog.
        if (! StringUtil.isEmpty(txt2)) {
            dialog.setNegativeButton(txt2, clickListener2);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    static void callUpdateState(MobileDetailActivity activity, boolean state) {
        activity.updateState(state);
    }

    private void requestDetailOnly(String serviceCode, boolean isPlanUpdate, boolean plansRegistered, ActionHandler callback) {
        requestPageDetail(serviceCode, true, isPlanUpdate,  plansRegistered, true, false, callback);
    }

    private void selectDiscountCard(CardInfo card) {
        if (isDeviceMissing()) {
            ToastUtil.showToast(activityContext, "단말기를 선택해주세요!");
        } else if (StringUtil.isEmpty(detailModel.getDeviceName())) {
            ToastUtil.showToast(activityContext, "요금제를 선택해주세요!");
        } else {
            detailModel.setExtraPoints(card);
            // A card whose value is 0 cannot keep CARD as the payment type, so it falls back to
            // NONE before the notice and options are refreshed.
            if (card.getValue() == 0 && detailModel.getPaymentType() == PaymentType.CARD) {
                detailModel.setPaymentType(PaymentType.NONE);
            }

            showDiscountNotice();
            refreshOptions();
        }
    }

    /**
     * Dispatches on the clicked view id. Each menu's icon, text and listener arrays share indexes
     * 0..2, so all three must change together.
     */
    private void handleButtonClick(View view) {
        if (view.getId() == R.id.sangdamBtnL) {
            int[] iconList = new int[3];
            String[] textList = new String[3];


                iconList[0] = R.drawable.icon_dalmelin_favorite_black;
                iconList[1] = R.drawable.icon_dalmelin_duplicate_black;
                iconList[2] = R.drawable.icon_dalmelin_favorite_list_black;
                textList[0] = "상담데이터 즐겨찾기로 등록";
                textList[1] = "덮어쓰기";
                textList[2] = "즐겨찾기 리스트";


            View.OnClickListener[] btnList = new View.OnClickListener[3];
            for (int i = 0; i < 3; i++) {
                // The lambda needs an effectively final copy of the loop index. Each button then
                // reports its own position, 0, 1 or 2.
                int finalI = i;
                btnList[i] = (t2) -> {
                    onMenuItemClicked(finalI, t2);
                };
            }
            new ButtonListDialog.ButtonDialogBuilder(iconList, textList, btnList).build()
                    .show(getSupportFragmentManager(), ButtonListDialog.class.getSimpleName());
        } else if (view.getId() == R.id.sangdamBtnR) {
                int[] iconList = new int[3];
                String[] textList = new String[3];

                iconList[0] = R.drawable.icon_dalmelin_data_save_white;
                iconList[1] = R.drawable.icon_dalmelin_duplicate_black;
                iconList[2] = R.drawable.icon_dalmelin_load_blue;
                textList[0] = "상담데이터 저장하기";
                textList[1] = "덮어쓰기";
                textList[2] = "불러오기";

                View.OnClickListener[] btnList = new View.OnClickListener[3];
                for (int i = 0; i < 3; i++) {
                    int finalI = i;
                    btnList[i] = (t2) -> showPickerDialog(finalI, t2);
                }
                new ButtonListDialog.ButtonDialogBuilder(iconList, textList, btnList).build()
                        .show(getSupportFragmentManager(), ButtonListDialog.class.getName());

        } else if (view.getId() == R.id.btn_tel_detail) {
            bindDetailCards();

        } else if (view.getId() == R.id.sangdamBtnNSPG) {
            Analytics.logEvent(asBaseActivity(), "무선상담 할부/위약금 조회 클릭");
            showPaymentDialog();
        } else if (view.getId() == R.id.ll_next) {
            // Comparison is refused in sangdam mode and until both the device serial and the
            // device name are set.
            if (!sangdamMode) {
                if (! StringUtil.isEmpty(detailModel.getDeviceSerial())  && ! StringUtil.isEmpty(detailModel.getDeviceName())) {
                    if (detailModel.isDeviceNotPurchased()) {
                        ToastUtil.showToast(activityContext, "단말기 미구매 상담은 할인비교를 제공하지 않습니다.");
                        return;
                    }
                    // For a rental with subscription info, comparison needs both plan types to be
                    // available. If exactly one of isGongsi/isChoice is true, or exactly one of
                    // the two DiscountType checks passes, the XOR is true and the toast ends the
                    // click. For example, isGongsi true and isChoice false blocks comparison even
                    // when both checks pass.
                    if(detailModel.isRentalMode() && detailModel.getSubscriptionInfo() != null){
                        boolean gongsiFlag = DiscountType.isApplicable(detailModel,
                                DiscountType.GONGSI,detailModel.getSubscriptionInfo());
                        boolean choiceFlag = DiscountType.isApplicable(detailModel,
                                DiscountType.CHOICE,detailModel.getSubscriptionInfo());
                        if((detailModel.getSubscriptionInfo().isGongsi() ^ detailModel.getSubscriptionInfo().isChoice()) || (gongsiFlag ^  choiceFlag)){
                            // The label stays empty when neither the flag and check pair for
                            // gongsi nor the pair for choice both hold. The toast then starts with
                            // no type name.
                            String type = "";
                            if(detailModel.getSubscriptionInfo().isGongsi() && gongsiFlag) {
                                 type = "공시지원";
                             } else if(detailModel.getSubscriptionInfo().isChoice() && choiceFlag) {
                                type = "선택약정";
                            }
                            ToastUtil.showToastWithOffset(activityContext, type+"만 가능한 조건이므로, 비교기능을 지원하지 않습니다.", Gravity.CENTER,1);
                            return;
                        }
                    }
                    PenaltyCompareDialog dialog = PenaltyCompareDialog.Companion.newInstance(detailModel);
                    dialog.setOnAfterChoiceListener((t) -> {
                        onPayTypeChanged(t);
                    });
                    dialog.show(getSupportFragmentManager(), PenaltyCompareDialog.class.getName());
                } else {
                    ToastUtil.showToast(activityContext, "구입모델과 요금제를 선택해주세요.");
                }
            } else {
                ToastUtil.showToast(activityContext, "현재 모드에서는 볼 수 없습니다.");
            }
        } else if (view.getId() == R.id.btn_subscription) {

            if (!sangdamMode) {
                if (! StringUtil.isEmpty(detailModel.getDeviceSerial())  && ! StringUtil.isEmpty(detailModel.getDeviceName())) {
                    SubscriptionDialog dialog = SubscriptionDialog.Companion.newInstance(detailModel);
                    dialog.show(getSupportFragmentManager(), SubscriptionDialog.class.getName());
                } else {
                    ToastUtil.showToast(activityContext, "구입모델과 요금제를 선택해주세요.");
                }
            } else {
                ToastUtil.showToast(activityContext, "현재 모드에서는 볼 수 없습니다.");
            }
        } else if (view.getId() == R.id.ll_sangdam) {
            GuideSelectDialog dialog = GuideSelectDialog.newInstance(false, carrier, subCarrier);
            dialog.show(getSupportFragmentManager(), GuideSelectDialog.class.getName());
            Analytics.logEvent(activityContext, "상세상담 데이터전송가이드 클릭");
        } else if (view.getId() == R.id.ll_data) {
            TelecomSelectFragment selectDialog = (TelecomSelectFragment) new TelecomSelectFragment.TelecomFactory("자료실", carrier, subCarrier, true).newFragment();
            selectDialog.show(getSupportFragmentManager(), TelecomSelectFragment.class.getName());
            Analytics.logEvent(asBaseActivity(), "상세상담 자료실 클릭");
        }
    }

    private void loadActivationInfo() {

        PlanRequest request = new PlanRequest(activityContext) {
            @Override
            public void onResponse(int originItem, PlanResponse response) {
                // The result text is shown only for status "Y" with a CardMatch for the current
                // contract period and carriers. Every other outcome hides it. The plan layout is
                // refreshed on every path.
                if (response.getStatus().equals("Y")) {
                    ArrayList items = response.getItems();
                    CardMatch item = PrefStoreMatch.findMatchingItem(getController(MobileDetailActivity.this).getContractPeriod(),
                            getController(MobileDetailActivity.this).getCarrier(), getController(MobileDetailActivity.this).getSubCarrier(), items);
                    if (item != null) {

                        getResultText(MobileDetailActivity.this).setText(item.getText());
                        getResultText(MobileDetailActivity.this).setSelected(true);
                        getResultText(MobileDetailActivity.this).setVisibility(View.VISIBLE);
                    } else {
                        getResultText(MobileDetailActivity.this).setVisibility(View.GONE);
                    }
                } else {
                    getResultText(MobileDetailActivity.this).setVisibility(View.GONE);
                }
                refreshPlanLayout(MobileDetailActivity.this);
            }
        };
        request.execute(true, false);

    }


    private void showPlanPicker() {
        InsuranceDialog dialog = InsuranceDialog.newInstance(detailModel.getDeviceModel(), detailModel.getContractPeriod(), detailModel.getTotalAmount());
        dialog.setOnSelectListener((planInfo) -> {
            onInsuranceSelected(planInfo);
        });
        dialog.show(getSupportFragmentManager(), InsuranceDialog.class.getName());
    }

    static void callRefreshDetail(MobileDetailActivity activity) {
        activity.refreshDetail();
    }

    /**
     * The caller's isFirstRequest is passed on as requestPageDetail's skipPlans argument.
     */
    private void requestDetailFlagged(String serviceCode, boolean isFirstRequest, boolean isPlanUpdate, boolean plansRegistered, ActionHandler callback) {
        requestPageDetail(serviceCode, isFirstRequest,  isPlanUpdate, plansRegistered, true, false, callback);
    }

    private void resetLayout() {
        resetPlan(true,true);
        colorPicker.clearData();
        // Setting 180° puts these arrows in the same state that rebuildItemRows treats as
        // expanded.
        arrowIcon1.setRotation(180f);
        arrowIcon2.setRotation(180f);
        arrowIcon3.setRotation(180f);
        backIcon.setRotation(180f);
        basicText.setVisibility(View.VISIBLE);
        dataAmountValue.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_ninth).setVisibility(View.VISIBLE);
        // Height 0 with weight 1 makes the panel take the remaining space in its LinearLayout
        // parent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) collapsePanel.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        searchInput.setText("");
        calendarSource.clearForm();
        seekBar.setProgress(0);
        amountSeekBar.setProgress(0);
    }

    /**
     * Only selectedValues[0] is used, so the array must hold at least one entry. A newline is
     * inserted only between existing text and the new value: "" plus ["A"] gives "A", and "A" plus
     * ["B"] gives "A\nB".
     */
    private void appendSelectedItem(androidx.fragment.app.m_2 manager, String[] selectedValues) {
        String currentText = searchInput.getText().toString();
        String newText = currentText + (StringUtil.isEmpty(currentText) ? "" : "\n") + selectedValues[0];
        searchInput.setText(newText);
    }


    private void updateDetailViews2() {
        searchInput.clearFocus();
        // The check is on the secondary name, but the text shown is the link text. The same
        // pattern applies below: the service name gates the rate name.
        if (! StringUtil.isEmpty(detailModel.getSecondaryName())) {
            installmentLabel.setText(detailModel.getLinkText());
        } else {
            installmentLabel.setText("");
        }
        if (! StringUtil.isEmpty(detailModel.getServiceName())) {
            modelView.setText(detailModel.getRateName());
        } else {
            modelView.setText("");
        }
        if (! StringUtil.isEmpty(detailModel.getContractTitle())) {
            costLabel.setText(detailModel.getContractTitle() + "(" + formatWon(detailModel.contractDiscount(false), false) + ")");
        } else {
            costLabel.setText("");
        }
        // The insurance summary goes into whichever of the two insurance views is currently
        // visible.
        if (binding.planOptions.insuranceText.getVisibility() == View.VISIBLE) {
            if ( ! StringUtil.isEmpty(detailModel.getInsuranceCode())) {
                binding.planOptions.insuranceText.setText(detailModel.getInsuranceCode() + "(" + formatWon(detailModel.getInsuranceDiscount(false), false) + ")");
            } else {
                binding.planOptions.insuranceText.setText("");
            }
        } else {
            if ( ! StringUtil.isEmpty(detailModel.getInsuranceCode())) {
                binding.planOptions.insuranceTextSub.setText(detailModel.getInsuranceCode() + "(" + formatWon(detailModel.getInsuranceDiscount(false), false) + ")");
            } else {
                binding.planOptions.insuranceTextSub.setText("");
            }
        }

        carrierIconA.setVisibility(carrier == Carrier.SKT ? View.VISIBLE : View.GONE);
        carrierIconB.setVisibility(carrier == Carrier.SKT ? View.VISIBLE : View.GONE);

        if (detailModel.getAddons().size() == 0) {
            sectionTitleFour.setHint("미적용");
            callText.setVisibility(View.GONE);
            findViewById(R.id.serviceDescriptionText).setVisibility(View.GONE);
        } else {
            // Adds up getCount() over all addons for the hint. For example, two addons with 3000
            // and 5000 give "2개 (" + formatWon(8000) + ")".
            int totalPrice = 0;
            boolean hasDescription = false;
            for (PlanInfo3 item : (ArrayList<PlanInfo3>) detailModel.getAddons()) {
                totalPrice += item.getCount();
                if ( ! StringUtil.isEmpty(item.getNote())) {
                    hasDescription = true;
                }
            }
            sectionTitleFour.setHint(detailModel.getAddons().size() + "개 (" + formatWon(totalPrice, false) + ")");
            callText.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
            findViewById(R.id.serviceDescriptionText).setVisibility(hasDescription ? View.VISIBLE : View.GONE);
        }
        if (detailModel.getBenefitList() != null && detailModel.getBenefitList().size() > 0) {
            boolean isUpdate = false;
            // Removes each benefit card whose code equals no addon's note. After a removal the
            // index steps back one, so the element that shifted into that slot is still checked.
            // For example, in [A,B,C] with B removed, index 1 is checked again and now holds C.
            for (int benefitIndex = 0; benefitIndex < detailModel.getBenefitList().size(); benefitIndex++){
                boolean hasMatch = false;
                for (PlanInfo3 item : (ArrayList<PlanInfo3>) detailModel.getAddons()) {
                    if (Objects.equals(((CardInfo) detailModel.getBenefitList().get(benefitIndex)).getCode(), item.getNote())) {
                        hasMatch = true;
                    }
                }
                if (!hasMatch) {
                    detailModel.getBenefitList().remove(benefitIndex);
                    benefitIndex--;
                    isUpdate = true;
                }
            }
            // The reset toast is shown once, however many cards were removed.
            if (isUpdate) {
                ToastUtil.showToast(asBaseActivity(), "부가서비스 할인카드 선택 조건을 충족하지 않아 초기화됩니다.");
            }
        }
        if (detailModel.getBenefitList() != null && detailModel.getBenefitList().size() > 0) {
            StringBuilder result = new StringBuilder();
            for (CardInfo item: (ArrayList<CardInfo>) detailModel.getBenefitList()) {
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(item.getDisplayName());
            }
            callText.setText(result.toString());
        } else {
            callText.setText("");
        }
        // The benefit text is hidden only when the discount budget is 0 or less and nothing is
        // eSIM: either the device has a serial or its code lacks "ESIM", and the service name
        // lacks "ESIM". Otherwise it is tinted and opens the eSIM dialog.
        if (detailModel.getDiscountBudget() <= 0 && (detailModel.hasDeviceSerial() || !detailModel.getDeviceCode().toUpperCase().contains("ESIM"))
                && !detailModel.getServiceName().toUpperCase().contains("ESIM")) {
            benefitText.setVisibility(View.GONE);
        } else {
            benefitText.setVisibility(View.VISIBLE);
            benefitText.getBackground().setColorFilter(0xCC63E1A9, PorterDuff.Mode.SRC_IN);
            benefitText.setOnClickListener((v) -> openEsimDialog(v));
        }
        rebuildItemRows();
        renderUsageDetails();
    }



    private void updateSpecView(boolean isLoading) {
        String deviceCode = detailModel.getDeviceCode();

        colorPicker.setValvoriaInfoViewVisibility(
                !isLoading && ! StringUtil.isEmpty(deviceCode) && colorPicker.getSpecDataOrNull() != null ? View.VISIBLE : View.GONE);
        addonDivider.setVisibility(
                !isLoading && StringUtil.isEmpty(deviceCode) ? View.VISIBLE : View.GONE);

        // While loading, only the loading message is set. The return skips the spec and not-found
        // handling below.
        if (isLoading) {
            String message = getString(R.string.loading);
            colorPicker.setEmptyViewVisibility( View.VISIBLE);
            colorPicker.setEmptyViewText( message);
            setSpecVisible(true);
            return;
        }

        // Both fields are checked for null before contains() is called. Spec is visible for a
        // model containing "삼성" or a serial containing "자급제".
        if (detailModel.getDeviceModel() != null && detailModel.getDeviceSerial() != null) {
            setSpecVisible(
                detailModel.getDeviceModel().contains("삼성") ||
                detailModel.getDeviceSerial().contains("자급제"));
        } else {
            setSpecVisible(false);
        }

        // A device code with no spec data shows a not-found message, except for the model matching
        // model_name_iphone125111, which shows the whole image instead.
        if ( ! StringUtil.isEmpty(deviceCode) && colorPicker.getSpecDataOrNull() == null) {
            if (detailModel.getDeviceModel().contains(getString(R.string.model_name_iphone125111))) {
                colorPicker.setWholeImageViewVisibility(View.VISIBLE);
                colorPicker.setEmptyViewVisibility( View.GONE);
                colorPicker.setEmptyViewText( "");
            } else {
                String message = getString(R.string.not_found_device, deviceCode);
                colorPicker.setEmptyViewVisibility( View.VISIBLE);
                colorPicker.setEmptyViewText( message);
            }
        } else {
            colorPicker.setEmptyViewVisibility( View.GONE);
            colorPicker.setEmptyViewText( "");
        }
    }

    static void callUpdateDetailViews(MobileDetailActivity activity) {
        activity.updateDetailViews2();
    }

    /**
     * An empty serviceCode makes no request and goes straight to validatePrice with null.
     */
    private void requestPageDetail(String serviceCode, boolean skipPlans, boolean isPlanUpdate, boolean plansRegistered, boolean refreshAll, boolean skipBookmarkRestore, ActionHandler callback) {
        if (StringUtil.isEmpty(serviceCode)) {
            validatePrice(null, callback, skipPlans);
        } else {
            ServerRequest request =new DetailRequestTask(this, activityContext,
                PlanParser.ListType.DALMELIN_VIEW,
                isPlanUpdate || StringUtil.isEmpty(detailModel.getDeviceSerial()), plansRegistered,
                skipPlans, skipBookmarkRestore, refreshAll, callback);
            // Carrier pair and model parameters are sent only when this is not a plan update.
            // p_idx is always sent.
            if ( ! isPlanUpdate) {
                request.addParam("tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier));
                request.addParam("md_model", detailModel.getDeviceSerial());
            }
            request.addParam("p_idx", serviceCode);
            request.execute(true, true);
        }
    }

    /**
     * When the text is taller than the field, the parent is stopped from intercepting touches so
     * the field can scroll its own lines. For example, a line height of 40 with 5 lines is 200,
     * which exceeds a height of 120. The parent is released on ACTION_UP.
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        if (v.getId() == searchInput.getId() && (searchInput.getLineHeight()*searchInput.getLineCount()) > searchInput.getHeight()) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false lets the text field still handle the event itself.
        return false;
    }

    private void showSearchDialog(View view) {
        // Frequent texts are looked up by the stored user index.
        FrequentTextDialog dialog = FrequentTextDialog.Companion.create(PrefStore.getUserIndex(getApplication()));
        dialog.setResultListener((m3,v) -> appendSelectedItem(m3, v));
        dialog.show(getSupportFragmentManager(), FrequentTextDialog.class.getName());
    }

    private void rebuildItemRows() {
        ViewGroup rowContainer = (LinearLayout) findViewById(2131297754);
        // Clearing first makes repeated calls rebuild the rows rather than append duplicates.
        rowContainer.removeAllViews();
        String serviceName = detailModel.getServiceName();
        // The service row is added only for a non-empty name that either lacks "기존" or contains
        // "ESIM", and that never contains "대납".
        if (! StringUtil.isEmpty(serviceName) && (!serviceName.contains("기존") || serviceName.toUpperCase().contains("ESIM"))
                && !serviceName.contains("대납")) {
            addNamedRow(rowContainer, serviceName, detailModel.getServiceDetail());
        }
        if (! StringUtil.isEmpty(detailModel.getInsuranceCode())) {
            // The last argument is true for every row after the first one in the container.
            addItemRow(rowContainer, detailModel.getInsuranceItem(), "INSURANCE", rowContainer.getChildCount() > 0);
        }
        if (! StringUtil.isEmpty(detailModel.getContractTitle())) {
            addItemRow(rowContainer, detailModel.getContractItem(), "INSURANCE", rowContainer.getChildCount() > 0);
        }
        for (int i = 0; i < detailModel.getAddons().size(); i++) {
            addItemRow(rowContainer, (PlanInfo3) detailModel.getAddons().get(i), "SERVICE", rowContainer.getChildCount() > 0);
        }
        // Only show the row list itself while the section is expanded
        if (arrowIcon3.getRotation() == 180f) {
            findViewById(2131297754).setVisibility(rowContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
        // The arrow and the two related views follow whether any row exists, whether the section
        // is expanded or collapsed.
        arrowIcon3.setVisibility(rowContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        findViewById(2131297035).setVisibility(rowContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        findViewById(2131297393).setVisibility(rowContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * position must be a valid index into items, and that element must be a DiscountItem. Both
     * answers get the same promotion, list and position. A touch outside the dialog does not close
     * it.
     */
    private void showManualPromotionDialog(int position, ArrayList items, boolean applyAll) {
        DiscountItem promotion = (DiscountItem) items.get(position);
        MessageDialog dialog = new MessageDialog(activityContext);
        dialog.setTopText("프로모션 할인 금액이 수동입력되었습니다.\n변경 후 요금제에도 프로모션할인을 수동입력하시겠습니까?");
        dialog.setPositiveButton("예", view -> onManualPromotionAccepted(promotion, applyAll, items, position, view));
        dialog.setNegativeButton("아니요", view -> onManualPromotionDeclined(promotion, applyAll, items, position, view));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
