package app.core.monkeysphone.ui.screen.detailmobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import calculator.PromotionCalculator;
import app.card.model.CardInfo;
import app.carrier.Carrier;
import app.ui.PhotoHost;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import dialog.DetailDialog;
import dialog.TelecomSelectFragment;
import discount.DiscountItem;
import app.plan.parser.CardViewKind;
import app.plan.InsuranceInfo;
import app.plan.ParcelItem;
import app.plan.PlanInfo3;
import app.plan.PlanSummary;
import promotion.ProductOption;
import promotion.PromotionData;
import related.RelatedDiscount;
import related.RelatedDiscountCalculator;
import service.ServiceCategory;
import app.core.monkeysphone.R;

import j$.util.Objects;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Plan detail screen. It draws the current-month charge and the later monthly charges made up of
 * discounts, add-ons, contracts and card deductions.
 */
public class MobileDetailActivity extends InjectingActivity implements PhotoHost {

    private Carrier carrier;

    /**
     * Read throughout renderUsageDetails, so it must be set before that runs.
     */
    private PlanSummary detailModel;
    ImageView backIcon;
    ImageView logoImage;
    ImageView arrowIcon3;
    ImageView carrierIconB;
    TextView firstLabel;
    LinearLayout optionLayout;
    TextView callText;
    TextView dataText;
    TextView amountText3;
    TextView balanceText2;
    TextView amountText4;
    TextView benefitText;
    TextView bokjiText;
    TextView cardInfoLabelA;


    /**
     * May be null. It is checked before the service forms are refreshed.
     */
    TelecomSelectFragment detailPanel;

    /**
     * Builds the discount rows for the selected mobile plan. Items billed this month go to
     * promoList, items still running in later months go to gatewayA, and items with no end date go
     * to gatewayC. remainLab holds the entries used to work out extra month labels, and monLst
     * collects the labels of the months to show.
     */
    private void renderUsageDetails() {

        // 선택한 mobile 요금제의 할인 리스트에 따른 할인 혜택 화면 그리기
        LinearLayout promoLayout = findViewById(R.id.layout_promotion_list);
        promoLayout.removeAllViews();

        // 당월 청구금액에 반영되는 항목
        ArrayList<PlanInfo3> promoList = new ArrayList<>();

        // 월별 청구금액에 반영되는 항목
        ArrayList<PlanInfo3> gatewayA = new ArrayList<>();
        // 기간 제한 없이 매월 적용되는 항목
        ArrayList<PlanInfo3> gatewayC = new ArrayList<>();

        // 월 라벨 계산용 항목
        ArrayList<PlanInfo3> remainLab = new ArrayList<>();

        // 표기할 월 목록
        Set<String> monLst = new TreeSet<>();

        if (!StringUtil.isEmpty(detailModel.getSecondaryName())) {
            String secondary = detailModel.getSecondaryName();
            if (secondary.contains("(") && secondary.contains(")")) {
                // Only the text from the last "(" up to, but not including, the last ")" is passed
                // to toInt. The opening bracket is included in that text.
                secondary = secondary.substring(secondary.lastIndexOf("("), secondary.lastIndexOf(")"));
            }

            int discountPrice = StringUtil.toInt(secondary);
            if (detailModel.getSecondaryName().contains("후납")) {
                PlanInfo3 discountSal = new PlanInfo3("가입비", discountPrice, CardViewKind.PreUsageState.PRE_MONTH);
                promoList.add(discountSal);
            } else if (detailModel.getSecondaryName().contains("분납")) {
                ParcelItem parcel = new ParcelItem();
                // Size 1 with position -1 is not the "both -1" no-end marker. Later loops
                // therefore treat this fee as a dated item, not a permanent one.
                parcel.setSize(1);
                parcel.setPosition(-1);
                PlanInfo3 discountSal = new PlanInfo3("가입비", discountPrice, CardViewKind.PreUsageState.PRE_MONTH);

                discountSal.setDetail(parcel);
                discountSal.setLabel(formatMonth(parcel));
                promoList.add(discountSal);
                gatewayA.add(discountSal);
                monLst.add(formatMonth(parcel));

                PlanInfo3 installLabel = new PlanInfo3();
                // Calendar.MONTH is zero-based, and the int sum is built before the string is
                // joined. In March this gives 2 + 1 = 3, so the label is "3월".
                installLabel.setLabel(currentCalendar().get(Calendar.MONTH) + 1 + "월");
                remainLab.add(installLabel);
                remainLab.add(discountSal);
            }
        }

        if (!StringUtil.isEmpty(detailModel.getServiceName())) {
            if (detailModel.getServiceName().contains("후납")) {

                if ((detailModel.getServiceName().toUpperCase().contains("NANO") || (detailModel.getServiceName().contains("기존")))
                        && detailModel.getServiceName().toUpperCase().contains("ESIM")) {
                    // "선납" or "기존" means only the eSIM fee of 2750 is added. Otherwise the Nano
                    // fee of 7700 and the eSIM fee of 2750 are both added.
                    if (detailModel.getServiceName().contains("선납") || detailModel.getServiceName().contains("기존")) {
                        promoList.add(new PlanInfo3("eSIM", 2750, CardViewKind.PreUsageState.PRE_MONTH));
                    } else {
                        promoList.add(new PlanInfo3("Nano", 7700, CardViewKind.PreUsageState.PRE_MONTH));
                        promoList.add(new PlanInfo3("eSIM", 2750, CardViewKind.PreUsageState.PRE_MONTH));
                    }
                } else {
                    String discountTitle = detailModel.getServiceName();
                    if (detailModel.getServiceName().toUpperCase().contains("SIM")) {
                        // The title is cut right after "SIM", so "USIM 후납 (8800)" becomes "USIM".
                        discountTitle = detailModel.getServiceName().substring(0, detailModel.getServiceName().toUpperCase().indexOf("SIM") + "SIM".length());
                    }
                    // 후납비 할인을 추가
                    int discountPrice = StringUtil.toInt(detailModel.getServiceName().contains(" ")
                            ? detailModel.getServiceName().substring(detailModel.getServiceName().lastIndexOf("("), detailModel.getServiceName().lastIndexOf(")"))
                            : detailModel.getServiceName());

                    promoList.add(new PlanInfo3(discountTitle, discountPrice, CardViewKind.PreUsageState.PRE_MONTH));
                }
            }
        }

        // 계약 여부(약정할인)
        if (!StringUtil.isEmpty(detailModel.getContractTitle())) {
            // Assumes getContractInfo() is non-null whenever a contract title is present.
            ParcelItem contractParcel = detailModel.getContractInfo().getDetail();
            PlanInfo3 contract = new PlanInfo3(detailModel.getContractTitle(), detailModel.contractDiscount(false), CardViewKind.PreUsageState.NONE);
            InsuranceInfo insuranceInfo = detailModel.getContractInfo().getInsuranceInfo();
            PlanInfo3 insurance = null;
            if (insuranceInfo != null) {
                insurance = new PlanInfo3(insuranceInfo.getName(), insuranceInfo.getPrice(), CardViewKind.PreUsageState.NONE);
            }
            if (contractParcel != null && !StringUtil.isEmpty(contractParcel.getDescription())) {

                // Position and size both -1 mark an item with no end date. It is billed every
                // month through gatewayC as well as this month.
                if (!(contractParcel.getPosition() == -1 && contractParcel.getSize() == -1)) {
                    Calendar expiryCalendar = calculateExpiry(contractParcel);
                    // An item that ends this month is shown only in the current-month row.
                    // Otherwise it is also charged month by month, and its end month is added to
                    // monLst.
                    if (expiryCalendar.get(Calendar.MONTH) == currentCalendar().get(Calendar.MONTH) && expiryCalendar.get(Calendar.YEAR) == currentCalendar().get(Calendar.YEAR)) {
                        // 이번 달에 끝나는 경우 당월 항목으로만 표기
                        contract.setDetail(contractParcel);
                        promoList.add(contract);

                        if (insurance != null) {
                            insurance.setDetail(contractParcel);
                            promoList.add(insurance);
                        }

                    } else {
                        // 다음 달 이후까지 이어지는 경우 월별 항목으로도 표기
                        contract.setDetail(contractParcel);
                        contract.setLabel(formatMonth(contractParcel));
                        promoList.add(contract);

                        gatewayA.add(contract);
                        PlanInfo3 renewalLab = new PlanInfo3();
                        renewalLab.setLabel(currentCalendar().get(Calendar.MONTH) + 1 + "월");
                        remainLab.add(renewalLab);
                        remainLab.add(contract);

                        monLst.add(formatMonth(contractParcel));


                        if (insurance != null) {
                            insurance.setDetail(contractParcel);
                            insurance.setLabel(formatMonth(contractParcel));
                            promoList.add(insurance);

                            gatewayA.add(insurance);
                            PlanInfo3 renewalLab2 = new PlanInfo3();
                            renewalLab2.setLabel(currentCalendar().get(Calendar.MONTH) + 1 + "월");
                            remainLab.add(renewalLab2);
                            remainLab.add(insurance);

                            monLst.add(formatMonth(contractParcel));
                        }
                    }
                } else {
                    contract.setLabel(formatMonth(contractParcel));
                    contract.setDetail(contractParcel);

                    gatewayA.add(contract);
                    remainLab.add(contract);
                    gatewayC.add(contract);
                    promoList.add(contract);

                    if (insurance != null) {
                        insurance.setLabel(formatMonth(contractParcel));
                        insurance.setDetail(contractParcel);

                        gatewayA.add(insurance);
                        remainLab.add(insurance);
                        promoList.add(insurance);
                        gatewayC.add(insurance);
                    }
                }
            } else {
                contract.setLabel(formatMonth(contractParcel));
                contract.setDetail(contractParcel);

                gatewayA.add(contract);
                remainLab.add(contract);
                promoList.add(contract);
                gatewayC.add(contract);

                if (insurance != null) {
                    insurance.setLabel(formatMonth(contractParcel));
                    insurance.setDetail(contractParcel);

                    gatewayA.add(insurance);
                    remainLab.add(insurance);
                    promoList.add(insurance);
                    gatewayC.add(insurance);
                }
            }

            collectAltItems(detailModel.getContractInfo(), contract, monLst, gatewayA, remainLab);
        }


        // 보험 여부
        if (!StringUtil.isEmpty(detailModel.getInsuranceCode())) {
            // Assumes getInsurance() is non-null whenever an insurance code is present.
            ParcelItem insuParcel = detailModel.getInsurance().getDetail();
            PlanInfo3 insurance = new PlanInfo3(detailModel.getInsuranceCode(), detailModel.getInsuranceDiscount(false), CardViewKind.PreUsageState.NONE);
            if (insuParcel != null && !StringUtil.isEmpty(insuParcel.getDescription())) {

                if (!(insuParcel.getPosition() == -1 && insuParcel.getSize() == -1)) {
                    Calendar expiryCalendar = calculateExpiry(insuParcel);
                    if (expiryCalendar.get(Calendar.MONTH) == currentCalendar().get(Calendar.MONTH) && expiryCalendar.get(Calendar.YEAR) == currentCalendar().get(Calendar.YEAR)) {
                        insurance.setDetail(insuParcel);
                    } else {
                        insurance.setDetail(insuParcel);
                        insurance.setLabel(formatMonth(insuParcel));

                        PlanInfo3 renewalLab = new PlanInfo3();
                        renewalLab.setLabel(currentCalendar().get(Calendar.MONTH) + 1 + "월");
                    }
                } else {
                    insurance.setLabel(formatMonth(insuParcel));
                    insurance.setDetail(insuParcel);
                }
            } else {
                insurance.setLabel(formatMonth(insuParcel));
                insurance.setDetail(insuParcel);
            }
            collectAltItems(detailModel.getInsurance(), insurance, monLst, gatewayA, remainLab);
        }


        // 부가 상품 할인
        if (detailModel.getAddons() != null) {

            // The add-on list must be an ArrayList of PlanInfo3, or this cast throws.
            for (PlanInfo3 info : (ArrayList<PlanInfo3>) detailModel.getAddons()) {

                ParcelItem detailList = info.getDetail();
                // A new item is built, so the labels and details set below change only this copy,
                // never the model's add-on.
                PlanInfo3 promoItem = new PlanInfo3(info.getKeyword(), info.getCount(), info.getMode());
                // The note is copied only when a benefit card list exists. The card matching below
                // reads notes only in that case.
                if (detailModel.getBenefitList() != null) {
                    promoItem.setNote(info.getNote());
                }

                if (detailList != null && !StringUtil.isEmpty(detailList.getDescription())) {
                    if (!(detailList.getPosition() == -1 && detailList.getSize() == -1)) {
                        Calendar expiryCalendar = calculateExpiry(detailList);
                        if (expiryCalendar.get(Calendar.MONTH) == currentCalendar().get(Calendar.MONTH) && expiryCalendar.get(Calendar.YEAR) == currentCalendar().get(Calendar.YEAR)) {
                            promoItem.setDetail(detailList);
                            promoList.add(promoItem);
                        } else {
                            monLst.add(formatMonth(detailList));

                            promoItem.setLabel(formatMonth(detailList));
                            promoItem.setDetail(detailList);
                            PlanInfo3 renewalLab = new PlanInfo3();
                            // Unlike the contract items, an add-on's label entry uses its own end
                            // month, not the current month.
                            renewalLab.setLabel(formatMonth(detailList));
                            remainLab.add(renewalLab);
                            promoList.add(promoItem);
                            gatewayA.add(promoItem);
                            remainLab.add(promoItem);
                        }
                    } else {
                        promoItem.setLabel(formatMonth(detailList));
                        promoItem.setDetail(detailList);
                        gatewayA.add(promoItem);
                        remainLab.add(promoItem);
                        gatewayC.add(promoItem);
                        promoList.add(promoItem);
                    }

                } else {
                    promoItem.setLabel(formatMonth(detailList));
                    promoItem.setDetail(detailList);
                    gatewayA.add(promoItem);
                    remainLab.add(promoItem);
                    promoList.add(promoItem);
                    gatewayC.add(promoItem);
                }

                collectSimpleItems(info, promoItem, monLst, gatewayA, remainLab);

                for (int p = 0; p < gatewayA.size(); p++) {
                    PlanInfo3 promoItem_temp = gatewayA.get(p);
                }
            }
        }

        if (promoList.size() > 0) {

            StringBuilder keyword = new StringBuilder();
            int total = 0;

            // 할인 카드(후납차감액)가 없을 경우 0 보정
            int[] benefitBy = new int[detailModel.getBenefitList() != null ? detailModel.getBenefitList().size() : 0];

            for (int i = 0; i < promoList.size(); i++) {
                PlanInfo3 discountItem = promoList.get(i);
                // 이번 달 남은 일수
                Calendar expiryCalendar = calculateExpiry(discountItem.getDetail());
                int monthDay = currentCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
                int remainDay;
                if (!(discountItem.getDetail() == null || (discountItem.getDetail().getSize() == -1 && discountItem.getDetail().getPosition() == -1))) {


                    // The month and year must both match for the end date to cut the count short.
                    // An end date in the same month of another year still gets the full remainder.
                    if (expiryCalendar.get(Calendar.MONTH) == currentCalendar().get(Calendar.MONTH)) {
                        if (expiryCalendar.get(Calendar.YEAR) == currentCalendar().get(Calendar.YEAR)) {
                            remainDay = expiryCalendar.get(Calendar.DAY_OF_MONTH) + 1 - currentCalendar().get(Calendar.DAY_OF_MONTH);
                        } else {
                            remainDay = monthDay - (currentCalendar().get(Calendar.DAY_OF_MONTH) - 1);
                        }
                    } else {
                        remainDay = monthDay - (currentCalendar().get(Calendar.DAY_OF_MONTH) - 1);
                    }
                } else {
                    remainDay = monthDay - (currentCalendar().get(Calendar.DAY_OF_MONTH) - 1);
                }

                int discountAmt;
                if (discountItem.hasItems()) {
                    // A result of -1 means the promotion cannot be applied. The add-ons are
                    // cleared, the service panel and views are refreshed, and the method returns
                    // without drawing any further rows. promoLayout was already emptied at the
                    // start, so nothing from this pass stays on screen.
                    discountAmt = PromotionCalculator.calcPromotionDataAmount(discountItem, carrier, monthDay, remainDay, currentCalendar());
                    if (discountAmt == -1) {
                        ToastUtil.showToast(getApplicationContext(), discountItem.getKeyword() + " 프로모션을 적용할 수 없습니다. 관리자에게 문의해주세요");
                        // 적용할 수 없는 부가 상품은 제거
                        detailModel.setAddons(null);
                        if (detailPanel != null) {
                            detailPanel.updateServiceForms(ServiceCategory.BUGASERVICE);
                        }
                        updateDetailViews2();
                        return;
                    }
                } else if (discountItem.hasRelated()) {
                    // Deferred items add nothing this month and are shown as "익월적용".
                    if (discountItem.getMode() != CardViewKind.PreUsageState.DEFERRED) {
                        discountAmt = RelatedDiscountCalculator.calculateFirstDiscount(discountItem, carrier, monthDay, remainDay);
                    } else {
                        discountAmt = 0;
                    }
                } else if (discountItem.getMode() != CardViewKind.PreUsageState.DEFERRED) {
                    discountAmt = PromotionCalculator.calcDataAmount(discountItem, carrier, monthDay, remainDay);
                } else {
                    discountAmt = 0;
                }

                total = total + discountAmt;

                if (keyword.length() > 0) {
                    keyword.append(" + ");
                }

                keyword.append(discountItem.getKeyword());
                keyword.append("(");

                if (discountItem.getMode() == CardViewKind.PreUsageState.DEFERRED) {
                    keyword.append("익월적용");
                } else {
                    keyword.append(formatWon(discountAmt, false));
                }

                keyword.append(")");

                if (detailModel.getBenefitList() != null && detailModel.getBenefitList().size() > 0) {
                    for (int j = 0; j < detailModel.getBenefitList().size(); j++) {
                        CardInfo carditem = (CardInfo) detailModel.getBenefitList().get(j);

                        if (discountItem.getNote().equals(carditem.getCode())) {

                            // A card's deduction keeps growing with each matching item. An item
                            // whose amount reaches the card limit sets the total to that limit
                            // instead.
                            if (discountAmt < carditem.getLimit()) {
                                benefitBy[j] = benefitBy[j] + discountAmt;
                            } else {
                                benefitBy[j] = carditem.getLimit();
                            }

                        }

                        // Card deductions are taken only once, after the last item, so each card
                        // appears a single time at the end of the text.
                        if (i == promoList.size() - 1) {
                            // 카드 차감액은 마지막 항목에서 처리
                            if (benefitBy[j] > 0) {
                                total = total - benefitBy[j];
                                keyword.append("<font color=\"#eb4079\">");
                                keyword.append(" - ");
                                keyword.append(carditem.getName());
                                keyword.append("(");
                                keyword.append(formatWon(benefitBy[j], false));
                                keyword.append(")");
                                keyword.append("</font>");
                            }
                        }
                    }
                }
            }

            if (carrier != Carrier.MMobile) {
                // Cuts to the tens place for every carrier except MMobile. For example, 12345
                // becomes 12340 and -12345 becomes -12340.
                total = total / 10 * 10;
            }
            addInfoRow(promoLayout, keyword.toString(), "당월 사용 청구금액", total, promoLayout.getChildCount() > 0);
        }

        // 다음 달 이후 표기할 월 추가
        for (PlanInfo3 lsLabel : remainLab) {

            Calendar expiryCalender = currentCalendar();
            SimpleDateFormat format;
            if (lsLabel.getLabel().contains("년")) {
                // A label without "년" gets the current year in front. So "5월" is read as May of
                // this year, and in March it adds "04월".
                format = new SimpleDateFormat("yy년 MM월");
            } else {
                format = new SimpleDateFormat("yyyy년 MM월");
            }

            try {
                Date date = format.parse((!lsLabel.getLabel().contains("년") ? currentCalendar().get(Calendar.YEAR) + "년 " : "") + lsLabel.getLabel());
                if (date != null) {
                    expiryCalender.setTime(date);
                }
                expiryCalender.add(Calendar.MONTH, -1);
                if (expiryCalender.after(currentCalendar())) {
                    String monthPattern = (currentCalendar().get(Calendar.YEAR) == expiryCalender.get(Calendar.YEAR)) ? "MM월" : "yy년 MM월";
                    // Only items in NONE or DEFERRED mode add a month here.
                    if (lsLabel.getMode() == CardViewKind.PreUsageState.NONE || lsLabel.getMode() == CardViewKind.PreUsageState.DEFERRED) {
                        monLst.add(new SimpleDateFormat(monthPattern, Locale.KOREA).format(expiryCalender.getTime()));
                    }
                }
            } catch (ParseException e) {
                // A label that cannot be parsed is skipped and adds no month.
                e.printStackTrace();
            }
        }


        List<ProductOption> fAmountList = new ArrayList<>();

        // monLst is a TreeSet, so labels are unique and ordered as strings. "09월" sorts before
        // "10월", but "9월" would sort after it.
        for (int z = 0; z < monLst.size(); z++) {

            String val = monLst.toArray()[z].toString();
            StringBuilder keyword = new StringBuilder();

            // 할인 카드(후납차감액)가 없을 경우 0 보정
            int[] benefitBy = new int[detailModel.getBenefitList() != null ? detailModel.getBenefitList().size() : 0];

            int benefitTotal = 0;
            int promotionAmount = 0;

            for (int i = 0; i < gatewayA.size(); i++) {
                PlanInfo3 item = gatewayA.get(i);

                // 해당 월까지 적용되는 항목 또는 기간 정보가 없는 항목만 합산
                if (!StringUtil.isEmpty(item.getKeyword())
                        && (StringUtil.toInt(val.substring(0, val.indexOf("월"))) <= StringUtil.toInt(item.getLabel())
                        || item.getDetail() == null
                        || item.getDetail() != null && item.getDetail().getPosition() == -1 && item.getDetail().getSize() == -1)) {

                    Calendar expiryCalendar = calculateExpiry(item.getDetail());

                    // The month matching an item's label is its last month and is pro-rated.
                    // Earlier months use the full monthly amount.
                    if (StringUtil.toInt(val) == StringUtil.toInt(item.getLabel())) {
                        // A PRE_DAY item whose end day is already past today's day adds 0. It is
                        // then shown as "선납".
                        if (!item.getMode().equals(CardViewKind.PreUsageState.PRE_DAY) || currentCalendar().get(Calendar.DAY_OF_MONTH) <= expiryCalendar.get(Calendar.DAY_OF_MONTH)) {
                            if (item.hasItems()) {
                                if (item.getMode().equals(CardViewKind.PreUsageState.PRE_DAY) && currentCalendar().get(Calendar.DAY_OF_MONTH) > expiryCalendar.get(Calendar.DAY_OF_MONTH)) {
                                    promotionAmount = 0;
                                } else {
                                    // Items with a real period are priced up to their last date.
                                    // Items with no end date are priced for the target month.
                                    promotionAmount = item.getDetail() != null && !(item.getDetail().getSize() == -1 && item.getDetail().getPosition() == -1)
                                            ? PromotionCalculator.calcDataForLastDate(item, carrier, currentCalendar(), val)
                                            : PromotionCalculator.calcDataForTargetDate(item, carrier, currentCalendar(), val);
                                }
                            } else if (!item.hasRelated()) {
                                promotionAmount = PromotionCalculator.calcDataAmount(item, carrier, expiryCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), expiryCalendar.get(Calendar.DAY_OF_MONTH));
                            } else {
                                promotionAmount = RelatedDiscountCalculator.calculateDiscountAmount(item, currentCalendar(), val, carrier, expiryCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), expiryCalendar.get(Calendar.DAY_OF_MONTH));
                            }
                        } else {
                            // 일 단위 항목이 기준일을 넘으면 계산하지 않는다
                            promotionAmount = 0;
                        }
                    } else if (item.hasItems()) {
                        promotionAmount = PromotionCalculator.calcDataForTargetDate(item, carrier, currentCalendar(), val);
                    } else if (item.hasRelated()) {
                        promotionAmount = RelatedDiscountCalculator.getApplicableDiscount(item, currentCalendar(), val);
                    } else {
                        promotionAmount = item.getCount();
                    }

                    benefitTotal = benefitTotal + promotionAmount;
                    if (keyword.length() > 0) {
                        keyword.append(" + ");
                    }

                    keyword.append(item.getKeyword());
                    keyword.append("(");

                    if (item.getMode().equals(CardViewKind.PreUsageState.PRE_DAY) && promotionAmount == 0) {
                        keyword.append("선납");
                    } else {
                        keyword.append(formatWon(promotionAmount, false));
                    }

                    keyword.append(")");
                }

                if (detailModel.getBenefitList() != null && detailModel.getBenefitList().size() > 0) {
                    for (int j = 0; j < detailModel.getBenefitList().size(); j++) {
                        CardInfo carditem = (CardInfo) detailModel.getBenefitList().get(j);

                        if (item.getNote().equals(carditem.getCode())) {

                            if (promotionAmount < carditem.getLimit()) {
                                benefitBy[j] = benefitBy[j] + promotionAmount;
                            } else {
                                benefitBy[j] = carditem.getLimit();
                            }
                        }

                        if (i == gatewayA.size() - 1) {
                            // 카드 차감액은 마지막 항목에서 처리
                            if (benefitBy[j] > 0) {
                                benefitTotal = benefitTotal - benefitBy[j];
                                keyword.append("<font color=\"#eb4079\">");
                                keyword.append(" - ");
                                keyword.append(carditem.getName());
                                keyword.append("(");
                                keyword.append(formatWon(benefitBy[j], false));
                                keyword.append(")");
                                keyword.append("</font>");
                            }
                        }

                    }
                }
            }

            if (carrier != Carrier.MMobile) benefitTotal = benefitTotal / 10 * 10;

            // Drops the zero padding before display, so "25년 05월" becomes "25년 5월" and "05월"
            // becomes "5월".
            SimpleDateFormat originalFormat = new SimpleDateFormat("yy년 M월");
            SimpleDateFormat newFormat = new SimpleDateFormat("M월");
            try {
                if (val.contains("년")) {
                    Date date = originalFormat.parse(val);
                    Objects.requireNonNull(date);
                    val = originalFormat.format(date);
                } else {
                    val = newFormat.format(newFormat.parse(val));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A month where no item passed the filter gets no row.
            if (!StringUtil.isEmpty(keyword.toString())) {
                fAmountList.add(new ProductOption(keyword.toString(), val, benefitTotal));
            }
        }


        // Items with no end date form one row with no month label, charged the same every month.
        if (gatewayC.size() > 0) {
            int priceTag = 0;
            StringBuilder keyword = new StringBuilder();

            // 할인 카드(후납차감액)가 없을 경우 0 보정
            int[] benefitBy = new int[detailModel.getBenefitList() != null ? detailModel.getBenefitList().size() : 0];


            for (int i = 0; i < gatewayC.size(); i++) {
                PlanInfo3 discountItem = gatewayC.get(i);

                if (keyword.length() > 0) {
                    keyword.append(" + ");
                }

                PromotionData tempItem = PromotionCalculator.findKeepPromotion(discountItem.getItems());
                RelatedDiscount tempAdd = RelatedDiscountCalculator.findKeepDiscount(discountItem.getRelated());

                int promotionAmount;

                // When present, the kept promotion or related discount supplies the amount.
                // Otherwise the item's own count is used.
                if (discountItem.hasItems() && tempItem != null) {
                    promotionAmount = tempItem.getAmount();
                } else if (discountItem.hasRelated() && tempAdd != null) {
                    promotionAmount = tempAdd.getAmount();
                } else {
                    promotionAmount = discountItem.getCount();
                }

                keyword.append(discountItem.getKeyword());
                keyword.append("(");

                keyword.append(formatWon(promotionAmount, false));
                keyword.append(")");

                priceTag = priceTag + promotionAmount;

                if (detailModel.getBenefitList() != null && detailModel.getBenefitList().size() > 0) {
                    for (int j = 0; j < detailModel.getBenefitList().size(); j++) {
                        CardInfo carditem = (CardInfo) detailModel.getBenefitList().get(j);


                        if (discountItem.getNote().equals(carditem.getCode())) {
                            // The card deduction uses the effective amount worked out from the
                            // plan's price tag, not the amount shown in the text.
                            promotionAmount = PromotionCalculator.getEffectiveDataAmount(detailModel.getPriceTag(), discountItem);
                            if (promotionAmount < carditem.getLimit()) {
                                benefitBy[j] = benefitBy[j] + promotionAmount;
                            } else {
                                benefitBy[j] = carditem.getLimit();
                            }
                        }

                        if (i == gatewayC.size() - 1) {
                            // 카드 차감액은 마지막 항목에서 처리
                            if (benefitBy[j] > 0) {
                                priceTag = priceTag - benefitBy[j];
                                keyword.append("<font color=\"#eb4079\">");
                                keyword.append(" - ");
                                keyword.append(carditem.getName());
                                keyword.append("(");
                                keyword.append(formatWon(benefitBy[j], false));
                                keyword.append(")");
                                keyword.append("</font>");
                            }
                        }
                    }
                }
            }
            if (carrier != Carrier.MMobile) priceTag = priceTag / 10 * 10;

            fAmountList.add(new ProductOption(keyword.toString(), null, priceTag));
        }

        if (fAmountList.size() > 0) {
            List<ProductOption> renameGroup = (List<ProductOption>) PromotionCalculator.distinctByItem(fAmountList);
            for (ProductOption info : renameGroup) {
                addInfoRow(promoLayout, info.getText(), info.getMonthLabel(), info.getAmount(), promoLayout.getChildCount() > 0);
            }
        }

        // Section visibility is recomputed only while the arrow is turned 180 degrees. Otherwise
        // the section keeps its current state.
        if (arrowIcon3.getRotation() == 180) {
            if (findViewById(R.id.layout_benefit_promotion).getVisibility() == View.VISIBLE ||
                    promoLayout.getChildCount() > 0) {
                findViewById(R.id.layout_benefit_promotion).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_benefit_promotion).setVisibility(View.GONE);
            }
        }

        // The base layout is shown only when the benefit section has children and either is
        // visible or new rows were drawn.
        if (((LinearLayout) findViewById(R.id.layout_benefit_promotion)).getChildCount() > 0) {
            if (findViewById(R.id.layout_benefit_promotion).getVisibility() == View.VISIBLE ||
                    promoLayout.getChildCount() > 0) {
                findViewById(R.id.layout__benefit_base).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout__benefit_base).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.layout__benefit_base).setVisibility(View.GONE);
        }

        findViewById(R.id.base_arrow).setVisibility((findViewById(R.id.layout_benefit_promotion).getVisibility() == View.VISIBLE) || promoLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Opens the edit dialog for the row at childIndex. childIndex must be valid for amountList.
     * Nothing opens when there is no current plan or no tagged discount with the same id.
     */
    private void showEditDialog(int childIndex, ArrayList amountList) {
        if (getCurrentPlan() != null) {
            DiscountItem focusing = (DiscountItem) amountList.get(childIndex);
            for (int i = 0; i < getTaggedPlan().getDiscountList().size(); i++) {
                DiscountItem key = (DiscountItem) getTaggedPlan().getDiscountList().get(i);
                if (focusing.getId().equals(key.getId())) {

                    // The remaining price is looked up by the index in the tagged plan's list, not
                    // by childIndex. The callback also gets the tagged item.
                    int tVal = getTaggedPlan().getRemainingPrice(i, true);
                    DetailDialog dialog = DetailDialog.FACTORY.create(focusing, tVal, true);
                    dialog.setTitle(focusing.getTitle());
                    dialog.setOnItemChanged((day, values) -> onEditResult(key, childIndex, amountList, day, values));

                    dialog.show2(getSupportFragmentManager(), focusing.getTag());
                    return;
                }
            }
        }
    }

    /**
     * Static entry point that forwards to refreshPlanState on the given activity.
     */
    static void applyDetailState(MobileDetailActivity activity, boolean enable) {
        activity.refreshPlanState(enable);
    }
}
