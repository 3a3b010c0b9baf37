package app.pdf.form;

import app.ui.StringUtil;

import app.plan.ActivationType;
import app.plan.DeviceType;
import app.plan.DiscountType;
import app.plan.FontSettings;
import app.plan.PaymentDetail;
import app.plan.PlanDetail;
import app.plan.PlanInfo;
import app.plan.PlanInfo3;
import app.plan.PlanSummary;
import app.plan.PlanTier;

import app.promotion.InsuranceCategory;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.PdfContentByte;

import app.discount.DiscountItem;
import java.io.IOException;
import java.util.ArrayList;
import app.carrier.Carrier;

/**
 * Fills the carrier application and guide forms by drawing text and check marks at fixed page
 * coordinates.
 */
public class BillPdfWriter extends PdfFormEditor {

    /**
     * subscriber and contract are dereferenced without null checks throughout drawPage2, so both
     * must be set before it runs.
     */
    private PlanDetail subscriber;
    private PlanSummary contract;

    private boolean hasDiscount;
    private boolean hasSubsidy;

    private int chargeFirst;
    private int baseMonthlyFee;
    private int dataExtra;
    private int feeAmountAlt;
    private int feeGap;
    private int accessoryFee;

    private int discountCount;
    private int deduction;
    private int discountTotal;

    private int additionalFee;
    private int feeAdjust;

    private int chargeTotal;
    private int monthlyCharge;

    private int cancelFee;
    private int depositExtra;

    private int dailyUnits;
    private int baseFee;
    private int deviceSubsidyA;
    private int bonusA;
    private int bonusB;
    private int contractMonths;
    private int contractMonths2;
    private int extraCount;

    private String customerName;
    private String planName;
    private String deviceModel;
    private String joinType;
    private String joinDetail;
    private String installType;
    private String headerSecond;
    private String feeText;
    private String dataText;

    /**
     * A raw list whose items are cast to PlanInfo3 when read.
     */
    private ArrayList addedServices;

    // Draws the contract, discount and plan text onto the form pages, with one branch for each
    // carrier and form type.
    private void drawPage2(String text, PdfContentByte cb, int index) throws DocumentException, IOException {
        // Form types are told apart only by substrings of text, and the first matching branch
        // wins. Reordering branches changes which form a text is treated as. For example, a text
        // holding "신규", "가입" and "신청" without "선불" takes the first branch even if it also contains
        // "유심". Most branches draw only when index is 0.
        if (subscriber.getCarrier() == Carrier.Telink) {
            if (text.contains("신규") && text.contains("가입") && text.contains("신청")
                    && !text.contains("선불")) {
                if (index == 0) {
                    // Discount details are drawn before the form fields on the first page.
                    drawDiscounts(cb, text, contract, 40, 250, 840, 795, 0);

                    // When the device model contains "미구매", a note with the device serial goes
                    // above the form.
                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 250, 840, 15, Element.ALIGN_CENTER);
                    }

                    // Only NEW and MNP have boxes on this form. Any other activation type leaves
                    // both empty.
                    if (ActivationType.NEW == subscriber.getActivationType()) {
                        drawCheckMark(cb, 80, 755);
                    } else if (ActivationType.MNP == subscriber.getActivationType()) {
                        drawCheckMark(cb, 134, 755);
                    }

                    // Nothing is marked when the discount mode is NONE. A public plan is marked
                    // only without a subsidy. Any other plan is marked only with a positive
                    // period.
                    if (contract.getDiscountMode() != DiscountType.NONE) {
                        if (contract.isPublicPlan()) {
                            if (!hasSubsidy) {
                                drawCheckMark(cb, 222, 713);
                                drawCheckMark(cb, 311, 700);
                            }
                        } else {
                            if (contract.getPeriod() > 0) {
                                drawCheckMark(cb, 122, 713);
                                drawCheckMark(cb, 54, 700);
                            }
                        }
                    }

                    // dailyUnits is multiplied by 24 before formatting. Example: 1,500 prints as
                    // 36,000.
                    drawTextAt(cb, formatWon(dailyUnits * 24), 284, 698, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseFee + deviceSubsidyA), 532, 698, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(chargeFirst), 197, 664, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseMonthlyFee), 197, 655, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(bonusA), 197, 645, 7, Element.ALIGN_RIGHT);

                    // The text combines up to two amounts. One is dataExtra + bonusB, added only
                    // if the sum is positive. The other is feeAmountAlt, added only if positive.
                    // They are joined with " / " only when both are present, so if neither is
                    // positive an empty string is drawn. The same text is printed again further
                    // down.
                    StringBuilder sb = new StringBuilder();
                    int value = dataExtra + bonusB;
                    if (value > 0) {
                        sb.append(formatWon(value));
                    }

                    if (feeAmountAlt > 0) {
                        if (sb.length() > 0) {
                            sb.append(" / ");
                        }

                        sb.append(formatWon(feeAmountAlt));
                    }

                    drawTextAt(cb, sb.toString(), 197, 632, 7, Element.ALIGN_RIGHT);

                    // The discount mark excludes the month box. With no discount, the box and
                    // count appear only when contractMonths is positive.
                    if (hasDiscount) {
                        drawCheckMark(cb, 172, 589);
                    } else {
                        if (contractMonths > 0) {
                            drawCheckMark(cb, 107, 589);
                            drawTextAt(cb, "" + contractMonths, 150, 588, 7, Element.ALIGN_RIGHT);
                        }
                    }

                    drawTextAt(cb, sb.toString(), 197, 575, 7, Element.ALIGN_RIGHT);
                    // With contractMonths at 0 both fields print the literal "0" instead of the
                    // formatted fee, whatever feeGap and accessoryFee hold.
                    drawTextAt(cb, contractMonths == 0 ? "0" : formatWon(feeGap), 197, 562, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, contractMonths == 0 ? "0" : formatWon(accessoryFee), 196, 548, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, planName, 330, 664, 7, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(discountCount), 364, 655, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, headerSecond, 302, 646, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, feeText, 336, 646, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, dataText, 362, 646, 6, Element.ALIGN_RIGHT);

                    // A nonzero period takes precedence. The public-plan mark is drawn only when
                    // the period is 0, so the two never appear together.
                    if (contract.getPeriod() != 0) {
                        drawTextAt(cb, "v", 310, 637, 10, Element.ALIGN_CENTER);
                    } else if (contract.isPublicPlan()) {
                        drawTextAt(cb, "v", 286, 637, 10, Element.ALIGN_CENTER);
                    }

                    // This mark needs both a nonzero contractMonths2 and a positive deduction.
                    if (contractMonths2 != 0) {
                        if (deduction > 0) {
                            drawTextAt(cb, "v", 334, 637, 10, Element.ALIGN_CENTER);
                        }
                    }

                    // The period falls back to contractMonths2 when the contract period is 0.
                    drawTextAt(cb, (contract.getPeriod() == 0 ? contractMonths2 : contract.getPeriod()) + "", 360, 626, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(deduction + discountTotal), 364, 617, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(deduction), 364, 607, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(discountTotal), 364, 598, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(additionalFee), 364, 548, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, installType, 493, 665, 7, Element.ALIGN_CENTER);

                    // Only a joinType containing "후납" prints joinDetail. Any other type prints "0"
                    // at size 4.
                    if (joinType.contains("후납")) {
                        drawTextAt(cb, joinDetail, 530, 655, 7, Element.ALIGN_RIGHT);
                    } else {
                        drawTextAt(cb, "0", 530, 655, 4, Element.ALIGN_RIGHT);
                    }

                    drawTextAt(cb, formatWon(accessoryFee), 530, 575, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(additionalFee), 530, 563, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(feeAdjust), 530, 548, 7, Element.ALIGN_RIGHT);

                    // Customer name, with the extra note on a second line
                    int fontSize = settings.getSize() == FontSettings.Size.BIG ? 4 : 6;
                    StringBuilder sb2 = new StringBuilder(customerName);
                    // On this form the extra note goes on a second line inside the name box. The
                    // device-change form keeps it on the same line.
                    if (!StringUtil.isEmpty(subscriber.getExtra())) {
                        sb2.append("\n");
                        sb2.append("(").append(subscriber.getExtra()).append(")");
                    }
                    drawTextCentered(cb, sb2.toString(), 211, 265, 328, 300, fontSize, Element.ALIGN_LEFT);

                    drawTextAt(cb, subscriber.getPlanName(), 291, 321, 7, Element.ALIGN_LEFT);

                    drawTextCentered(cb, subscriber.getNote(), 284, 335, 315, 280, 6, Element.ALIGN_LEFT);

                    // "판매가" is tested first, so a joinType holding more than one keyword gets only
                    // the first matching box.
                    if (joinType.contains("판매가")) {
                        drawCheckMark(cb, 321, 310);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 377, 310);
                    } else if (joinType.contains("선납")) {
                        drawCheckMark(cb, 453, 310);
                    }

                    String baseName = subscriber.getBaseName();
                    // Base names longer than 10 characters drop to size 6 to fit the box.
                    int fontSize2 = baseName.length() > 10 ? 6 : 7;
                    drawTextCentered(cb, baseName, 150, 385, 290, 270, fontSize2, Element.ALIGN_LEFT);

                    // 번호이동
                    if (subscriber.getPreviousCarrier().equals(Carrier.SKT.getCode())) {
                        // The chain calls equals on getPreviousCarrier(), so it must not be null.
                        // Each known code ticks its own box.
                        drawCheckMark(cb, 147, 228);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 177, 228);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 202, 228);
                    } else {
                        // A code matching none of the three known carriers ticks the "other" box
                        // and prints the code itself. An empty code marks nothing.
                        if (!StringUtil.isEmpty(subscriber.getPreviousCarrier())) {
                            drawCheckMark(cb, 238, 228);
                            drawTextAt(cb, subscriber.getPreviousCarrier(), 270, 226, 7, Element.ALIGN_LEFT);
                        }
                    }

                    // Digits 0 to 3 each go into their own box, 19 to 20 points apart.
                    drawTextAt(cb, subscriber.getDigit(0), 152, 210, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getDigit(1), 171, 210, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getDigit(2), 190, 210, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getDigit(3), 210, 210, 8, Element.ALIGN_LEFT);

                    if (PaymentDetail.PaymentMethod.DANMALNUM == subscriber.getPaymentMethod()) {
                        drawCheckMark(cb, 226, 212);
                    } else if (PaymentDetail.PaymentMethod.CARDNUM == subscriber.getPaymentMethod()) {
                        drawCheckMark(cb, 304, 212);
                    } else if (PaymentDetail.PaymentMethod.ACCOUNTNUM == subscriber.getPaymentMethod()) {
                        drawCheckMark(cb, 376, 212);
                    } else if (PaymentDetail.PaymentMethod.GIRO == subscriber.getPaymentMethod()) {
                        drawCheckMark(cb, 457, 212);
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 146, 100, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 193, 100, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 239, 100, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 63, 78, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getMonth(), 173, 78, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 280, 78, 7, Element.ALIGN_LEFT);
                }
            } else if (text.contains("기기") && text.contains("변경") && text.contains("신청")
                    && !text.contains("선불")) {
                if (index == 0) {
                    drawDiscounts(cb, text, contract, 40, 500, 840, 805, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 290, 817, 15, Element.ALIGN_CENTER);
                    }

                    // Only CHANGE has a box on this form.
                    if (ActivationType.CHANGE == subscriber.getActivationType()) {
                        drawCheckMark(cb, 177, 753);
                    }

                    if (contract.getDiscountMode() != DiscountType.NONE) {
                        if (contract.isPublicPlan()) {
                            if (!hasSubsidy) {
                                drawCheckMark(cb, 230, 705);
                                drawCheckMark(cb, 312, 693);
                            }
                        } else {
                            if (contract.getPeriod() > 0) {
                                drawCheckMark(cb, 127, 705);
                                drawCheckMark(cb, 56, 693);
                            }
                        }
                    }

                    // Same 24-times product as the new-subscription form, drawn at size 6.
                    drawTextAt(cb, formatWon(dailyUnits * 24), 287, 693, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseFee + deviceSubsidyA), 535, 693, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(chargeFirst), 197, 659, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseMonthlyFee), 197, 648, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(bonusA), 197, 638, 7, Element.ALIGN_RIGHT);

                    // Same rule as the new-subscription form: positive dataExtra + bonusB, then
                    // positive feeAmountAlt, with " / " only between two present parts.
                    StringBuilder sb = new StringBuilder();
                    int value = dataExtra + bonusB;
                    if (value > 0) {
                        sb.append(formatWon(value));
                    }

                    if (feeAmountAlt > 0) {
                        if (sb.length() > 0) {
                            sb.append(" / ");
                        }
                        sb.append(formatWon(feeAmountAlt));
                    }

                    drawTextAt(cb, sb.toString(), 197, 628, 7, Element.ALIGN_RIGHT);

                    if (hasDiscount) {
                        drawCheckMark(cb, 174, 586);
                    } else {
                        // Here the month box depends on feeAmountAlt being positive, and it then
                        // prints contractMonths.
                        if (feeAmountAlt > 0) {
                            drawCheckMark(cb, 109, 586);
                            drawTextAt(cb, "" + contractMonths, 152, 585, 7, Element.ALIGN_RIGHT);
                        }
                    }

                    drawTextAt(cb, sb.toString(), 197, 573, 7, Element.ALIGN_RIGHT);
                    // As on the new-subscription form, contractMonths of 0 forces "0" into these
                    // two fields.
                    drawTextAt(cb, contractMonths == 0 ? "0" : formatWon(feeGap), 197, 560, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, contractMonths == 0 ? "0" : formatWon(accessoryFee), 197, 548, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, planName, 330, 659, 7, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(discountCount), 364, 649, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, headerSecond, 303, 638, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, feeText, 337, 638, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, dataText, 363, 638, 6, Element.ALIGN_RIGHT);

                    // These two tests are independent, so a contract can get both the public-plan
                    // and the choice-mode mark.
                    if (contract.isPublicPlan()) {
                        drawTextAt(cb, "v", 287, 630, 9, Element.ALIGN_CENTER);
                    }

                    if (contract.isChoiceMode()) {
                        drawTextAt(cb, "v", 312, 630, 9, Element.ALIGN_CENTER);
                    }

                    // Unlike the new-subscription form, this test needs contractMonths2 to be
                    // strictly positive.
                    if (contractMonths2 > 0) {
                        if (deduction > 0) {
                            drawTextAt(cb, "v", 335, 630, 9, Element.ALIGN_CENTER);
                        }
                    }

                    drawTextAt(cb, contractMonths2 + "", 360, 617, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(deduction + discountTotal), 364, 606, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(deduction), 364, 596, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(discountTotal), 364, 585, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(additionalFee), 364, 548, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(accessoryFee), 530, 660, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(additionalFee), 530, 649, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(feeAdjust), 530, 639, 7, Element.ALIGN_RIGHT);

                    // Same rule as the new-subscription form, but the "0" here uses size 7.
                    if (joinType.contains("후납")) {
                        drawTextAt(cb, joinDetail, 530, 548, 7, Element.ALIGN_RIGHT);
                    } else {
                        drawTextAt(cb, "0", 530, 548, 7, Element.ALIGN_RIGHT);
                    }

                    StringBuilder sb2 = new StringBuilder(customerName);
                    if (!StringUtil.isEmpty(subscriber.getExtra())) {
                        sb2.append("(").append(subscriber.getExtra()).append(")");
                    }
                    drawTextAt(cb, sb2.toString(), 237, 204, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getPlanName(), 424, 204, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getNote(), 424, 191, 7, Element.ALIGN_LEFT);

                    // "재사용" is tested first on this form. Only the first matching keyword is
                    // marked.
                    if (joinType.contains("재사용")) {
                        drawCheckMark(cb, 204, 179);
                    } else if (joinType.contains("선납")) {
                        drawCheckMark(cb, 255, 179);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 299, 179);
                    } else if (joinType.contains("판매가")) {
                        drawCheckMark(cb, 388, 179);
                    }

                    drawTextCentered(cb, subscriber.getBaseName(), 425, 550, 173, 153, 6, Element.ALIGN_LEFT);

                    drawTextAt(cb, subscriber.getPartOne(), 198, 103, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 256, 103, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 314, 103, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 152, 82, 6, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getMonth(), 222, 82, 6, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 300, 82, 6, Element.ALIGN_LEFT);
                }
            } else if (text.contains("약정")) {
                // Any text containing "약정" lands here, ahead of the "표준"/"안내" branch below. A
                // standard guide that also contains "약정" is filled as this form.
                if (index == 0) {
                    if (deduction > 0) {
                        // A mark needs a positive deduction and a contractMonths2 of exactly 24 or
                        // 12. Any other month count leaves both boxes empty.
                        if (contractMonths2 == 24) {
                            drawCheckMark(cb, 220, 675);
                        } else if (contractMonths2 == 12) {
                            drawCheckMark(cb, 279, 675);
                        }
                    }

                    // Only periods of exactly 24 or 12 are marked.
                    if (contract.getPeriod() == 24) {
                        drawCheckMark(cb, 220, 501);
                    } else if (contract.getPeriod() == 12) {
                        drawCheckMark(cb, 279, 501);
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 117, 120, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 167, 120, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 216, 120, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 70, 99, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getMonth(), 175, 99, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 280, 99, 8, Element.ALIGN_LEFT);
                }
            } else if (text.contains("유심") && text.contains("가입신청")) {
                if (index == 0) {
                    drawDiscounts(cb, text, contract, 40, 250, 840, 795, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 250, 817, 15, Element.ALIGN_CENTER);
                    }

                    if (ActivationType.NEW == subscriber.getActivationType()) {
                        drawCheckMark(cb, 86, 736);
                    } else if (ActivationType.MNP == subscriber.getActivationType()) {
                        drawCheckMark(cb, 140, 736);
                    }

                    drawTextAt(cb, planName, 162, 659, 7, Element.ALIGN_CENTER);
                    drawTextAt(cb, headerSecond, 140, 641, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, feeText, 173, 641, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, dataText, 200, 641, 6, Element.ALIGN_RIGHT);

                    if (joinType.contains("후납")) {
                        drawTextAt(cb, joinDetail, 365, 641, 7, Element.ALIGN_RIGHT);
                    } else {
                        drawTextAt(cb, "0", 365, 641, 7, Element.ALIGN_RIGHT);
                    }

                    drawTextAt(cb, formatWon(additionalFee), 530, 658, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getNote(), 292, 370, 7, Element.ALIGN_LEFT);

                    if (joinType.contains("판매가")) {
                        drawCheckMark(cb, 187, 355);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 243, 355);
                    } else if (joinType.contains("선납")) {
                        drawCheckMark(cb, 318, 355);
                    }

                    String baseName = subscriber.getBaseName();
                    // Names over 10 characters are drawn one size smaller.
                    int fontSize2 = baseName.length() > 10 ? 6 : 7;
                    drawTextAligned(cb, baseName, 150, 390, 335, 315, fontSize2, Element.ALIGN_LEFT, Element.ALIGN_MIDDLE);

                    // 번호이동
                    if (subscriber.getPreviousCarrier().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 152, 267);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 182, 267);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 207, 267);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getPreviousCarrier())) {
                            drawCheckMark(cb, 242, 267);
                            drawTextAt(cb, subscriber.getPreviousCarrier(), 274, 266, 7, Element.ALIGN_LEFT);
                        }
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 148, 122, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 188, 122, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 228, 122, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 85, 95, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getMonth(), 220, 95, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 283, 95, 7, Element.ALIGN_LEFT);
                }
            } else if (text.contains("선불") && text.contains("가입")) {
                if (index == 0) {
                    drawDiscounts(cb, text, contract, 40, 500, 840, 801, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 290, 817, 15, Element.ALIGN_CENTER);
                    }

                    if (subscriber.getActivationType() == ActivationType.NEW) {
                        drawCheckMark(cb, 80, 764);
                    } else if (subscriber.getActivationType() == ActivationType.MNP) {
                        drawCheckMark(cb, 145, 764);
                    }

                    // Added services: call keeper and Wi-Fi have their own boxes, the rest are listed
                    StringBuilder sb = new StringBuilder();
                    boolean check1 = false;
                    boolean check2 = false;
                    boolean check3 = false;
                    // addedServices must be non-null and hold only PlanInfo3 items, since each is
                    // cast without a check. A keyword containing "콜키퍼" or, ignoring case, "WIFI"
                    // only sets its own box and is left out of the list. Other keywords are joined
                    // with ", ". Example: keywords A, WiFi, B give the list "A, B" and mark the
                    // Wi-Fi box.
                    for (int i = 0; i < addedServices.size(); i++) {
                        PlanInfo3 planInfo3 = (PlanInfo3) addedServices.get(i);
                        String keyword = planInfo3.getKeyword();
                        if (keyword.contains("콜키퍼")) {
                            check2 = true;
                            continue;
                        }

                        // toUpperCase makes the match case-insensitive, so "WiFi" and "wifi" both
                        // count.
                        if (keyword.toUpperCase().contains("WIFI")) {
                            check3 = true;
                            continue;
                        }

                        if (sb.length() > 0) {
                            sb.append(", ");
                        }

                        sb.append(keyword);
                        check1 = true;
                    }

                    if (check2) {
                        drawCheckMark(cb, 140, 623);
                    }

                    if (check3) {
                        drawCheckMark(cb, 213, 623);
                    }

                    // The list box and its text appear only if at least one keyword was neither
                    // call keeper nor Wi-Fi.
                    if (check1) {
                        drawCheckMark(cb, 213, 616);
                        drawTextCentered(cb, sb.toString(), 255, 323, 621, 600, 6, Element.ALIGN_LEFT);
                    }

                    drawTextAt(cb, subscriber.getNote(), 400, 617, 8, Element.ALIGN_LEFT);

                    // Only plan names containing "BAND", in any case, are considered. The first
                    // matching keyword gets the mark, so a name matching two keywords is marked
                    // once.
                    if (planName.toUpperCase().contains("BAND")) {
                        if (planName.contains("에센스")) {
                            drawCheckMark(cb, 182, 596);
                        } else if (planName.contains("15G+")) {
                            drawCheckMark(cb, 243, 596);
                        } else if (planName.contains("퍼펙트")) {
                            drawCheckMark(cb, 301, 596);
                        } else if (planName.contains("안심") && planName.contains("300")) {
                            drawCheckMark(cb, 362, 596);
                        } else if (planName.contains("6.5G")) {
                            drawCheckMark(cb, 182, 587);
                        } else if (planName.contains("3.5G")) {
                            drawCheckMark(cb, 239, 587);
                        } else if (planName.contains("2.2G")) {
                            drawCheckMark(cb, 295, 587);
                        } else if (planName.contains("1.2G")) {
                            drawCheckMark(cb, 351, 587);
                        } else if (planName.contains("세이브")) {
                            drawCheckMark(cb, 406, 587);
                        }
                    }

                    // 번호이동
                    if (subscriber.getPreviousCarrier().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 317, 558);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 341, 558);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 362, 558);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getPreviousCarrier())) {
                            drawCheckMark(cb, 393, 558);
                            drawTextAt(cb, subscriber.getPreviousCarrier(), 424, 555, 6, Element.ALIGN_LEFT);
                        }
                    }

                    // Digit boxes for the chosen payment method
                    int[] xList = null;
                    // GIRO only ticks its box. xList stays null, so no digit boxes are printed for
                    // it. A method outside these four leaves everything blank.
                    if (subscriber.getPaymentMethod() == PaymentDetail.PaymentMethod.DANMALNUM) {
                        drawCheckMark(cb, 139, 543);
                        xList = new int[]{201, 219, 235, 252};
                    } else if (subscriber.getPaymentMethod() == PaymentDetail.PaymentMethod.CARDNUM) {
                        drawCheckMark(cb, 268, 543);
                        xList = new int[]{321, 338, 354, 370};
                    } else if (subscriber.getPaymentMethod() == PaymentDetail.PaymentMethod.ACCOUNTNUM) {
                        drawCheckMark(cb, 388, 543);
                        xList = new int[]{462, 479, 496, 512};
                    } else if (subscriber.getPaymentMethod() == PaymentDetail.PaymentMethod.GIRO) {
                        drawCheckMark(cb, 528, 543);
                    }

                    if (xList != null) {
                        for (int i = 0; i < xList.length; i++) {
                            // The four digits 0 to 3 go into the boxes of the chosen method, one x
                            // position per digit.
                            drawSmallText(cb, subscriber.getDigit(i), xList[i], 538);
                        }
                    }

                    // substring(2) drops the first two characters of part one. Example: "12345"
                    // becomes "345". Part one must be at least two characters long, or substring
                    // throws StringIndexOutOfBoundsException.
                    drawTextAt(cb, subscriber.getPartOne().substring(2), 103, 475, 6, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getPartTwo(), 142, 475, 6, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getPartThree(), 175, 475, 6, Element.ALIGN_LEFT);

                    drawTextAt(cb, subscriber.getDay(), 72, 102, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getMonth(), 449, 102, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 449, 78, 7, Element.ALIGN_LEFT);
                }
            } else if (text.contains("선불") && text.contains("이체")) {
                if (index == 0) {
                    drawTextAt(cb, subscriber.getPartOne(), 385, 103, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 435, 103, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 485, 103, 8, Element.ALIGN_RIGHT);
                }
            } else if (text.contains("표준") && text.contains("안내")) {
                // Texts with neither "신규" nor "유심" are drawn only if they also contain "기변". Any
                // other such text gets nothing.
                if (!text.contains("신규") && !text.contains("유심")) {
                    if (text.contains("기변")) {
                        if (index == 0) {
                            drawTextAt(cb, formatWon(chargeFirst), 109, 683, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 184, 683, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(dataExtra + bonusB), 259, 683, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(feeAmountAlt), 334, 683, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(feeGap), 409, 683, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(accessoryFee), 532, 683, 9, Element.ALIGN_RIGHT);

                            drawTextAt(cb, planName, 87, 629, 9, Element.ALIGN_CENTER);
                            drawTextAt(cb, formatWon(discountCount), 199, 629, 9, Element.ALIGN_RIGHT);

                            int price = contract.calculateFinalPrice(true);
                            int discountTotal3 = contract.getDiscountValue(true);
                            // Sum of the final price, extraCount, the contract discount value and
                            // deduction. Example: 20,000 + 5,000 + 8,000 + 2,000 prints 35,000.
                            drawTextAt(cb, formatWon(price + extraCount + discountTotal3 + deduction), 303, 629, 9, Element.ALIGN_RIGHT);

                            drawTextAt(cb, formatWon(discountTotal), 406, 629, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(additionalFee), 532, 629, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(feeAdjust), 532, 582, 9, Element.ALIGN_RIGHT);

                            // Same rule as the other forms: no mark for DiscountType.NONE, public
                            // plan only without subsidy, otherwise only with a positive period.
                            if (contract.getDiscountMode() != DiscountType.NONE) {
                                if (contract.isPublicPlan()) {
                                    if (!hasSubsidy) {
                                        drawCheckMark(cb, 392, 526);
                                    }
                                } else {
                                    if (contract.getPeriod() > 0) {
                                        drawCheckMark(cb, 425, 526);
                                    }
                                }
                            }

                            drawTextAt(cb, formatWon(cancelFee), 520, 486, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(depositExtra), 520, 468, 9, Element.ALIGN_RIGHT);

                            drawTextAt(cb, subscriber.getMonth(), 230, 201, 10, Element.ALIGN_CENTER);
                            // Same two-character cut as the prepaid form, so part one must have at
                            // least two characters.
                            drawTextAt(cb, subscriber.getPartOne().substring(2), 290, 156, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, subscriber.getPartTwo(), 336, 156, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, subscriber.getPartThree(), 380, 156, 9, Element.ALIGN_RIGHT);
                        }
                    }
                } else {
                    // Reached when the text contains "신규" or "유심". isUsim below separates the two,
                    // and a text containing both is treated as USIM.
                    if (index == 0) {
                        boolean isUsim = text.contains("유심");

                        drawTextAt(cb, formatWon(chargeFirst), 109, 683, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 184, 683, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(dataExtra + bonusB), 259, 683, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(feeAmountAlt), 334, 683, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(feeGap), 409, 683, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(accessoryFee), 532, 683, 9, Element.ALIGN_RIGHT);

                        // On the USIM variant extraCount is taken out of the shown count and left
                        // out of the total below. The count is floored at 0, so extraCount 5,500
                        // against discountCount 3,300 prints 0, not a negative number.
                        int discountCount2 = discountCount;
                        if (isUsim) {
                            discountCount2 -= extraCount;
                        }

                        drawTextAt(cb, planName, 87, 630, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(Math.max(0, discountCount2)), 199, 630, 9, Element.ALIGN_RIGHT);

                        int price = contract.calculateFinalPrice(true);
                        int discountTotal3 = contract.getDiscountValue(true);
                        // Both variants add discountTotal3 and deduction. Only the non-USIM one
                        // adds extraCount as well. Example: price 20,000, extraCount 5,000,
                        // discountTotal3 8,000, deduction 2,000 gives 35,000, or 30,000 for USIM.
                        drawTextAt(cb, formatWon((isUsim ? price : price + extraCount) + discountTotal3 + deduction), 303, 630, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, formatWon(discountTotal), 406, 630, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(additionalFee), 532, 630, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(feeAdjust), 532, 582, 9, Element.ALIGN_RIGHT);

                        if (contract.getDiscountMode() != DiscountType.NONE) {
                            if (contract.isPublicPlan()) {
                                if (!hasSubsidy) {
                                    drawCheckMark(cb, 392, 535);
                                }
                            } else {
                                if (contract.getPeriod() > 0) {
                                    drawCheckMark(cb, 425, 535);
                                }
                            }
                        }

                        drawTextAt(cb, formatWon(cancelFee), 520, 495, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(depositExtra), 520, 478, 9, Element.ALIGN_RIGHT);

                        // Both month counts are printed only when the basic fee value exceeds 24
                        // and the extra discount is positive. Otherwise the two fields stay blank.
                        if (contract.getBasicFeeValue() > 24 && contract.getExtraDiscountValue(false) > 0) {
                            drawTextAt(cb, contractMonths2 + "", 215, 218, 10, Element.ALIGN_CENTER);
                            drawTextAt(cb, contractMonths + "", 318, 218, 10, Element.ALIGN_CENTER);
                        }

                        drawTextAt(cb, subscriber.getMonth(), 230, 171, 10, Element.ALIGN_CENTER);
                        drawTextAt(cb, subscriber.getPartOne().substring(2), 294, 128, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 343, 128, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 390, 128, 9, Element.ALIGN_RIGHT);
                    }
                }
            } else if (text.contains("은행") && text.contains("이체")) {
                // Prepaid transfer texts never reach here, because the earlier "선불"/"이체" branch
                // catches every text containing both.
                if (!text.contains("선불")) {
                    if (index == 0) {
                        drawTextAt(cb, subscriber.getPartOne(), 392, 218, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 432, 218, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 475, 218, 9, Element.ALIGN_RIGHT);
                    }
                }
            } else if (text.contains("개인정보") && text.contains("이용") && text.contains("동의")) {
                if (index == 0) {
                    drawTextAt(cb, subscriber.getPartOne(), 227, 150, 10, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 317, 150, 10, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 405, 150, 10, Element.ALIGN_RIGHT);
                }
            }
        } else if (subscriber.getCarrier() == Carrier.MMobile) {
            if (text.contains("가입")) {
                if (index == 0) {
                    drawDiscounts(cb, text, contract, 45, 500, 840, 800, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 290, 805, 15, Element.ALIGN_CENTER);
                    }

                    drawTextAt(cb, subscriber.getDay(), 418, 767, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, subscriber.getMonth(), 467, 767, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, subscriber.getYear(), 512, 767, 5, Element.ALIGN_CENTER);

                    if (ActivationType.NEW == subscriber.getActivationType()) {
                        drawCheckMark(cb, 303, 772);
                    } else if (ActivationType.MNP == subscriber.getActivationType()) {
                        drawCheckMark(cb, 319, 772);
                    } else if (ActivationType.CHANGE == subscriber.getActivationType()) {
                        drawCheckMark(cb, 303, 764);
                    }

                    StringBuilder sb = new StringBuilder(customerName);
                    if (!StringUtil.isEmpty(subscriber.getExtra())) {
                        sb.append("(").append(subscriber.getExtra()).append(")");
                    }
                    // The font is picked from the combined name and note length. Over 15
                    // characters uses size 7.
                    int fontSize = sb.length() > 15 ? 7 : 8;
                    drawTextAligned(cb, sb.toString(), 461, 590, 743, 726, fontSize, Element.ALIGN_LEFT, Element.ALIGN_BOTTOM);

                    drawTextAt(cb, subscriber.getPlanName(), 461, 715, 8, Element.ALIGN_LEFT);

                    if (hasDiscount) {
                        drawCheckMark(cb, 130, 741);
                    } else {
                        // With contractMonths positive and no discount, the box depends on whether
                        // dataExtra or bonusB is positive.
                        if (contractMonths > 0) {
                            if (dataExtra > 0 || bonusB > 0) {
                                drawCheckMark(cb, 174, 741);
                            } else {
                                drawCheckMark(cb, 154, 741);
                            }
                        }
                    }

                    drawTextAt(cb, formatWon(chargeFirst), 115, 707, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseMonthlyFee), 184, 707, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(bonusA), 255, 707, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, "0", 115, 674, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, "" + contractMonths, 368, 723, 6, Element.ALIGN_CENTER);

                    drawTextAt(cb, formatWon(dataExtra + bonusB), 184, 674, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(feeAmountAlt), 255, 674, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(chargeTotal), 388, 707, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(monthlyCharge), 388, 674, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(accessoryFee), 490, 674, 9, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 172, 661, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 115, 651, 6, Element.ALIGN_CENTER);

                    // The monthly discountTotal is multiplied by 24. Example: 1,100 a month prints
                    // 26,400.
                    drawTextAt(cb, formatWon(discountTotal * 24), 207, 651, 6, Element.ALIGN_CENTER);

                    drawTextAt(cb, "0", 284, 651, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, "0", 360, 651, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, "0", 416, 651, 6, Element.ALIGN_CENTER);

                    drawTextAt(cb, planName, 99, 606, settings.getSize() == FontSettings.Size.BIG ? 6 : 8, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(discountCount), 182, 606, 8, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(deduction + discountTotal), 315, 606, 8, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(additionalFee), 490, 600, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(feeAdjust), 504, 567, 11, Element.ALIGN_RIGHT);

                    // Long lists of base names get a smaller font
                    boolean check = subscriber.getBaseName().length() > 40;
                    String array = subscriber.getBaseName();
                    // `check` was taken from the base name alone, before this suffix is added. The
                    // appended text therefore never switches the font to the smaller size. A
                    // 38-character base name plus the suffix is still drawn at size 8.
                    if (planName.contains("시니어") && planName.contains("VIP")) {
                        // The separator is added only when there is already text, so an empty base
                        // name yields just the suffix with no leading ", ".
                        if (array.length() > 0) {
                            array += ", ";
                        }

                        array += "시니어 VIP 할인";
                    }

                    drawTextCentered(cb, array, 143, 450, check ? 371 : 369, 344, check ? 6 : 8, Element.ALIGN_MIDDLE);

                    // 부가할인
                    int value = contract.getAddonTotal();
                    if (value > 0) {
                        drawTextAt(cb, formatWon(contract.getAddonTotal()), 508, 358, 8, Element.ALIGN_RIGHT);
                    }

                    // USIM and eSIM are tested separately, not as else-if, so a joinType naming
                    // both gets both marks. "USIM" and "ESIM" match regardless of case.
                    if (joinType.contains("유심") || joinType.toUpperCase().contains("USIM")) {
                        drawCheckMark(cb, 365, 305);
                    }
                    if (joinType.toUpperCase().contains("ESIM")) {
                        drawCheckMark(cb, 491, 305);
                    }

                    drawTextAt(cb, subscriber.getNote(), 360, 286, 8, Element.ALIGN_LEFT);

                    // Only "후납" prints joinDetail. The first matching keyword wins.
                    if (joinType.contains("선납")) {
                        drawCheckMark(cb, 181, 270);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 207, 270);
                        drawTextAt(cb, joinDetail, 276, 269, 8, Element.ALIGN_RIGHT);
                    } else if (joinType.contains("기존유심사용")) {
                        drawCheckMark(cb, 149, 270);
                    }

                    // A type matching none of the three keywords leaves all three boxes empty.
                    if (installType.contains("선납")) {
                        drawCheckMark(cb, 364, 270);
                    } else if (installType.contains("분납")) {
                        drawCheckMark(cb, 405, 270);
                    } else if (installType.contains("면제")) {
                        drawCheckMark(cb, 457, 270);
                    }

                    // 번호이동
                    if (subscriber.getPreviousCarrier().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 379, 251);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 404, 251);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 424, 251);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getPreviousCarrier())) {
                            drawCheckMark(cb, 455, 251);
                            drawTextAt(cb, subscriber.getPreviousCarrier(), 488, 250, 7, Element.ALIGN_LEFT);
                        }
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 196, 94, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 249, 94, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 300, 94, 9, Element.ALIGN_RIGHT);
                } else if (index == 4) {
                    // On this form part one to three are also printed on the page with index 4.
                    drawTextAt(cb, subscriber.getPartOne(), 145, 87, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 197, 87, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 250, 87, 9, Element.ALIGN_RIGHT);
                }
            } else if ((!text.contains("기기") || !text.contains("변경")) && !text.contains("약정")) {
                // Device change and contract forms are left blank
                if (text.contains("표준") && text.contains("안내")) {
                    if (index == 0) {
                        drawTextAt(cb, subscriber.getDay(), 430, 763, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, subscriber.getMonth(), 478, 763, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, subscriber.getYear(), 526, 763, 8, Element.ALIGN_CENTER);

                        drawTextAt(cb, formatWon(chargeFirst), 105, 686, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 194, 686, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(dataExtra + bonusB), 285, 686, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, "0", 370, 686, 8, Element.ALIGN_CENTER);

                        drawTextAt(cb, formatWon(feeAmountAlt), 150, 637, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(feeGap), 330, 637, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(accessoryFee), 480, 662, 8, Element.ALIGN_CENTER);

                        drawTextAt(cb, contractMonths + "", 355, 662, 6, Element.ALIGN_CENTER);
                        // The fixed text is shown only with a nonzero contractMonths. Otherwise
                        // "0" is printed.
                        drawTextAt(cb, contractMonths == 0 ? "0" : "5.9", 395, 662, 5, Element.ALIGN_CENTER);

                        drawTextAligned(cb, planName, 57, 133, 597, 562, 8, Element.ALIGN_CENTER, Element.ALIGN_TOP);
                        drawTextAt(cb, formatWon(discountCount), 160, 587, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, contractMonths2 + "", 263, 611, 6, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(contract.calculateFinalPrice(true) + contract.getDiscountValue(true) + deduction), 250, 587, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, "20", 328, 611, 6, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(discountTotal), 356, 587, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(additionalFee), 480, 587, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(feeAdjust), 472, 557, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, "20", 110, 465, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, "20", 110, 423, 8, Element.ALIGN_CENTER);

                        if (contract.getDiscountMode() != DiscountType.NONE) {
                            if (contract.isPublicPlan()) {
                                if (!hasSubsidy) {
                                    drawCheckMark(cb, 412, 505);
                                }
                            } else {
                                if (contract.getPeriod() > 0) {
                                    drawCheckMark(cb, 464, 505);
                                }
                            }
                        }

                        drawTextAt(cb, "20", 444, 499, 7, Element.ALIGN_CENTER);

                        drawTextAt(cb, formatWon(cancelFee), 468, 468, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(depositExtra), 468, 431, 8, Element.ALIGN_CENTER);

                        drawTextAt(cb, subscriber.getMonth(), 210, 136, 10, Element.ALIGN_CENTER);
                        drawTextAt(cb, subscriber.getPartOne(), 192, 79, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 248, 79, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 302, 79, 10, Element.ALIGN_RIGHT);
                    }
                } else if (text.contains("보험")) {
                    if (index == 0) {
                        if (text.contains("안드로이드")) {
                            // The "150" test comes before "50" because a model name containing
                            // "150" also contains "50"; swapped, a "150" model would get the "50"
                            // box. Only the first matching keyword gets a mark, and a model
                            // matching none gets no mark.
                            if (deviceModel.contains("180")) {
                                drawCheckMark(cb, 173, 713);
                            } else if (deviceModel.contains("150")) {
                                drawCheckMark(cb, 252, 713);
                            } else if (deviceModel.contains("100")) {
                                drawCheckMark(cb, 334, 713);
                            } else if (deviceModel.contains("70")) {
                                drawCheckMark(cb, 412, 713);
                            } else if (deviceModel.contains("50")) {
                                drawCheckMark(cb, 492, 713);
                            }
                        } else {
                            if (deviceModel.contains("150")) {
                                drawCheckMark(cb, 173, 713);
                            } else if (deviceModel.contains("90")) {
                                drawCheckMark(cb, 252, 713);
                            } else if (deviceModel.contains("50")) {
                                drawCheckMark(cb, 334, 713);
                            } else if (deviceModel.contains("100")) {
                                drawCheckMark(cb, 412, 713);
                            } else if (deviceModel.contains("40")) {
                                drawCheckMark(cb, 492, 713);
                            }
                        }

                        drawTextAt(cb, subscriber.getPartOne(), 120, 92, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 145, 92, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 169, 92, 9, Element.ALIGN_RIGHT);
                    }
                } else if (text.contains("자급제") && text.contains("안심")) {
                    if (index == 0) {
                        // The OS type comes from the contract version. Only the non-Android layout
                        // has a third tier box.
                        if (contract.getVersion().getOsType() == InsuranceCategory.ANDROID) {
                            if (deviceModel.contains("플래티넘")) {
                                drawCheckMark(cb, 170, 714);
                            } else if (deviceModel.contains("프리미엄")) {
                                drawCheckMark(cb, 250, 714);
                            }
                        } else {
                            if (deviceModel.contains("플래티넘")) {
                                drawCheckMark(cb, 335, 714);
                            } else if (deviceModel.contains("프리미엄")) {
                                drawCheckMark(cb, 420, 714);
                            } else if (deviceModel.contains("베이직")) {
                                drawCheckMark(cb, 501, 714);
                            }
                        }

                        drawTextAt(cb, subscriber.getPartOne(), 115, 67, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 142, 67, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 165, 67, 10, Element.ALIGN_RIGHT);
                    }
                }
            }
        } else if (subscriber.getCarrier() == Carrier.UMobi) {
            // Branch order matters here as well. Any text containing "보험" is treated as the
            // insurance form before the new-subscription tests, and "약정"/"할인" texts are caught
            // before that.
            if (text.contains("복지") && text.contains("동의서")) {
                if (index == 0) {
                    drawTextAt(cb, subscriber.getPartOne(), 447, 294, 10, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 492, 294, 10, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 535, 294, 10, Element.ALIGN_RIGHT);
                }
            } else if (text.contains("개인") && text.contains("정보") && text.contains("동의서")) {
                if (index == 0) {
                    // Each of the four blocks on this form cuts the first three characters of part
                    // one. It must be at least three characters long, or substring throws.
                    drawTextAt(cb, subscriber.getPartOne().substring(3), 233, 598, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 260, 598, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 286, 598, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getPartOne().substring(3), 175, 392, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 201, 392, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 227, 392, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getPartOne().substring(3), 361, 160, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 387, 160, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 412, 160, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getPartOne().substring(3), 361, 59, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 387, 59, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 412, 59, 8, Element.ALIGN_RIGHT);
                }
            } else if (text.contains("약정") && text.contains("할인")) {
                if (index == 0) {
                    drawTextAt(cb, contractMonths2 + "", 221, 558, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(deduction), 343, 558, 6, Element.ALIGN_CENTER);

                    drawTextAt(cb, subscriber.getPartOne().substring(3), 102, 118, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 147, 118, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 193, 118, 8, Element.ALIGN_RIGHT);
                }
            } else if (text.contains("보험")) {
                if (index == 0) {
                    if (deviceModel.contains("아이폰")) {
                        if (deviceModel.contains("150")) {
                            drawCheckMark(cb, 374, 641);
                        } else if (deviceModel.contains("90")) {
                            drawCheckMark(cb, 440, 641);
                        } else if (deviceModel.contains("50")) {
                            drawCheckMark(cb, 505, 641);
                        }
                    } else {
                        if (deviceModel.contains("150")) {
                            drawCheckMark(cb, 179, 641);
                        } else if (deviceModel.contains("65")) {
                            drawCheckMark(cb, 244, 641);
                        } else if (deviceModel.contains("50")) {
                            drawCheckMark(cb, 309, 641);
                        }
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 98, 85, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 142, 85, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 190, 85, 8, Element.ALIGN_RIGHT);
                }
            } else if (text.contains("성인") && text.contains("신규") && !text.contains("선불")) {
                if (index == 0) {
                    drawDiscounts(cb, text, contract, 40, 500, 840, 801, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 290, 795, 15, Element.ALIGN_CENTER);
                    }

                    if (ActivationType.NEW == subscriber.getActivationType()) {
                        drawCheckMark(cb, 351, 724);
                    } else if (ActivationType.MNP == subscriber.getActivationType()) {
                        drawCheckMark(cb, 382, 724);
                    } else if (ActivationType.CHANGE == subscriber.getActivationType()) {
                        drawCheckMark(cb, 414, 724);
                    }

                    drawTextAt(cb, subscriber.getPlanName(), 94, 734, 7, Element.ALIGN_LEFT);

                    StringBuilder sb2 = new StringBuilder(customerName);
                    if (!StringUtil.isEmpty(subscriber.getExtra())) {
                        sb2.append("\n");
                        sb2.append("(").append(subscriber.getExtra())
                                .append(")");
                    }
                    drawTextAligned(cb, sb2.toString(), 96, 150, 730, 695, 5, Element.ALIGN_LEFT, Element.ALIGN_MIDDLE);

                    drawTextAt(cb, formatWon(chargeFirst), 275, 709, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, dataText, 180, 685, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, headerSecond, 228, 685, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, feeText, 275, 685, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, planName, 220, 673, 6, Element.ALIGN_CENTER);

                    // The public-plan mark takes precedence. The choice-mode mark is drawn only
                    // when the plan is not public, and neither is drawn when there is a subsidy.
                    if (contract.isPublicPlan() && !hasSubsidy) {
                        drawCheckMark(cb, 338, 711);
                        drawTextAt(cb, "v", 293, 663, 8, Element.ALIGN_CENTER);
                    } else if (contract.isChoiceMode() && !hasSubsidy) {
                        drawCheckMark(cb, 443, 711);
                        drawTextAt(cb, "v", 245, 663, 8, Element.ALIGN_CENTER);
                    }

                    drawTextAt(cb, formatWon(baseMonthlyFee), 416, 694, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(bonusA), 416, 685, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 416, 676, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(discountTotal), 532, 685, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(additionalFee), 199, 647, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(discountCount), 199, 631, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(deduction + discountTotal), 199, 611, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, contractMonths + "", 260, 622, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, contractMonths + "", 265, 609, 6, Element.ALIGN_CENTER);

                    drawTextAt(cb, formatWon(accessoryFee), 378, 647, 7, Element.ALIGN_RIGHT);

                    // Shows what remains of chargeFirst after the base fee and bonusA, floored at
                    // 0. Example: chargeFirst 49,000, baseMonthlyFee 33,000, bonusA 5,000 gives
                    // 11,000. If the two parts exceed chargeFirst, 0 is shown. A baseMonthlyFee of
                    // -1 skips the subtraction and prints chargeFirst unchanged.
                    int value = chargeFirst;
                    if (baseMonthlyFee != -1) {
                        value = Math.max(0, value - (baseMonthlyFee + bonusA));
                    }

                    drawTextAt(cb, formatWon(value), 378, 633, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(chargeTotal), 378, 622, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(monthlyCharge), 378, 609, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(feeAdjust), 532, 647, 7, Element.ALIGN_RIGHT);

                    // 할인설계
                    if (subscriber.getInfo().isPublicPlan() && !hasSubsidy) {
                        // This reads the subscriber's info, not the contract, to decide whether
                        // the plan is public. Tiers other than the two listed draw nothing.
                        if (PlanTier.UMOBI_SIX == subscriber.getPlanTier()) {
                            drawCheckMark(cb, 66, 542);
                            drawTextAt(cb, planName, 133, 540, 6, Element.ALIGN_CENTER);
                        } else if (PlanTier.UMOBI_BASIC == subscriber.getPlanTier()) {
                            drawCheckMark(cb, 219, 542);
                            drawTextAt(cb, planName, 290, 540, 6, Element.ALIGN_CENTER);
                        }
                    }

                    // An empty base name is printed as "없음" rather than left blank.
                    drawTextCentered(cb, StringUtil.isEmpty(subscriber.getBaseName()) ? "없음" : subscriber.getBaseName(), 350, 560, 369, 330, 6, Element.ALIGN_TOP);

                    drawTextAt(cb, subscriber.getNote(), 177, 335, 7, Element.ALIGN_LEFT);

                    if (joinType.contains("선납")) {
                        drawCheckMark(cb, 151, 324);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 151, 316);
                        drawTextAt(cb, joinDetail, 280, 315, 8, Element.ALIGN_RIGHT);
                    }

                    // An empty detail ticks the lower box. A non-empty one ticks the upper box and
                    // prints the detail beside it.
                    if (StringUtil.isEmpty(subscriber.getDetail())) {
                        drawCheckMark(cb, 151, 295);
                    } else {
                        drawCheckMark(cb, 151, 304);
                        drawTextCentered(cb, subscriber.getDetail(), 172, 230, 310, 291, 6, Element.ALIGN_LEFT);
                    }

                    // These texts and this mark are fixed and drawn on every such form, whatever
                    // the subscriber data.
                    drawTextAt(cb, "사용안함", 440, 339, 6, Element.ALIGN_LEFT);
                    drawTextAt(cb, "사용안함", 440, 319, 6, Element.ALIGN_LEFT);
                    drawCheckMark(cb, 409, 292);

                    // 번호이동
                    if (subscriber.getPreviousCarrier().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 393, 242);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 414, 242);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 432, 242);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getPreviousCarrier())) {
                            drawCheckMark(cb, 457, 242);
                            drawTextAt(cb, subscriber.getPreviousCarrier(), 478, 241, 8, Element.ALIGN_LEFT);
                        }
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 78, 98, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 103, 98, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 128, 98, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 195, 104, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 276, 94, 8, Element.ALIGN_LEFT);
                }
            } else if (text.contains("청소년") && text.contains("신규") && !text.contains("선불")) {
                if (index == 0) {
                    drawDiscounts(cb, text, contract, 220, 550, 840, 801, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + customerName + " 개통", 290, 775, 15, Element.ALIGN_CENTER);
                    }

                    if (ActivationType.NEW == subscriber.getActivationType()) {
                        drawCheckMark(cb, 424, 727);
                    } else if (ActivationType.MNP == subscriber.getActivationType()) {
                        drawCheckMark(cb, 456, 727);
                    } else if (ActivationType.CHANGE == subscriber.getActivationType()) {
                        drawCheckMark(cb, 488, 727);
                    }

                    drawTextAt(cb, subscriber.getPlanName(), 94, 735, 7, Element.ALIGN_LEFT);

                    StringBuilder sb2 = new StringBuilder(customerName);
                    if (!StringUtil.isEmpty(subscriber.getExtra())) {
                        sb2.append("\n");
                        sb2.append("(").append(subscriber.getExtra())
                                .append(")");
                    }
                    drawTextAligned(cb, sb2.toString(), 96, 150, 732, 697, 5, Element.ALIGN_LEFT, Element.ALIGN_MIDDLE);

                    drawTextAt(cb, formatWon(chargeFirst), 275, 711, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, dataText, 180, 687, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, headerSecond, 228, 687, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, feeText, 275, 687, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, planName, 218, 674, 6, Element.ALIGN_CENTER);

                    // Public plan wins over choice mode, and a subsidy suppresses both, as on the
                    // adult form.
                    if (contract.isPublicPlan() && !hasSubsidy) {
                        drawCheckMark(cb, 339, 712);
                        drawTextAt(cb, "v", 293, 664, 8, Element.ALIGN_CENTER);
                    } else if (contract.isChoiceMode() && !hasSubsidy) {
                        drawCheckMark(cb, 444, 712);
                        drawTextAt(cb, "v", 245, 664, 8, Element.ALIGN_CENTER);
                    }

                    drawTextAt(cb, formatWon(baseMonthlyFee), 417, 695, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(bonusA), 417, 686, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 417, 677, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(discountTotal), 532, 686, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(additionalFee), 197, 648, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(discountCount), 197, 632, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(deduction + discountTotal), 197, 613, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, contractMonths + "", 260, 623, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, contractMonths + "", 265, 610, 6, Element.ALIGN_CENTER);

                    drawTextAt(cb, formatWon(accessoryFee), 378, 648, 7, Element.ALIGN_RIGHT);

                    // Same rule as the adult form: chargeFirst minus (baseMonthlyFee + bonusA),
                    // floored at 0, and left as chargeFirst when baseMonthlyFee is -1.
                    int value = chargeFirst;
                    if (baseMonthlyFee != -1) {
                        value = Math.max(0, value - (baseMonthlyFee + bonusA));
                    }

                    drawTextAt(cb, formatWon(value), 378, 635, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(chargeTotal), 378, 623, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(monthlyCharge), 378, 610, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(feeAdjust), 532, 648, 7, Element.ALIGN_RIGHT);

                    // 할인설계
                    if (subscriber.getInfo().isPublicPlan() && !hasSubsidy) {
                        // Same rule as the adult form: subscriber info must be a public plan
                        // without subsidy, and only these two tiers are marked.
                        if (PlanTier.UMOBI_SIX == subscriber.getPlanTier()) {
                            drawCheckMark(cb, 63, 542);
                            drawTextAt(cb, planName, 133, 540, 6, Element.ALIGN_CENTER);
                        } else if (PlanTier.UMOBI_BASIC == subscriber.getPlanTier()) {
                            drawCheckMark(cb, 218, 542);
                            drawTextAt(cb, planName, 290, 540, 6, Element.ALIGN_CENTER);
                        }
                    }

                    // An empty base name is replaced by "없음".
                    drawTextCentered(cb, StringUtil.isEmpty(subscriber.getBaseName()) ? "없음" : subscriber.getBaseName(), 350, 560, 367, 330, 6, Element.ALIGN_MIDDLE);

                    drawTextAt(cb, subscriber.getNote(), 175, 335, 7, Element.ALIGN_LEFT);

                    if (joinType.contains("선납")) {
                        drawCheckMark(cb, 149, 326);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 149, 318);
                        drawTextAt(cb, joinDetail, 280, 317, 8, Element.ALIGN_RIGHT);
                    }

                    // Same split as the adult form: an empty detail gets one box, a non-empty
                    // detail gets the other box and its text.
                    if (StringUtil.isEmpty(subscriber.getDetail())) {
                        drawCheckMark(cb, 149, 300);
                    } else {
                        drawCheckMark(cb, 149, 308);
                        drawTextCentered(cb, subscriber.getDetail(), 169, 220, 314, 293, 6, Element.ALIGN_LEFT);
                    }

                    // 번호이동
                    if (subscriber.getPreviousCarrier().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 395, 234);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 416, 234);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 433, 234);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getPreviousCarrier())) {
                            drawCheckMark(cb, 459, 234);
                            drawTextAt(cb, subscriber.getPreviousCarrier(), 479, 233, 8, Element.ALIGN_LEFT);
                        }
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 75, 92, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 100, 92, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 125, 92, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 195, 98, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 276, 87, 8, Element.ALIGN_LEFT);
                }
            } else if (text.contains("선불") && text.contains("가입")) {
                if (index == 0) {
                    drawDiscounts(cb, text, contract, 40, 500, 840, 801, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 290, 810, 15, Element.ALIGN_CENTER);
                    }

                    if (subscriber.getActivationType() == ActivationType.NEW) {
                        drawCheckMark(cb, 305, 748);
                    } else if (subscriber.getActivationType() == ActivationType.MNP) {
                        drawCheckMark(cb, 379, 748);
                    }

                    drawTextAt(cb, subscriber.getNote(), 500, 630, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, planName, 155, 615, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, formatWon(discountCount), 412, 615, 7, Element.ALIGN_LEFT);

                    // 번호이동
                    if (subscriber.getPreviousCarrier().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 304, 583);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 341, 583);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 375, 583);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getPreviousCarrier())) {
                            drawCheckMark(cb, 420, 583);
                            drawTextAt(cb, subscriber.getPreviousCarrier(), 460, 582, 7, Element.ALIGN_LEFT);
                        }
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 68, 75, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 86, 75, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 102, 75, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 147, 82, 6, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 241, 68, 6, Element.ALIGN_LEFT);
                }
            } else if (text.contains("선불") && text.contains("이체")) {
                if (index == 0) {
                    drawTextAt(cb, subscriber.getPartOne(), 435, 105, 10, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 478, 105, 10, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 525, 105, 10, Element.ALIGN_RIGHT);
                }
            } else if (text.contains("표준") && text.contains("안내")) {
                // A standard-guide text containing neither "성인" nor "청소년" draws nothing.
                if (text.contains("성인")) {
                    if (index == 0) {
                        drawTextAt(cb, formatWon(chargeFirst), 85, 637, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 158, 637, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(dataExtra + bonusB), 229, 637, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(feeAmountAlt), 301, 637, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(feeGap), 374, 637, 9, Element.ALIGN_CENTER);

                        drawTextAt(cb, contractMonths + "", 374, 671, 6, Element.ALIGN_CENTER);

                        drawTextAt(cb, formatWon(accessoryFee), 528, 648, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, planName, 120, 560, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(discountCount), 250, 560, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, contractMonths2 + "", 332, 581, 6, Element.ALIGN_CENTER);
                        // Prints the sum of extraCount, deduction and discountTotal.
                        drawTextAt(cb, formatWon(extraCount + deduction + discountTotal), 363, 560, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(additionalFee), 528, 560, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(feeAdjust), 528, 497, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(cancelFee), 528, 403, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(depositExtra), 528, 378, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, subscriber.getMonth(), 131, 126, 10, Element.ALIGN_CENTER);
                        // Part one loses its first three characters here, so it must be at least
                        // three characters long.
                        drawTextAt(cb, subscriber.getPartOne().substring(3), 473, 140, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 503, 140, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 528, 140, 9, Element.ALIGN_RIGHT);
                    }
                } else if (text.contains("청소년")) {
                    if (index == 0) {
                        drawTextAt(cb, formatWon(chargeFirst), 85, 640, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 158, 640, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(dataExtra + bonusB), 229, 640, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(feeAmountAlt), 301, 640, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(feeGap), 374, 640, 9, Element.ALIGN_CENTER);

                        drawTextAt(cb, contractMonths + "", 372, 675, 6, Element.ALIGN_CENTER);

                        drawTextAt(cb, formatWon(accessoryFee), 528, 652, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, planName, 120, 563, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(discountCount), 250, 563, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, contractMonths2 + "", 332, 586, 6, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(extraCount + deduction + discountTotal), 363, 563, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(additionalFee), 528, 565, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, formatWon(feeAdjust), 528, 501, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(cancelFee), 528, 406, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(depositExtra), 528, 381, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, subscriber.getMonth(), 131, 129, 10, Element.ALIGN_CENTER);
                        drawTextAt(cb, subscriber.getPartOne().substring(3), 473, 143, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 503, 143, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 528, 143, 9, Element.ALIGN_RIGHT);
                    }
                }
            } else if (text.contains("카카오") && text.contains("프렌즈") && text.contains("3")) {
                // There is no index check here, so part one to three are drawn on every page whose
                // text matches.
                drawTextAt(cb, subscriber.getPartOne(), 65, 97, 8, Element.ALIGN_RIGHT);
                drawTextAt(cb, subscriber.getPartTwo(), 107, 97, 8, Element.ALIGN_RIGHT);
                drawTextAt(cb, subscriber.getPartThree(), 128, 97, 8, Element.ALIGN_RIGHT);
            }
        } else if (subscriber.getCarrier() == Carrier.Hello) {
            if (text.contains("약정") && text.contains("할인")) {
                if (index == 0) {
                    // Boxes follow the main carrier, not the reselling carrier tested at the top.
                    if (subscriber.getMainCarrier() == Carrier.SKT) {
                        drawCheckMark(cb, 155, 727);
                    } else if (subscriber.getMainCarrier() == Carrier.KT) {
                        drawCheckMark(cb, 91, 727);
                    } else if (subscriber.getMainCarrier() == Carrier.LG) {
                        drawCheckMark(cb, 235, 727);
                    }

                    // A public plan takes precedence over choice mode.
                    if (subscriber.getInfo().isPublicPlan()) {
                        drawCheckMark(cb, 73, 715);
                    } else if (subscriber.getInfo().isChoiceMode()) {
                        drawCheckMark(cb, 121, 715);
                    }

                } else if (index == 1) {
                    // The marks above go on index 0, and the numbers go on index 1.
                    drawTextAt(cb, subscriber.getPartOne(), 158, 202, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 212, 202, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 265, 202, 9, Element.ALIGN_RIGHT);
                }

            } else if (text.contains("표준") && text.contains("안내")) {
                // This form has no index check, so these marks and amounts are drawn on every page
                // the text matches.
                if (subscriber.getMainCarrier() == Carrier.SKT) {
                    drawCheckMark(cb, 87, 691);
                } else if (subscriber.getMainCarrier() == Carrier.KT) {
                    drawCheckMark(cb, 274, 691);
                } else if (subscriber.getMainCarrier() == Carrier.LG) {
                    drawCheckMark(cb, 445, 691);
                }

                int price = contract.calculateFinalPrice(true) + contract.getDiscountValue(true) + deduction;
                int discountTotal2 = 0;

                // Sum the positive discounts, leaving out lifetime and promotion discounts
                ArrayList list = contract.getDiscountList();
                // Items whose name contains "평생할인" or "프로모션" are skipped. Whether an item counts
                // depends on getValue() being positive, but the amount added is getAmount(true).
                // Every element must be a DiscountItem, or the cast throws.
                for (int i = 0; i < list.size(); i++) {
                    DiscountItem item = (DiscountItem) list.get(i);
                    if (item.getName().contains("평생할인") || item.getName().contains("프로모션")) {
                        continue;
                    }

                    if (item.getValue() > 0) {
                        discountTotal2 += item.getAmount(true);
                    }
                }

                drawTextAt(cb, formatWon(chargeFirst), 78, 590, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(baseMonthlyFee), 151, 590, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(bonusA), 225, 590, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(dataExtra + bonusB), 298, 590, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(feeAmountAlt), 371, 590, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(feeGap), 444, 590, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(accessoryFee), 547, 590, 11, Element.ALIGN_RIGHT);

                drawTextAt(cb, planName, 74, 520, 9, Element.ALIGN_CENTER);
                drawTextAt(cb, formatWon(discountCount), 192, 520, 9, Element.ALIGN_RIGHT);
                // The printed total is the final price, the contract discount value and deduction,
                // plus the filtered discount sum from above.
                drawTextAt(cb, formatWon(price + discountTotal2), 303, 520, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(contract.getInstallmentDiscount(true)), 414, 520, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(additionalFee), 547, 520, 11, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(feeAdjust), 547, 478, 11, Element.ALIGN_RIGHT);

                if (contract.getDiscountMode() != DiscountType.NONE) {
                    if (contract.isPublicPlan()) {
                        if (!hasSubsidy) {
                            drawCheckMark(cb, 369, 404);
                        }
                    } else {
                        if (contract.getPeriod() > 0) {
                            drawCheckMark(cb, 492, 404);
                        }
                    }
                }

                drawTextAt(cb, formatWon(cancelFee), 547, 366, 11, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(depositExtra), 547, 330, 11, Element.ALIGN_RIGHT);
            } else if (text.contains("신규") && text.contains("가입")) {
                if (index == 0) {
                    drawDiscounts(cb, text, contract, 38, 500, 840, 805, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 290, 810, 15, Element.ALIGN_CENTER);
                    }

                    if (subscriber.getMainCarrier() == Carrier.SKT) {
                        drawCheckMark(cb, 147, 755);
                    } else if (subscriber.getMainCarrier() == Carrier.KT) {
                        drawCheckMark(cb, 99, 755);
                    } else if (subscriber.getMainCarrier() == Carrier.LG) {
                        drawCheckMark(cb, 37, 755);
                    }

                    StringBuilder sb2 = new StringBuilder(customerName);
                    if (!StringUtil.isEmpty(subscriber.getExtra())) {
                        sb2.append("(").append(subscriber.getExtra())
                                .append(")");
                    }
                    drawTextAligned(cb, sb2.toString(), 340, 430, 780, 752, 8, Element.ALIGN_LEFT, Element.ALIGN_BOTTOM);

                    drawTextAt(cb, subscriber.getPlanName(), 463, 752, 9, Element.ALIGN_LEFT);

                    if (ActivationType.NEW == subscriber.getActivationType()) {
                        drawCheckMark(cb, 116, 734);
                    } else if (ActivationType.MNP == subscriber.getActivationType()) {
                        drawCheckMark(cb, 152, 734);
                    } else if (ActivationType.CHANGE == subscriber.getActivationType()) {
                        drawCheckMark(cb, 257, 734);
                    }

                    // The box and the month count appear only for a positive contractMonths.
                    if (contractMonths > 0) {
                        drawCheckMark(cb, 138, 686);
                        drawTextAt(cb, "" + contractMonths, 175, 684, 8, Element.ALIGN_CENTER);
                    }

                    drawTextAt(cb, formatWon(chargeFirst), 189, 669, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseMonthlyFee), 189, 653, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(bonusA), 189, 638, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(dataExtra + bonusB), 189, 622, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(feeAmountAlt), 189, 605, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, planName, 330, 669, 8, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(discountCount), 371, 653, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(deduction), 371, 637, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(discountTotal), 371, 621, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(extraCount), 371, 605, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(accessoryFee), 551, 659, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(additionalFee), 551, 632, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(feeAdjust), 551, 605, 9, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getNote(), 198, 390, 8, Element.ALIGN_LEFT);

                    if (joinType.contains("선납")) {
                        drawCheckMark(cb, 146, 374);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 193, 374);
                        drawTextAt(cb, joinDetail, 288, 373, 8, Element.ALIGN_RIGHT);
                    }

                    if (!StringUtil.isEmpty(subscriber.getBaseName())) {
                        drawTextAligned(cb, subscriber.getBaseName(), 407, 580, 352, 300, 6, Element.ALIGN_LEFT, Element.ALIGN_TOP);
                    }

                    // 번호이동
                    if (subscriber.getPreviousCarrier().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 412, 250);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 441, 250);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 472, 250);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getPreviousCarrier())) {
                            drawCheckMark(cb, 514, 250);
                            drawTextAt(cb, subscriber.getPreviousCarrier(), 547, 242, 8, Element.ALIGN_CENTER);
                        }
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 158, 97, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 210, 97, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 265, 97, 9, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 87, 59, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 62, 42, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getMonth(), 224, 42, 8, Element.ALIGN_LEFT);
                }
            } else if (subscriber.getMainCarrier() == Carrier.KT) {
                // Reached only when the text matched neither Hello form above and the main carrier
                // is KT.
                if (text.contains("스마트지킴이") || text.contains("보험")) {
                    if (index == 0) {
                        if (deviceModel.contains("VIP")) {
                            drawCheckMark(cb, 162, 678);
                        } else if (deviceModel.contains("고가")) {
                            drawCheckMark(cb, 277, 678);
                        } else if (deviceModel.contains("보급")) {
                            drawCheckMark(cb, 389, 678);
                        } else if (deviceModel.contains("일반")) {
                            drawCheckMark(cb, 500, 678);
                        }

                        drawTextAt(cb, subscriber.getPartOne(), 157, 56, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 210, 56, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 263, 56, 10, Element.ALIGN_RIGHT);
                    }
                } else if (text.contains("유무선") && text.contains("결합") && text.contains("신청")) {
                    if (index == 0) {
                        PlanInfo[] entries = contract.getBundle().getEntries();
                        int size = entries.length;
                        boolean[] exists = new boolean[size];
                        for (int i = 0; i < size; i++) {
                            // An entry counts only if it is non-null and has a non-empty title.
                            // Both later loops read this array, so a null slot in entries is never
                            // dereferenced.
                            exists[i] = entries[i] != null && !StringUtil.isEmpty(entries[i].getTitle());
                        }

                        // The break makes this mark appear at most once, however many entries
                        // exist. With no existing entry it is not drawn.
                        for (int i = 0; i < size; i++) {
                            if (exists[i]) {
                                drawCheckMark(cb, 39, 705);
                                break;
                            }
                        }

                        // Drawn unconditionally on this form, unlike the mark above, which needs
                        // at least one bundled entry.
                        drawCheckMark(cb, 172, 705);

                        // One row per bundled line, 20 points apart
                        for (int i = 0; i < entries.length; i++) {
                            // Each bundled entry gets its own row, 20 points below the one before.
                            // Entry 0 is at y 414, entry 1 at 394 and entry 3 at 354. A missing
                            // entry still takes up its row, so later entries keep their slot.
                            int v = i * 20;
                            if (exists[i]) {
                                if (entries[i].getPlanType() == DeviceType.PHONE3G) {
                                    drawCheckMark(cb, 444, 414 - v);
                                } else {
                                    drawCheckMark(cb, 472, 414 - v);
                                }
                            }
                        }

                        drawTextAt(cb, subscriber.getPartOne(), 155, 40, 8, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 208, 40, 8, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 261, 40, 8, Element.ALIGN_RIGHT);
                    }
                }
            } else if (subscriber.getMainCarrier() == Carrier.LG) {
                if (text.contains("휴대폰") && text.contains("분실") && text.contains("파손") && text.contains("보험")) {
                    // On this form the numbers go on the page with index 1, not 0.
                    if (index == 1) {
                        drawTextAt(cb, subscriber.getPartOne(), 155, 586, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 209, 586, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 263, 586, 10, Element.ALIGN_RIGHT);
                    }
                }
            }
        } else if (subscriber.getCarrier() == Carrier.Skylife) {
            if (text.contains("모바일") && text.contains("서비스") && text.contains("신청")) {
                if (index == 0) {
                    if (subscriber.getActivationType() == ActivationType.NEW) {
                        drawCheckMark(cb, 146, 677);
                    } else if (subscriber.getActivationType() == ActivationType.MNP) {
                        drawCheckMark(cb, 222, 677);
                    }

                    // This difference has no floor at zero. An extraCount larger than
                    // discountCount gives a negative value, and that value is printed in all three
                    // places.
                    int discountTotal2 = discountCount - extraCount;
                    String planName2 = planName;
                    // Plan names over 10 characters are drawn at size 6 instead of 8.
                    drawTextAt(cb, planName2, 130, 631, planName2.length() > 10 ? 6 : 8, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(discountTotal2), 208, 631, 8, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(discountTotal2), 390, 631, 8, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(discountTotal2), 490, 605, 8, Element.ALIGN_CENTER);

                    drawTextAt(cb, subscriber.getNote(), 415, 335, 8, Element.ALIGN_LEFT);

                    // Base names over 10 characters get size 6.
                    int fontSize = subscriber.getBaseName().length() > 10 ? 6 : 8;
                    drawTextAligned(cb, subscriber.getBaseName(), 413, 585, 314, 285, fontSize, Element.ALIGN_LEFT, Element.ALIGN_MIDDLE);

                    // "기존유심" and "대납" are tested first, so a joinType that also contains "선납" or
                    // "후납" still gets this box and no joinDetail.
                    if (joinType.contains("기존유심") || joinType.contains("대납")) {
                        drawCheckMark(cb, 166, 283);
                    } else if (joinType.contains("선납")) {
                        drawCheckMark(cb, 210, 283);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 246, 283);
                        drawTextAt(cb, joinDetail, 345, 281, 10, Element.ALIGN_RIGHT);
                    }

                    // 번호이동
                    if (subscriber.getPreviousCarrier().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 167, 251);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 205, 251);
                    } else if (subscriber.getPreviousCarrier().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 237, 251);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getPreviousCarrier())) {
                            drawCheckMark(cb, 281, 251);
                            drawTextAt(cb, subscriber.getPreviousCarrier(), 344, 249, 10, Element.ALIGN_CENTER);
                        }
                    }

                    drawSmallText(cb, subscriber.getPartOne(), 170, 74);
                    drawSmallText(cb, subscriber.getPartTwo(), 220, 74);
                    drawSmallText(cb, subscriber.getPartThree(), 260, 74);
                } else if (index == 5) {
                    // Part one loses its first three characters on this page, so it must have at
                    // least three characters.
                    drawSmallText(cb, subscriber.getPartOne().substring(3), 443, 91);
                    drawSmallText(cb, subscriber.getPartTwo(), 470, 91);
                    drawSmallText(cb, subscriber.getPartThree(), 500, 91);
                }
            }
        }
    }

}
