package app.core.monkeysphone.ui.screen.detailmobile;

import insurance.InsuranceInfo;

import api.MonkeyPhoneApi;
import app.cardissue.CardIssueFragment;
import carrier.Telecom;
import app.ui.DetailLauncher;
import app.ui.PhotoHost;
import app.ui.StorageUtils;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.promotion.ContractInfo;
import valvoria.response2.ValvoriaDetailDataResponse;
import valvoria.response2.ValvoriaDetailDatasResponse;
import app.dialog.AlertDialogs;
import app.dialog.NumberInputDialog;
import handler.ActionHandler;
import app.plan.DetailItem;
import app.plan.DeviceType;
import app.plan.DiscountType;
import model.OptionItem;
import app.plan.ParcelItem;
import app.plan.PaymentType;
import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.plan.ProductItem;
import network.Call;
import network.Callback;
import network.Response;
import app.plan.parser.CardViewKind;
import app.plan.parser.PlanListParser;
import app.plan.parser.PlanResponse;
import app.core.monkeysphone.R;
import app.core.monkeysphone.ReservationFormHelper;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import java.util.HashMap;
import java.util.Map;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {
    private static AppCompatActivity activityContext;
    ConstraintLayout constraintContainer;
    LinearLayout bottomLayout;
    ViewGroup container;
    ImageView backIcon;
    ImageView badgeImageView;
    TextView amountText3;
    TextView descriptionText2;
    TextView costLabel2;
    TextView discountValue;
    TextView callAllowanceValue;
    TextView dataLayout;
    LinearLayout optionLayout;
    LinearLayout addonLayout;
    ConstraintLayout bottomConstraint;
    ReservationFormHelper calendarSource;
    private ParcelItem selectedItem;
    private Telecom carrier;
    private final int requestCode;
    MonkeyPhoneApi apiService;

    private PlanSummary detailModel;
    boolean discountChecked;

    /**
     * 포인트 상품의 프로모션 조건에 해당하지만 선택한 카드 브랜드가 맞지 않으면 true.
     */
    private boolean isSpecialDiscountEligible(PlanInfo _basicPlanInfo) {
        // A null or empty point unit becomes "", so the contains checks below return false.
        String pointUnit = StringUtil.isEmpty(detailModel.getPointUnit()) ? "" : detailModel.getPointUnit();
        // The promotion matches only on KT, and the plan's card brand must differ from the card
        // named in pointUnit. Hyundai needs either promotion label, Woori needs "프로모션1" and BC
        // needs "프로모션2". Note that "프로모션" alone also matches "프로모션1" and "프로모션2".
        boolean condition1 = carrier == Telecom.KT && pointUnit.contains("현대") && pointUnit.toUpperCase().contains("M EDITION3");
        boolean condition2 = pointUnit.contains("청구할인형)") && detailModel.getPointLabel().contains("프로모션");
        boolean condition3 = pointUnit.contains("통신할인형 2.0)") && detailModel.getPointLabel().contains("프로모션2");
        boolean condition4 = _basicPlanInfo.getBrand().contains("현대");
        boolean checkHyundai = condition1 && (condition2 || condition3) && !condition4;
        boolean condition5 = carrier == Telecom.KT && pointUnit.toUpperCase().contains("카드의정석 수퍼DC2");
        boolean condition6 = detailModel.getPointLabel() != null && detailModel.getPointLabel().contains("프로모션1");
        boolean condition7 = _basicPlanInfo.getBrand().contains("우리");
        boolean checkWoori = condition5 && condition6 && !condition7;
        boolean condition8 = carrier == Telecom.KT &&pointUnit.toUpperCase().contains("BC바로 SUPER");
        boolean condition9 = detailModel.getPointLabel() != null && detailModel.getPointLabel().contains("프로모션2");
        boolean condition10 = _basicPlanInfo.getBrand().contains("BC");
        boolean checkBC = condition8 && condition9 && !condition10;
        return checkHyundai || checkWoori || checkBC;
    }

    /**
     * 숫자 입력 다이얼로그 표시.
     */
    private void openDialog(NumberInputDialog _dialog, View _view) {
        _dialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
    }

    /**
     * 인텐트 데이터 적용.
     */
    private void loadIntentData() {
        try {
            Bundle bundle = getIntent().getExtras();

            // Launches from DetailLauncher only restore the saved state and skip every other
            // branch.
            if (bundle.getString("activity") != null && bundle.getString("activity").equals(DetailLauncher.class.getName())) {
                restoreIntentState();
                return;
            }

            boolean isEmptyLIdx = StringUtil.isEmpty(bundle.getString("lIdx"));
            boolean isEmptyPresetIdx = StringUtil.isEmpty(bundle.getString("presetIdx"));

            // With both indices empty, a new quote is built from the extras. Without an "activity"
            // extra, nothing happens.
            if (isEmptyLIdx && isEmptyPresetIdx) {
                if (bundle.getString("activity") != null) {
                    Telecom carrier = (Telecom) StringUtil.getTypedValue(bundle, "telecom", Telecom.class); // 통신사 정보
                    Telecom subCarrier = (Telecom) StringUtil.getTypedValue(bundle, "subTelecom", Telecom.class); // 통신사 자회사 정보
                    String modelIdx = bundle.getString("phoneModelIdx"); // 스마트폰 모델 인덱스
                    String dalmelinIdx = bundle.getString("dalmelinIdx"); // 요금제 인덱스

                    // 통신사 정보 확인
                    if (carrier == null || (Telecom.isHelloMobile(carrier) && subCarrier == null)) {
                        return;
                    }

                    bindCarrierPlan(carrier, subCarrier);

                    DiscountType discountMode = (DiscountType) StringUtil.getTypedValue(bundle, "discountModeType", DiscountType.class);
                    // The discount mode falls back to GONGSI when the extra is missing.
                    detailModel.setDiscountMode(discountMode != null ? discountMode : DiscountType.GONGSI);

                    // 선택약정일 경우 약정 기간 기본값 지정
                    if (detailModel.getDiscountMode() == DiscountType.CHOICE) {
                        if (carrier == Telecom.LG) {
                            detailModel.setRentalMonths(12); // 기본값 12개월
                            detailModel.setExcluded(true);
                        } else {
                            detailModel.setRentalMonths(24); // 기본값 24개월
                            detailModel.setExcluded(false);
                        }
                    }

                    // This refresh runs before any request is sent.
                    refreshPlanState(false);

                    // 서버 요청 작업 및 결과 처리 로직
                    if (StringUtil.isEmpty(modelIdx) && StringUtil.isEmpty(dalmelinIdx)) {
                        ToastUtil.showToast(activityContext, "연동 데이터를 찾을 수 없습니다.");
                        return;
                    }

                    bundle.getString("activity");
                    final boolean useDalmelinSearch = bundle.getBoolean("isCustomizeDalmelin");

                    // The handler captures these values for use when the plan response arrives.
                    ActionHandler onResponseHandler = _object -> applyBundleData(useDalmelinSearch, carrier, bundle, _object);

                    // The model index takes priority. A plan index alone loads only the plan
                    // detail.
                    if (!StringUtil.isEmpty(modelIdx)) {
                        Map<String, String> params = new HashMap();
                        params.put("md_idx", modelIdx);
                        // tk_idx is one code derived from both the carrier and the sub-carrier.
                        params.put("tk_idx", Telecom.getNumericCodeForPair(carrier, subCarrier));

                        // 큐 등록 및 실행
                        apiService.fetchMobileDetail(params).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, Throwable t) {
                                ToastUtil.showToast(getDialogContext(), "연동된 단말기 정보를 찾을 수 없습니다.");
                            }

                            @Override
                            public void onSuccess(Call call, Response response) {
                                // An empty result list leaves the screen unchanged and shows no
                                // toast.
                                if (((ValvoriaDetailDatasResponse) response.getBody()).getList().size() > 0) {
                                    ValvoriaDetailDataResponse dataResponse = (ValvoriaDetailDataResponse) ((ValvoriaDetailDatasResponse) response.getBody()).getList().get(0);
                                    // The dual-number and 48-month flags are true only for an
                                    // exact "Y".
                                    ProductItem phoneModel = new ProductItem(dataResponse.getMkIdx(), dataResponse.getMkName(), dataResponse.getPsIdx(), dataResponse.getPsName(), dataResponse.getMdModel(), DeviceType.fromCode(dataResponse.getMdType()), dataResponse.getMdIdx(), DeviceType.fromCode(dataResponse.getMdPriceType()), Integer.parseInt(dataResponse.getMdReleasePrice()), dataResponse.getPsDualNumber().equals("Y"), dataResponse.getChChulgoDate(), dataResponse.getPDefaultPlanIdx(), dataResponse.getMdReservat(), dataResponse.getIcName(), dataResponse.getMdIsHalbuMonth48().equals("Y"), dataResponse.getDiscountMaxLimit());

                                    getController(MobileDetailActivity.this).setDeviceInfo(phoneModel);

                                    getController(MobileDetailActivity.this).setBasicFee(bundle.getInt("halbuMonth"));

                                    updateItems(MobileDetailActivity.this, dataResponse.getEvents());

                                    bindProductInfo(MobileDetailActivity.this, phoneModel.getName(), phoneModel.getCode(), bundle.getInt("phoneColorIndex", 0), true);

                                    loadPlanDetail(MobileDetailActivity.this, dalmelinIdx, true, isBusy(MobileDetailActivity.this), useDalmelinSearch, true, false, onResponseHandler);

                                    // 보험 정보 조회
                                    if (StorageUtils.isExcludedModel(getController(MobileDetailActivity.this).getDeviceSerial())) {
                                        CardViewKind insuranceListParser = new CardViewKind(getDialogContext(), CardViewKind.Type.BOHUM_VIEW) {
                                            @Override
                                            public void onResponse(int _position, PlanResponse _response) {
                                                if (_response.getStatus().equals("Y")) {
                                                    getController(MobileDetailActivity.this).setContractInfo((ContractInfo) _response.getItems().get(0));
                                                }

                                                // The list refreshes whether or not insurance data
                                                // came back.
                                                requestListRefresh(MobileDetailActivity.this);
                                            }
                                        };
                                        insuranceListParser.addParam("ins_idx", "260");
                                        insuranceListParser.execute(true, true);
                                    }

                                    requestPlanRefresh(MobileDetailActivity.this);

                                    // The busy state is on when the model contains "삼성" or the
                                    // serial contains "자급제".
                                    applyBusyState(MobileDetailActivity.this, getController(MobileDetailActivity.this).getDeviceModel().contains("삼성") || getController(MobileDetailActivity.this).getDeviceSerial().contains("자급제"));
                                }
                            }
                        });
                    } else if (!StringUtil.isEmpty(dalmelinIdx)) {
                        requestDetailOnly(dalmelinIdx, true, useDalmelinSearch, onResponseHandler);
                    }

                    // 인트로 팝업 표시
                    if (!StringUtil.isEmpty(bundle.getString("introPopupImg", null))) {
                        final AlertDialogs itemListDialog = new AlertDialogs.ItemListDialogBuilder(bundle.getString("introPopupImgTitle", ""), bundle.getString("introPopupImg")).build();
                        itemListDialog.show(getSupportFragmentManager(), AlertDialogs.class.getSimpleName());
                    }

                    // 화면 전환 애니매이션 실행
                    overridePendingTransition(2130772031, 2130772033);
                }
            } else { // 저장된 상담 또는 프리셋 데이터 불러오기
                // When both indices are present, lIdx wins: a consulting record is loaded by
                // ds_idx. Otherwise a preset is loaded by BMC_idx.
                PlanListParser.ActionType actionType = isEmptyLIdx ? PlanListParser.ActionType.PRESET_VIEW : PlanListParser.ActionType.CONSULTING_VIEW;

                PlanListParser detailParser = new PlanListParser(activityContext, true, actionType) {
                    @Override
                    public void onResponse(int _position, PlanResponse _response) {
                        // A status other than "Y" closes the screen after the toast.
                        if (_response.getStatus().equals("Y")) {
                            updateDetailFrom(MobileDetailActivity.this, (DetailItem) _response.getItems().get(0));
                        } else {
                            ToastUtil.showToast(getDialogContext(), "해당 저장 데이터를 불러올 수 없습니다.");
                            MobileDetailActivity.this.finish(); // 현재 화면 종료
                        }
                    }
                };
                detailParser.addParam(isEmptyLIdx ? "BMC_idx" : "ds_idx", isEmptyLIdx ? bundle.getString("presetIdx") : bundle.getString("lIdx"));

                detailParser.execute(true, true);
            }
        } catch (Exception e) {
            // Bundle 데이터 획득 과정 중 오류 발생
            e.printStackTrace();
        }
    }

    /**
     * 요금 정보를 할인 금액 뷰의 태그로 저장.
     */
    private void setProductTag(PlanInfo _mBasicPlanInfo) {
        // A null plan clears the tag.
        PlanSummary state = _mBasicPlanInfo != null ? createDetailState(_mBasicPlanInfo) : null;
        discountValue.setTag(state);
    }

    /**
     * 새로고침화면.
     */
    static void refreshScreen(MobileDetailActivity _this) {
        _this.rebuildScreen();
    }

    /**
     * 옵션 항목 뷰를 만들어 컨테이너에 추가.
     */
    private void addItemView(ViewGroup _container, final OptionItem _item, final String _tabType, boolean _noCard) {
        ViewGroup itemView = (ViewGroup) View.inflate(activityContext, 2131493172, null);

        // Insurance items show their display name, and other items show their keyword.
        String name = _item instanceof InsuranceInfo ? ((InsuranceInfo) _item).getDisplayName() : _item.getKeyword();
        int price = _item.getCount();

        TextView tvTitle = itemView.findViewById(R.id.option_item_title);
        tvTitle.setText(name);

        TextView tvPrice = itemView.findViewById(R.id.option_item_desc);
        tvPrice.setText(formatWon(price, false));

        itemView.findViewById(R.id.option_item_delete).setOnClickListener(view -> removeItem(_item, view));

        itemView.findViewById(R.id.option_item_info).setOnClickListener(view -> showInfoDialog(_item, _tabType, view));

        String vailidDate = "";
        String remark = "";
        int maxLine = 1;
        String detailMessage = "";
        if (_item.getDetail() != null) {
            if (!StringUtil.isEmpty(_item.getDetail().getValidDate())) {
                vailidDate = StringUtil.formatValidity(_item.getDetail(), currentCalendar());
                // A result of "-1" is shown as "유지". Any other value gets the cancellable-after
                // suffix.
                vailidDate = vailidDate.equals("-1") ? "유지" : vailidDate + " 이후 해지 가능";
            }

            remark = _item.getDetail().getRemark();
        }

        // 상세 설명 유무 처리
        if (!StringUtil.isEmpty(vailidDate) && StringUtil.isEmpty(remark)) { // 유지 기간만 있는 경우

            detailMessage = vailidDate;
            maxLine = 1;
        } else if (StringUtil.isEmpty(vailidDate) && !StringUtil.isEmpty(remark)) { // 설명만 있는 경우

            detailMessage = remark;
            maxLine = 1;
        } else if (!StringUtil.isEmpty(vailidDate) && !StringUtil.isEmpty(remark)) { // 유지 기간과 설명이 모두 있는 경우

            detailMessage = vailidDate + "\n" + remark;
            // Two lines are allowed only when both validity and remark are shown.
            maxLine = 2;
        }

        TextView tvRemark = itemView.findViewById(R.id.option_item_info);
        tvRemark.setText(detailMessage);
        tvRemark.setMaxLines(maxLine);

        View content = itemView.findViewById(R.id.text_content);
        Spanned diffResult;

        // 내용이 있는 ContractInfo는 중괄호만 제거하여 표시
        if (_item instanceof ContractInfo && ((ContractInfo) _item).getContent() != null) {
            // A ContractInfo with content keeps the text inside its braces. Only the brace
            // characters go, so "{x}" shows as "x".
            String code = _item.getCode().replace("{", "");
            code = code.replace("}", "");

            diffResult = StringUtil.fromHtml(code);
            ((TextView) content).setText(diffResult);
        } else {
            StringBuilder sb = new StringBuilder(_item.getCode());

            // 중괄호로 감싼 구간을 모두 제거
            while (sb.toString().contains("{") && sb.toString().contains("}")) {
                // Each pass removes the first "{...}" span. If the brace directly follows "\r\n",
                // the line break goes too, so "A\r\n{x}B" becomes "AB" (start moves from 3 to 1
                // and the range 1 to 6 is cut).
                int start = sb.indexOf("{");
                if (sb.indexOf("\r\n{") == start - 2) {
                    start = start - 2; // 줄넘김 하나 앞의 위치를 포함하도록 처리해야 한다.
                }

                sb.replace(start, (int) sb.indexOf("}") + 1, "");
            }

            // Line breaks are dropped after the spans are cut, and one trailing "<br />" is
            // trimmed, so "a<br />b<br />" is shown as "a<br />b".
            String replace = sb.toString().replace("\r\n", "");
            if (replace.endsWith("<br />")) {
                replace = replace.substring(0, replace.lastIndexOf("<br />"));
            }

            diffResult = StringUtil.fromHtml(replace);
            ((TextView) content).setText(diffResult);
        }

        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Items without a card get a 1 px top margin. setMargins takes pixels.
        if (_noCard) {
            params.setMargins(0, 1, 0, 0);
        }
        itemView.setLayoutParams(params);
        _container.addView(itemView);
        // Sign width alignment is posted to run after the item has been added to the container.
        itemView.post(() -> {
            alignSignWidth(itemView);
        });
    }

    /**
     * 알뜰 또는 시니어 데이터 요금제인지 확인.
     */
    private boolean isSeniorDataPromo(String _description) {
        // The description must not be null. Any "알뜰" match counts on its own, while the senior
        // case needs all three words.
        return _description.contains("알뜰") || (_description.contains("시니어") && _description.contains("데이터") && _description.contains("넉넉히"));
    }

    /**
     * 선택한 할인 옵션을 반영하고 옵션 화면을 갱신.
     */
    private void onOptionSelected(boolean _isCardSelected, boolean _isPointUsed, int _rebateAmount, boolean _isRentalRebate, View _view) {
        // Choosing a card resets the payment type to NONE.
        if (_isCardSelected) {
            detailModel.setPaymentType(PaymentType.NONE);
        }

        // The point amount takes precedence: a rental rebate is stored only when points are not
        // used.
        if (_isPointUsed) {
            detailModel.setPointAmount(_rebateAmount);
        } else if (_isRentalRebate) {
            detailModel.setCashDiscountValue(_rebateAmount);
        }

        refreshOptions();
    }

    /**
     * 카드 선택 리스너 생성.
     */
    private CardIssueFragment.CardTypeListener createOnSelectListener() {
        return cardType -> selectDiscountCard(cardType);
    }

}
