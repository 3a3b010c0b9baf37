package app.pdf.form;

import app.ui.LoanSchedule;
import app.ui.StringUtil;

import app.plan.ActivationType;
import app.plan.CartItem;
import app.plan.DiscountType;
import app.plan.FontSettings;
import app.plan.Formatters;
import app.plan.PlanDetail;
import app.plan.PlanInfo3;
import app.plan.PlanSummary;
import app.plan.ProductPlan;

import app.contract.BasePlan;
import app.contract.BasePlan2;
import app.contract.ShareMode;

import app.promotion.InsuranceCategory;

import app.carrier.Carrier;

import app.promotion2.PromotionCalculator;

import promo.PromotionData;

import discount.DiscountItem;

import print.PrintOption;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// Fills in the carrier-specific contract and application form pages.
public class BillPdfWriter extends BasePdfWriter {
    private int accessoryFee;
    private int chargeTotal;
    private int dataExtra;
    private int cardDiscount;
    private int addonFee;
    private int addonFeeB;
    private int carryOver;
    private String planName;
    private int discountCount;
    private int deduction;
    private int additionalFee;
    private int feeAdjust;
    private String productKind;
    private String deviceModel;
    private String joinType;
    private BasePlan basePlan;
    private int cancelFee;
    private int depositExtra;
    private boolean hasSubsidy;
    private boolean hasDiscount;
    private PlanSummary contract;
    private PrintOption pageSink;
    private String customerName;
    private int chargeFirst;
    private int contractMonths;
    private int contractMonths2;
    private String dataText;
    private String headerSecond;
    private String feeText;
    private int deviceSubsidyA;
    private int dailyUnits;
    private int baseFee;
    private int baseMonthlyFee;
    private int bonusA;
    private int bonusB;
    private int extraAmount;
    private int extraCount;
    private int discountTotal;
    private PlanDetail subscriber;

    // Fills in SKT form pages, chosen by keywords in the form name.
    private void renderSktPage(String formName, PdfContentByte canvas, int pageNo) throws DocumentException, IOException {
        // fontSize and smallSize are shared by several branches. Each branch assigns them before
        // reading them.
        int fontSize;
        int smallSize;
        // The negated keyword keeps forms that also carry it out of this layout. They go on to the
        // nested branch further down that tests for that keyword alone.
        if (formName.contains("\uc131\uc778") && formName.contains("\uc2e0\uaddc") && formName.contains("\uac00\uc785") && !formName.contains("\ub80c\ud0c8")) {
            if (pageNo == 0) {
                this.drawDiscounts(canvas, formName, this.contract, 50, 540, 840, 791, 0);
                StringBuilder stringBuilder = new StringBuilder();
                // The header note holds at most one purchase or exchange line, then an optional
                // carrier-service line. The purchase-type keyword wins over an exchange program
                // when both apply.
                if (this.contract.getPurchaseType().contains("\ubbf8\uad6c\ub9e4")) {
                    stringBuilder.append("\u203b ");
                    stringBuilder.append(this.contract.getNoPurchaseLabel());
                    // The device-name suffix is added only when the device name does not already
                    // contain it, so it is never printed twice.
                    if (!this.contract.getDeviceName().contains("\uac1c\ud1b5")) {
                        stringBuilder.append(" \uac1c\ud1b5");
                    }
                } else if (this.contract.hasExchangeProgram() && this.contract.getExchangeProgram() != null) {
                    stringBuilder.append("\u203b ");
                    stringBuilder.append(this.contract.getExchangeProgramName());
                    stringBuilder.append(" \uc801\uc6a9");
                }

                // The carrier-service line goes on its own line, and only after a line that
                // already exists. A lone line never starts with "\n".
                if (this.contract.getCarrierServiceFee() > 0) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("\n");
                    }

                    stringBuilder.append("\u203b ");
                    stringBuilder.append(Formatters.carrier.format(this.subscriber.getCarrier()));
                    stringBuilder.append(" \uac00\uc785");
                }

                // Only the GOTHIC font at BIG size gets 8pt here. Every other combination uses
                // 10pt.
                if (this.fontSettings.getFont() == FontSettings.Font.GOTHIC && this.fontSettings.getSize() == FontSettings.Size.BIG) {
                    fontSize = 8;
                } else {
                    fontSize = 10;
                }

                // When there is nothing to say, no note is drawn, so the header area stays blank.
                if (stringBuilder.length() > 0) {
                    this.drawTextAligned(canvas, stringBuilder.toString(), 245, 500, 785, 740, fontSize, 0, 4);
                }

                // Only NEW and MNP have a box. Any other activation type leaves both boxes empty.
                if (this.subscriber.getActivationType() == ActivationType.NEW) {
                    this.drawCheckMark(canvas, 74, 744);
                } else if (this.subscriber.getActivationType() == ActivationType.MNP) {
                    this.drawCheckMark(canvas, 96, 744);
                }

                this.drawTextAt(canvas, this.dataText, 146, 714, 6.0f, 2);
                this.drawTextAt(canvas, this.headerSecond, 221, 714, 6.0f, 2);
                this.drawTextAt(canvas, this.feeText, 290, 714, 6.0f, 2);
                // BIG size uses 5pt for the name and serial cells, because those cells are narrow.
                // Every other size uses 6pt.
                if (this.fontSettings.getSize() == FontSettings.Size.BIG) {
                    smallSize = 5;
                } else {
                    smallSize = 6;
                }

                // The suffix goes in parentheses after the customer name, and only when it is
                // non-empty. Example: a name with suffix "B" prints as name(B).
                StringBuilder nameBuilder = new StringBuilder(this.customerName);
                if (!StringUtil.isEmpty(this.subscriber.getSuffix())) {
                    nameBuilder.append("(");
                    nameBuilder.append(this.subscriber.getSuffix());
                    nameBuilder.append(")");
                }

                this.drawTextAligned(canvas, nameBuilder.toString(), 110, 220, 711, 694, (float) smallSize, 0, 5);
                this.drawTextAligned(canvas, "\uc77c\ub828\ubc88\ud638 : " + this.subscriber.getSerialNumber(), 220, 300, 711, 694, (float) smallSize, 0, 5);
                this.drawTextAt(canvas, formatWon(this.chargeFirst), 162, 686, 6.0f, 2);
                String planDisplay = this.planName;
                // A plan name longer than 8 characters drops from 6pt to 5pt so it fits the
                // 100pt-wide cell.
                float planFont = planDisplay.length() > 8 ? 5.0F : 6.0F;
                this.drawTextAligned(canvas, planDisplay, 202, 302, 694, 674, planFont, 1, 4);
                // The printed value is dailyUnits times 24. For example, dailyUnits 1,500 prints
                // 36,000.
                this.drawTextAt(canvas, formatWon(this.dailyUnits * 24), 423, 695, 7.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deviceSubsidyA + this.baseFee), 535, 695, 7.0f, 2);
                // The boxes depend on the discount type. A subsidy discount marks its two boxes
                // only when hasSubsidy is false. A non-subsidy discount with zero agreement months
                // marks one box, and any other term marks two. DiscountType.NONE marks nothing.
                if (this.contract.getDiscountType() != DiscountType.NONE) {
                    if (this.contract.isSubsidyDiscount()) {
                        if (!this.hasSubsidy) {
                            this.drawCheckMark(canvas, 457, 712);
                            this.drawCheckMark(canvas, 326, 674);
                        }
                    } else if (this.contract.getAgreementMonths() == 0) {
                        this.drawCheckMark(canvas, 367, 674);
                    } else {
                        this.drawCheckMark(canvas, 334, 712);
                        this.drawCheckMark(canvas, 269, 674);
                    }
                }

                this.drawTextAligned(canvas, this.planName, 100, 202, 657, 630, 6.0f, 1, 5);
                this.drawTextAt(canvas, formatWon(this.discountCount), 191, 621, 6.0f, 2);
                // This total must equal the two lines drawn below it. For example, deduction 3,000
                // and discountTotal 7,000 print 10,000 here.
                this.drawTextAt(canvas, formatWon(this.deduction + this.discountTotal), 191, 602, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deduction), 191, 588, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.discountTotal), 191, 577, 6.0f, 2);
                // A box is marked only when a discount exists or something is charged. The
                // discount box wins when both are true.
                if (this.hasDiscount || this.chargeTotal > 0) {
                    if (this.hasDiscount) {
                        this.drawCheckMark(canvas, 372, 656);
                    } else {
                        this.drawCheckMark(canvas, 339, 656);
                    }
                }

                this.drawTextAt(canvas, formatWon(this.contract.getPlanFee()), 293, 641, 6.0f, 2);
                // This subtotal must stay equal to the three breakdown rows in the next column:
                // baseMonthlyFee, then addonFee, then bonusA + addonFeeB. For example, 10,000 +
                // 2,000 + (500 + 300) prints 12,800.
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee + this.bonusA + this.addonFee + this.addonFeeB), 293, 619, 6.0f, 2);
                // This subtotal equals the carryOver row plus the combined extraAmount + bonusB +
                // cardDiscount row below it. If a term is added to one side, add it to the other.
                this.drawTextAt(canvas, formatWon(this.carryOver + this.extraAmount + this.bonusB + this.cardDiscount), 293, 597, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.contract.getPlanFee()), 385, 644, 6.0f, 2);
                // This row always prints a literal "0". No field feeds it.
                this.drawTextAt(canvas, "0", 385, 636, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee), 385, 627, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.addonFee), 385, 619, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.bonusA + this.addonFeeB), 385, 610, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.carryOver), 385, 601, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.extraAmount + this.bonusB + this.cardDiscount), 385, 593, 6.0f, 2);
                // Months are printed as a raw integer with no thousands formatting.
                this.drawTextAt(canvas, "" + this.contractMonths, 297, 580, 6.0f, 1);
                this.drawTextAt(canvas, formatWon(this.chargeTotal), 385, 580, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.additionalFee), 534, 637, 7.0f, 2);
                this.drawTextAt(canvas, formatWon(this.accessoryFee), 534, 613, 7.0f, 2);
                this.drawTextAt(canvas, formatWon(this.feeAdjust), 534, 584, 7.0f, 2);
                this.drawTextAt(canvas, "" + this.contractMonths, 112, 564, 7.0f, 1);
                this.drawTextAt(canvas, formatWon(this.dataExtra), 267, 565, 7.0f, 1);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee + this.bonusA), 218, 553, 7.0f, 1);
                this.drawTextAt(canvas, this.subscriber.getPhoneNumber(), 116, 344, 8.0f, 0);
                // ESIM and NANO are matched after toUpperCase(), so any letter case in joinType
                // counts. The payment keywords are matched as written.
                if (this.joinType.toUpperCase().contains("ESIM")) {
                    this.drawCheckMark(canvas, 389, 345);
                }

                // The first payment keyword is tested first. A joinType with both keywords marks
                // only the first box, and a box is marked only when NANO is also present.
                if (this.joinType.contains("\uc120\ub0a9") && this.joinType.toUpperCase().contains("NANO")) {
                    this.drawCheckMark(canvas, 274, 345);
                } else if (this.joinType.contains("\ud6c4\ub0a9") && this.joinType.toUpperCase().contains("NANO")) {
                    this.drawCheckMark(canvas, 301, 345);
                }

                stringBuilder = new StringBuilder();
                // The detail line is plan item, device model and address, joined by ", ". A
                // separator goes only between two non-empty parts. For example, an item and an
                // address with an empty model print as "item, address".
                if (this.subscriber.getPlan().isSubsidyDiscount() && this.subscriber.getPlanItem() != null) {
                    stringBuilder.append(this.subscriber.getPlanItem().getName());
                }

                if (stringBuilder.length() > 0 && !StringUtil.isEmpty(this.deviceModel)) {
                    stringBuilder.append(", ");
                }

                String detailPart = this.subscriber.getAddress();
                stringBuilder.append(this.deviceModel);
                if (stringBuilder.length() > 0 && !StringUtil.isEmpty(detailPart)) {
                    stringBuilder.append(", ");
                }

                // The addon loop below only reads values and draws nothing.
                StringBuilder addressBuilder = new StringBuilder(this.subscriber.getAddress());
                this.contract.getPlanName().contains("\ud50c\ub798\ud2f0\ub118");
                for (int index = 0; index < this.contract.getAddons().size(); index++) {
                    String keywordCheck = ((PlanInfo3) this.contract.getAddons().get(index)).getKeyword();
                    if (keywordCheck.contains("\ud50c\ub798\ud2f0\ub118")) {
                        keywordCheck.contains("\uae30\uae30\ud560\uc778");
                    }
                }

                this.drawTextAligned(canvas, stringBuilder.append(addressBuilder.toString()).toString(), 150, 520, 301, 281, 6.0f, 0, 5);
                String subType = this.contract.getWelfareType();
                // For welfare type, the first matching keyword wins. Two keyword pairs each share
                // one box. A type that matches nothing gets no mark.
                if (subType.contains("\uc7a5\uc560")) {
                    this.drawCheckMark(canvas, 112, 274);
                } else if (!subType.contains("\uc0dd\uacc4") && !subType.contains("\uc758\ub8cc")) {
                    if (!subType.contains("\uc8fc\uac70") && !subType.contains("\uad50\uc721")) {
                        if (subType.contains("\ucc28\uc0c1\uc704")) {
                            this.drawCheckMark(canvas, 275, 274);
                        } else if (subType.contains("\uc720\uacf5\uc790")) {
                            this.drawCheckMark(canvas, 345, 274);
                        } else if (subType.contains("\uc5f0\uae08")) {
                            this.drawCheckMark(canvas, 425, 274);
                        }
                    } else {
                        this.drawCheckMark(canvas, 222, 274);
                    }
                } else {
                    this.drawCheckMark(canvas, 158, 274);
                }

                // The KT and LG codes have their own boxes. Any other non-empty code marks the
                // third box and prints the code beside it. An empty code marks nothing.
                if (!StringUtil.isEmpty(this.subscriber.getCarrierCode())) {
                    if (this.subscriber.getCarrierCode().equals(Carrier.KT.getCode())) {
                        this.drawCheckMark(canvas, 375, 224);
                    } else if (this.subscriber.getCarrierCode().equals(Carrier.LG.getCode())) {
                        this.drawCheckMark(canvas, 402, 224);
                    } else {
                        this.drawCheckMark(canvas, 439, 224);
                        this.drawTextAt(canvas, this.subscriber.getCarrierCode(), 478, 223, 7.0f, 0);
                    }
                }

                this.drawTextAt(canvas, this.subscriber.getOwnerName(), 130, 98, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 231, 98, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getContactNumber(), 130, 81, 7.0f, 0);
                // Year, month and day are printed as the strings stored on the subscriber, with no
                // reformatting.
                this.drawTextAt(canvas, this.subscriber.getYear(), 409, 121, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 463, 121, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 514, 121, 8.0f, 2);
            }
        } else if (formName.contains("\uccad\uc18c\ub144") && formName.contains("\uc2e0\uaddc") && formName.contains("\uac00\uc785") && !formName.contains("\ub80c\ud0c8")) {
            if (pageNo == 0) {
                this.drawDiscounts(canvas, formName, this.contract, 50, 540, 840, 795, 0);
                StringBuilder pageText = new StringBuilder();
                // The note font starts at 10pt. The ZEM addon line drops it to 8pt, and GOTHIC+BIG
                // then takes off 2 more, so the result is 10, 8 or 6.
                int ddFontSize = 10;
                if (this.contract.getPurchaseType().contains("\ubbf8\uad6c\ub9e4")) {
                    pageText.append("\u203b ");
                    pageText.append(this.contract.getNoPurchaseLabel());
                    if (!this.contract.getDeviceName().contains("\uac1c\ud1b5")) {
                        pageText.append(" \uac1c\ud1b5");
                    }
                } else if (this.contract.hasExchangeProgram() && this.contract.getExchangeProgram() != null) {
                    pageText.append("\u203b ");
                    pageText.append(this.contract.getExchangeProgramName());
                    pageText.append(" \uc801\uc6a9");
                }

                if (this.contract.getCarrierServiceFee() > 0) {
                    if (pageText.length() > 0) {
                        pageText.append("\n");
                    }

                    pageText.append("\u203b ");
                    pageText.append(Formatters.carrier.format(this.subscriber.getCarrier()));
                    pageText.append(" \uac00\uc785");
                }

                // The ZEM addon adds a third possible line to the header note. That is why the
                // font shrinks here.
                if (this.contract.hasAddon("ZEM \ud50c\ub79c")) {
                    if (pageText.length() > 0) {
                        pageText.append("\n");
                    }

                    pageText.append("\u203b ");
                    pageText.append("ZEM \ud50c\ub79c \uc0c8\ud559\uae30 \ud504\ub85c\ubaa8\uc158");
                    ddFontSize = 8;
                }

                if (this.fontSettings.getFont() == FontSettings.Font.GOTHIC && this.fontSettings.getSize() == FontSettings.Size.BIG) {
                    ddFontSize -= 2;
                }

                if (pageText.length() > 0) {
                    // This box is wider than the adult form's (310 to 775) to fit up to three note
                    // lines.
                    this.drawTextAligned(canvas, pageText.toString(), 310, 775, 790, 740, ddFontSize, 0, 4);
                }

                if (this.subscriber.getActivationType() == ActivationType.NEW) {
                    this.drawCheckMark(canvas, 74, 746);
                } else if (this.subscriber.getActivationType() == ActivationType.MNP) {
                    this.drawCheckMark(canvas, 118, 746);
                }

                this.drawTextAt(canvas, this.dataText, 144, 716, 6.0f, 2);
                this.drawTextAt(canvas, this.headerSecond, 218, 716, 6.0f, 2);
                this.drawTextAt(canvas, this.feeText, 290, 716, 6.0f, 2);
                // ddFontSize is reused from here on for the name and serial cells: 5pt at BIG, 6pt
                // otherwise.
                ddFontSize = this.fontSettings.getSize() == FontSettings.Size.BIG ? 5 : 6;
                StringBuilder subsStringBuilder = new StringBuilder(this.customerName);
                if (!StringUtil.isEmpty(this.subscriber.getSuffix())) {
                    subsStringBuilder.append("(");
                    subsStringBuilder.append(this.subscriber.getSuffix());
                    subsStringBuilder.append(")");
                }

                this.drawTextAligned(canvas, subsStringBuilder.toString(), 110, 220, 714, 696, (float) ddFontSize, 0, 5);
                this.drawTextAligned(canvas, "\uc77c\ub828\ubc88\ud638 : " + this.subscriber.getSerialNumber(), 220, 300, 714, 696, (float) ddFontSize, 0, 5);
                this.drawTextAt(canvas, formatWon(this.chargeFirst), 162, 688, 6.0f, 2);
                String planLabel = this.planName;
                float fontPx = planLabel.length() > 8 ? 5.0F : 6.0F;
                this.drawTextAligned(canvas, planLabel, 200, 300, 696, 664, fontPx, 1, 4);
                this.drawTextAt(canvas, formatWon(this.dailyUnits * 24), 424, 697, 7.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deviceSubsidyA + this.baseFee), 539, 697, 7.0f, 2);
                if (this.contract.getDiscountType() != DiscountType.NONE) {
                    if (this.contract.isSubsidyDiscount()) {
                        if (!this.hasSubsidy) {
                            this.drawCheckMark(canvas, 459, 715);
                            this.drawCheckMark(canvas, 336, 675);
                        }
                    } else if (this.contract.getAgreementMonths() == 0) {
                        this.drawCheckMark(canvas, 372, 675);
                    } else {
                        this.drawCheckMark(canvas, 336, 715);
                        this.drawCheckMark(canvas, 273, 675);
                    }
                }

                this.drawTextAligned(canvas, this.planName, 100, 202, 650, 618, 6.0f, 1, 4);
                this.drawTextAt(canvas, formatWon(this.discountCount), 191, 623, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deduction + this.discountTotal), 191, 604, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deduction), 191, 589, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.discountTotal), 191, 579, 6.0f, 2);
                if (this.hasDiscount || this.chargeTotal > 0) {
                    if (this.hasDiscount) {
                        this.drawCheckMark(canvas, 373, 658);
                    } else {
                        this.drawCheckMark(canvas, 340, 658);
                    }
                }

                this.drawTextAt(canvas, formatWon(this.contract.getPlanFee()), 294, 643, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee + this.bonusA + this.addonFee + this.addonFeeB), 294, 621, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.carryOver + this.extraAmount + this.bonusB + this.cardDiscount), 294, 598, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.contract.getPlanFee()), 386, 647, 6.0f, 2);
                this.drawTextAt(canvas, "0", 386, 638, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee), 386, 629, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.addonFee), 386, 621, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.bonusA + this.addonFeeB), 386, 612, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.carryOver), 386, 603, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.extraAmount + this.bonusB + this.cardDiscount), 386, 595, 6.0f, 2);
                this.drawTextAt(canvas, "" + this.contractMonths, 303, 581, 6.0f, 1);
                this.drawTextAt(canvas, formatWon(this.chargeTotal), 386, 581, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.additionalFee), 538, 640, 8.0f, 2);
                this.drawTextAt(canvas, formatWon(this.accessoryFee), 538, 615, 8.0f, 2);
                this.drawTextAt(canvas, formatWon(this.feeAdjust), 538, 586, 8.0f, 2);
                this.drawTextAt(canvas, "" + this.contractMonths, 113, 565, 7.0f, 1);
                this.drawTextAt(canvas, formatWon(this.dataExtra), 263, 565, 7.0f, 1);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee + this.bonusA), 218, 554, 7.0f, 1);
                // Only this teen layout has a box for the welfare discount. It is marked for any
                // positive amount.
                if (this.contract.getWelfareDiscount(false) > 0) {
                    this.drawCheckMark(canvas, 458, 526);
                }

                this.drawTextAt(canvas, this.subscriber.getPhoneNumber(), 115, 295, 8.0f, 0);
                if (this.joinType.toUpperCase().contains("ESIM")) {
                    this.drawCheckMark(canvas, 399, 296);
                }

                if (this.joinType.contains("\uc120\ub0a9") && this.joinType.toUpperCase().contains("NANO")) {
                    this.drawCheckMark(canvas, 275, 296);
                } else if (this.joinType.contains("\ud6c4\ub0a9") && this.joinType.toUpperCase().contains("NANO")) {
                    this.drawCheckMark(canvas, 303, 296);
                }

                StringBuilder detailBuilder = new StringBuilder();
                if (this.subscriber.getPlan().isSubsidyDiscount() && this.subscriber.getPlanItem() != null) {
                    detailBuilder.append(this.subscriber.getPlanItem().getName());
                }

                if (detailBuilder.length() > 0 && !StringUtil.isEmpty(this.deviceModel)) {
                    detailBuilder.append(", ");
                }

                String addressPart = this.subscriber.getAddress();
                detailBuilder.append(this.deviceModel);
                if (detailBuilder.length() > 0 && !StringUtil.isEmpty(addressPart)) {
                    detailBuilder.append(", ");
                }

                // These calls and the addon loop only read values and draw nothing.
                this.fontSettings.getSize();
                this.contract.getPlanName().contains("\ud50c\ub798\ud2f0\ub118");
                for (int index = 0; index < this.contract.getAddons().size(); index++) {
                    String itemName = ((PlanInfo3) this.contract.getAddons().get(index)).getKeyword();
                    if (itemName.contains("\ud50c\ub798\ud2f0\ub118")) {
                        itemName.contains("\uae30\uae30\ud560\uc778");
                    }
                }

                detailBuilder.append(this.subscriber.getAddress());
                this.drawTextAligned(canvas, detailBuilder.toString(), 145, 480, 259, 236, 6.0f, 0, 5);
                if (!StringUtil.isEmpty(this.subscriber.getCarrierCode())) {
                    if (this.subscriber.getCarrierCode().equals(Carrier.KT.getCode())) {
                        this.drawCheckMark(canvas, 377, 207);
                    } else if (this.subscriber.getCarrierCode().equals(Carrier.LG.getCode())) {
                        this.drawCheckMark(canvas, 404, 207);
                    } else {
                        this.drawCheckMark(canvas, 440, 207);
                        this.drawTextAt(canvas, this.subscriber.getCarrierCode(), 478, 206, 7.0f, 0);
                    }
                }

                this.drawTextAt(canvas, this.subscriber.getOwnerName(), 128, 85, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 232, 85, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getContactNumber(), 128, 68, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getYear(), 408, 107, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 463, 107, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 518, 107, 7.0f, 2);
            }
        } else if (formName.contains("\ubcc0\uacbd") && formName.contains("\uc2e0\uccad") && !formName.contains("\uc57d\uc815")) {
            if (pageNo == 0) {
                this.drawDiscounts(canvas, formName, this.contract, 50, 540, 850, 798, 0);
                StringBuilder compositeText = new StringBuilder();
                if (this.contract.getPurchaseType().contains("\ubbf8\uad6c\ub9e4")) {
                    compositeText.append("\u203b ");
                    compositeText.append(this.contract.getNoPurchaseLabel());
                    if (!this.contract.getDeviceName().contains("\uac1c\ud1b5")) {
                        compositeText.append(" \uac1c\ud1b5");
                    }
                } else if (this.contract.hasExchangeProgram() && this.contract.getExchangeProgram() != null) {
                    compositeText.append("\u203b ");
                    compositeText.append(this.contract.getExchangeProgramName());
                    compositeText.append(" \uc801\uc6a9");
                }

                if (this.contract.getCarrierServiceFee() > 0) {
                    if (compositeText.length() > 0) {
                        compositeText.append("\n");
                    }

                    compositeText.append("\u203b ");
                    compositeText.append(Formatters.carrier.format(this.subscriber.getCarrier()));
                    compositeText.append(" \uac00\uc785");
                }

                // Same rule as the adult form: 8pt only for GOTHIC at BIG size, otherwise 10pt.
                int compositeFont = this.fontSettings.getFont() == FontSettings.Font.GOTHIC && this.fontSettings.getSize() == FontSettings.Size.BIG ? 8 : 10;
                if (compositeText.length() > 0) {
                    this.drawTextAligned(canvas, compositeText.toString(), 310, 500, 790, 740, compositeFont, 0, 4);
                }

                // This layout marks the same activation box on every form and does not look at the
                // activation type.
                this.drawCheckMark(canvas, 79, 738);
                this.drawTextAt(canvas, this.dataText, 149, 703, 6.0f, 2);
                this.drawTextAt(canvas, this.headerSecond, 222, 703, 6.0f, 2);
                this.drawTextAt(canvas, this.feeText, 290, 703, 6.0f, 2);
                int subLen = this.fontSettings.getSize() == FontSettings.Size.BIG ? 5 : 6;
                StringBuilder extendedName = new StringBuilder(this.customerName);
                if (!StringUtil.isEmpty(this.subscriber.getSuffix())) {
                    extendedName.append("(");
                    extendedName.append(this.subscriber.getSuffix());
                    extendedName.append(")");
                }

                this.drawTextAligned(canvas, extendedName.toString(), 115, 220, 702, 685, (float) subLen, 0, 5);
                this.drawTextAligned(canvas, "\uc77c\ub828\ubc88\ud638 : " + this.subscriber.getSerialNumber(), 220, 300, 702, 685, (float) subLen, 0, 5);
                this.drawTextAt(canvas, formatWon(this.chargeFirst), 166, 676, 6.0f, 2);
                this.drawTextAligned(canvas, this.planName, 205, 305, 683, 652, 6.0f, 1, 4);
                this.drawTextAt(canvas, formatWon(this.dailyUnits * 24), 423, 685, 7.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deviceSubsidyA + this.baseFee), 535, 685, 7.0f, 2);
                if (this.contract.getDiscountType() != DiscountType.NONE) {
                    if (this.contract.isSubsidyDiscount()) {
                        if (!this.hasSubsidy) {
                            this.drawCheckMark(canvas, 455, 702);
                            this.drawCheckMark(canvas, 326, 657);
                        }
                    } else if (this.contract.getAgreementMonths() == 0) {
                        this.drawCheckMark(canvas, 366, 657);
                    } else {
                        this.drawCheckMark(canvas, 333, 702);
                        this.drawCheckMark(canvas, 269, 657);
                    }
                }

                this.drawTextAligned(canvas, this.planName, 106, 205, 631, 613, 6.0f, 1, 5);
                this.drawTextAt(canvas, formatWon(this.discountCount), 191, 602, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deduction + this.discountTotal), 191, 587, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deduction), 191, 575, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.discountTotal), 191, 561, 6.0f, 2);
                if (this.hasDiscount || this.chargeTotal > 0) {
                    if (this.hasDiscount) {
                        this.drawCheckMark(canvas, 371, 636);
                    } else {
                        this.drawCheckMark(canvas, 340, 636);
                    }
                }

                // In this layout the addon fees are counted in the second group, not the first.
                // The first subtotal is base + bonusA. The second is carryOver + extraAmount +
                // bonusB + cardDiscount + addonFee + addonFeeB. Each subtotal must still equal its
                // breakdown rows.
                this.drawTextAt(canvas, formatWon(this.contract.getPlanFee()), 294, 619, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.contract.getPlanFee()), 385, 624, 6.0f, 2);
                this.drawTextAt(canvas, "0", 385, 614, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee + this.bonusA), 294, 599, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee), 385, 605, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.bonusA), 385, 595, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.carryOver + this.extraAmount + this.bonusB + this.cardDiscount + this.addonFee + this.addonFeeB), 294, 580, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.carryOver), 385, 585, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.extraAmount + this.bonusB + this.cardDiscount + this.addonFee + this.addonFeeB), 385, 576, 6.0f, 2);
                this.drawTextAt(canvas, "" + this.contractMonths, 295, 563, 6.0f, 1);
                this.drawTextAt(canvas, formatWon(this.chargeTotal), 385, 562, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.additionalFee), 532, 616, 7.0f, 2);
                this.drawTextAt(canvas, formatWon(this.accessoryFee), 532, 591, 7.0f, 2);
                this.drawTextAt(canvas, formatWon(this.feeAdjust), 532, 564, 7.0f, 2);
                this.drawTextAt(canvas, "" + this.contractMonths, 116, 546, 7.0f, 1);
                this.drawTextAt(canvas, formatWon(this.dataExtra), 267, 545, 7.0f, 1);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee + this.bonusA), 220, 532, 7.0f, 1);
                // The device-name keyword selects one of two boxes. Exactly one is always marked.
                if (this.contract.getDeviceName().contains("\uc911\uace0")) {
                    this.drawCheckMark(canvas, 217, 453);
                } else {
                    this.drawCheckMark(canvas, 110, 453);
                }

                this.drawTextAt(canvas, this.subscriber.getPhoneNumber(), 120, 432, 8.0f, 0);
                if (this.joinType.toUpperCase().contains("ESIM")) {
                    this.drawCheckMark(canvas, 387, 434);
                }

                if (this.joinType.contains("\uc120\ub0a9") && this.joinType.toUpperCase().contains("NANO")) {
                    this.drawCheckMark(canvas, 266, 434);
                } else if (this.joinType.contains("\ud6c4\ub0a9") && this.joinType.toUpperCase().contains("NANO")) {
                    this.drawCheckMark(canvas, 292, 434);
                }

                StringBuilder nonEdge = new StringBuilder();
                if (this.subscriber.getPlan().isSubsidyDiscount() && this.subscriber.getPlanItem() != null) {
                    nonEdge.append(this.subscriber.getPlanItem().getName());
                }

                if (nonEdge.length() > 0 && !StringUtil.isEmpty(this.deviceModel)) {
                    nonEdge.append(", ");
                }

                String baseAddr = this.subscriber.getAddress();
                nonEdge.append(this.deviceModel);
                if (nonEdge.length() > 0 && !StringUtil.isEmpty(baseAddr)) {
                    nonEdge.append(", ");
                }

                nonEdge.append(this.subscriber.getAddress());
                // The top edge of the detail box depends on the font. FREE at BIG uses 402, FREE
                // at other sizes uses 405, and every other font uses 407. The bottom edge stays at
                // 385.
                int locateY = this.fontSettings.getFont() == FontSettings.Font.FREE
                        ? (this.fontSettings.getSize() == FontSettings.Size.BIG ? 402 : 405)
                        : 407;
                this.drawTextAligned(canvas, nonEdge.toString(), 155, 520, locateY, 385, 7.0f, 0, 5);
                this.drawTextAt(canvas, this.subscriber.getOwnerName(), 98, 104, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 234, 104, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getContactNumber(), 98, 88, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getYear(), 410, 132, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 470, 132, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 530, 132, 8.0f, 2);
            }
        } else if ((formName.contains("\uae30\ubcc0") || formName.contains("\ubcc0\uacbd")) && formName.contains("4\ud398\uc774\uc9c0") && formName.contains("\ub3d9\uc758") && !formName.contains("\uc120\ud0dd")) {
            this.drawTextAt(canvas, this.subscriber.getYear(), 285, 511, 8.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getMonth(), 324, 511, 8.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getDay(), 355, 511, 8.0f, 2);
        } else if (formName.contains("\uc0ac\uc804") && formName.contains("\uc591\uc2dd")) {
            if (pageNo == 0) {
                this.drawTextAt(canvas, this.subscriber.getOwnerName(), 130, 757, 8.0f, 1);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 310, 757, 8.0f, 1);
                this.drawTextAt(canvas, this.subscriber.getContactNumber(), 503, 757, 8.0f, 1);
                StringBuilder customerBuilder = new StringBuilder(this.customerName);
                if (!StringUtil.isEmpty(this.subscriber.getSuffix())) {
                    customerBuilder.append("(");
                    customerBuilder.append(this.subscriber.getSuffix());
                    customerBuilder.append(")");
                }

                // The serial-number label is drawn with no value after it, on a second line under
                // the name.
                customerBuilder.append("\n\uc77c\ub828\ubc88\ud638 : ");
                this.drawTextAligned(canvas, customerBuilder.toString(), 125, 290, 408, 360, 10.0f, 0, 5);
                this.drawSmallText(canvas, formatWon(this.chargeFirst), 125, 347);
                String deductText = formatWon(this.baseMonthlyFee);
                // Only a positive base fee gets the "-" prefix. For example, 10,000 prints
                // "-10,000", while 0 prints "0".
                this.drawSmallText(canvas, this.baseMonthlyFee != -1 && this.baseMonthlyFee > 0 ? "-" + deductText : deductText, 145, 323);
                this.drawSmallText(canvas, (this.contract.getPlanDiscount() > 0 ? "-" : "") + formatWon(this.contract.getPlanDiscount()), 246, 323);
                this.drawSmallText(canvas, (this.contract.getBundleDiscount() > 0 ? "-" : "") + formatWon(this.contract.getBundleDiscount()), 145, 302);
                this.drawSmallText(canvas, (this.contract.getFamilyDiscount() > 0 ? "-" : "") + formatWon(this.contract.getFamilyDiscount()), 246, 302);
                this.drawSmallText(canvas, (this.contract.getMembershipDiscount() > 0 ? "-" : "") + formatWon(this.contract.getMembershipDiscount()), 152, 279);
                this.drawSmallText(canvas, (this.contract.getPromotionDiscount() > 0 ? "-" : "") + formatWon(this.contract.getPromotionDiscount()), 238, 279);
                this.drawSmallText(canvas, (this.extraAmount > 0 ? "-" : "") + formatWon(this.extraAmount), 125, 257);
                StringBuilder besesBuilder = new StringBuilder();
                // A zero carryover prints "0". Otherwise the text is the label, then on a new line
                // "-amount / N" followed by the month suffix. For example, 5,000 over 24 months
                // gives "-5,000 / 24" and the suffix.
                if (this.carryOver == 0) {
                    besesBuilder.append("0");
                } else {
                    besesBuilder.append(this.contract.getCarryOverLabel());
                    besesBuilder.append("\n-");
                    besesBuilder.append(formatWon(this.carryOver));
                    besesBuilder.append(" / ");
                    besesBuilder.append(this.contract.getCarryOverMonths());
                    besesBuilder.append("\uac1c\uc6d4");
                }

                this.drawTextAligned(canvas, besesBuilder.toString(), 125, 290, 255, 201, 10.0f, 0, 5);
                StringBuilder oneXBuilder = new StringBuilder();
                // The exchange line needs both the flag and a non-null program, because the
                // description and usage fee are read from the object.
                if (this.contract.hasExchangeProgram() && this.contract.getExchangeProgram() != null) {
                    oneXBuilder.append(this.contract.getExchangeProgram().getDescription(false));
                    oneXBuilder.append(" (\uc774\uc6a9\ub8cc : ");
                    oneXBuilder.append(formatWon(this.contract.getExchangeProgram().getUsageFee()));
                    oneXBuilder.append("\uc6d0)");
                } else {
                    oneXBuilder.append("0");
                }

                this.drawTextAligned(canvas, oneXBuilder.toString(), 125, 290, 210, 179, 9.0f, 0, 5);
                this.drawSmallText(canvas, (this.cardDiscount > 0 ? "-" : "") + formatWon(this.cardDiscount), 125, 166);
                // The month suffix is left off when contractMonths is 0, so only the amount
                // prints.
                this.drawSmallText(canvas, formatWon(this.chargeTotal) + (this.contractMonths == 0 ? "" : " / " + this.contractMonths + "\uac1c\uc6d4"), 125, 144);
                // A positive carrier service fee adds " + carrier" to the plan name and " + fee"
                // to the amount row. At zero, both suffixes are empty strings.
                String sktTPremiumTxt = this.contract.getCarrierServiceFee() > 0 ? " + " + Formatters.carrier.format(this.subscriber.getCarrier()) : "";
                String sktTPremiumAmt = this.contract.getCarrierServiceFee() > 0 ? " + " + StringUtil.formatNumber(this.contract.getCarrierServiceFee()) : "";
                this.drawSmallText(canvas, this.planName + sktTPremiumTxt, 381, 391);
                this.drawSmallText(canvas, formatWon(this.discountCount) + sktTPremiumAmt, 381, 368);
                // Zero prints "0", not "-0". Any other value gets a leading "-", even if it is
                // already negative.
                this.drawSmallText(canvas, this.deduction == 0 ? "0" : "-" + formatWon(this.deduction), 381, 347);
                // After the discount total comes the agreement month count. Extended agreements
                // add a second "+12" term to the closing text.
                String promoTail = this.contract.isExtendedAgreement() ? "\uac1c\uc6d4+12\uac1c\uc6d4)" : "\uac1c\uc6d4)";
                this.drawSmallText(canvas, this.discountTotal == 0 ? "0" : "-" + formatWon(this.discountTotal) + "(" + this.contract.getAgreementMonths() + promoTail, 381, 323);
                StringBuilder addSvcBuilder = new StringBuilder();
                int addonCount = 0;
                // The item list is built only when extraCount is non-zero. It names every discount
                // item whose value is positive, separated by ", ", inside parentheses. Items with
                // a value of 0 or less are left out.
                if (this.extraCount == 0) {
                    addSvcBuilder.append("0");
                } else {
                    addSvcBuilder.append("-");
                    addSvcBuilder.append(formatWon(this.extraCount));
                    addSvcBuilder.append(" (");
                    addonCount = 0;

                    for (int addonIdx = 0; addonIdx < this.contract.getDiscountItems().size(); addonIdx++) {
                        if (((DiscountItem) this.contract.getDiscountItems().get(addonIdx)).getValue() > 0) {
                            // addonCount counts only the items written so far, so the first name
                            // has no leading separator.
                            if (addonCount > 0) {
                                addSvcBuilder.append(", ");
                            }

                            addSvcBuilder.append(this.contract.getDiscountItemName(addonIdx));
                            ++addonCount;
                        }
                    }

                    addSvcBuilder.append(")");
                }

                this.drawSmallText(canvas, addSvcBuilder.toString(), 381, 301);
                StringBuilder insBuilder = new StringBuilder();
                // The sign test uses getWelfareDiscount(false), but the printed amount comes from
                // getWelfareDiscount(true).
                if (this.contract.getWelfareDiscount(false) != 0) {
                    insBuilder.append("-");
                    insBuilder.append(formatWon(this.contract.getWelfareDiscount(true)));
                    insBuilder.append(" (");
                    insBuilder.append(this.contract.getWelfareType());
                    insBuilder.append(")");
                } else {
                    insBuilder.append("0");
                }

                this.drawSmallText(canvas, insBuilder.toString(), 381, 279);
                StringBuilder summaryBuilder = new StringBuilder();
                // The coupon cell shows "0" only when both the discount is 0 and the name is
                // empty. A named coupon with a zero discount prints the name and "0" with no
                // minus.
                if (this.contract.getCouponDiscount(false) == 0 && StringUtil.isEmpty(this.contract.getCouponName())) {
                    summaryBuilder.append("0");
                } else {
                    summaryBuilder.append(this.contract.getCouponName());
                    summaryBuilder.append("\n");
                    if (this.contract.getCouponDiscount(false) != 0) {
                        summaryBuilder.append("-");
                    }

                    summaryBuilder.append(formatWon(this.contract.getCouponDiscount(true)));
                }

                this.drawTextAligned(canvas, summaryBuilder.toString(), 381, 550, 255, 201, 10.0f, 0, 5);
                StringBuilder accessoryBuilder = new StringBuilder();
                // The point cell is "0" when there is no point discount. Otherwise it shows the
                // point name, then "-amount" on the next line.
                if (this.contract.getPointDiscount() == 0) {
                    accessoryBuilder.append("0");
                } else {
                    accessoryBuilder.append(this.contract.getPointName());
                    accessoryBuilder.append("\n");
                    accessoryBuilder.append("-");
                    accessoryBuilder.append(formatWon(this.contract.getPointDiscount()));
                }

                this.drawTextAligned(canvas, accessoryBuilder.toString(), 381, 550, 210, 136, 10.0f, 0, 5);
                // The first payment keyword wins outright. The second marks only when joinType is
                // not eSIM-only (eSIM without NANO) and contains neither the first keyword nor the
                // third. The third marks only when neither of the others did.
                if (this.joinType.contains("\uc120\ub0a9")) {
                    this.drawCheckMark(canvas, 159, 119);
                } else if (this.joinType.contains("\ud6c4\ub0a9") && ((!this.joinType.toUpperCase().contains("ESIM") || this.joinType.toUpperCase().contains("ESIM") && this.joinType.toUpperCase().contains("NANO")) && !this.joinType.contains("\uae30\uc874") && !this.joinType.contains("\uc120\ub0a9"))) {
                    this.drawCheckMark(canvas, 200, 119);
                } else if (this.joinType.contains("\uae30\uc874")) {
                    this.drawCheckMark(canvas, 240, 119);
                }

                if (this.joinType.toUpperCase().contains("ESIM")) {
                    // toUpperCase() leaves Hangul unchanged, so the second test is a plain
                    // substring match. NANO or that keyword picks the add-on eSIM label, and
                    // anything else picks the new-activation eSIM label.
                    String esimLabel = this.joinType.toUpperCase().contains("NANO") || this.joinType.toUpperCase().contains("\uae30\uc874") ? "eSIM \ucd94\uac00" : "eSIM \uac1c\ud1b5";
                    this.drawSmallText(canvas, esimLabel, 300, 117);
                }

                // The device model and option are joined only when the model is non-empty. An
                // empty model hides the option and prints the placeholder.
                StringBuilder simpleBuilder = new StringBuilder(this.deviceModel);
                if (simpleBuilder.length() > 0 && !StringUtil.isEmpty(this.contract.getDeviceOption())) {
                    simpleBuilder.append(", ");
                    simpleBuilder.append(this.contract.getDeviceOption());
                }

                this.drawSmallText(canvas, simpleBuilder.length() == 0 ? "\ubbf8\uc801\uc6a9" : simpleBuilder.toString(), 152, 93);
                this.drawTextAligned(canvas, StringUtil.isEmpty(this.subscriber.getAddress()) ? "\ubbf8\uc801\uc6a9" : this.subscriber.getAddress(), 152, 550, 83, 47, 10.0f, 0, 4);
                // The footer stamps the time the page is drawn, in the JVM's default time zone. It
                // is not a contract date.
                this.drawTextAt(canvas, "\ucd9c\ub825 \uc2dc\uac04 : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())), 25, 17, 7.0f, 0);
            }
        } else if (formName.contains("OMD") && formName.contains("\uac00\uc785")) {
            if (pageNo == 0) {
                // substring(2) keeps the last two digits of a four-digit year string. A year
                // string shorter than two characters throws StringIndexOutOfBoundsException.
                this.drawTextAt(canvas, this.subscriber.getYear().substring(2), 188, 124, 9.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 227, 124, 9.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 265, 124, 9.0f, 2);
            }
        } else if (formName.contains("\ud45c\uc900") && formName.contains("\uc548\ub0b4")) {
            this.drawTextAt(canvas, this.formatWon(this.chargeFirst), 112, 663, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee + this.bonusA), 187, 663, 10.0f, 2);
            // This cell sums cardDiscount, bonusB, addonFee and addonFeeB. For example, 1,000 +
            // 500 + 2,000 + 300 prints 3,800.
            this.drawTextAt(canvas, this.formatWon(this.cardDiscount + this.bonusB + (this.addonFee + this.addonFeeB)), 264, 663, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.chargeTotal), 339, 663, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.dataExtra), 416, 663, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.accessoryFee), 492, 663, 10.0f, 2);
            this.drawTextAt(canvas, "" + this.contractMonths, 523, 663, 10.0f, 2);
            this.fontSettings.getFont();
            this.drawTextCentered(canvas, this.planName, 48, 136, 620, 595, 8.0f, 1);
            this.drawTextAt(canvas, this.formatWon(this.discountCount), 217, 612, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.deduction), 316, 612, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.discountTotal), 415, 612, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.additionalFee), 525, 612, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.feeAdjust), 525, 562, 10.0f, 2);
            // Unlike the application forms, a non-subsidy discount is marked here only when the
            // agreement has months. A zero-month agreement marks nothing.
            if (this.contract.getDiscountType() != DiscountType.NONE) {
                if (this.contract.isSubsidyDiscount()) {
                    if (!this.hasSubsidy) {
                        this.drawCheckMark(canvas, 410, 508);
                    }
                } else if (this.contract.getAgreementMonths() > 0) {
                    this.drawCheckMark(canvas, 455, 508);
                }
            }

            this.drawTextAt(canvas, this.formatWon(this.cancelFee), 506, 470, 10.0f, 2);
            // A renewal that is also extended shows 0 for the deposit, whatever depositExtra
            // holds.
            int displayedDeposit = this.contract.isAgreementRenewal() && this.contract.isExtendedAgreement() ? 0 : this.depositExtra;
            this.drawTextAt(canvas, this.formatWon(displayedDeposit), 506, 446, 10.0f, 2);
            String address = this.subscriber.getAddress();
            // The comma is added only when both the address and the sub-address are non-empty. The
            // sub-address is appended in every case.
            if (address.length() > 0 && !StringUtil.isEmpty(this.subscriber.getSubAddress())) {
                address = address + ", ";
            }

            address = address + this.subscriber.getSubAddress();
            this.drawTextCentered(canvas, address, 52, 545, 188, 155, 8.0f, 0);
            this.drawTextAt(canvas, this.subscriber.getOwnerId(), 175, 123, 8.0f, 1);
            this.drawTextAt(canvas, this.subscriber.getYear(), 159, 87, 8.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getMonth(), 227, 87, 8.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getDay(), 283, 87, 8.0f, 2);
        } else if (formName.contains("\uc694\uae08") && formName.contains("\uc57d\uc815")) {
            if (pageNo == 0) {
                // Only 24- and 12-month terms have boxes. Any other value leaves both boxes empty.
                if (this.contractMonths2 == 24) {
                    this.drawCheckMark(canvas, 249, 587);
                } else if (this.contractMonths2 == 12) {
                    this.drawCheckMark(canvas, 303, 587);
                }

                this.drawTextAt(canvas, this.subscriber.getYear(), 212, 95, 10.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 270, 95, 10.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 326, 95, 10.0f, 2);
            }
        } else if (!formName.contains("\ud560\ubd80\uc7a5") && (!formName.contains("\ub9e4\ub9e4") || !formName.contains("\uacc4\uc57d"))) {
            if (formName.contains("\uc77c\uc2dc\ub0a9") && !formName.contains("VR")) {
                if (pageNo == 0) {
                    // The premium-pass warning is printed for every contract whose pass is not
                    // SK_PREMIUM_PASS.
                    if (this.contract.getPremiumPass() != ProductPlan.SK_PREMIUM_PASS) {
                        this.drawTextAt(canvas, "\u203b \ud504\ub9ac\ubbf8\uc5c4\ud328\uc2a4 \ud574\uc9c0\ud574\uc8fc\uc138\uc694.", 260, 800, 7.0f, 0);
                    }

                    this.drawTextAt(canvas, this.customerName, 172, 628, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getSerialNumber(), 345, 628, 7.0f, 0);
                    this.drawTextAt(canvas, this.formatWon(this.cardDiscount + this.bonusB), 139, 607, 7.0f, 0);
                    // With hasSubsidy set, the month count prints as 0, not as contractMonths2.
                    int contractMonthsDisplay = this.hasSubsidy ? 0 : this.contractMonths2;
                    this.drawTextAt(canvas, "" + contractMonthsDisplay, 177, 588, 7.0f, 0);
                    this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee + this.bonusA), 345, 588, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getYear(), 433, 111, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 483, 111, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 526, 111, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getOwnerName(), 92, 93, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getOwnerId(), 245, 93, 7.0f, 0);
                    String memoValue = this.subscriber.getMemo();
                    // A memo of at most 50 characters with no line break fits one 9pt line.
                    // Anything longer or multi-line goes into a wrapped box. The box's top edge is
                    // 2pt higher for GOTHIC, and it uses 6pt at BIG size and 8pt otherwise.
                    if (memoValue.length() <= 50 && !memoValue.contains("\n")) {
                        this.drawTextAt(canvas, memoValue, 90, 73, 9.0f, 0);
                    } else {
                        this.drawTextAligned(canvas, memoValue, 90, 500, (this.fontSettings.getFont() == FontSettings.Font.GOTHIC ? 2 : 0) + 89, 65, this.fontSettings.getSize() == FontSettings.Size.BIG ? 6.0F : 8.0F, 0, 5);
                    }
                }
            } else if (formName.contains("\uc120\ud0dd") && formName.contains("\uc57d\uc815") && formName.contains("\uc2e0\uccad")) {
                if (pageNo == 0) {
                    // For a 12-month agreement, the first box is marked, and the extended box as
                    // well when the agreement is extended. A 24-month agreement marks the third
                    // box. Other terms mark nothing.
                    if (this.contract.getAgreementMonths() == 12) {
                        this.drawCheckMark(canvas, 262, 640);
                        if (this.contract.isExtendedAgreement()) {
                            this.drawCheckMark(canvas, 336, 640);
                        }
                    } else if (this.contract.getAgreementMonths() == 24) {
                        this.drawCheckMark(canvas, 396, 640);
                    }

                    this.drawSmallText(canvas, this.subscriber.getYear(), 190, 86);
                    this.drawSmallText(canvas, this.subscriber.getMonth(), 260, 86);
                    this.drawSmallText(canvas, this.subscriber.getDay(), 315, 86);
                }
            } else if (formName.contains("\uc544\uc774\ud3f0") && formName.contains("\uc774\uc6a9") && formName.contains("\ub3d9\uc758")) {
                if (pageNo == 0) {
                    this.drawTextAt(canvas, this.subscriber.getYear().substring(2), 193, 166, 9.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 230, 166, 9.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 268, 166, 9.0f, 2);
                }
            } else if (formName.contains("BTV") && formName.contains("\ubaa8\ubc14\uc77c") && formName.contains("\uac00\uc785")) {
                if (pageNo == 0) {
                    this.drawCheckMark(canvas, 355, 708);
                    this.drawTextAt(canvas, this.subscriber.getYear(), 109, 219, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 138, 219, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 167, 219, 8.0f, 2);
                }
            } else if (formName.contains("\uc911\uace0") && formName.contains("\ud30c\uc190") && formName.contains("\ubcf4\ud5d8")) {
                if (pageNo == 0) {
                    this.drawSmallText(canvas, this.subscriber.getSerialNumber(), 385, 653);
                    this.drawCheckMark(canvas, 143, 610);
                    this.drawSmallText(canvas, this.deviceModel, 227, 608);
                }
            } else if (formName.contains("\ubd84\uc2e4") && formName.contains("\ud30c\uc190") && formName.contains("\ubcf4\ud5d8") && !formName.contains("\ub3d9\uc758")) {
                if (pageNo == 0) {
                    this.drawSmallText(canvas, this.customerName, 137, 653);
                    this.drawSmallText(canvas, this.subscriber.getSerialNumber(), 385, 653);
                    this.drawCheckMark(canvas, 143, 610);
                    this.drawSmallText(canvas, this.deviceModel, 227, 608);
                }
            } else if (formName.contains("F4")) {
                if (pageNo == 0) {
                    String modelText;
                    if (formName.contains("\ucf00\uc5b4")) {
                        this.drawSmallText(canvas, this.customerName, 135, 667);
                        this.drawSmallText(canvas, this.subscriber.getSerialNumber(), 385, 667);
                        this.drawCheckMark(canvas, 136, 622);
                        // Any insurance category other than IOS gets the second label. The label
                        // is followed by a space and the device model.
                        modelText = (this.subscriber.getPlan().getInsurance().getCategory() == InsuranceCategory.IOS ? "IOS" : "\uc548\ub4dc\ub85c\uc774\ub4dc") + " " + this.deviceModel;
                        this.drawSmallText(canvas, modelText, 224, 622);
                    } else {
                        this.drawSmallText(canvas, this.customerName, 135, 654);
                        this.drawSmallText(canvas, this.subscriber.getSerialNumber(), 385, 654);
                        this.drawCheckMark(canvas, 142, 611);
                        modelText = (this.subscriber.getPlan().getInsurance().getCategory() == InsuranceCategory.IOS ? "IOS" : "\uc548\ub4dc\ub85c\uc774\ub4dc") + " " + this.deviceModel;
                        this.drawSmallText(canvas, modelText, 224, 609);
                    }
                }
            } else if (formName.contains("\ucf00\uc5b4") && !formName.contains("S25") && !formName.contains("F4") && !formName.contains("\ub3d9\uc758") && !formName.contains("5G") && !formName.contains("VR") && !formName.contains("\uc544\uc774\ud3f0") && !formName.contains("\uac00\uc785\uc548\ub0b4 \ud655\uc778\uc11c") && !formName.contains("\uac00\uc871\uadf8\ub8f9")) {
                if (pageNo == 0) {
                    // The point-service title is drawn only when the insurance has point info
                    // whose label contains the keyword.
                    if (this.contract.getInsurance().getPointInfo() != null && this.contract.getInsurance().getPointInfo().getLabel().contains("\ud3ec\uc778\ud2b8")) {
                        this.drawTextAt(canvas, "T ALL\ucf00\uc5b4\ud50c\ub7ec\uc2a4 \ud3ec\uc778\ud2b8 \uc11c\ube44\uc2a4 \uac00\uc785", 300, 792, 20.0f, 1);
                    }

                    this.drawSmallText(canvas, this.customerName, 135, 671);
                    this.drawSmallText(canvas, this.subscriber.getSerialNumber(), 385, 671);
                    this.drawCheckMark(canvas, 135, 628);
                    String careModelText = (this.subscriber.getPlan().getInsurance().getCategory() == InsuranceCategory.IOS ? "IOS" : "\uc548\ub4dc\ub85c\uc774\ub4dc") + " " + this.deviceModel;
                    this.drawSmallText(canvas, careModelText, 224, 628);
                }
            } else if (formName.contains("\ucf00\uc5b4") && formName.contains("\uac00\uc871\uadf8\ub8f9")) {
                this.drawTextAt(canvas, this.subscriber.getYear(), 403, 133, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 459, 133, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 514, 133, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getOwnerName(), 105, 100, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 202, 100, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getContactNumber(), 105, 83, 7.0f, 0);
            } else if (formName.contains("\ucf00\uc5b4") && formName.contains("S25")) {
                if (pageNo == 0) {
                    this.drawSmallText(canvas, this.customerName, 137, 665);
                    this.drawSmallText(canvas, this.subscriber.getSerialNumber(), 383, 665);
                    this.drawCheckMark(canvas, 138, 619);
                    this.drawSmallText(canvas, this.deviceModel, 226, 619);
                }
            } else if (formName.contains("\ubcf4\ud5d8") && formName.contains("\uc548\ub0b4") && formName.contains("\ud655\uc778")) {
                if (pageNo == 0) {
                    // The date shown is the subscriber date plus 60 days. Field 5 is DAY_OF_MONTH,
                    // so add() rolls over into later months and years. Calendar months are
                    // 0-based, hence the -1 when setting and the +1 when reading.
                    Calendar calendarVar = Calendar.getInstance();
                    // Year, month and day must parse as integers, or parseInt throws
                    // NumberFormatException.
                    calendarVar.set(Integer.parseInt(this.subscriber.getYear()), Integer.parseInt(this.subscriber.getMonth()) - 1, Integer.parseInt(this.subscriber.getDay()));
                    calendarVar.add(5, 60);
                    int plus60Month = calendarVar.get(2) + 1;
                    int plus60Day = calendarVar.get(5);
                    this.drawTextAt(canvas, "" + plus60Month, 302, 146, 12.0f, 2);
                    this.drawTextAt(canvas, "" + plus60Day, 331, 146, 12.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getYear().substring(2), 85, 57, 10.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 114, 57, 10.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 152, 57, 10.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getOwnerId(), 263, 57, 10.0f, 0);
                }
            } else if (formName.contains("\ubcf4\ud5d8") && formName.contains("\uc774\uc6a9") && formName.contains("\uc548\ub0b4")) {
                if (pageNo == 0) {
                    this.drawSmallText(canvas, this.deviceModel, 41, 687);
                    this.drawParagraph(canvas, StringUtil.toDisplay(this.contract.getInsurance().getCode()).toString(), 40, 295, 663, 580, 6.0f, 0, 4, BaseColor.BLACK, 0.3F);
                }
            } else if (formName.contains("\ucf00\uc5b4") && formName.contains("\uc544\uc774\ud3f0") && !formName.contains("\ub3d9\uc758") && !formName.contains("5G") && !formName.contains("VR")) {
                if (pageNo == 0) {
                    this.drawSmallText(canvas, this.customerName, 135, 653);
                    this.drawSmallText(canvas, this.subscriber.getSerialNumber(), 382, 653);
                    this.drawCheckMark(canvas, 135, 609);
                    this.drawSmallText(canvas, this.deviceModel, 212, 607);
                }
            } else if (formName.contains("\ud0dc\ube14\ub9bf") && formName.contains("\uc57d\uc815\uc11c")) {
                if (pageNo == 0) {
                    if (this.contractMonths2 == 24) {
                        this.drawCheckMark(canvas, 67, 598);
                    } else if (this.contractMonths2 == 12) {
                        this.drawCheckMark(canvas, 190, 598);
                    }

                    this.drawTextAt(canvas, this.subscriber.getYear(), 160, 94, 10.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 222, 94, 10.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 283, 94, 10.0f, 2);
                }
            } else if (formName.contains("\uc774\uc6a9") && formName.contains("\uc81c\ud55c")) {
                if (pageNo == 0) {
                    this.drawTextAt(canvas, this.subscriber.getYear(), 132, 485, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 185, 485, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 235, 485, 8.0f, 2);
                }
            } else if (formName.contains("\uacb0\ud569") && formName.contains("\uc2e0\uccad")) {
                if (pageNo == 0) {
                    // For productKind, the keywords are tested in the order below and the first
                    // match sets the group count. The first three kinds read basePlan.getCount(),
                    // so basePlan must be non-null for them. The last two use fixed counts of 2
                    // and 1.
                    if (this.productKind.contains("\uc694\uc998") || this.productKind.contains("\ucf00\uc774\ube14") || this.productKind.contains("\ud50c\ub79c") || this.productKind.contains("\ud560\uc778") || this.productKind.contains("\ud504\ub9ac")) {
                        int groupCount = 0;
                        if (this.productKind.contains("\uc694\uc998")) {
                            groupCount = this.basePlan.getCount();
                            this.drawCheckMark(canvas, 48, 730);
                        } else if (this.productKind.contains("\ucf00\uc774\ube14") && !this.productKind.contains("\ud50c\ub79c")) {
                            groupCount = this.basePlan.getCount();
                            this.drawCheckMark(canvas, 243, 730);
                        } else if (this.productKind.contains("\ud50c\ub79c")) {
                            groupCount = this.basePlan.getCount();
                            if (this.productKind.contains("\ucf00\uc774\ube14")) {
                                this.drawCheckMark(canvas, 290, 730);
                                // Only a BasePlan2 has items. Its first item's plan name becomes
                                // the form title. getItems() must return a non-empty array, or
                                // index 0 throws.
                                BasePlan basePlanTmp = this.basePlan;
                                if (basePlanTmp != null && basePlanTmp instanceof BasePlan2) {
                                    CartItem frontItem = ((BasePlan2) basePlanTmp).getItems()[0];
                                    if (frontItem != null) {
                                        this.drawTextAt(canvas, frontItem.getPlanName(), 272, 780, 14.0f, 1);
                                    }
                                }
                            } else {
                                this.drawCheckMark(canvas, 343, 730);
                            }
                        } else if (this.productKind.contains("\ud560\uc778")) {
                            groupCount = 2;
                            this.drawCheckMark(canvas, 191, 730);
                        } else if (this.productKind.contains("\ud504\ub9ac")) {
                            groupCount = 1;
                            this.drawCheckMark(canvas, 406, 730);
                        }

                        for (int gIdx = 0; gIdx < groupCount; gIdx++) {
                            // Group rows are 52pt apart, and every row after the first sits 10pt
                            // higher. Row 1 is drawn at 623 - 52 + 10 = 581, row 2 at 533, and row
                            // 3 at 485.
                            int offsetY = 52 * gIdx;
                            // The first row carries an extra mark at 633 above its own row mark.
                            if (gIdx == 0) {
                                this.drawCheckMark(canvas, 73, 633);
                            }

                            this.drawCheckMark(canvas, 73, 623 - offsetY + (gIdx > 0 ? 10 : 0));
                            // The choice mark goes only on the row whose index equals basePlan's
                            // choice index, and only under ShareMode.CHOICE. Rows 1 and 3 are
                            // nudged by -5 and +2 in x, and row 3 is also dropped by 2pt. For
                            // example, row 3 is drawn at (164, 612 - 156 - 2 = 454).
                            if ((this.productKind.contains("\ud50c\ub79c") || this.productKind.contains("\uc694\uc998")) && this.basePlan.getShareMode() == ShareMode.CHOICE && gIdx == this.basePlan.getChoiceIndex()) {
                                int xPos = 162;
                                if (gIdx == 1) {
                                    xPos = 162 - 5;
                                } else if (gIdx == 3) {
                                    xPos = 162 + 2;
                                }

                                this.drawCheckMark(canvas, xPos, 612 - offsetY - (gIdx > 2 ? 2 : 0));
                            }
                        }
                    }

                    this.drawCheckMark(canvas, 427, 348);
                    this.drawTextAt(canvas, this.subscriber.getYear(), 403, 119, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 459, 119, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 514, 119, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getOwnerName(), 105, 90, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getOwnerId(), 202, 90, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getContactNumber(), 105, 73, 7.0f, 0);
                }
            } else if (formName.contains("\uac8c\uc784\ud328\uc2a4") && formName.contains("\uc5bc\ud2f0\ubc0b") && formName.contains("\uc2e0\uccad\uc11c")) {
                if (pageNo == 0) {
                    // Every game-pass addon marks a box: the controller keyword picks the right
                    // box and anything else the left. Several addons can mark both boxes.
                    for (int gIdx = 0; gIdx < this.contract.getAddons().size(); gIdx++) {
                        PlanInfo3 addonx = (PlanInfo3) this.contract.getAddons().get(gIdx);
                        if (addonx.getKeyword().contains("\uac8c\uc784\ud328\uc2a4")) {
                            if (addonx.getKeyword().contains("\ucee8\ud2b8\ub864\ub7ec")) {
                                this.drawCheckMark(canvas, 471, 583);
                            } else {
                                this.drawCheckMark(canvas, 204, 583);
                            }
                        }
                    }
                }
            } else if (formName.contains("\ub80c\ud0c8")) {
                // This branch draws only when the name also has the join keyword and this is the
                // first page. Other pages draw nothing.
                if (formName.contains("\uac00\uc785") && pageNo == 0) {
                    this.drawTextAt(canvas, this.customerName, 165, 566, 8.0f, 1);
                    this.drawTextAt(canvas, this.subscriber.getSerialNumber(), 334, 566, 8.0f, 1);
                    this.drawTextAt(canvas, this.formatWon(this.chargeFirst), 502, 566, 8.0f, 1);
                    LoanSchedule deviceLoanSchedule = new LoanSchedule(this.contract.getDevicePrice(), this.contract.getDiscountType(), this.contract);
                    // The monthly payment is the first period's principal plus interest, cut to an
                    // int. Fractions are dropped, not rounded.
                    int monthlyPay = (int) (deviceLoanSchedule.getFirstPeriod().getPrincipal() + deviceLoanSchedule.getFirstPeriod().getInterest());
                    // contractMonths must be non-zero here, or the integer division throws
                    // ArithmeticException. For example, 60,000 / 24 prints 2,500.
                    int remaining = monthlyPay / this.contractMonths;
                    this.drawTextAt(canvas, this.formatWon(monthlyPay), 165, 553, 8.0f, 1);
                    this.drawTextAt(canvas, this.formatWon(remaining), 334, 553, 8.0f, 1);
                    this.drawTextAt(canvas, this.contractMonths + "\uac1c\uc6d4", 502, 553, 8.0f, 1);
                    // Both calendars start from the current instant and get the subscriber date
                    // set on top. The time of day is kept but never printed, because the format
                    // below shows the date only.
                    Calendar calendarStart = Calendar.getInstance();
                    Calendar calendar12 = Calendar.getInstance();
                    calendarStart.set(1, Integer.parseInt(this.subscriber.getYear()));
                    calendarStart.set(2, Integer.parseInt(this.subscriber.getMonth()) - 1);
                    calendarStart.set(5, Integer.parseInt(this.subscriber.getDay()));
                    // getExchangeProgram() must be non-null on this form. Its month count sets one
                    // end date, and contractMonths sets the other.
                    calendarStart.add(2, this.contract.getExchangeProgram().getMonths());
                    calendar12.set(1, Integer.parseInt(this.subscriber.getYear()));
                    calendar12.set(2, Integer.parseInt(this.subscriber.getMonth()) - 1);
                    calendar12.set(5, Integer.parseInt(this.subscriber.getDay()));
                    calendar12.add(2, this.contractMonths);
                    DateFormat df = new SimpleDateFormat("yyyy.MM.dd");
                    // The start date is printed from the stored strings as they are. The two end
                    // dates go through yyyy.MM.dd, so their month and day are zero-padded.
                    this.drawTextAt(canvas, this.subscriber.getYear() + "." + this.subscriber.getMonth() + "." + this.subscriber.getDay(), 165, 540, 8.0f, 1);
                    this.drawTextAt(canvas, df.format(calendar12.getTime()), 334, 540, 8.0f, 1);
                    this.drawTextAt(canvas, df.format(calendarStart.getTime()), 502, 540, 8.0f, 1);
                    this.drawTextAt(canvas, this.subscriber.getYear(), 180, 286, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 250, 286, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 318, 286, 8.0f, 2);
                }
            } else if (formName.contains("\uc6c5\uc9c4") && formName.contains("\uc2a4\ub9c8\ud2b8\uc62c")) {
                if (pageNo == 0) {
                    this.drawTextAt(canvas, this.subscriber.getYear(), 411, 123, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 465, 123, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 516, 123, 8.0f, 2);
                }
            } else if (formName.contains("\uc6b0\uc8fc") && formName.contains("\ud328\uc2a4") && !formName.contains("\uac00\uc774\ub4dc")) {
                if (pageNo == 0) {
                    StringBuilder addonNameBuilder = new StringBuilder();
                    StringBuilder addonKwBuilder = new StringBuilder();
                    StringBuilder addonCntBuilder = new StringBuilder();
                    StringBuilder addonPriceBuilder = new StringBuilder();

                    for (int aIdx = 0; aIdx < this.contract.getAddons().size(); aIdx++) {
                        PlanInfo3 addonItem = (PlanInfo3) this.contract.getAddons().get(aIdx);
                        // An addon is listed when its keyword or its label contains the keyword.
                        // The four builders get one entry per listed addon, always in the same
                        // order.
                        if (addonItem.getKeyword().contains("\uc6b0\uc8fc") || addonItem.getLabel().contains("\uc6b0\uc8fc")) {
                            if (addonNameBuilder.length() > 0) {
                                addonNameBuilder.append(", ");
                            }

                            String kw = addonItem.getKeyword();
                            // Anything from " (" onward is cut from the keyword. For example,
                            // "Name (extra)" prints as "Name".
                            if (kw.contains(" (")) {
                                kw = kw.substring(0, kw.indexOf(" ("));
                            }

                            addonNameBuilder.append(kw);
                            if (addonKwBuilder.length() > 0) {
                                addonKwBuilder.append(", ");
                            }

                            addonKwBuilder.append(addonItem.getLabel());
                            // The third column always holds the addon's own count value. The
                            // fourth column holds the first promotion amount found for this plan,
                            // or that same value when no promotion matches.
                            int itemPrice = addonItem.getCount();
                            if (addonCntBuilder.length() > 0) {
                                addonCntBuilder.append(", ");
                            }

                            addonCntBuilder.append(formatWon(itemPrice));
                            addonCntBuilder.append("\uc6d0");
                            if (addonPriceBuilder.length() > 0) {
                                addonPriceBuilder.append(", ");
                            }

                            List pdList = PromotionCalculator.filterPromotionsByPlan(this.contract.getPlanCode(), addonItem.getItems());
                            if (pdList != null && !pdList.isEmpty()) {
                                itemPrice = ((PromotionData) pdList.get(0)).getAmount();
                            }

                            addonPriceBuilder.append(formatWon(itemPrice));
                            addonPriceBuilder.append("\uc6d0");
                        }
                    }

                    int addonFontSize = 5;
                    int xEdge = 0;
                    // The four arrays line up by index only if no keyword, label or amount
                    // contains ", ", because the text is split back on that separator. An empty
                    // builder splits into one empty element, which is why the loop is guarded by
                    // the name builder's length.
                    String[] addonNames = addonNameBuilder.toString().split(", ");
                    String[] keywords = addonKwBuilder.toString().split(", ");
                    String[] prices = addonCntBuilder.toString().split(", ");
                    String[] amounts = addonPriceBuilder.toString().split(", ");
                    if (this.fontSettings.getSize() != FontSettings.Size.BIG) {
                        addonFontSize = 7;
                    }

                    if (addonNameBuilder.length() > 0) {
                        for (; xEdge < addonNames.length; ++xEdge) {
                            int xPos = 108;
                            // Rows start at y=714 and step down 21pt. For example, row 2 is drawn
                            // at 672.
                            int yOffset = 714 - 21 * xEdge;

                            // A label with the keyword moves the name into the second column at
                            // x=220. Otherwise the name sits at x=108, and Netflix names also get
                            // the companion pack text at x=220.
                            if (keywords[xEdge].contains("\ucd94\uac00\ud61c\ud0dd")) {
                                this.drawTextAt(canvas, addonNames[xEdge], 220, yOffset, (float) addonFontSize, 1);
                            } else {
                                this.drawTextAt(canvas, addonNames[xEdge], xPos, yOffset, (float) addonFontSize, 1);
                                if (addonNames[xEdge].contains("Netflix") || addonNames[xEdge].contains("\ub137\ud50c\ub9ad\uc2a4")) {
                                    this.drawTextAt(canvas, "Wavve \ucf58\ud150\uce20 \ud329", 220, yOffset, (float) addonFontSize, 1);
                                }
                            }

                            this.drawTextAt(canvas, prices[xEdge], 328, yOffset, (float) addonFontSize, 1);
                            this.drawTextAt(canvas, amounts[xEdge], 502, yOffset, (float) addonFontSize, 1);
                        }
                    }

                    this.drawTextAt(canvas, this.subscriber.getYear(), 408, 143, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 460, 143, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 515, 143, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getOwnerName(), 129, 120, 8.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getOwnerId(), 233, 120, 8.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getContactNumber(), 129, 103, 8.0f, 0);
                }
            } else if (formName.contains("\ub098\ub294") && formName.contains("\ud3f0\uad50\uccb4")) {
                if (pageNo == 0) {
                    this.drawTextAt(canvas, this.customerName, 130, 676, 8.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getSerialNumber(), 383, 676, 8.0f, 0);
                    // getExchangeProgram() must be non-null on this form. A tier that matches none
                    // of the three keywords gets no mark.
                    String tier = this.contract.getExchangeProgram().getTier();
                    if (tier.contains("\ub178\uba40")) {
                        this.drawCheckMark(canvas, 109, 582);
                    } else if (tier.contains("\ud50c\ub7ec\uc2a4")) {
                        this.drawCheckMark(canvas, 255, 582);
                    } else if (tier.contains("\uc6b8\ud2b8\ub77c")) {
                        this.drawCheckMark(canvas, 402, 582);
                    }
                }
            } else if (formName.contains("\uc804\ud658\uc9c0\uc6d0\uae08") && formName.contains("\ud655\uc778") && pageNo == 0) {
                this.drawTextAt(canvas, this.contract.getDeviceName(), 178, 537, 8.0f, 1);
                this.drawTextAt(canvas, this.planName, 258, 537, 8.0f, 1);
                // These values use StringUtil.formatNumber, not formatWon. The last cell must
                // equal the sum of the two before it. For example, 3,000 + 12,000 prints 15,000.
                int addonTotal = this.addonFee + this.addonFeeB;
                int planTotal = this.baseMonthlyFee + this.bonusA;
                this.drawTextAt(canvas, StringUtil.formatNumber(addonTotal), 340, 537, 8.0f, 1);
                this.drawTextAt(canvas, StringUtil.formatNumber(planTotal), 420, 537, 8.0f, 1);
                this.drawTextAt(canvas, StringUtil.formatNumber(addonTotal + planTotal), 499, 537, 8.0f, 1);
                // substring(2) keeps the last two digits of the four-digit year string.
                this.drawTextAt(canvas, this.subscriber.getYear().substring(2), 435, 455, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 475, 455, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 529, 455, 8.0f, 2);
            }
        } else if (formName.contains("\uc131\uc778") && !formName.contains("\uae30\ubcc0")) {
            if (pageNo == 0) {
                if (this.contract.getPremiumPass() != ProductPlan.SK_PREMIUM_PASS) {
                    this.drawTextAt(canvas, "\u203b \ud504\ub9ac\ubbf8\uc5c4\ud328\uc2a4 \ud574\uc9c0\ud574\uc8fc\uc138\uc694.", 260, 800, 10.0f, 0);
                }

                this.drawTextAt(canvas, this.subscriber.getYear(), 288, 544, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 323, 544, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 353, 544, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.contract.getPlanFee()), 244, 517, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.contract.getPlanFee()), 244, 502, 7.0f, 2);
                this.drawTextAt(canvas, "0", 244, 490, 7.0f, 2);
                // This subtotal equals the three rows below it. The one after the breakdown equals
                // carryOver plus the combined extra row, as on the application form.
                this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee + this.bonusA + this.addonFee + this.addonFeeB), 244, 475, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee), 244, 461, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.addonFee), 244, 448, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.bonusA + this.addonFeeB), 244, 435, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.carryOver + this.extraAmount + this.bonusB + this.cardDiscount), 244, 420, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.carryOver), 244, 405, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.extraAmount + this.bonusB + this.cardDiscount), 244, 393, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.chargeTotal), 244, 377, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getYear(), 286, 337, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 319, 337, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 352, 337, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getOwnerName(), 100, 323, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 266, 323, 7.0f, 0);
                // At BIG size the memo box uses 4pt, and at other sizes 6pt.
                fontSize = this.fontSettings.getSize() == FontSettings.Size.BIG ? 4 : 6;
                this.drawTextAligned(canvas, this.subscriber.getMemo(), 92, 360, 316, 298, (float) fontSize, 0, 4);
                this.drawTextAt(canvas, "" + this.contractMonths, 228, 283, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getYear(), 117, 250, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 149, 250, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 183, 250, 7.0f, 2);
            }
        } else if (formName.contains("\uccad\uc18c\ub144") && !formName.contains("\uae30\ubcc0")) {
            if (pageNo == 0) {
                if (this.contract.getPremiumPass() != ProductPlan.SK_PREMIUM_PASS) {
                    this.drawTextAt(canvas, "\u203b \ud504\ub9ac\ubbf8\uc5c4\ud328\uc2a4 \ud574\uc9c0\ud574\uc8fc\uc138\uc694.", 260, 800, 7.0f, 0);
                }

                this.drawTextAt(canvas, this.subscriber.getYear(), 289, 642, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 323, 642, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 355, 642, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.contract.getPlanFee()), 246, 618, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.contract.getPlanFee()), 246, 605, 7.0f, 2);
                this.drawTextAt(canvas, "0", 246, 596, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee + this.bonusA + this.addonFee + this.addonFeeB), 246, 584, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee), 246, 571, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.addonFee), 246, 562, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.bonusA + this.addonFeeB), 246, 553, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.carryOver + this.extraAmount + this.bonusB + this.cardDiscount), 246, 540, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.carryOver), 246, 528, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.extraAmount + this.bonusB + this.cardDiscount), 246, 518, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.chargeTotal), 246, 504, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getYear(), 286, 464, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 319, 464, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 352, 464, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getOwnerName(), 98, 450, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 266, 450, 7.0f, 0);
                int fontx = this.fontSettings.getSize() != FontSettings.Size.BIG ? 6 : 4;
                // The memo box's top edge is raised by 2pt for GOTHIC, as in the other memo boxes.
                this.drawTextAligned(canvas, this.subscriber.getMemo(), 87, 350, (this.fontSettings.getFont() == FontSettings.Font.GOTHIC ? 2 : 0) + 442, 423, (float) fontx, 0, 4);
                this.drawTextAt(canvas, "" + this.contractMonths, 230, 415, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getYear(), 116, 382, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 149, 382, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 183, 382, 7.0f, 2);
                // The welfare-type boxes follow the same keyword order as the application form:
                // the first match wins, and no match leaves them empty.
                String careSubType = this.contract.getWelfareType();
                if (careSubType.contains("\uc7a5\uc560")) {
                    this.drawCheckMark(canvas, 70, 257);
                } else if (!careSubType.contains("\uc0dd\uacc4") && !careSubType.contains("\uc758\ub8cc")) {
                    if (!careSubType.contains("\uc8fc\uac70") && !careSubType.contains("\uad50\uc721")) {
                        if (careSubType.contains("\ucc28\uc0c1\uc704")) {
                            this.drawCheckMark(canvas, 231, 257);
                        } else if (careSubType.contains("\uc720\uacf5\uc790")) {
                            this.drawCheckMark(canvas, 300, 257);
                        } else if (careSubType.contains("\uc5f0\uae08")) {
                            this.drawCheckMark(canvas, 385, 257);
                        }
                    } else {
                        this.drawCheckMark(canvas, 177, 257);
                    }
                } else {
                    this.drawCheckMark(canvas, 117, 257);
                }
            }
        } else if (formName.contains("\uae30\ubcc0")) {
            if (pageNo == 0) {
                if (this.contract.getPremiumPass() != ProductPlan.SK_PREMIUM_PASS) {
                    this.drawTextAt(canvas, "\u203b \ud504\ub9ac\ubbf8\uc5c4\ud328\uc2a4 \ud574\uc9c0\ud574\uc8fc\uc138\uc694.", 260, 800, 7.0f, 0);
                }

                this.drawTextAt(canvas, this.formatWon(this.contract.getPlanFee()), 246, 757, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.contract.getPlanFee()), 246, 745, 7.0f, 2);
                this.drawTextAt(canvas, "0", 246, 736, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee + this.bonusA), 246, 723, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee), 246, 709, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.bonusA), 246, 699, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.carryOver + this.extraAmount + this.bonusB + this.cardDiscount + this.addonFee + this.addonFeeB), 246, 686, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.carryOver), 246, 673, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.extraAmount + this.bonusB + this.cardDiscount + this.addonFee + this.addonFeeB), 246, 663, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.chargeTotal), 246, 650, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getYear(), 288, 592, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 322, 592, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 355, 592, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getOwnerName(), 100, 578, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 270, 578, 7.0f, 0);
                String memoVal = this.subscriber.getMemo();
                // The single-line limit here is 30 characters. Longer or multi-line memos go into
                // a wrapped box: 4pt at BIG size, 6pt otherwise.
                if (memoVal.length() <= 30 && !memoVal.contains("\n")) {
                    this.drawTextAt(canvas, memoVal, 92, 564, 7.0f, 0);
                } else {
                    this.drawTextAligned(canvas, memoVal, 92, 360, 577, 554, this.fontSettings.getSize() == FontSettings.Size.BIG ? 4.0F : 6.0F, 0, 5);
                }

                this.drawTextAt(canvas, "" + this.contractMonths, 230, 535, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getYear(), 288, 491, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 318, 491, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 353, 491, 7.0f, 2);
            }
        } else if (formName.contains("\ud50c\ub798\ud2f0\ub118") && pageNo == 0) {
            // The item name, the price and the 24-month term below are fixed text printed for
            // every contract. No contract field feeds them.
            this.drawTextAt(canvas, "MAGSAFE_DUO_AIRPOD_PRO", 168, 644, 8.0f, 0);
            this.drawTextAt(canvas, "414,500", 188, 629, 8.0f, 1);
            this.drawTextAt(canvas, "0", 345, 629, 8.0f, 0);
            this.drawTextAt(canvas, "0", 490, 629, 8.0f, 0);
            this.drawTextAt(canvas, this.subscriber.getYear(), 240, 503, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getMonth(), 285, 503, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getDay(), 328, 503, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getOwnerName(), 125, 490, 8.0f, 0);
            this.drawTextAt(canvas, this.subscriber.getOwnerId(), 260, 490, 8.0f, 0);
            this.drawTextAt(canvas, this.subscriber.getMemo(), 118, 476, 8.0f, 0);
            this.drawTextAt(canvas, "24", 178, 408, 8.0f, 0);
            this.drawTextAt(canvas, this.subscriber.getYear(), 230, 362, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getMonth(), 275, 362, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getDay(), 323, 362, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getYear(), 170, 188, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getMonth(), 240, 188, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getDay(), 310, 188, 7.0f, 2);
        }
    }

    /**
     * The drawing is routed by form name first, and only then by carrier.
     */
    @Override
    public void drawPage(String formName, PdfContentByte canvas, int pageNo) throws DocumentException, IOException {
        // Three kinds of form name skip carrier routing and always go to drawPage3. The first is a
        // name with the first keyword. The second is a name with all three of the next keywords.
        // The third is a name with both of the last two.
        if (!formName.contains("\uc218\ub0a9 \uc694\uccad\uc11c") && (!formName.contains("\uc911\uace0\ud3f0") || !formName.contains("\ubc18\ub0a9") || !formName.contains("\ub3d9\uc758")) && (!formName.contains("\uc0bc\uc131") || !formName.contains("\ud50c\ub7ec\uc2a4"))) {
            // SKT, KT and LG each have their own renderer. Any other carrier goes to drawPage2.
            if (this.subscriber.getCarrier() == Carrier.SKT) {
                this.renderSktPage(formName, canvas, pageNo);
            } else if (this.subscriber.getCarrier() == Carrier.KT) {
                this.drawSection(formName, canvas, pageNo);
            } else if (this.subscriber.getCarrier() == Carrier.LG) {
                this.drawFormPage(formName, canvas, pageNo);
            } else {
                this.drawPage2(formName, canvas, pageNo);
            }
        } else {
            this.drawPage3(formName, canvas, pageNo);
        }
    }

    public void setPageSink(PrintOption pageSinkOption) {
        this.pageSink = pageSinkOption;
    }
}
