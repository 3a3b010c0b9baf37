package app.pdf.form;

import app.ui.StringUtil;
import app.ui.LoanSchedule;

import app.plan.PlanSummary;
import app.plan.ProductPlan;
import app.plan.Formatters;
import app.plan.DeviceType;
import app.plan.PlanInfo3;
import app.plan.ActivationType;
import app.plan.PrintOption;
import app.plan.PlanDetail;
import app.plan.FontSettings;
import app.plan.DiscountType;

import app.contract.CatalogItem;
import app.contract.ShareMode;
import app.contract.BasePlan;
import app.contract.ExtraBonusPlan;
import app.contract.BasePlan2;

import app.discount.DiscountItem;
import app.promotion.PromotionData;
import app.promotion2.PromotionCalculator;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.model.ProductType;
import app.carrier.Carrier;

public class BillPdfWriter extends PdfFormEditor {
    private int accessoryFee;
    private int feeAmountAlt;
    private int chargeTotal;
    private int cardDiscount;
    private int bonusB;
    private int addonFee;
    private int addonFeeB;
    private int carryOver;
    private String planName;
    private int planFee;
    private int deduction;
    private int additionalFee;
    private DeviceType discountPlan;
    private int feeAdjust;
    private int paymentAmountB;
    private String bundleName;
    private String deviceModel;
    private ArrayList<PrintOption> addon_svcs;
    private String joinType;
    private BasePlan basePlan;
    private int cancelFee;
    private int depositExtra;
    private boolean hasSubsidy;
    private PlanSummary contract;
    private String customerName;
    private int chargeFirst;
    private int contractMonths;
    private int contractMonths2;
    private String dataText;
    private String headerSecond;
    private String feeText;
    private int baseFee;
    private int dailyUnits;
    private int baseMonthlyFee;
    private int supportAmount;
    private int bonusA;
    private int extraAmount;
    private int otherDiscount;
    private int extraCount;
    private int dataExtra;
    private PlanDetail subscriber;

    /**
     * Draws the field values for one page of a form onto pcb. The form is chosen by substrings of
     * casePath, and time is the page index (0, 1 or 3 are used). Only the first matching branch
     * runs, so order is significant. "약정"+"할인" excludes VR, PICO and "액세서리" so those paths reach
     * their own branches further down. "서비스"+"신청" excludes "유독", "홈" and "부가". "결합"+"신청" excludes
     * "쉬운" and "투게더". "복지 감면 신청" is tested before the broader "복지 동의". Some branches never look at
     * time and draw on every page they are called for.
     */
    private void drawFormPage(String casePath, PdfContentByte pcb, int time) throws DocumentException, IOException {

        if (casePath.contains("성인") && casePath.contains("가입")) {
            if (time == 0) {
                drawDiscountBlock(pcb, casePath, contract, 40, 500, 852, 803, 0, true,
                        true, true, true, true);

                StringBuilder builder = new StringBuilder();

                // Each note starts its own line with "※ ". The youth form joins the same notes
                // with ", " and uses a single "※ " prefix.
                if (contract.getDeviceModel().contains("미구매")) {
                    builder.append("※ ");
                    builder.append(contract.getDeviceSerial());
                    if (!contract.getDeviceCode().contains("개통")) {
                        builder.append(" 개통");
                    }
                } else if (contract.isRentalMode() && contract.getSubscriptionInfo() != null) {
                    builder.append("※ ");
                    builder.append(contract.getSubscriptionCode());
                    builder.append(" 적용");
                }
                if (contract.getDiscountBudget() > 0) {
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }
                    builder.append("※ ");
                    builder.append(Formatters.joinName.format(subscriber.getJoinProduct()));
                    builder.append(" 가입");
                }
                if (builder.length() > 0) {
                    drawTextAligned(pcb, builder.toString(), 220, 500, 795, 740, 10, 0, 4);
                }

                drawTextAt(pcb, subscriber.getModelName(), 80, 752, 7, 0);

                if (ActivationType.NEW == subscriber.getActivationType()) {
                    drawCheckMark(pcb, 309, 734);
                } else if (ActivationType.MNP == subscriber.getActivationType()) {
                    drawCheckMark(pcb, 338, 734);
                } else if (ActivationType.CHANGE == subscriber.getActivationType()) {
                    drawCheckMark(pcb, 401, 734);
                }

                // The box is checked for plan names containing "병사" or the "Y군인" benefit. The
                // service-date text lines are added only for the benefit.
                if (planName.contains("병사") || contract.hasBenefit("Y군인")) {
                    drawCheckMark(pcb, 459, 751);
                    if (contract.hasBenefit("Y군인")) {
                        drawTextAligned(pcb, "입대일(소집일) :\n복무제도명 :\n전역예정일 또는 군 종 :", 220, 380, 790,
                                770, 6, 0, 4);
                    }
                }
                // The name suffix goes on a second line in parentheses. The "사전 양식" form keeps it
                // on the same line.
                builder = new StringBuilder(customerName);
                if (!StringUtil.isEmpty(subscriber.getNameSuffix())) {
                    builder.append("\n");
                    builder.append("(");
                    builder.append(subscriber.getNameSuffix());
                    builder.append(")");
                }
                drawTextAligned(pcb, builder.toString(), 80, 184, 711, 687, 6, 0, 4);

                drawTextAt(pcb, formatWon(chargeFirst), 270, 703, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, dataText, 158, 683, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, headerSecond, 216, 683, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, feeText, 271, 683, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAligned(pcb, planName, 115, 191, 679, 657, 6, 1, 4);

                drawTextAt(pcb, formatWon(planFee), 239, 671, 7, PdfContentByte.ALIGN_RIGHT);

                // With no discount mode no boxes are checked. Public plans are checked only
                // without a subsidy. Other plans pick boxes by whether period is 0.
                if (contract.getDiscountMode() != DiscountType.NONE) {
                    if (contract.isPublicPlan()) {
                        if (!hasSubsidy) {
                            drawCheckMark(pcb, 462, 704);
                            drawCheckMark(pcb, 330, 661);
                        }
                    } else {
                        if (contract.getPeriod() == 0) {
                            drawCheckMark(pcb, 364, 661);
                        } else {
                            drawCheckMark(pcb, 330, 704);
                            drawCheckMark(pcb, 283, 661);
                        }
                    }
                }

                // A period of 0 counts as 24 months. For example, dailyUnits 1,000 with period 0
                // prints 24,000, and with period 12 it prints 12,000.
                drawTextAt(pcb, formatWon(dailyUnits * (contract.getPeriod() == 0 ? 24 : contract.getPeriod())), 423, 685, 9, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(baseFee), 540, 692, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(addonFee), 540, 685, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(baseMonthlyFee + addonFeeB), 540, 677, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(baseFee + addonFee + baseMonthlyFee + addonFeeB), 540, 670, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(additionalFee), 191, 645, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(planFee), 191, 628, 7, PdfContentByte.ALIGN_RIGHT);
                int focus = deduction + dataExtra;
                boolean focusFind = false;
                int focusValue = 0;
                String focusName = "";

                // The loop has no break, so when several items match, the last applied "프리미어" item
                // sets focusName and focusValue.
                for (DiscountItem item : (ArrayList<DiscountItem>) contract.getDiscountList()) {
                    if (item.getName().contains("프리미어") && item.getAppliedCount() > 0) {
                        focusName = item.getName();
                        focusValue = item.getAmount(true);
                        focusFind = true;
                    }
                }
                drawTextAt(pcb, formatWon(focusFind ? focus + focusValue : focus), 191, 612, 7, PdfContentByte.ALIGN_RIGHT);

                // The label is opened with "(" by the "프리미어" item or by "LTE플러스할인". "선택약정할인" then
                // either opens it or follows a comma. The closing ")" is added only when something
                // was written, so an empty label draws nothing. 5G device types never get
                // "LTE플러스할인".
                builder = new StringBuilder();
                if (focusFind && focusValue > 0) {
                    builder.append("(");
                    builder.append(focusName);
                } else if (discountPlan == DeviceType.PHONE5G || discountPlan == DeviceType.TABLET_5G) {

                } else if (contract.isPublicPlan() || deduction > 0) {
                    builder.append("(LTE플러스할인");
                }
                if (contract.isChoiceMode()) {
                    if (builder.length() == 0) {
                        builder.append("(");
                    } else {
                        builder.append(", ");
                    }
                    builder.append("선택약정할인");
                }
                if (builder.length() > 0) {
                    builder.append(")");
                }
                drawTextAt(pcb, builder.toString(), 191, 606, 5, PdfContentByte.ALIGN_RIGHT);

                builder = new StringBuilder();
                builder.append(formatWon(accessoryFee));
                if (contract.isRentalMode() && (contract.getSubscriptionType() == ProductType.TYPE_RESELL || contract.getSubscriptionType() == ProductType.TYPE_POSTPONE)) {
                    builder.append(" / ");
                    builder.append(formatWon(feeAmountAlt));
                }
                drawTextAt(pcb, builder.toString(), 376, 645, 6, PdfContentByte.ALIGN_RIGHT);

                // supportAmount of -1 means this subtraction is skipped and chargeFirst is printed
                // as is. Otherwise the result is clamped at 0. For example, 1,000,000 - (300,000 +
                // 50,000) - (10,000 + 5,000) = 635,000.
                int a = chargeFirst;
                if (supportAmount != -1) {
                    a = Math.max(0, a - (supportAmount + bonusA) - (addonFee + addonFeeB));
                }
                drawTextAt(pcb, formatWon(a), 376, 632, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, "" + contractMonths, 259, 620, 6, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(chargeTotal), 376, 620, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, "" + contractMonths, 264, 608, 6, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(cardDiscount), 376, 610, 6, PdfContentByte.ALIGN_RIGHT);
                builder = new StringBuilder();
                builder.append(formatWon(feeAdjust));

                // A single amount uses size 9. Two amounts joined with " / " shrink to 5 (BIG) or
                // 7 so both fit.
                int size = 9;
                if (contract.isRentalMode() && (contract.getSubscriptionType() == ProductType.TYPE_RESELL || contract.getSubscriptionType() == ProductType.TYPE_POSTPONE)) {
                    builder.append(" / ");
                    builder.append(formatWon(paymentAmountB));
                    size = (settings.getSize() == FontSettings.Size.BIG ? 5 : 7);
                }

                drawTextAt(pcb, builder.toString(), 540, 644, size, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getCustomerName(), 63, 581, 6, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 147, 581, 6, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getContactNumber(), 209, 581, 6, PdfContentByte.ALIGN_LEFT);

                String nw = subscriber.getAddress();
                // Addresses over 15 characters or containing a newline are wrapped into a box. Its
                // font is 4 (BIG) or 6, minus 1 above 30 characters. A 35-character address at
                // normal size is drawn at 5. The GOTHIC font raises the top edge by 2.
                if (nw.length() > 15 || nw.contains("\n")) {
                    drawTextAligned(pcb, nw, 318, 461, 586 + (settings.getFont() == FontSettings.Font.GOTHIC ? 2 : 0), 552, (settings.getSize() == FontSettings.Size.BIG ? 4 : 6) - (nw.length() > 30 ? 1 : 0), 0, 4);
                } else {
                    drawTextAt(pcb, nw, 318, 581, 6, PdfContentByte.ALIGN_LEFT);
                }

                // The font is 4 (BIG) or 5, and one smaller when planName is longer than 8
                // characters. A 10-character name at normal size uses 4.
                int size2 = settings.getSize() == FontSettings.Size.BIG ? 4 : 5;
                if (planName.length() > 8) {
                    size2--;
                }

                // Only public plans get a mark here, and isSixPlan chooses the row. Non-public
                // plans draw nothing.
                if (subscriber.getPlan().isPublicPlan() && contract.isSixPlan()) {
                    drawCheckMark(pcb, 36, 569);
                    drawTextAligned(pcb, planName, 68, 157, 575, 545, size2, 1, 4);
                } else if (subscriber.getPlan().isPublicPlan() && !contract.isSixPlan()) {
                    drawCheckMark(pcb, 36, 556);
                    drawTextAligned(pcb, planName, 73, 157, 562, 532, size2, 1, 4);
                }

                // This adult form also requires nonzero installment months on the plan. The youth
                // form checks only usesCardBenefit.
                if (subscriber.usesCardBenefit() && subscriber.getPlan().getInstallmentMonths() != 0) {
                    drawCheckMark(pcb, 356, 567);
                    drawTextAt(pcb, "" + contract.getInstallmentMonths(), 403, 557, 6, PdfContentByte.ALIGN_CENTER);
                    drawTextAt(pcb, formatWon(carryOver), 468, 557, 6, PdfContentByte.ALIGN_RIGHT);
                }

                // Only the first matching welfare category is marked. "생계" and "의료" share one box,
                // and so do "주거" and "교육".
                String a2 = contract.getWelfareType();

                if (a2.contains("장애")) {
                    drawCheckMark(pcb, 353, 450);
                } else if (a2.contains("유공자")) {
                    drawCheckMark(pcb, 385, 450);
                } else if (a2.contains("생계") || a2.contains("의료")) {
                    drawCheckMark(pcb, 421, 450);
                } else if (a2.contains("주거") || a2.contains("교육")) {
                    drawCheckMark(pcb, 465, 450);
                } else if (a2.contains("차상위")) {
                    drawCheckMark(pcb, 503, 450);
                } else if (a2.contains("연금")) {
                    drawCheckMark(pcb, 353, 443);
                }

                drawTextAt(pcb, planName, 195, 338, 9,
                        PdfContentByte.ALIGN_CENTER);

                // An empty deviceModel, one containing "폰교체", and any other value each get their
                // own pair of marks.
                if (StringUtil.isEmpty(deviceModel)) {
                    drawCheckMark(pcb, 378, 354);
                    drawCheckMark(pcb, 378, 336);
                } else if (deviceModel.contains("폰교체")) {
                    drawCheckMark(pcb, 378, 354);
                    drawCheckMark(pcb, 378, 344);
                } else {
                    drawCheckMark(pcb, 378, 362);
                    drawCheckMark(pcb, 378, 336);
                }

                drawTextAt(pcb, subscriber.getServiceNote(), 153, 316, 6, PdfContentByte.ALIGN_LEFT);

                int esimValue = 0;
                // toUpperCase leaves Hangul unchanged, so the "선납" and "기존" tests match exactly.
                // Only "esim"/"nano" are matched case-insensitively. Example: "ESIM NANO 후납" gives
                // 2,750 + 7,700 = 10,450, plain "후납" gives 7,700, and "ESIM" alone gives 2,750.
                if (joinType.toUpperCase().contains("ESIM")) {
                    esimValue = 2750;
                }

                if (joinType.contains("선납")) {
                    drawCheckMark(pcb, 127, 308);
                }

                // The 7,700 is added only for "후납" without "선납" or "기존", and either without ESIM
                // or with ESIM together with NANO.
                if ((joinType.contains("후납")) && ((!joinType.toUpperCase().contains("ESIM")) || (joinType.toUpperCase().contains("ESIM") && joinType.toUpperCase().contains("NANO")))) {
                    if (!joinType.toUpperCase().contains("선납") && !joinType.toUpperCase().contains("기존")) {
                        esimValue += 7700;
                    }
                }
                if (esimValue > 0) {
                    drawCheckMark(pcb, 127, 300);
                    drawTextAt(pcb, formatWon(esimValue), 247, 298, 8, PdfContentByte.ALIGN_RIGHT);
                }

                builder = new StringBuilder(subscriber.getPromotionText());
                if (planName.contains("수능")) {
                    if (builder.length() > 0) {
                        builder.append(", ");
                    }
                    builder.append("수능프로모션");
                }
                int a3 = 295;
                if (settings.getFont() == FontSettings.Font.GOTHIC && settings.getSize() == FontSettings.Size.BIG) {
                    a3 = 296;
                }
                drawTextAligned(pcb, builder.toString(), 105, 310, a3, 265, 7, 0, 4);

                // The two Carrier labels have their own boxes. Any other non-empty previous
                // carrier gets the third box plus its text, and an empty value draws nothing.
                if (subscriber.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
                    drawCheckMark(pcb, 381, 256);
                else if (subscriber.getPreviousCarrier().equals(Carrier.KT.getLabel()))
                    drawCheckMark(pcb, 411, 256);
                else if (!StringUtil.isEmpty(subscriber.getPreviousCarrier())) {
                    drawCheckMark(pcb, 438, 256);
                    drawTextAt(pcb, subscriber.getPreviousCarrier(), 460, 255, 7, PdfContentByte.ALIGN_LEFT);
                }
                drawTextAt(pcb, subscriber.getYear(), 71, 72, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 99, 72, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 127, 72, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getCustomerName(), 165, 79, 6, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 158, 66, 6, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getContactNumber(), 256, 66, 6, PdfContentByte.ALIGN_LEFT);

            }
        } else if (casePath.contains("청소년") && casePath.contains("가입")) {
            if (time == 0) {

                drawDiscountBlock(pcb, casePath, contract, 33, 500, 840,
                        802, 0, true, true, true, true, true);

                StringBuilder builder = new StringBuilder();

                if (contract.getDeviceModel().contains("미구매")) {
                    builder.append(contract.getDeviceSerial());
                    if (!contract.getDeviceCode().contains("개통")) {
                        builder.append(" 개통");
                    }
                } else if (contract.isRentalMode() && contract.getSubscriptionInfo() != null) {
                    builder.append(contract.getSubscriptionCode());
                    builder.append(" 적용");
                }
                if (contract.getDiscountBudget() > 0) {
                    if (builder.length() > 0) {
                        builder.append(", ");
                    }
                    builder.append(Formatters.joinName.format(subscriber.getJoinProduct()));
                    builder.append(" 가입");
                }
                // The font drops to 7 only when "시그니처 가족할인" follows earlier text. Otherwise it
                // stays 10.
                int large = 10;
                if (contract.hasBenefit("시그니처")) {
                    if (builder.length() > 0) {
                        builder.append(", ");
                        large = 7;
                    }
                    builder.append("시그니처 가족할인");
                }
                if (builder.length() > 0) {
                    drawTextAt(pcb, "※ " + builder, 205, 800, large, 0);
                }

                drawTextAt(pcb, subscriber.getModelName(), 80, 749, 7, PdfContentByte.ALIGN_LEFT);

                if (ActivationType.NEW == subscriber.getActivationType()) {
                    drawCheckMark(pcb, 428, 741);
                } else if (ActivationType.MNP == subscriber.getActivationType()) {
                    drawCheckMark(pcb, 461, 741);
                } else if (ActivationType.CHANGE == subscriber.getActivationType()) {
                    drawCheckMark(pcb, 495, 741);
                }

                builder = new StringBuilder(customerName);
                if (!StringUtil.isEmpty(subscriber.getNameSuffix())) {
                    builder.append("\n");
                    builder.append("(");
                    builder.append(subscriber.getNameSuffix());
                    builder.append(")");
                }
                drawTextCentered(pcb, builder.toString(), 82, 175, 722, 698, 6, 0);

                drawTextAt(pcb, formatWon(chargeFirst), 272, 713, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, dataText, 160, 698, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, headerSecond, 219, 698, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, feeText, 274, 698, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAligned(pcb, planName, 115, 197, 690, 660, 6, 1, 4);

                drawTextAt(pcb, formatWon(planFee), 241, 682, 7, PdfContentByte.ALIGN_RIGHT);

                if (contract.getDiscountMode() != DiscountType.NONE) {
                    if (contract.isPublicPlan()) {
                        if (!hasSubsidy) {
                            drawCheckMark(pcb, 464, 713);
                            drawCheckMark(pcb, 332, 671);
                        }
                    } else {
                        if (contract.getPeriod() == 0) {
                            drawCheckMark(pcb, 366, 671);
                        } else {
                            drawCheckMark(pcb, 333, 713);
                            drawCheckMark(pcb, 286, 671);
                        }
                    }
                }
                drawTextAt(pcb, formatWon(dailyUnits * (contract.getPeriod() == 0 ? 24 : contract.getPeriod())), 417, 693, 9, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(baseFee), 541, 701, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(addonFee), 541, 694, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(baseMonthlyFee + addonFeeB), 541, 687, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(baseFee + addonFee + baseMonthlyFee + addonFeeB), 541, 680, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(additionalFee), 194, 656, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(planFee), 194, 639, 7, PdfContentByte.ALIGN_RIGHT);
                int focus = deduction + dataExtra;
                boolean focusFind = false;
                int focusValue = 0;
                String focusName = "";
                // Here the first applied "프리미어" item wins, because the loop breaks.
                for (DiscountItem item : (ArrayList<DiscountItem>) contract.getDiscountList()) {
                    if (item.getName().contains("프리미어") && item.getAppliedCount() > 0) {
                        focusName = item.getName();
                        focusValue = item.getAmount(true);
                        focusFind = true;
                        break;
                    }
                }
                drawTextAt(pcb, formatWon(focusFind ? focus + focusValue : focus), 194, 623, 7, PdfContentByte.ALIGN_RIGHT);

                // This branch always writes "(" and ")" unless choice mode has period 0. When
                // neither label applies the result is "()", which is filtered out below instead of
                // drawn.
                builder = new StringBuilder();
                if (focusFind) {
                    builder.append("(");
                    builder.append(focusName);
                    builder.append(")");
                } else if (contract.isChoiceMode() && contract.getPeriod() == 0) {

                } else {
                    builder.append("(");
                    if (!(discountPlan == DeviceType.PHONE5G || discountPlan == DeviceType.TABLET_5G) && (contract.isPublicPlan() || deduction > 0)) {
                        builder.append("LTE플러스할인");
                    }
                    if (contract.isChoiceMode()) {
                        // A length above 1 means something follows the opening "(", so a comma
                        // separator is needed.
                        if (builder.length() > 1) {
                            builder.append(", ");
                        }
                        builder.append("선택약정할인");
                    }
                    builder.append(")");
                }
                String focusString = builder.toString();
                if (!focusString.equals("()")) {
                    drawTextAt(pcb, focusString, 194, 618, 5, PdfContentByte.ALIGN_RIGHT);
                }

                builder = new StringBuilder();
                builder.append(formatWon(accessoryFee));
                if (contract.isRentalMode() && (contract.getSubscriptionType() == ProductType.TYPE_RESELL || contract.getSubscriptionType() == ProductType.TYPE_POSTPONE)) {
                    builder.append(" / ");
                    builder.append(formatWon(feeAmountAlt));
                }
                drawTextAt(pcb, builder.toString(), 380, 656, 6, PdfContentByte.ALIGN_RIGHT);

                int a = chargeFirst;
                if (supportAmount != -1) {
                    a = Math.max(0, a - (supportAmount + bonusA) - (addonFee + addonFeeB));
                }
                drawTextAt(pcb, formatWon(a), 380, 643, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, "" + contractMonths, 261, 632, 6, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(chargeTotal), 380, 632, 6, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, "" + contractMonths, 266, 620, 6, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(cardDiscount), 380, 620, 6, PdfContentByte.ALIGN_RIGHT);

                builder = new StringBuilder();
                builder.append(formatWon(feeAdjust));
                int size = 9;
                if (contract.isRentalMode() && (contract.getSubscriptionType() == ProductType.TYPE_RESELL || contract.getSubscriptionType() == ProductType.TYPE_POSTPONE)) {
                    builder.append(" / ");
                    builder.append(formatWon(paymentAmountB));
                    size = (settings.getSize() == FontSettings.Size.BIG ? 5 : 7);
                }
                drawTextAt(pcb, builder.toString(), 543, 655, size, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getCustomerName(), 63, 594, 6, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 148, 594, 6, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getContactNumber(), 211, 594, 6, PdfContentByte.ALIGN_LEFT);

                String nw = subscriber.getAddress();
                // This form always wraps the address, using the same size rule: 4 or 6, one
                // smaller above 30 characters.
                drawTextAligned(pcb, nw, 321, 451, 600 + (settings.getFont() == FontSettings.Font.GOTHIC ? 2 : 0), 566, (settings.getSize() == FontSettings.Size.BIG ? 4 : 6) - (nw.length() <= 30 ? 0 : 1), 0, 4);

                int f = settings.getSize() == FontSettings.Size.BIG ? 4 : 5;
                if (planName.length() > 8) {
                    f--;
                }

                // Marks appear only for public plans without subsidy, on the LG_SIX_PLAN or
                // LG_BASIC_PLAN product plan.
                if (subscriber.getPlan().isPublicPlan() && !hasSubsidy && contract.getProductPlan() == ProductPlan.LG_SIX_PLAN) {
                    drawCheckMark(pcb, 39, 580);
                    drawTextAligned(pcb, planName, 75, 160, 585, 560, f, 1, 4);
                } else if (subscriber.getPlan().isPublicPlan() && !hasSubsidy && contract.getProductPlan() == ProductPlan.LG_BASIC_PLAN) {
                    drawCheckMark(pcb, 39, 568);
                    drawTextAligned(pcb, planName, 80, 155, 570, 547, f, 1, 4);
                }

                if (subscriber.usesCardBenefit()) {
                    drawCheckMark(pcb, 359, 579);
                    drawTextAt(pcb, "" + contract.getInstallmentMonths(), 404, 569, 6, PdfContentByte.ALIGN_CENTER);
                    drawTextAt(pcb, formatWon(carryOver), 471, 569, 6, PdfContentByte.ALIGN_RIGHT);
                }

                String a2 = contract.getWelfareType();

                if (a2.contains("장애")) {
                    drawCheckMark(pcb, 125, 460);
                } else if (a2.contains("유공자")) {
                    drawCheckMark(pcb, 204, 460);
                } else if (a2.contains("생계") || a2.contains("의료")) {
                    drawCheckMark(pcb, 293, 460);
                } else if (a2.contains("주거") || a2.contains("교육")) {
                    drawCheckMark(pcb, 380, 460);
                } else if (a2.contains("차상위")) {
                    drawCheckMark(pcb, 466, 460);
                } else if (a2.contains("연금")) {
                    drawCheckMark(pcb, 125, 454);
                }

                drawTextAt(pcb, planName, 125, 343, 8, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getServiceNote(), 244, 330, 6, PdfContentByte.ALIGN_LEFT);

                int esimValue = 0;
                if (joinType.toUpperCase().contains("ESIM")) {
                    esimValue = 2750;
                }
                if (joinType.contains("선납"))
                    drawCheckMark(pcb, 125, 320);
                if ((joinType.contains("후납")) && ((!joinType.toUpperCase().contains("ESIM")) || (joinType.toUpperCase().contains("ESIM") && joinType.toUpperCase().contains("NANO"))) && !joinType.toUpperCase().contains("선납") && !joinType.toUpperCase().contains("기존"))
                    esimValue += 7700;
                if (esimValue > 0) {
                    drawCheckMark(pcb, 125, 312);
                    drawTextAt(pcb, formatWon(esimValue), 270, 311, 8, PdfContentByte.ALIGN_RIGHT);
                }

                if (StringUtil.isEmpty(deviceModel)) {
                    drawCheckMark(pcb, 125, 271);
                    drawCheckMark(pcb, 382, 359);
                } else if (deviceModel.contains("폰교체")) {
                    drawCheckMark(pcb, 382, 367);
                    drawCheckMark(pcb, 125, 271);
                } else {
                    drawCheckMark(pcb, 125, 280);
                    drawCheckMark(pcb, 382, 359);
                }

                // These two marks are drawn on every youth form regardless of the contract.
                drawCheckMark(pcb, 382, 321);
                drawCheckMark(pcb, 435, 321);

                // The note combines "시그니처 가족할인", the discount note and "수능프로모션", with ", " between
                // parts that are present.
                builder = new StringBuilder();
                if (contract.hasBenefit("시그니처"))
                    builder.append("시그니처 가족할인");

                if (builder.length() > 0 && !StringUtil.isEmpty(contract.getDiscountNote()))
                    builder.append(", ");

                builder.append(contract.getDiscountNote());
                if (planName.contains("수능")) {
                    if (builder.length() > 0) {
                        builder.append(", ");
                    }
                    builder.append("수능프로모션");
                }

                int a3 = 285;
                if (settings.getSize() == FontSettings.Size.BIG)
                    a3 = 283;
                drawTextAligned(pcb, builder.toString(), 345, 550, a3, 236, 6, 0, 4);

                if (subscriber.getPreviousCarrier().equals(Carrier.SKT.getLabel()))
                    drawCheckMark(pcb, 383, 250);
                else if (subscriber.getPreviousCarrier().equals(Carrier.KT.getLabel()))
                    drawCheckMark(pcb, 402, 250);
                else if (!StringUtil.isEmpty(subscriber.getPreviousCarrier())) {
                    drawCheckMark(pcb, 417, 250);
                    drawTextAt(pcb, subscriber.getPreviousCarrier(), 437, 250, 7, PdfContentByte.ALIGN_LEFT);
                }
                drawTextAt(pcb, subscriber.getYear(), 72, 83, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 100, 83, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 128, 83, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getCustomerName(), 167, 92, 5, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 161, 78, 5, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getContactNumber(), 260, 78, 5, PdfContentByte.ALIGN_LEFT);

            }
        } else if (casePath.contains("사전") && casePath.contains("양식")) {

            if (time == 0) {

                drawTextAt(pcb, subscriber.getCustomerName(), 130, 757, 8, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 310, 757, 8, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, subscriber.getContactNumber(), 503, 757, 8, PdfContentByte.ALIGN_CENTER);

                StringBuilder builder = new StringBuilder(customerName);
                if (!StringUtil.isEmpty(subscriber.getNameSuffix())) {
                    builder.append("(");
                    builder.append(subscriber.getNameSuffix());
                    builder.append(")");
                }
                builder.append("\n일련번호 : ");

                drawTextAligned(pcb, builder.toString(), 125, 290, 424, 375, 10, 0, 5);

                drawSmallText(pcb, formatWon(chargeFirst), 125, 363);

                String adjust = formatWon(supportAmount);
                // A minus sign is added only for positive amounts, so zero and negative values
                // print as formatWon gives them. The same rule applies to the amounts below.
                drawSmallText(pcb, supportAmount > 0 ? ("-" + adjust) : adjust, 145, 339);
                drawSmallText(pcb, (contract.getStoreSupport() > 0 ? "-" : "") + formatWon(contract.getStoreSupport()), 246, 339);
                drawSmallText(pcb, (contract.getTradeInAmount() > 0 ? "-" : "") + formatWon(contract.getTradeInAmount()), 145, 317);
                drawSmallText(pcb, (contract.getVoucherAmount() > 0 ? "-" : "") + formatWon(contract.getVoucherAmount()), 246, 317);
                drawSmallText(pcb, contract.getProductPlan().getTitle(), 125, 297);
                drawSmallText(pcb, (contract.getMonthlyDiscount() > 0 ? "-" : "") + formatWon(contract.getMonthlyDiscount()), 152, 276);
                drawSmallText(pcb, (contract.getAddonDiscount() > 0 ? "-" : "") + formatWon(contract.getAddonDiscount()), 238, 276);
                drawSmallText(pcb, (otherDiscount > 0 ? "-" : "") + formatWon(otherDiscount), 125, 254);

                builder = new StringBuilder();
                // Without a carry-over amount the field shows "0". Otherwise it shows the card
                // company, then the negated amount and the installment months.
                if (carryOver == 0) {
                    builder.append("0");
                } else {
                    builder.append(contract.getCardCompany());
                    builder.append("\n-");
                    builder.append(formatWon(carryOver));
                    builder.append(" / ");
                    builder.append(contract.getInstallmentMonths());
                    builder.append("개월");
                }
                drawTextAligned(pcb, builder.toString(), 125, 290, 255, 201, 10, 0, 5);

                builder = new StringBuilder();

                if (contract.isRentalMode() && contract.getSubscriptionInfo() != null) {

                    builder.append(contract.getSubscriptionInfo().getTitle(false));
                    builder.append(" (이용료 : ");
                    builder.append(formatWon(contract.getSubscriptionInfo().getMonthlyFee()));
                    builder.append("원)");
                } else {
                    builder.append("0");
                }
                drawTextAligned(pcb, builder.toString(), 125, 290, 214, 179, 9, 0, 5);

                drawSmallText(pcb, (bonusB > 0 ? "-" : "") + formatWon(bonusB), 125, 167);
                // The " / N개월" suffix is left off when contractMonths is 0.
                drawSmallText(pcb, formatWon(chargeTotal) + (contractMonths == 0 ? "" : (" / " + contractMonths + "개월")), 125, 145);

                String discount1 = contract.getDiscountBudget() > 0 ? (" + " + Formatters.joinName.format(subscriber.getJoinProduct())) : "";
                String discount2 = contract.getDiscountBudget() > 0 ? (" + " + StringUtil.toPriceText(contract.getDiscountBudget())) : "";

                drawSmallText(pcb, planName + discount1, 381, 408);
                drawSmallText(pcb, formatWon(planFee) + discount2, 381, 385);

                drawSmallText(pcb, (deduction == 0 ? "0" : ("-" + formatWon(deduction))), 381, 362);

                // An extended contract shows the period as "N개월+12개월".
                String deductionTag = contract.isExtendedContract() ? "개월+12개월)" : "개월)";
                drawSmallText(pcb, (dataExtra == 0 ? "0" : ("-" + formatWon(dataExtra) + "(" + contract.getPeriod() + deductionTag)), 381, 341);

                builder = new StringBuilder();
                if (extraCount == 0) {
                    builder.append("0");
                } else if (extraCount > 0) {
                    builder.append("-");
                    builder.append(formatWon(extraCount));
                    builder.append(" (");
                    boolean flag = false;
                    // Index i is used both on the discount list and in getDiscountLabel, so the
                    // two must stay in the same order. Negative extraCount leaves the field empty.
                    for (int i = 0; i < contract.getDiscountList().size(); i++) {
                        if (((DiscountItem) contract.getDiscountList().get(i)).getAppliedCount() > 0) {
                            if (flag)
                                builder.append(", ");
                            builder.append(contract.getDiscountLabel(i));
                            flag = true;
                        }
                    }
                    builder.append(")");
                }
                drawTextAligned(pcb, builder.toString(), 381, 550, 330, 307, 10, 0, 4);

                // The zero test uses getWelfareDiscount(false) while the printed value uses
                // getWelfareDiscount(true).
                drawSmallText(pcb, (contract.getWelfareDiscount(false) == 0 ? "0" : ("-" + formatWon(contract.getWelfareDiscount(true)) + " (" + contract.getWelfareType() + ")")), 381, 295);

                int gvalue = contract.getUnitDiscount(true);
                drawTextAligned(pcb, (gvalue == 0 ? "0" : ("-" + formatWon(gvalue) + " (" + contract.getUnitCount() + "구좌)")), 381, 550, 292, 244, 10, 0, 5);
                builder = new StringBuilder();

                // "0" is printed only when both the amount is zero and the name is empty. The
                // minus sign is added only for a nonzero amount.
                if (contract.getExtraDiscount(false) == 0 && StringUtil.isEmpty(contract.getExtraDiscountName())) {
                    builder.append("0");
                } else {
                    builder.append(contract.getExtraDiscountName());
                    builder.append("\n");
                    if (contract.getExtraDiscount(false) != 0)
                        builder.append("-");
                    builder.append(formatWon(contract.getExtraDiscount(true)));
                }
                drawTextAligned(pcb, builder.toString(), 381, 550, 246, 181, 10, 0, 5);

                builder = new StringBuilder();
                if (contract.getMembershipDiscount() == 0) {
                    builder.append("0");
                } else {
                    builder.append(contract.getMembershipName());
                    builder.append("\n");
                    builder.append("-");
                    builder.append(formatWon(contract.getMembershipDiscount()));
                }
                drawTextAligned(pcb, builder.toString(), 381, 550, 185, 136, 10, 0, 5);

                // The tests run in this order. "선납" wins over everything, "후납" needs the same
                // ESIM/NANO and "기존"/"선납" exclusions as the fee calculation, and "기존" marks the
                // third box only when the first two did not match.
                if (joinType.contains("선납"))
                    drawCheckMark(pcb, 159, 119);
                else if (joinType.contains("후납") && ((!joinType.toUpperCase().contains("ESIM")) || (joinType.toUpperCase().contains("ESIM") && joinType.toUpperCase().contains("NANO"))) && !joinType.contains("기존") && !joinType.contains("선납"))
                    drawCheckMark(pcb, 200, 119);
                else if (joinType.contains("기존"))
                    drawCheckMark(pcb, 240, 119);

                // NANO or "기존" prints "eSIM 추가", and any other ESIM join type prints "eSIM 개통".
                if (joinType.toUpperCase().contains("ESIM")) {
                    drawSmallText(pcb, (joinType.toUpperCase().contains("NANO") || joinType.toUpperCase().contains("기존") ? "eSIM 추가" : "eSIM 개통"), 300, 117);
                }

                builder = new StringBuilder(deviceModel);
                // The insurance name is appended only when deviceModel is non-empty. A fully empty
                // result prints "미적용".
                if (builder.length() > 0 && !StringUtil.isEmpty(contract.getExtraInsuranceName())) {
                    builder.append(", ");
                    builder.append(contract.getExtraInsuranceName());
                }
                drawSmallText(pcb, (builder.length() == 0 ? "미적용" : builder.toString()), 152, 93);

                drawTextAligned(pcb, StringUtil.isEmpty(subscriber.getPromotionText()) ? "미적용" : subscriber.getPromotionText(), 152, 550, 83, 47, 10, 0, 4);

                // The timestamp is the time of generation, not a contract date.
                drawTextAt(pcb, "출력 시간 : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())), 25, 18, 7, 0);
            }
        } else if (casePath.contains("표준") && casePath.contains("안내")) {
            if (time == 0) {

                // Public plans print "0" in every selectMonth field, and all other plans print
                // "25".
                String selectMonth = "0";
                if (!contract.isPublicPlan()) {
                    selectMonth = "25";
                }
                drawTextAligned(pcb, contract.getDeviceCode(), 108, 190, 667, 642, 7, 1, 5);

                drawTextAt(pcb, formatWon(chargeFirst), 173, 630, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(supportAmount + bonusA + addonFee + addonFeeB), 173, 608, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(otherDiscount + bonusB + extraAmount + carryOver), 173, 586, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(chargeTotal), 173, 564, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(cardDiscount), 173, 539, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(accessoryFee), 173, 516, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(feeAmountAlt), 173, 497, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, "" + contractMonths, 78, 535, 4, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, "" + contractMonths, 68, 501, 7, PdfContentByte.ALIGN_CENTER);

                drawTextAligned(pcb, planName, 300, 400, 667, 645, 7, 1, 5);

                drawTextAt(pcb, formatWon(planFee), 373, 634, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, "" + contractMonths2, 265, 615, 5, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(deduction), 373, 615, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, selectMonth, 235, 595, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(dataExtra), 373, 595, 8, PdfContentByte.ALIGN_RIGHT);

                // all_share is true when at least one add-on service exists. oy becomes the sum of
                // their fees.
                boolean all_share = !addon_svcs.isEmpty();
                int oy = 0;

                // a matching promotion overrides the add-on service's own fee
                for (PrintOption svc : addon_svcs) {
                    // When a promotion matches the promotion code and service code, the first
                    // result's fee replaces the service's own fee. The per-row loop below applies
                    // the same rule, so the rows add up to oy.
                    int r = svc.getFee();
                    List<PromotionData> param = PromotionCalculator.findPromotions(contract.getPromotionCode(), svc.getCode());
                    if (!param.isEmpty()) {
                        r = param.get(0).getFee();
                    }
                    oy += r;
                }

                if (!StringUtil.isEmpty(deviceModel)) {
                    drawTextAt(pcb, deviceModel, 263, 575, 7, PdfContentByte.ALIGN_CENTER);
                    drawTextAt(pcb, (formatWon(contract.getInsuranceFee(true))), 373, 575, 8, PdfContentByte.ALIGN_RIGHT);

                    if (all_share) {
                        drawTextAt(pcb, "부가서비스", 263, 555, 7, PdfContentByte.ALIGN_CENTER);
                        drawTextAt(pcb, (formatWon(oy)), 373, 555, 8, PdfContentByte.ALIGN_RIGHT);
                    }

                    drawTextAt(pcb, ("0"), 373, 535, 8, PdfContentByte.ALIGN_RIGHT);
                } else {
                    if (all_share) {

                        int f = 0;

                        // Only three rows are available (575, 555, 535). Four or more services
                        // collapse into one "부가서비스" total, and the other two rows print "0".
                        if (addon_svcs.size() > 3) {
                            drawTextAt(pcb, "부가서비스", 263, 575, 7, PdfContentByte.ALIGN_CENTER);
                            drawTextAt(pcb, (formatWon(oy)), 373, 575, 8, PdfContentByte.ALIGN_RIGHT);

                            drawTextAt(pcb, ("0"), 373, 555, 8, PdfContentByte.ALIGN_RIGHT);
                            drawTextAt(pcb, ("0"), 373, 535, 8, PdfContentByte.ALIGN_RIGHT);
                        } else {

                            int[] addony = new int[]{575, 555, 535};

                            for (PrintOption svc : addon_svcs) {
                                int addonfee = svc.getFee();
                                List<PromotionData> param = PromotionCalculator.findPromotions(contract.getPromotionCode(), svc.getCode());
                                if (!param.isEmpty()) {
                                    addonfee = param.get(0).getFee();
                                }

                                drawTextAt(pcb, (svc.getName()), 263, addony[f], 7, PdfContentByte.ALIGN_CENTER);
                                drawTextAt(pcb, (formatWon(addonfee)), 373, addony[f], 8, PdfContentByte.ALIGN_RIGHT);
                                f++;
                            }

                            // f counts the rows filled. With one service rows two and three get
                            // "0". With two services only row three does.
                            if (f < 2) {
                                drawTextAt(pcb, "0", 373, 555, 8, PdfContentByte.ALIGN_RIGHT);
                            }
                            if (f < 3) {
                                drawTextAt(pcb, "0", 373, 535, 8, PdfContentByte.ALIGN_RIGHT);
                            }
                        }
                    } else {
                        drawTextAt(pcb, ("0"), 373, 575, 8, PdfContentByte.ALIGN_RIGHT);
                        drawTextAt(pcb, ("0"), 373, 555, 8, PdfContentByte.ALIGN_RIGHT);
                        drawTextAt(pcb, ("0"), 373, 535, 8, PdfContentByte.ALIGN_RIGHT);
                    }
                }

                // Insurance is added only after the add-on rows are drawn. The "부가서비스" row
                // therefore shows add-ons alone, while real_charge includes insurance.
                oy += contract.getInsuranceFee(true);

                // Example: planFee 69,000 - deduction 17,250 - dataExtra 0 + add-ons 3,300 +
                // insurance 5,000 = 60,050.
                int real_charge = (planFee - deduction - dataExtra + oy);

                drawTextAt(pcb, formatWon(real_charge), 373, 506, 8, PdfContentByte.ALIGN_RIGHT);

                // substring(2) keeps the characters from index 2 on, so a four-digit year prints
                // its last two digits. A year string shorter than 2 characters throws
                // StringIndexOutOfBoundsException.
                drawTextAt(pcb, subscriber.getYear().substring(2), 480, 676, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 510, 676, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 541, 676, 8, PdfContentByte.ALIGN_RIGHT);

                if (contract.isPublicPlan()) {
                    if (!hasSubsidy) {
                        drawCheckMark(pcb, 450, 656);
                        drawCheckMark(pcb, 410, 437);
                    }
                } else {
                    if (contract.getPeriod() > 0) {
                        drawCheckMark(pcb, 499, 656);
                        drawCheckMark(pcb, 460, 437);
                    }
                }

                if (carryOver != 0) {
                    drawTextAt(pcb, formatWon(carryOver), 494, 627, 6, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, "" + contract.getInstallmentMonths(), 444, 617, 6, PdfContentByte.ALIGN_RIGHT);
                }

                drawTextAt(pcb, formatWon(accessoryFee + real_charge), 535, 515, 8, PdfContentByte.ALIGN_RIGHT);

                // A second total is printed only for rental contracts of type RESELL or POSTPONE,
                // and 0 otherwise. This matches where feeAmountAlt is shown on the other forms.
                drawTextAt(pcb, formatWon(contract.isRentalMode() && (contract.getSubscriptionType() == ProductType.TYPE_RESELL || contract.getSubscriptionType() == ProductType.TYPE_POSTPONE) ? feeAmountAlt + real_charge : 0), 535, 495, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, selectMonth, 109, 401, 9, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, selectMonth, 109, 379, 9, PdfContentByte.ALIGN_CENTER);

                drawTextAt(pcb, formatWon(cancelFee), 533, 409, 10, PdfContentByte.ALIGN_RIGHT);
                // Prints 0 for a choice-mode contract with an extended contract, and depositExtra
                // otherwise.
                drawTextAt(pcb, formatWon((contract.isChoiceMode() && contract.isExtendedContract()) ? 0 : depositExtra), 533, 381, 10, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, "?", 216, 334, 9, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, "?", 134, 321, 9, PdfContentByte.ALIGN_CENTER);

                drawTextAligned(pcb, subscriber.getRepresentativeName(), 82, 115, 95, 50, 7, 1, 4);

                drawTextAt(pcb, subscriber.getYear().substring(2), 430, 92, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 470, 92, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 510, 92, 8, PdfContentByte.ALIGN_RIGHT);
            }
        } else if (casePath.contains("약정") && casePath.contains("할인") && casePath.contains("VR") == false && !casePath.toUpperCase().contains("PICO") && !casePath.contains("액세서리")) {
            if (time == 0) {

                drawTextAt(pcb, "" + contractMonths2, 225, 275, 6, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(deduction), 310, 275, 6, PdfContentByte.ALIGN_CENTER);

                // substring(3) keeps only the last digit of a four-digit year.
                drawTextAt(pcb, subscriber.getYear().substring(3), 182, 86, 7, 0);
                drawTextAt(pcb, subscriber.getMonth(), 250, 86, 7, 0);
                drawTextAt(pcb, subscriber.getDay(), 295, 86, 7, 0);
            }
        } else if (casePath.contains("삼성") && casePath.contains("단말기")) {
            if (time == 0) {

                drawTextAt(pcb, subscriber.getYear().substring(3), 273, 77, 7, 0);
                drawTextAt(pcb, subscriber.getMonth(), 302, 77, 7, 0);
                drawTextAt(pcb, subscriber.getDay(), 328, 77, 7, 0);

            }
        } else if (casePath.contains("폰") && casePath.contains("안심패스")) {
            if (casePath.contains("슬림")) {
                if (time == 0) {
                    drawCheckMark(pcb, 108, 705);

                    if (deviceModel.toUpperCase().contains("I")) {
                        if (deviceModel.contains("고급"))
                            drawCheckMark(pcb, 390, 629);
                        else if (deviceModel.contains("일반"))
                            drawCheckMark(pcb, 436, 629);
                        else if (deviceModel.contains("파손"))
                            drawCheckMark(pcb, 482, 629);
                    } else {
                        if (deviceModel.contains("파손")) {
                            if (deviceModel.contains("폴드/플립"))
                                drawCheckMark(pcb, 299, 629);
                            else if (deviceModel.contains("A"))
                                drawCheckMark(pcb, 344, 629);
                            else if (deviceModel.contains("워치/패드"))
                                drawCheckMark(pcb, 525, 629);
                        } else {
                            if (deviceModel.contains("폴드/플립"))
                                drawCheckMark(pcb, 166, 629);
                            else if (deviceModel.contains("고급"))
                                drawCheckMark(pcb, 210, 629);
                            else if (deviceModel.contains("일반"))
                                drawCheckMark(pcb, 254, 629);
                        }
                    }

                    drawTextAt(pcb, subscriber.getYear(), 110, 97, 8, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, subscriber.getMonth(), 180, 97, 8, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, subscriber.getDay(), 250, 97, 8, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, subscriber.getCustomerName(), 83, 81, 8, 0);
                    drawTextAt(pcb, subscriber.getContactNumber(), 225, 81, 8, 0);
                    drawTextAt(pcb, subscriber.getRepresentativeName(), 365, 81, 8, 0);
                }
            } else {
                if (time == 0) {
                    drawCheckMark(pcb, 108, 705);

                    if (deviceModel.toUpperCase().contains("I")) {
                        if (deviceModel.contains("파손")) {
                            if (deviceModel.contains("고급"))
                                drawCheckMark(pcb, 467, 629);
                            else if (deviceModel.contains("일반"))
                                drawCheckMark(pcb, 498, 629);
                        } else {
                            if (deviceModel.contains("고급"))
                                drawCheckMark(pcb, 374, 629);
                            else if (deviceModel.contains("일반"))
                                drawCheckMark(pcb, 405, 629);
                            else if (deviceModel.contains("라이트"))
                                drawCheckMark(pcb, 436, 629);
                        }
                    } else {
                        if (deviceModel.contains("파손")) {
                            if (deviceModel.contains("폴드/플립"))
                                drawCheckMark(pcb, 282, 629);
                            else if (deviceModel.contains("고급"))
                                drawCheckMark(pcb, 313, 629);
                            else if (deviceModel.contains("일반"))
                                drawCheckMark(pcb, 344, 629);
                            else if (deviceModel.contains("워치/패드"))
                                drawCheckMark(pcb, 529, 629);
                        } else {
                            if (deviceModel.contains("폴드/플립"))
                                drawCheckMark(pcb, 158, 629);
                            else if (deviceModel.contains("고급"))
                                drawCheckMark(pcb, 189, 629);
                            else if (deviceModel.contains("일반"))
                                drawCheckMark(pcb, 220, 629);
                            else if (deviceModel.contains("라이트"))
                                drawCheckMark(pcb, 251, 629);
                        }
                    }
                }

                // Page 1 of this variant carries the date and signature fields, while page 0 only
                // has the checkboxes.
                if (time == 1) {
                    drawTextAt(pcb, subscriber.getYear(), 110, 152, 8, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, subscriber.getMonth(), 180, 152, 8, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, subscriber.getDay(), 250, 152, 8, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, subscriber.getCustomerName(), 83, 137, 8, 0);
                    drawTextAt(pcb, subscriber.getContactNumber(), 225, 137, 8, 0);
                    drawTextAt(pcb, subscriber.getRepresentativeName(), 365, 137, 8, 0);
                }
            }
        } else if (casePath.contains("폰교체") && casePath.contains("가입")) {
            if (time == 0) {
                String title = contract.getReplacementPlan();
                // Amounts are tested from largest to smallest because "50" is also a substring of
                // "150" and "250". Testing "50" earlier would mark the wrong box for those titles.
                // A title with neither "패스" nor "슬림" gets no mark.
                if (title.contains("패스")) {
                    if (title.contains("300")) {
                        drawCheckMark(pcb, 188, 672);
                    } else if (title.contains("250")) {
                        drawCheckMark(pcb, 247, 672);
                    } else if (title.contains("200")) {
                        drawCheckMark(pcb, 315, 672);
                    } else if (title.contains("150")) {
                        drawCheckMark(pcb, 378, 672);
                    } else if (title.contains("100")) {
                        drawCheckMark(pcb, 440, 672);
                    } else if (title.contains("50")) {
                        drawCheckMark(pcb, 487, 672);
                    } else if (title.contains("폴드")) {
                        drawCheckMark(pcb, 542, 672);
                    }
                } else if (title.contains("슬림")) {
                    if (title.contains("300")) {
                        drawCheckMark(pcb, 188, 485);
                    } else if (title.contains("250")) {
                        drawCheckMark(pcb, 247, 485);
                    } else if (title.contains("200")) {
                        drawCheckMark(pcb, 315, 485);
                    } else if (title.contains("150")) {
                        drawCheckMark(pcb, 378, 485);
                    } else if (title.contains("100")) {
                        drawCheckMark(pcb, 440, 485);
                    } else if (title.contains("50")) {
                        drawCheckMark(pcb, 487, 485);
                    } else if (title.contains("폴드")) {
                        drawCheckMark(pcb, 542, 485);
                    }
                }
            } else if (time == 1) {
                drawTextAt(pcb, subscriber.getYear(), 112, 114, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 170, 114, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 229, 114, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getCustomerName(), 75, 99, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 265, 99, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 453, 99, 8, 0);
            }

            // Page 3 repeats the date and signature fields lower on the page.
            if (time == 3) {
                drawTextAt(pcb, subscriber.getYear(), 112, 96, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 170, 96, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 229, 96, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getCustomerName(), 75, 81, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 265, 81, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 453, 81, 8, 0);
            }

        } else if (casePath.contains("카카오") && casePath.contains("프렌즈") && casePath.contains("3")) {
            if (time == 0) {

                drawTextAt(pcb, subscriber.getYear().substring(2), 100, 103, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 125, 103, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 150, 103, 7, PdfContentByte.ALIGN_RIGHT);
            }
        } else if (casePath.contains("S23") && casePath.contains("FE") && casePath.contains("퍼펙트")) {
            if (time == 0) {

                drawTextAt(pcb, subscriber.getYear(), 112, 123, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 170, 123, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 229, 123, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getCustomerName(), 78, 107, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 268, 107, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 458, 107, 8, 0);

            }
        } else if (casePath.contains("키즈폰") && casePath.contains("춘식이")) {
            if (time == 0) {
                drawTextAt(pcb, subscriber.getYear(), 90, 73, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 115, 73, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 138, 73, 7, PdfContentByte.ALIGN_RIGHT);

            }

        } else if (!casePath.contains("홈") && !casePath.contains("부가") && !casePath.contains("유독") && casePath.contains("서비스") && casePath.contains("신청")) {
            // Only a 24-month period or a 12-month period gets a term mark, and the 12-month row
            // depends on isExtendedContract. The 498,590 mark is drawn for any positive period in
            // choice mode.
            if (contract.isChoiceMode() && contract.getPeriod() > 0) {
                if (contract.getPeriod() == 24)
                    drawCheckMark(pcb, 183, 662);
                else if (contract.getPeriod() == 12) {
                    if (contract.isExtendedContract())
                        drawCheckMark(pcb, 183, 637);
                    else
                        drawCheckMark(pcb, 183, 650);
                }

                drawCheckMark(pcb, 498, 590);
            }

            boolean isBundle = false;

            int dcipher = 0;
            for (DiscountItem item : (ArrayList<DiscountItem>) contract.getDiscountList()) {
                String name = item.getName();
                if (name.contains("프리미어")) {
                    // The amount gets a tenth added with integer division, so 11,000 becomes
                    // 12,100 and 11,005 becomes 12,105. Only the first item whose name contains
                    // "프리미어" is used, because the loop breaks. Its applied count is not checked
                    // here, unlike the other "프리미어" loops.
                    dcipher = item.getAmount(false) + item.getAmount(false) / 10;
                    isBundle = true;
                    break;
                }
            }

            // && binds tighter than ||, so this reads (not PHONE5G and bundle discount > 0) or (a
            // "프리미어" item with a positive amount). The 5G exclusion does not apply to the "프리미어"
            // case.
            boolean flag = discountPlan != DeviceType.PHONE5G && contract.getBundleDiscount(true) > 0 || (isBundle && dcipher > 0);
            if (flag && contractMonths2 > 0) {

                drawCheckMark(pcb, 498, 506);
                int discount = deduction;
                if (!StringUtil.isEmpty(contract.getPromotionCode())) {
                    if ((discountPlan == DeviceType.PHONE4G) && contract.getBundleDiscount(true) > 0) {
                        drawCheckMark(pcb, 396, 549);
                    }
                    if ((isBundle && dcipher > 0)) {
                        drawCheckMark(pcb, 199, 549);
                        // The "프리미어" amount is rounded to the nearest 10 before it is added to
                        // deduction. 12,105 becomes 1210.5 after dividing by 10, rounds to 1211,
                        // and adds 12,110. This addition and both marks only happen when a
                        // promotion code is present.
                        discount += Math.round((float) dcipher / 10) * 10;
                    }
                }
                if (flag) {
                    drawTextAt(pcb, "" + contractMonths2, 248, 536, 7, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, formatWon(discount), 407, 536, 7, PdfContentByte.ALIGN_RIGHT);
                }
            }
            drawTextAt(pcb, subscriber.getYear(), 113, 90, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getMonth(), 170, 90, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getDay(), 230, 90, 8, PdfContentByte.ALIGN_RIGHT);

            drawTextAt(pcb, subscriber.getCustomerName(), 73, 75, 8, 0);
            drawTextAt(pcb, subscriber.getContactNumber(), 261, 75, 8, 0);
            drawTextAt(pcb, subscriber.getRepresentativeName(), 448, 75, 8, 0);
        } else if (casePath.contains("가족무한사랑(무무선)")) {
            // ALL marks the right-hand box, and every other share mode marks the left-hand one.
            if (basePlan.getShareMode() == ShareMode.ALL)
                drawCheckMark(pcb, 449, 594);
            else
                drawCheckMark(pcb, 223, 594);

            // If basePlan is not an ExtraBonusPlan, the cast exception is caught and no sub-option
            // mark is drawn.
            try {
                if (((ExtraBonusPlan) basePlan).hasSubOption()) {
                    if (((ExtraBonusPlan) basePlan).isSubOptionAll())
                        drawCheckMark(pcb, 449, 498);
                    else
                        drawCheckMark(pcb, 223, 498);
                }
            } catch (Exception ex) {
            }

            drawCheckMark(pcb, 533, 333);
            drawCheckMark(pcb, 533, 283);

            drawTextAt(pcb, subscriber.getYear(), 110, 87, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getMonth(), 170, 87, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getDay(), 230, 87, 8, PdfContentByte.ALIGN_RIGHT);

            drawTextAt(pcb, subscriber.getCustomerName(), 73, 72, 8, 0);
            drawTextAt(pcb, subscriber.getContactNumber(), 262, 72, 8, 0);
            drawTextAt(pcb, subscriber.getRepresentativeName(), 453, 72, 8, 0);

        } else if (casePath.contains("가족무한사랑(유무선)")) {

            if (basePlan.getShareMode() == ShareMode.CHOICE)
                drawCheckMark(pcb, 152, 561);
            else
                drawCheckMark(pcb, 152, 542);

            drawTextAt(pcb, subscriber.getYear(), 110, 102, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getMonth(), 170, 102, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getDay(), 230, 102, 8, PdfContentByte.ALIGN_RIGHT);

            drawTextAt(pcb, subscriber.getCustomerName(), 73, 87, 8, 0);
            drawTextAt(pcb, subscriber.getContactNumber(), 262, 87, 8, 0);
            drawTextAt(pcb, subscriber.getRepresentativeName(), 453, 87, 8, 0);

        } else if (casePath.contains("결합") && casePath.contains("신청") && !casePath.contains("쉬운") && !casePath.contains("투게더")) {
            // Bundle names containing "YO" in any case or "요" mark only the upper box. Otherwise
            // only names with "HOME" or "홈" get marks, and the share-mode mark also needs
            // basePlan.
            if (!bundleName.toUpperCase().contains("YO") && !bundleName.contains("요")) {
                if (bundleName.toUpperCase().contains("HOME") || bundleName.contains("홈")) {
                    drawCheckMark(pcb, 100, 548);
                    if (basePlan != null) {
                        if (basePlan.getShareMode() == ShareMode.ALL)
                            drawCheckMark(pcb, 200, 502);
                        else
                            drawCheckMark(pcb, 200, 515);
                    }
                }
            } else {
                drawCheckMark(pcb, 97, 637);
            }

            drawTextAt(pcb, subscriber.getYear(), 105, 86, 7, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getMonth(), 165, 86, 7, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getDay(), 225, 86, 7, PdfContentByte.ALIGN_RIGHT);

            drawTextAt(pcb, subscriber.getCustomerName(), 67, 70, 8, 0);
            drawTextAt(pcb, subscriber.getContactNumber(), 263, 70, 8, 0);
            drawTextAt(pcb, subscriber.getRepresentativeName(), 457, 70, 8, 0);
        } else if ((casePath.contains("케이블") && casePath.contains("가족") && casePath.contains("결합"))) {
            if (time == 0) {

                // Only a BasePlan2 has members. A null first member leaves the name field blank.
                if (basePlan instanceof BasePlan2) {
                    PlanInfo3 info = ((BasePlan2) basePlan).getMembers()[0];
                    if (info != null)
                        drawTextAt(pcb, info.getName(), 513, 474, 8, PdfContentByte.ALIGN_CENTER);
                }
                if (basePlan.getShareMode() == ShareMode.ALL)
                    drawCheckMark(pcb, 101, 449);
                else if (basePlan.getShareMode() == ShareMode.CHOICE)
                    drawCheckMark(pcb, 101, 436);

                drawTextAt(pcb, subscriber.getYear(), 110, 90, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 170, 90, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 230, 90, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getCustomerName(), 73, 75, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 262, 75, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 453, 75, 8, 0);
            }
        } else if (casePath.contains("참") && casePath.contains("쉬운") && casePath.contains("가족") && casePath.contains("결합")) {
            if (time == 0) {

                if (basePlan.getShareMode() == ShareMode.ALL)
                    drawCheckMark(pcb, 149, 459);
                else if (basePlan.getShareMode() == ShareMode.CHOICE)
                    drawCheckMark(pcb, 149, 446);

                drawTextAt(pcb, subscriber.getYear(), 110, 75, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 170, 75, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 230, 75, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getCustomerName(), 73, 60, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 262, 60, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 453, 60, 8, 0);
            }
        } else if (casePath.contains("투게더") && casePath.contains("결합")) {
            if (time == 0) {

                if (basePlan.getShareMode() == ShareMode.ALL)
                    drawCheckMark(pcb, 151, 455);
                else if (basePlan.getShareMode() == ShareMode.SHARE) {
                    drawCheckMark(pcb, 151, 664);
                    drawCheckMark(pcb, 151, 455);

                    // limit plus VAT, rounded to the nearest 5 and then to the nearest 10
                    for (int i = 0; i < ((CatalogItem) basePlan).getLimits().length; i++) {
                        int offset = i * 13;
                        int limit = ((CatalogItem) basePlan).getLimits()[i];
                        int withVat = limit + limit / 10;
                        int five = withVat % 5;

                        int vat_limit = (int) (Math.round((five > 2 ? withVat + (5 - five) : withVat - five) / 10.0F) * 10.0F);
                        // Lines excluded by basePlan are skipped, but their slot still takes up
                        // the row offset, so later rows do not move up.
                        if (!basePlan.isLineExcluded(i) && vat_limit != -1) {
                            drawTextAt(pcb, StringUtil.toAmountText(vat_limit, false), 543, 610 - offset, 7, PdfContentByte.ALIGN_RIGHT);
                        }
                    }
                } else if (basePlan.getShareMode() == ShareMode.CHOICE)
                    drawCheckMark(pcb, 151, 442);

                drawTextAt(pcb, subscriber.getYear(), 113, 102, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 170, 102, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 230, 102, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getCustomerName(), 76, 90, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 262, 90, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 448, 90, 8, 0);

            }
        } else if (casePath.contains("카드") && casePath.contains("등록")) {

            drawTextAt(pcb, subscriber.getYear() + "." + subscriber.getMonth() + "." + subscriber.getDay(), 390, 639, 11, PdfContentByte.ALIGN_LEFT);

            String ca = contract.getCardCompany();
            // Only the first matching card-company label is marked. An unrecognised company gets
            // no mark.
            if (ca.contains("신한")) {
                drawCheckMark(pcb, 217, 613);
            } else if (ca.contains("국민")) {
                drawCheckMark(pcb, 256, 613);
            } else if (ca.contains("현대")) {
                drawCheckMark(pcb, 295, 613);
            } else if (ca.contains("하나")) {
                drawCheckMark(pcb, 334, 613);
            } else if (ca.contains("우리")) {
                drawCheckMark(pcb, 376, 613);
            } else if (ca.contains("롯데")) {
                drawCheckMark(pcb, 421, 613);
            } else if (ca.contains("삼성")) {
                drawCheckMark(pcb, 461, 613);
            } else if (ca.contains("NH") || ca.contains("농협")) {
                drawCheckMark(pcb, 505, 613);
            }

            drawTextAt(pcb, formatWon(contract.getCardAmount()), 317, 562, 11, PdfContentByte.ALIGN_RIGHT);
            // Only 18, 24 and 36 months have boxes, so any other installment count is left
            // unmarked.
            if (contract.getInstallmentMonths() == 18)
                drawCheckMark(pcb, 416, 564);
            else if (contract.getInstallmentMonths() == 24)
                drawCheckMark(pcb, 461, 564);
            else if (contract.getInstallmentMonths() == 36)
                drawCheckMark(pcb, 508, 564);

            if (contract.isRentalMode() && contract.getSubscriptionType() == ProductType.TYPE_RESELL)
                drawCheckMark(pcb, 204, 517);

            int ppvalue = new LoanSchedule(subscriber.getJoinProduct(), contract.getDiscountMode(), contract, true, false).getMonthlyPayment();
            // The monthly payment and its box appear only when contractMonths is positive.
            if (contractMonths > 0) {

                drawCheckMark(pcb, 110, 484);

                drawTextAt(pcb, formatWon(ppvalue), 406, 481, 11, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, "" + contractMonths, 530, 481, 11, PdfContentByte.ALIGN_RIGHT);

            }

            // The discount box and amount appear only when bonusB + extraAmount is positive.
            int dvalue = bonusB + extraAmount;
            if (dvalue > 0) {
                drawCheckMark(pcb, 110, 376);
                drawTextAt(pcb, formatWon(dvalue), 423, 388, 12, PdfContentByte.ALIGN_RIGHT);
            }

            drawTextAt(pcb, subscriber.getCustomerName(), 167, 164, 8, PdfContentByte.ALIGN_CENTER);

            drawTextAt(pcb, subscriber.getContactNumber(), 167, 142, 8, PdfContentByte.ALIGN_CENTER);
            drawTextAt(pcb, subscriber.getYear(), 285, 141, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getMonth(), 323, 141, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getDay(), 360, 141, 8, PdfContentByte.ALIGN_RIGHT);
        } else if (casePath.contains("애플뮤직")) {
            if (time == 0) {

                drawTextAt(pcb, subscriber.getYear().substring(3), 288, 82, 7, 0);
                drawTextAt(pcb, subscriber.getMonth(), 313, 82, 7, 0);
                drawTextAt(pcb, subscriber.getDay(), 340, 82, 7, 0);
            }

        } else if (casePath.contains("애플") && casePath.contains("워치") && casePath.contains("동의")) {
            if (time == 0) {

                drawTextAt(pcb, subscriber.getYear().substring(3), 123, 83, 10, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 178, 83, 10, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 230, 83, 10, PdfContentByte.ALIGN_RIGHT);
            }

        } else if (casePath.contains("복지") && casePath.contains("감면") && casePath.contains("신청")) {
            if (time == 0) {

                String a2 = contract.getWelfareType();

                // This form groups differently from the application forms. The first box needs
                // both "생계" and "의료", and the second needs both "주거" and "교육", or "차상위".
                if (a2.contains("생계") && a2.contains("의료")) {
                    drawCheckMark(pcb, 467, 647);
                } else if ((a2.contains("주거") && a2.contains("교육")) || a2.contains("차상위")) {
                    drawCheckMark(pcb, 467, 611);
                } else if (a2.contains("장애") || a2.contains("유공자")) {
                    drawCheckMark(pcb, 467, 582);
                } else if (a2.contains("연금")) {
                    drawCheckMark(pcb, 467, 548);
                }

                drawTextAt(pcb, subscriber.getYear(), 85, 98, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 109, 98, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 132, 98, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getCustomerName(), 75, 84, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 264, 84, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 455, 84, 8, 0);
            }
        } else if (casePath.contains("복지") && casePath.contains("동의")) {
            // this form needs no filled-in fields
        } else if (casePath.contains("0클럽")) {
            // This form is filled only on page 1.
            if (time == 1) {
                drawCheckMark(pcb, 48, 364);
                drawCheckMark(pcb, 267, 400);
                drawCheckMark(pcb, 520, 306);
            }
        } else if (casePath.contains("슈퍼찬스")) {
            if (time == 0) {
                // Paths containing "S10" get the "S10" prefix before " The 슈퍼찬스".
                drawTextAt(pcb, ((casePath.contains("S10") ? "S10" : "") + " The 슈퍼찬스"), 104, 681, 8, 0);
                drawTextAt(pcb, subscriber.getModelName(), 349, 681, 8, 0);
                drawTextAt(pcb, subscriber.getYear().substring(3), 295, 90, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 325, 90, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 352, 90, 8, PdfContentByte.ALIGN_RIGHT);
            } else if (time == 1) {
                drawTextAt(pcb, subscriber.getYear().substring(3), 295, 84, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 325, 84, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 352, 84, 8, PdfContentByte.ALIGN_RIGHT);
            }
        } else if (casePath.contains("액세서리") && casePath.contains("약정할인")) {
            if (time == 0) {
                if (discountPlan == DeviceType.PHONE5G)
                    drawTextAt(pcb, planName, 148, 698, 8, 0);
                drawTextAt(pcb, subscriber.getYear(), 105, 93, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 165, 93, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 226, 93, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getCustomerName(), 67, 77, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 261, 77, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 455, 77, 8, 0);
            }
        } else if ((casePath.contains("VR") || casePath.toUpperCase().contains("PICO")) && casePath.contains("약정할인")) {
            if (time == 0) {
                int t = -1;
                int t2 = -1;
                int t3 = -1;
                String t4 = "";

                boolean reality = casePath.contains("기어");
                boolean real = casePath.toUpperCase().contains("REAL");
                boolean ima = casePath.toUpperCase().contains("PICO");

                // The order of these tests matters. A path containing both PICO and REAL takes the
                // REAL values, because REAL is checked first. If none of the three match, t, t2
                // and t3 stay -1 and t4 stays empty.
                if (reality) {
                    t = 12417;  // 임대비
                    t2 = 149 * 1000; // 기기가
                    t3 = 12;  // 임대 개월수
                    t4 = "VR기어(SM-R3250)";
                } else if (real) {
                    t = 20833; // 임대비
                    t2 = 250 * 1000; // 기기가
                    t3 = 12;  // 임대 개월수
                    t4 = "Pico REAL Plus (A3770)";
                } else if (ima) {
                    t4 = "(MG)PICO-U";
                    t = 13333; // 임대비
                    t2 = 40 * 1000; // 기기가
                    t3 = 3;
                }

                // Slots 1 to 3 always hold the device values. Slots 0 and 4 stay -1 unless
                // planName matches one of the plan groups below and the device was recognised.
                // Slot 0 is drawn at 390,561 and slot 4 at 233,537.
                int[] start_pos = new int[]{-1, t, t2, t3, -1};
                // A plan name containing "슈퍼" puts the mark at the left box, and any other "플래티넘"
                // name puts it at 166.
                if (planName.contains("플래티넘")) {
                    drawCheckMark(pcb, planName.contains("슈퍼") ? 62 : 166, 680);

                    if (reality)
                        start_pos = new int[]{149000, t, t2, t3, 0};
                    else if (real)
                        start_pos = new int[]{12500, t, t2, t3, 8333};
                    else if (ima)
                        start_pos = new int[]{40000, t, t2, t3, 0};

                } else if (planName.contains("프리미엄")) {
                    drawCheckMark(pcb, 256, 680);
                    if (reality)
                        start_pos = new int[]{119200, t, t2, t3, 2484};
                    else if (real)
                        start_pos = new int[]{8333, t, t2, t3, 12500};
                    else if (ima)
                        start_pos = new int[]{10000, t, t2, t3, 10000};

                } else if (planName.contains("스페셜")) {
                    drawCheckMark(pcb, 345, 680);
                    if (reality)
                        start_pos = new int[]{75000, t, t2, t3, 6167};
                    else if (real)
                        start_pos = new int[]{8333, t, t2, t3, 12500};
                    else if (ima)
                        start_pos = new int[]{10000, t, t2, t3, 10000};
                } else if (planName.contains("스탠다드")) {
                    drawCheckMark(pcb, 429, 680);
                    if (reality)
                        start_pos = new int[]{75000, t, t2, t3, 6167};
                    else if (real)
                        start_pos = new int[]{4167, t, t2, t3, 16666};
                    else if (ima)
                        start_pos = new int[]{10000, t, t2, t3, 10000};
                } else if (planName.contains("라이트") && !planName.contains("청소년") && !planName.contains("시니어")) {
                    // "라이트" plans that also contain "청소년" or "시니어" fall through. They get no mark
                    // and keep the default -1 slots.
                    drawCheckMark(pcb, 344, 633);
                    drawTextAt(pcb, "(5G 라이트)", 369, 632, 8, 0);

                    if (reality)
                        start_pos = new int[]{44700, t, t2, t3, 8692};
                    else if (real)
                        start_pos = new int[]{4167, t, t2, t3, 16666};
                    else if (ima)
                        start_pos = new int[]{10000, t, t2, t3, 10000};
                }
                drawTextAt(pcb, t4, 130, 599, 9, 0);

                drawTextAt(pcb, formatWon(start_pos[2]), 430, 599, 9, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(start_pos[1]), 532, 599, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, "" + start_pos[3], 154, 561, 8, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(start_pos[0]), 390, 561, 8, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(start_pos[4]), 233, 537, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getYear().substring(3), 419, 95, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 460, 95, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 490, 95, 8, PdfContentByte.ALIGN_RIGHT);
            }
        } else if (casePath.contains("브라보") && casePath.contains("라이프")) {
            if (time == 0) {
                drawTextAt(pcb, subscriber.getYear().substring(2), 70, 87, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 99, 87, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 128, 87, 8, PdfContentByte.ALIGN_RIGHT);
            }
        } else if (casePath.toUpperCase().contains("NONSINGLE") && casePath.contains("확인서")) {
            if (time == 0) {
                drawCheckMark(pcb, 506, 645);
                drawCheckMark(pcb, 506, 588);
                drawCheckMark(pcb, 307, 616);
                // The same date is written in two places on this form.
                drawTextAt(pcb, subscriber.getYear(), 183, 556, 10, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 216, 556, 10, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 252, 556, 10, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getYear(), 183, 384, 10, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 216, 384, 10, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 252, 384, 10, PdfContentByte.ALIGN_RIGHT);
            }
        } else if (casePath.contains("Z플랜") && casePath.contains("동의서")) {
            if (time == 0) {
                drawTextAt(pcb, subscriber.getYear(), 129, 106, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 165, 106, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 204, 106, 8, PdfContentByte.ALIGN_RIGHT);
            }
        } else if ((casePath.contains("중고") && casePath.contains("가격") && casePath.contains("보장"))
                || ((casePath.contains("제로") || casePath.contains("매니아")) && casePath.contains("클럽"))) {
            // these forms need no filled-in fields
        } else if (casePath.toUpperCase().contains("사전") && casePath.contains("지정") && casePath.toUpperCase().contains("대리인")) {
            if (time == 0) {
                drawTextAt(pcb, subscriber.getYear(), 70, 213, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 93, 213, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 117, 213, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getYear(), 255, 72, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 278, 72, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 302, 72, 8, PdfContentByte.ALIGN_RIGHT);
            }
        } else if (casePath.contains("폴더블6") && casePath.contains("사전") && casePath.contains("프로모션")) {
            if (time == 0) {

                drawTextAt(pcb, subscriber.getYear(), 113, 88, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 172, 88, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 232, 88, 8, PdfContentByte.ALIGN_RIGHT);
            }

        } else if (casePath.contains("디즈니")) {
            if (time == 0) {
                drawCheckMark(pcb, 358, 649);
                drawTextAt(pcb, subscriber.getYear(), 103, 90, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 162, 90, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 222, 90, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getCustomerName(), 64, 74, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 260, 74, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 455, 74, 8, 0);
            }
        } else if (casePath.contains("모두의할인")) {
            if (time == 0) {
                drawCheckMark(pcb, 103, 722);
                drawCheckMark(pcb, 285, 640);
                drawCheckMark(pcb, 147, 614);

                drawTextAt(pcb, subscriber.getYear(), 107, 95, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 166, 95, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 225, 95, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getCustomerName(), 69, 80, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 258, 80, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 448, 80, 8, 0);
            }
        } else if (casePath.contains("유독") && casePath.contains("신청")) {
            // This form is filled only on page 3.
            if (time == 3) {
                drawTextAt(pcb, subscriber.getYear(), 105, 74, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 165, 74, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 227, 74, 8, PdfContentByte.ALIGN_RIGHT);
            }
        }

    }

}
