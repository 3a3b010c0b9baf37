package app.pdf.form;

import app.ui.StringUtil;
import app.ui.LoanSchedule;

import app.plan.PlanSummary;
import app.plan.ProductPlan;
import app.plan.Formatters;
import app.plan.DataEntry;
import app.plan.PlanItem;
import app.plan.CartItem;
import app.plan.ActivationType;
import app.plan.BenefitService;
import app.plan.PlanDetail;
import app.plan.FontSettings;
import app.plan.DiscountType;
import app.contract.SavedItem;
import app.contract.ShareMode;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.PdfContentByte;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import app.carrier.Carrier;
import app.contract.BasePlan;
import app.contract.CablePlan;
import app.contract.SubsidyPlan;
import app.model.Plan;
import app.model.ProductType;
import app.promotion2.PromotionCalculator;
import app.discount.DiscountItem;
import app.promotion.PromotionData;

/**
 * Fills pre-printed application forms by drawing text and check marks at fixed page coordinates.
 * drawSection only reads the fields below, so they must be filled before it runs. subscriber,
 * contract, joinType, deviceModel, customerName and addedServices are dereferenced without null
 * checks on the branches that use them.
 */
public class BillPdfWriter extends PdfFormEditor {

    /**
     * This value is printed in the model-name slots: it follows the "모델명 : " label and gets the
     * model option appended in parentheses. The subscriber's own name is printed from
     * subscriber.getCustomerName().
     */
    private String customerName;
    /**
     * This value is both printed and matched by keyword (폴드, VVIP, 고급, 일반, 파손, 패드, 웨어러블, i-, 폴더블)
     * to pick the device tier boxes. Changing its text changes which box is ticked.
     */
    private String deviceModel;

    /**
     * On the non-cable 총액 path this is cast to SubsidyPlan with no instanceof check. It must be a
     * non-null SubsidyPlan there, or the cast fails.
     */
    private BasePlan choiceItem;
    private int baseMonthlyFee;
    private int baseFee;
    private int bonusA;
    private int bonusB;
    private int addonFeeB;
    private int cardDiscount;
    private int extraAmount;
    private String dataText;
    private String headerSecond;
    private String feeText;
    private String planName;
    private int dataExtra;
    private String joinDetail;
    private boolean hasDiscount;
    private boolean hasSubsidy;
    private int discountCount;
    private int deduction;
    private int discountTotal;
    private int chargeFirst;
    private int chargeTotal;
    private int accessoryFee;
    private int feeGap;

    private int contractMonths;
    private PlanDetail subscriber;
    private String joinType;
    private PlanSummary contract;
    /**
     * This is a raw list that the loops cast to ArrayList<BenefitService>. Any element of another
     * type fails with ClassCastException during iteration, not when it is added.
     */
    private ArrayList addedServices;

    private int extraCount;

    private int carryOver;

    private String priceType;
    private int chargeAmount;
    private int additionalFee;
    private int feeAdjust;
    private int cancelFee;
    private int depositExtra;

    // 양식 이름(type)과 페이지 번호(pageIndex)에 맞춰 양식 위에 값과 체크 표시를 그린다.
    private void drawSection(String type, PdfContentByte canvas, int pageIndex) throws DocumentException, IOException {

        // ==================== 신청서1 (서비스) ====================
        if (type.contains("서비스") && type.contains("신청") && !type.contains("구독")) {
            // Only the first page of this form is written; pages with a higher index pass through
            // untouched. Branches are tested top to bottom and the first matching one wins. A type
            // naming both 서비스 and 신청 lands here even if it also contains 성인 or 청소년, as long as it
            // lacks 구독.
            if (pageIndex == 0) {

                drawTextAt(canvas, subscriber.getPhoneNumber(), 397, 790, 7, Element.ALIGN_LEFT);

                // 성인 is tested before 청소년, so a type containing both gets the adult box. A type
                // with neither gets no age mark. NEW and MNP share one activation box and CHANGE
                // has its own; any other activation type ticks neither.
                if(type.contains("성인")) {
                    drawCheckMark(canvas, 503, 774);
                } else if(type.contains("청소년")) {
                    drawCheckMark(canvas, 503, 768);
                }

                // 신규, MNP
                if(subscriber.getActivationType() == ActivationType.NEW || subscriber.getActivationType() == ActivationType.MNP)
                    drawCheckMark(canvas, 364, 772);

                // 기기변경
                else if(subscriber.getActivationType() == ActivationType.CHANGE)
                    drawCheckMark(canvas, 364, 764);

                // A null or empty priceType skips every plan-combination mark. The same guard is
                // repeated for the option-row pass below.
                if(!StringUtil.isEmpty(priceType)) {

                    // 총액 is tested first, so a priceType that also contains 무선 or 프리미엄 still takes
                    // this branch.
                    if(priceType.contains("총액")) {

                        if(priceType.contains("케이블")) {
                            drawCheckMark(canvas, 462, 717);
                            drawTextAt(canvas, priceType, 486, 716, 7, Element.ALIGN_LEFT);

                            if(choiceItem != null && choiceItem instanceof CablePlan) {

                                // getCartItems() must hold at least one slot or indexing [0]
                                // throws. A null first slot is allowed and just leaves the product
                                // name blank.
                                CartItem item = ((CablePlan)choiceItem).getCartItems()[0];

                                if(item != null)
                                    drawTextAt(canvas, item.getName(), 555, 716, 8, Element.ALIGN_LEFT);
                            }

                        } else {

                            // Unlike the cable path, this path has no type or null check on
                            // choiceItem.
                            if(!choiceItem.isVerified())
                                drawCheckMark(canvas, 218, 729);

                            drawCheckMark(canvas, 158, 729);

                            ShareMode mode = ((SubsidyPlan)choiceItem).contributionType(true);

                            // ALL, CONTRIBUTE and CHOICE each tick a single box. The two PREMIUM
                            // modes tick a shared premium box, then one sub-box, and also reuse
                            // the "other" box at 462,717 to print 모바일 or 인터넷.
                            if(mode == ShareMode.ALL)
                                drawCheckMark(canvas, 246, 729);
                            else if(mode == ShareMode.CONTRIBUTE)
                                drawCheckMark(canvas, 270, 729);
                            else if(mode == ShareMode.CHOICE)
                                drawCheckMark(canvas, 290, 729);
                            else if(mode == ShareMode.PREMIUM_ALL || mode == ShareMode.PREMIUM_CONTRIBUTE) {

                                drawCheckMark(canvas, 315, 729);

                                if(mode == ShareMode.PREMIUM_ALL)
                                    drawCheckMark(canvas, 365, 729);
                                else
                                    drawCheckMark(canvas, 392, 729);

                                drawCheckMark(canvas, 462, 717);
                                drawTextAt(canvas, ((SubsidyPlan)choiceItem).isBonusEnabled() ? "모바일" : "인터넷", 486, 716, 7, Element.ALIGN_LEFT);

                                // The extra box is ticked when at least one index is selected; an
                                // empty selection leaves it clear.
                                if(((SubsidyPlan)choiceItem).getSelectedIndexes().size() > 0)
                                    drawCheckMark(canvas, 412, 729);
                            }
                        }

                        // Every 총액 variant, cable or not, also ticks the box at 129,688, which
                        // 프리미엄 싱글 shares.
                        drawCheckMark(canvas, 129, 688);
                    }

                    // 프리미엄 싱글
                    else if(priceType.contains("프리미엄") && priceType.contains("싱글")) {
                        // This is reached only when priceType lacks 총액, because that test comes
                        // first.
                        drawCheckMark(canvas, 445, 729);

                        drawCheckMark(canvas, 129, 688);
                    }

                    // 무선
                    else if(priceType.contains("무선")){

                        // The 무선 box is always ticked here. At most one relation sub-box follows,
                        // checked in the order 가족, Y끼리, 친구, with the first match winning.
                        drawCheckMark(canvas, 129, 717);

                        if(priceType.contains("가족"))
                            drawCheckMark(canvas, 157, 717);
                        else if(priceType.contains("Y끼리"))
                            drawCheckMark(canvas, 179, 717);
                        else if(priceType.contains("친구"))
                            drawCheckMark(canvas, 196, 717);
                    }

                    // 그 외
                    else {
                        // Any priceType not matched above ticks the "other" box and prints the raw
                        // text. It prints at x=484, two points left of the 486 used by the cable
                        // branch.
                        drawCheckMark(canvas, 462, 717);
                        drawTextAt(canvas, priceType, 484, 716, 7, Element.ALIGN_LEFT);
                    }
                }

                if(!StringUtil.isEmpty(priceType)){

                    // A priceType containing 뭉치면 skips all option-row marks but still reaches the
                    // bottom box below.
                    if(!priceType.contains("뭉치면")) {

                        // There are five row heights, one per option index 0 to 4. Row i is marked
                        // only from option i, so adding an option row means adding its height
                        // here.
                        int[] ys = { 703, 691, 681, 671, 661 };
                        for (int i = 0; i < ys.length; i++) {

                            // For normal types, only the first row can be ticked, and only for
                            // 프리미엄 싱글결합. For other types, a row is considered only when choiceItem
                            // has a named option at that index.
                            if(SavedItem.typeOf(priceType) == SavedItem.TYPE_NORMAL) {

                                // 프리미엄 싱글결합
                                if(priceType.contains("프리미엄") && priceType.contains("싱글결합")) {
                                    if(i == 0)
                                        drawCheckMark(canvas, 362, ys[i]);
                                }

                            } else if(choiceItem != null && choiceItem.getOption(i) != null && !StringUtil.isEmpty((choiceItem.getOption(i).getName()))) {

                                // Subsidy plans report their mode through contributionType(true);
                                // all other plans use getShareMode().
                                ShareMode mode = choiceItem instanceof SubsidyPlan
                                        ? ((SubsidyPlan)choiceItem).contributionType(true) : choiceItem.getShareMode();

                                // CHOICE ticks the row whose index equals the selected index. The
                                // PREMIUM modes tick only row 0. ALL and CONTRIBUTE tick no row.
                                if(mode == ShareMode.CHOICE) {
                                    if(choiceItem.getSelectedIndex() == i)
                                        drawCheckMark(canvas, 362, ys[i]);
                                } else if(mode == ShareMode.PREMIUM_ALL || mode == ShareMode.PREMIUM_CONTRIBUTE) {
                                    if(i == 0)
                                        drawCheckMark(canvas, 362, ys[i]);
                                }
                            }
                        }
                    }

                    // This runs for every non-empty priceType, including 뭉치면. Any priceType
                    // without 무선 ticks the left box.
                    if(priceType.contains("무선"))
                        drawCheckMark(canvas, 168, 629);
                    else
                        drawCheckMark(canvas, 129, 629);
                }

                // Welfare marks are skipped on 결합 forms. The tests run in order and the first
                // match wins. A 장애 or 유공자 value that also contains 단체 falls through to the later
                // tests and may tick nothing.
                if (!type.contains("결합")){
                    String discount = contract.getWelfareType();
                    if (!StringUtil.isEmpty(discount)) {
                        if (discount.contains("장애") && !discount.contains("단체"))
                            drawCheckMark(canvas, 145, 517);
                        else if (discount.contains("유공자") && !discount.contains("단체"))
                            drawCheckMark(canvas, 192, 517);
                        else if (discount.contains("생계") || discount.contains("의료"))
                            drawCheckMark(canvas, 243, 517);
                        else if (discount.contains("주거") || discount.contains("교육"))
                            drawCheckMark(canvas, 294, 517);
                        else if (discount.contains("차상위"))
                            drawCheckMark(canvas, 345, 517);
                        else if (discount.contains("기초") && discount.contains("연금"))
                            drawCheckMark(canvas, 396, 517);
                    }
                }

                {
                    // 년, 월, 일
                    drawTextAt(canvas, subscriber.getYear(), 96, 74, 7, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getMonth(), 123, 74, 7, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getDay(), 154, 74, 7, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, subscriber.getCustomerName(), 67, 62, 7, Element.ALIGN_LEFT);
                }

            }
        }

        // ==================== 신청서2 (성인무선) ====================
        else if(type.contains("성인") && type.contains("무선") && type.contains("신청")) {

            // This branch is reached only if the 서비스 신청 test above failed.
            if(pageIndex == 0) {

                drawDiscounts(canvas, type, contract, 41, 500, 849, 808, 0);

                {
                    // Builds one note line: purchase or subscription text first, then membership,
                    // joined by ", ". The line is printed only when non-empty, prefixed with "※ ".
                    StringBuilder strDiscount = new StringBuilder();

                    // getPurchaseType() must be non-null here. When it contains 미구매, the
                    // subscription text is never added, even if a subscription exists.
                    if(contract.getPurchaseType().contains("미구매")) {
                        strDiscount.append(contract.getPurchaseName());

                        // " 개통" is appended only when the purchase note lacks 개통, so the word is
                        // not doubled.
                        if(!contract.getPurchaseNote().contains("개통"))
                            strDiscount.append(" 개통");

                    } else if(contract.hasSubscription()) {

                        // The subscription name is added only when its info object is present.
                        if(contract.getSubscriptionInfo() != null ) {
                            strDiscount.append(contract.getSubscriptionName());
                            strDiscount.append(" 적용");
                        }
                    }

                    // 멤버십
                    if(contract.getMembershipFee() > 0) {

                        // The separator is added only when something precedes it, so a
                        // membership-only note has no leading comma.
                        if(strDiscount.length() > 0)
                            strDiscount.append(", ");

                        strDiscount.append(Formatters.MEMBERSHIP.format(subscriber.getMembership()));
                        strDiscount.append("(멤버십) 가입");
                    }

                    if(strDiscount.length() > 0)
                        drawTextAt(canvas, "※ " + strDiscount.toString(), 235, 792, 10, Element.ALIGN_LEFT);
                }

                drawTextAt(canvas, subscriber.getPhoneNumber(), 273, 757, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getCustomerName(), 347, 757, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getBirthDate(), 405, 757, 8, Element.ALIGN_CENTER);

                // 신규, MNP
                if(ActivationType.NEW == subscriber.getActivationType())
                    drawCheckMark(canvas, 436, 762);
                else if(ActivationType.MNP == subscriber.getActivationType())
                    drawCheckMark(canvas, 461, 762);

                // The subscription box is ticked only for TYPE_POSTPONE_SUBSCRIPT and
                // TYPE_SUBSCRIPT; other subscription kinds leave it clear.
                if(contract.hasSubscription()
                        && (contract.getSubscriptionType() == ProductType.TYPE_POSTPONE_SUBSCRIPT || contract.getSubscriptionType() == ProductType.TYPE_SUBSCRIPT))
                    drawCheckMark(canvas, 514, 756);

                {
                    // customerName must be non-null for the StringBuilder. With a model option the
                    // result reads like "name(option)".
                    StringBuilder subscriberName = new StringBuilder(customerName);

                    if(!StringUtil.isEmpty(subscriber.getModelOption()))
                        subscriberName.append("(").append(subscriber.getModelOption()).append(")");

                    drawTextAligned(canvas, subscriberName.toString(), 134, 206, 752, 722, 6, Element.ALIGN_CENTER, 5);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 278, 734, 8, Element.ALIGN_CENTER);
                }

                // The multiplier is a fixed 24 regardless of contractMonths. For example, 5,000
                // per month prints 120,000.
                drawTextAt(canvas, formatWon(discountTotal * 24), 196, 700, 8, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(baseMonthlyFee), 307, 711, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(baseFee), 307, 704, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(bonusA + addonFeeB), 307, 697, 5, Element.ALIGN_RIGHT);

                // This is the sum of the three rows above it, with bonusA and addonFeeB sharing
                // the middle row. For example, 30,000 + 20,000 + 5,000 + 1,000 gives 56,000. The
                // same total is printed again at the bottom, so the two must stay consistent.
                drawTextAt(canvas, formatWon(baseMonthlyFee + baseFee + bonusA + addonFeeB), 307, 688, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, dataText, 456, 736, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, headerSecond, 494, 736, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, feeText, 535, 736, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, planName, 482, 719, 5, Element.ALIGN_CENTER); // 요금제명

                drawTextAt(canvas, formatWon(discountCount), 533, 709, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(discountTotal), 533, 698, 5, Element.ALIGN_RIGHT);
                // The net amount is discountCount minus discountTotal minus deduction. For
                // example, 69,000 − 17,250 − 5,000 gives 46,750. It is reused below with
                // accessoryFee added.
                drawTextAt(canvas, formatWon(discountCount - discountTotal - deduction), 533, 688, 5, Element.ALIGN_RIGHT);

                // 할인유형
                if (contract.getDiscountMode() != DiscountType.NONE) {

                    // 선택약정
                    if(contract.isSelectiveContract()) {

                        // A selective contract with a subsidy ticks neither box pair. The
                        // month-based pair is used only when the contract is not selective and has
                        // more than 0 months.
                        if(!hasSubsidy) {
                            drawCheckMark(canvas, 225, 720);
                            drawCheckMark(canvas, 279, 674);
                        }

                    } else if(contract.getContractMonths() > 0) {

                        drawCheckMark(canvas, 118, 720);

                        drawCheckMark(canvas, 239, 674);
                    }
                }

                // At most one of three boxes is ticked, and hasDiscount takes precedence over the
                // card and bonus case. Nothing is ticked when there is no discount and chargeTotal
                // is 0 or less.
                if (hasDiscount || chargeTotal > 0) {

                    if (hasDiscount)
                        drawCheckMark(canvas, 217, 663);
                    else if (cardDiscount > 0 || bonusB > 0)
                        drawCheckMark(canvas, 277, 663);
                    else
                        drawCheckMark(canvas, 246, 663);
                }

                drawTextAt(canvas, formatWon(chargeFirst), 111, 625, 8, Element.ALIGN_CENTER);
                // This is the same four-part sum as the fee total above, written in a different
                // order.
                drawTextAt(canvas, formatWon(baseMonthlyFee + bonusA + baseFee + addonFeeB), 170, 625, 8, Element.ALIGN_CENTER);

                drawTextAt(canvas, formatWon(cardDiscount + bonusB), 307, 638, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(extraAmount), 307, 630, 5, Element.ALIGN_RIGHT);
                // A percent subscription discount is applied to the device price and truncated
                // toward zero. For example, 1,234,567 at 10% gives 123,456. Any other discount
                // type prints the stored value unchanged. When hasSubscription() is true,
                // getSubscriptionInfo() must be non-null here.
                int subDisc = contract.hasSubscription() && contract.getSubscriptionInfo().getDiscountType() == Plan.DiscountType.PERCENT ? (int)(contract.getDevicePrice() * (contract.getSubscriptionDiscount() / 100.0f)) : contract.getSubscriptionDiscount();
                // The discount is then zeroed for every subscription kind except the two subscript
                // types, matching the check box above.
                subDisc = (contract.hasSubscription() && (contract.getSubscriptionType() == ProductType.TYPE_POSTPONE_SUBSCRIPT || contract.getSubscriptionType() == ProductType.TYPE_SUBSCRIPT)) ? subDisc : 0;
                drawTextAt(canvas, formatWon(subDisc), 307, 622, 5, Element.ALIGN_RIGHT);
                // This total is the sum of the three rows above plus the subscription discount.
                drawTextAt(canvas, formatWon(cardDiscount + bonusB + extraAmount + subDisc), 307, 614, 5, Element.ALIGN_RIGHT);

                // Concatenating with "" prints 0 when there is no contract term.
                drawTextAt(canvas, (contractMonths + ""), 129, 600, 6, Element.ALIGN_CENTER);
                drawTextAt(canvas, formatWon(dataExtra), 225, 600, 6, Element.ALIGN_CENTER);

                drawTextAt(canvas, formatWon(chargeTotal), 483, 649, 6, Element.ALIGN_RIGHT);
                drawTextAt(canvas, (contractMonths + ""), 514, 649, 6, Element.ALIGN_CENTER);

                drawTextAt(canvas, formatWon(feeGap), 533, 635, 6, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(accessoryFee), 533, 618, 8, Element.ALIGN_RIGHT);

                // accessoryFee plus the same net amount printed at 335. For example, 3,000 +
                // 46,750 gives 49,750.
                drawTextAt(canvas, formatWon(accessoryFee + (discountCount - discountTotal - deduction)), 533, 600, 8, Element.ALIGN_RIGHT);

                // 요금제 명
                {
                    // "(무약정)" is appended only when the contract option exists with 0 months.
                    boolean cta6Newly = contract.hasContractOption() && contract.getContractMonths() == 0;
                    drawTextAt(canvas, planName + (cta6Newly ? "(무약정)" : ""), 162, 475, 7, Element.ALIGN_LEFT);
                }

                drawTextAt(canvas, deviceModel, 162, 458, 7, Element.ALIGN_LEFT);

                {
                    // getBaseName() must be non-null because its length is read below. The Y군인
                    // prefix gets a ", " separator only when a base name follows. Text longer than
                    // 20 characters drops to font size 6.
                    String d = subscriber.getBaseName();

                    if(contract.hasPromotion("Y군인"))
                        d = "Y군인 요금할인" + (d.length() > 0 ? ", " + d : "");

                    drawTextCentered(canvas, d, 405, 545, 503, 453, d.length() > 20 ? 6 : 7, Element.ALIGN_LEFT);
                }

                {
                    // The benefit total is printed only when a base name exists. On this form, a
                    // Y군인 promotion alone does not trigger it.
                    if(!StringUtil.isEmpty(subscriber.getBaseName())) {

                        int discountAmount = 0;
                        int amount;

                        // Each service contributes its own getCount(), unless the promotion filter
                        // for the contract's price tag returns something. In that case the first
                        // promotion's amount replaces it. For example, counts 3,000 and 2,000,
                        // where the second has a matching promotion of 5,500, give 8,500. An empty
                        // list prints 0.
                        for(BenefitService service : (ArrayList<BenefitService>) addedServices) {

                            amount = service.getCount();

                            List list = PromotionCalculator.filterPromotionsByPlan(contract.getPriceTag(), service.getItems());

                            if(!list.isEmpty())
                                amount = ((PromotionData) list.get(0)).getAmount();

                            discountAmount += amount;
                        }

                        drawTextAt(canvas, formatWon(discountAmount), 469, 458, 7, Element.ALIGN_RIGHT);
                    }
                }

                {
                    // The comparison is inclusive, so exactly 89000 after the extra discount still
                    // ticks the box.
                    if(contract.getBasePrice(true) - contract.getExtraDiscountValue(true) >= 89000)
                        drawCheckMark(canvas, 406, 439);
                }

                {
                    int w = 403;
                    // The baseline shifts with the font settings. SMALL uses 429, or 427 with the
                    // FREE font. Other sizes use 430, except FREE with BIG, which uses 427.
                    int y = settings.getSize() == FontSettings.Size.SMALL
                            ? (settings.getFont() != FontSettings.Font.FREE ? 429 : 427)
                            : (settings.getFont() == FontSettings.Font.FREE && settings.getSize() == FontSettings.Size.BIG ? 427 : 430);

                    drawTextAligned(canvas, subscriber.getLineNumbers(), 227, 305, y, w, 7, Element.ALIGN_LEFT, 4);
                }

                // 가입유형 (선납 / 후납)
                {
                    // joinType must be non-null. Upper-casing makes eSIM and NANO match in any
                    // letter case.
                    if (joinType.toUpperCase().contains("ESIM")) {
                        drawCheckMark(canvas, 307, 423);

                        // The eSIM fee defaults to 2750 and changes only for NANO with 후납, which
                        // sets 10450. 기존 without NANO keeps the default.
                        int eSImFee = 2750;
                        if (joinType.toUpperCase().contains("NANO") || joinType.contains("기존")) {

                            drawCheckMark(canvas, 162, 423);

                            // 선납 is tested before 후납, so a joinType containing both takes the 선납
                            // box.
                            if (joinType.toUpperCase().contains("NANO") && joinType.contains("선납")) {
                                drawCheckMark(canvas, 406, 423);
                                eSImFee = 2750;
                            } else if (joinType.toUpperCase().contains("NANO") && joinType.contains("후납")) {
                                drawCheckMark(canvas, 436, 423);
                                eSImFee = 10450;
                            }
                        }

                        // This box and the fee amount are drawn on every eSIM path, whatever the
                        // inner tests chose.
                        drawCheckMark(canvas, 436, 421);
                        drawTextAt(canvas, formatWon(eSImFee), 532, 421, 7, Element.ALIGN_RIGHT);

                    } else if (joinType.contains("기존") || ((joinType.contains("선납") || joinType.contains("후납"))
                            && joinType.toUpperCase().contains("NANO"))) {

                        // This is reached for 기존, or for NANO with 선납 or 후납. A 기존 value naming
                        // neither payment kind ticks only this box.
                        drawCheckMark(canvas, 162, 423);

                        // 선납
                        if (joinType.contains("선납"))
                            drawCheckMark(canvas, 406, 423);
                        else if (joinType.contains("후납")) {

                            // 후납
                            drawCheckMark(canvas, 436, 423);

                            // Only the 후납 path prints joinDetail; 선납 prints no amount.
                            drawTextAt(canvas, joinDetail, 532, 421, 7, Element.ALIGN_RIGHT);
                        }
                    }
                }

                // 통신사
                if (subscriber.getCarrierCode().equals(Carrier.SKT.getCode()))
                    drawCheckMark(canvas, 401, 302);
                else if (subscriber.getCarrierCode().equals(Carrier.LG.getCode()))
                    drawCheckMark(canvas, 425, 302);
                else if(!StringUtil.isEmpty(subscriber.getCarrierCode())) {
                    // The carrier code must be non-null because equals is called on it before the
                    // empty check. Any code other than the two known carriers ticks the "other"
                    // box and prints the raw code.
                    drawCheckMark(canvas, 458, 302);
                    drawTextAt(canvas, subscriber.getCarrierCode(), 492, 301, 8, Element.ALIGN_LEFT);
                }

                // 년, 월, 일
                drawTextAt(canvas, subscriber.getYear(), 80, 52, 9, Element.ALIGN_LEFT);
                drawTextAt(canvas, subscriber.getMonth(), 116, 52, 9, Element.ALIGN_LEFT);
                drawTextAt(canvas, subscriber.getDay(), 140, 52, 9, Element.ALIGN_LEFT);
            }
        }

        // ==================== 신청서3 (청소년) ====================
        else if(type.contains("청소년")
                && (type.contains("신규") || type.contains("무선") || type.contains("가입"))
                && type.contains("신청")) {

            // This branch is reached only when the 서비스 신청 and 성인 무선 tests above failed. Any of 신규,
            // 무선 or 가입 qualifies alongside 청소년 and 신청.
            if(pageIndex == 0) {

                drawDiscounts(canvas, type, contract, 41, 560, 840, 807, 0);

                {
                    StringBuilder strDiscount = new StringBuilder();

                    // Unlike the adult form, no " 개통" suffix is added to the purchase name here.
                    if(contract.getPurchaseType().contains("미구매")) {
                        strDiscount.append(contract.getPurchaseName());

                    } else if(contract.hasSubscription()) {

                        if(contract.getSubscriptionInfo() != null ) {
                            strDiscount.append(contract.getSubscriptionName());
                            strDiscount.append(" 적용");
                        }
                    }

                    // 멤버십
                    if(contract.getMembershipFee() > 0) {

                        if(strDiscount.length() > 0)
                            strDiscount.append(", ");

                        strDiscount.append(Formatters.MEMBERSHIP.format(subscriber.getMembership()));
                        strDiscount.append("(멤버십) 가입");
                    }

                    // 우리아이 할인 문구가 붙으면 글자를 작게 그린다
                    int fontSize = 10;

                    // Only the first discount item whose name contains 우리아이 is used, and the loop
                    // breaks after it. The item needs a positive amount and must apply to the
                    // current discount mode's string form.
                    if(contract.getDiscountItems() != null) {

                        for(int i = 0; i < contract.getDiscountItems().size(); i++) {

                            DiscountItem item = (DiscountItem) contract.getDiscountItems().get(i);

                            if(item.getName().contains("우리아이") && item.getAmount() > 0
                                    && item.appliesTo(contract.getDiscountMode().toString())) {

                                if(strDiscount.length() > 0)
                                    strDiscount.append(", ");

                                strDiscount.append("우리아이 할인혜택 ");
                                // The printed amount comes from the contract's
                                // getDiscountItemAmount, not from the item's own getAmount.
                                strDiscount.append(StringUtil.formatAmount(contract.getDiscountItemAmount(i, true), false));
                                // The run of spaces inside the parentheses is printed as-is,
                                // leaving a blank after 가족회선.
                                strDiscount.append(" 할인 적용 (가족회선 :                       )");
                                // The longer 우리아이 note switches the whole line to size 7 instead
                                // of 10.
                                fontSize = 7;
                                break;
                            }
                        }
                    }

                    if(strDiscount.length() > 0)
                        drawTextAt(canvas, "※ " + strDiscount.toString(), 150, 795, fontSize, Element.ALIGN_LEFT);
                }

                drawTextAt(canvas, subscriber.getPhoneNumber(), 285, 749, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getCustomerName(), 353, 749, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getBirthDate(), 410, 749, 8, Element.ALIGN_CENTER);

                // 신규, MNP
                if(ActivationType.NEW == subscriber.getActivationType())
                    drawCheckMark(canvas, 439, 753);
                else if(ActivationType.MNP == subscriber.getActivationType())
                    drawCheckMark(canvas, 463, 753);

                if(contract.hasSubscription()
                        && (contract.getSubscriptionType() == ProductType.TYPE_POSTPONE_SUBSCRIPT || contract.getSubscriptionType() == ProductType.TYPE_SUBSCRIPT))
                    drawCheckMark(canvas, 514, 747);

                {
                    StringBuilder subscriberName = new StringBuilder(customerName);

                    if(!StringUtil.isEmpty(subscriber.getModelOption()))
                        subscriberName.append("(").append(subscriber.getModelOption()).append(")");

                    drawTextAligned(canvas, subscriberName.toString(), 138, 208, 744, 713, 6, Element.ALIGN_CENTER, 5);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 281, 724, 8, Element.ALIGN_LEFT);
                }

                drawTextAt(canvas, formatWon(discountTotal * 24), 201, 687, 8, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(baseMonthlyFee), 312, 699, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(baseFee), 312, 692, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(bonusA + addonFeeB), 312, 686, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(baseMonthlyFee + baseFee + bonusA + addonFeeB), 312, 677, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, dataText, 456, 726, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, headerSecond, 494, 726, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, feeText, 535, 726, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, planName, 482, 708, 5, Element.ALIGN_CENTER); // 요금제명

                drawTextAt(canvas, formatWon(discountCount), 533, 698, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(discountTotal), 533, 688, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(discountCount - discountTotal - deduction), 533, 677, 5, Element.ALIGN_RIGHT);

                // 할인유형
                if (contract.getDiscountMode() != DiscountType.NONE) {

                    // 선택약정
                    if(contract.isSelectiveContract()) {

                        if(!hasSubsidy) {
                            drawCheckMark(canvas, 230, 710);
                            drawCheckMark(canvas, 285, 661);
                        }

                    } else if(contract.getContractMonths() > 0) {

                        drawCheckMark(canvas, 125, 710);

                        drawCheckMark(canvas, 245, 661);
                    }
                }

                if (hasDiscount || chargeTotal > 0) {

                    if (hasDiscount)
                        drawCheckMark(canvas, 220, 649);
                    else if (cardDiscount > 0 || bonusB > 0)
                        drawCheckMark(canvas, 274, 649);
                    else
                        drawCheckMark(canvas, 246, 649);
                }

                drawTextAt(canvas, formatWon(chargeFirst), 121, 610, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, formatWon(baseMonthlyFee + bonusA + baseFee + addonFeeB), 176, 610, 8, Element.ALIGN_CENTER);

                drawTextAt(canvas, formatWon(cardDiscount + bonusB), 312, 623, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(extraAmount), 312, 614, 5, Element.ALIGN_RIGHT);
                // Same calculation as the adult form: a percent discount on the device price,
                // truncated, then zeroed unless the subscription is one of the two subscript
                // kinds.
                int subDisc = contract.hasSubscription() && contract.getSubscriptionInfo().getDiscountType() == Plan.DiscountType.PERCENT ? (int)(contract.getDevicePrice() * (contract.getSubscriptionDiscount() / 100.0f)) : contract.getSubscriptionDiscount();
                subDisc = (contract.hasSubscription() && (contract.getSubscriptionType() == ProductType.TYPE_POSTPONE_SUBSCRIPT || contract.getSubscriptionType() == ProductType.TYPE_SUBSCRIPT)) ? subDisc : 0;
                drawTextAt(canvas, formatWon(subDisc), 312, 606, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(cardDiscount + bonusB + extraAmount + subDisc), 312, 596, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, (contractMonths + ""), 139, 582, 6, Element.ALIGN_CENTER);
                drawTextAt(canvas, formatWon(dataExtra), 230, 582, 6, Element.ALIGN_CENTER);

                drawTextAt(canvas, formatWon(chargeTotal), 488, 634, 6, Element.ALIGN_RIGHT);
                drawTextAt(canvas, (contractMonths + ""), 519, 634, 6, Element.ALIGN_CENTER);

                drawTextAt(canvas, formatWon(feeGap), 533, 619, 6, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(accessoryFee), 533, 602, 8, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(accessoryFee + (discountCount - discountTotal - deduction)), 533, 583, 8, Element.ALIGN_RIGHT);

                // 요금제 명
                {
                    boolean cta6Newly = contract.hasContractOption() && contract.getContractMonths() == 0;
                    drawTextAt(canvas, planName + (cta6Newly ? "(무약정)" : ""), 245, 502, 9, Element.ALIGN_CENTER);
                }

                {
                    subscriber.getBaseName().length();
                    String baseName = subscriber.getBaseName();

                    // The 우리아이 promotion prefixes the text. The ", " separator is added only when
                    // a base name follows.
                    String d = contract.hasPromotion("우리아이")
                            ? "우리아이 할인혜택" + (baseName.isEmpty() ? "" : ", " + baseName) : baseName;

                    drawTextAligned(canvas, d, 409, 545, 534, 475, 7, Element.ALIGN_LEFT, 4);

                    // Here the benefit total appears whenever the combined text is non-empty, so
                    // the 우리아이 promotion alone triggers it even with an empty base name.
                    if(!StringUtil.isEmpty(d)) {

                        int discountAmount = 0;
                        int amount;

                        for(BenefitService service : (ArrayList<BenefitService>) addedServices) {

                            amount = service.getCount();

                            List list = PromotionCalculator.filterPromotionsByPlan(contract.getPriceTag(), service.getItems());

                            if(!list.isEmpty())
                                amount = ((PromotionData) list.get(0)).getAmount();

                            discountAmount += amount;
                        }

                        drawTextAt(canvas, formatWon(discountAmount), 461, 478, 6, Element.ALIGN_RIGHT);
                    }
                }

                drawSmallText(canvas, deviceModel, 170, 408);

                {
                    // The FREE font sits two points lower than the other fonts.
                    int y = settings.getFont() == FontSettings.Font.FREE ? 406 : 408;

                    drawTextAligned(canvas, subscriber.getLineNumbers(), 233, 308, y, 379, 7, Element.ALIGN_LEFT, 5);
                }

                // 가입유형 (선납 / 후납)
                {
                    // Same rules as the adult form, except that NANO with 후납 sets the fee without
                    // ticking the 후납 box inside. The box at 439,390 is ticked for every eSIM path.
                    if (joinType.toUpperCase().contains("ESIM")) {
                        drawCheckMark(canvas, 313, 390);

                        int eSImFee = 2750;
                        if (joinType.toUpperCase().contains("NANO") || joinType.contains("기존")) {

                            drawCheckMark(canvas, 170, 390);

                            if (joinType.toUpperCase().contains("NANO") && joinType.contains("선납")) {
                                drawCheckMark(canvas, 410, 390);
                                eSImFee = 2750;
                            } else if (joinType.toUpperCase().contains("NANO") && joinType.contains("후납")) {
                                eSImFee = 10450;
                            }
                        }

                        drawCheckMark(canvas, 439, 390);
                        drawTextAt(canvas, formatWon(eSImFee), 533, 389, 7, Element.ALIGN_RIGHT);

                    } else if (joinType.contains("기존") || ((joinType.contains("선납") || joinType.contains("후납"))
                            && joinType.toUpperCase().contains("NANO"))) {

                        drawCheckMark(canvas, 170, 390);

                        // 선납
                        if (joinType.contains("선납"))
                            drawCheckMark(canvas, 410, 390);
                        else if (joinType.contains("후납")) {

                            // 후납
                            drawTextAt(canvas, joinDetail, 535, 389, 7, Element.ALIGN_RIGHT);

                            drawCheckMark(canvas, 439, 390);
                        }
                    }
                }

                // 통신사
                if (subscriber.getCarrierCode().equals(Carrier.SKT.getCode()))
                    drawCheckMark(canvas, 404, 271);
                else if (subscriber.getCarrierCode().equals(Carrier.LG.getCode()))
                    drawCheckMark(canvas, 428, 271);
                else if(!StringUtil.isEmpty(subscriber.getCarrierCode())) {
                    drawCheckMark(canvas, 459, 271);
                    drawTextAt(canvas, subscriber.getCarrierCode(), 493, 270, 8, Element.ALIGN_LEFT);
                }

                // 년, 월, 일
                drawTextAt(canvas, subscriber.getYear(), 103, 55, 9, Element.ALIGN_LEFT);
                drawTextAt(canvas, subscriber.getMonth(), 136, 55, 9, Element.ALIGN_LEFT);
                drawTextAt(canvas, subscriber.getDay(), 160, 55, 9, Element.ALIGN_LEFT);
            }
        }

        /******************************************************************
         *
         * 사전 양식 신청서
         *
         ******************************************************************/
        else if (type.contains("사전") && type.contains("양식")) {

            // This is the only form that prints the output time. Most negative amounts get a "-"
            // prefix only when the value is positive, so zero prints without a sign.
            if (pageIndex == 0) {

                drawTextAt(canvas, subscriber.getPhoneNumber(), 130, 757, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getCustomerName(), 310, 757, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getBirthDate(), 503, 757, 8, Element.ALIGN_CENTER);

                {
                    StringBuilder strText = new StringBuilder(customerName);

                    if(!StringUtil.isEmpty(subscriber.getModelOption()))
                        strText.append("(").append(subscriber.getModelOption()).append(")");

                    // The serial label ends the text with no number after it, on its own line
                    // below the model name.
                    strText.append("\n일련번호 : ");
                    drawTextAligned(canvas, strText.toString(), 125, 290, 408, 360, 10, Element.ALIGN_LEFT, 5);
                }

                {
                    int x = 125;
                    int y;

                    y = 347;
                    drawSmallText(canvas, formatWon(chargeFirst), x, y);

                    y = 323;
                    drawSmallText(canvas, (baseMonthlyFee > 0 ? "-" : "") + formatWon(baseMonthlyFee), x + 20, y);
                    drawSmallText(canvas, (contract.getCarrierSupport() > 0 ? "-" : "") + formatWon(contract.getCarrierSupport()), x + 121, y);

                    y = 302;
                    drawSmallText(canvas, (contract.getAdditionalSupport() > 0 ? "-" : "") + formatWon(contract.getAdditionalSupport()), x + 20, y);
                    drawSmallText(canvas, (contract.getStoreSupport() > 0 ? "-" : "") + formatWon(contract.getStoreSupport()), x + 121, y);

                    y = 279;
                    drawSmallText(canvas, (contract.getConversionSupport() > 0 ? "-" : "") + formatWon(contract.getConversionSupport()), x + 27, y);
                    drawSmallText(canvas, (contract.getSpecialSupport() > 0 ? "-" : "") + formatWon(contract.getSpecialSupport()), x + 113, y);

                    y = 257;
                    drawSmallText(canvas, (extraAmount > 0 ? "-" : "") + formatWon(extraAmount), x, y);

                    StringBuilder text = new StringBuilder();

                    // A zero carryOver prints "0". Otherwise it prints the card name, then
                    // "-amount / N개월" on the next line.
                    if(carryOver == 0)
                        text.append("0");
                    else
                        text.append(contract.getCardName()).append("\n-").append(formatWon(carryOver)).append(" / ").append(contract.getCardMonths()).append("개월");

                    drawTextAligned(canvas, text.toString(), 125, 290, 255, 201, 10, Element.ALIGN_LEFT, 5);

                    y = 210;
                    text = new StringBuilder();

                    // The subscription title and fee are printed only when a subscription exists
                    // and its info is non-null; otherwise "0".
                    if(contract.hasSubscription() && contract.getSubscriptionInfo() != null)
                        text.append(contract.getSubscriptionInfo().getTitle(false)).append(" (이용료 : ").append(formatWon(contract.getSubscriptionInfo().getFee())).append("원)");
                    else
                        text.append("0");

                    drawTextAligned(canvas, text.toString(), 125, 290, y, 179, 9, Element.ALIGN_LEFT, 5);

                    y = 166;
                    drawSmallText(canvas, (cardDiscount > 0 ? "-" : "") + formatWon(cardDiscount), x, y);

                    y = 144;
                    // The " / N개월" suffix is omitted when contractMonths is 0.
                    drawSmallText(canvas, formatWon(chargeTotal) + (contractMonths == 0 ? "" : (" / " + contractMonths + "개월")), x, y);
                }

                {
                    // Both membership suffixes appear only when the membership fee is positive.
                    // One goes after the plan name and the other after the monthly amount.
                    String extra444 = contract.getMembershipFee() > 0 ? (" + " + Formatters.MEMBERSHIP.format(subscriber.getMembership())) : "";
                    String extra445 = contract.getMembershipFee() > 0 ? (" + " + StringUtil.formatNumber(contract.getMembershipFee())) : "";

                    int x = 381;
                    int y = 391;
                    drawSmallText(canvas, planName + extra444, x, y);

                    y = 368;
                    drawSmallText(canvas, formatWon(discountCount) + extra445, x, y);

                    y = 347;
                    drawSmallText(canvas, (deduction == 0 ? "0" : "-" + formatWon(deduction)), x, y);

                    y = 323;
                    // An extended contract shows the months plus a fixed 12. For example, 24
                    // prints "(24개월+12개월)".
                    drawSmallText(canvas, (discountTotal == 0 ? "0" : ("-" + formatWon(discountTotal) + "(" + contract.getContractMonths() + (contract.isExtendedContract() ? "개월+12개월)" : "개월)"))), x, y);

                    StringBuilder strText = new StringBuilder();

                    // A zero extraCount prints "0". A positive one lists the amount and the names
                    // of every discount item with a positive amount, separated by ", ". A negative
                    // extraCount leaves the cell empty. getDiscountItems() must be non-null on the
                    // positive path, since it is not checked here.
                    if(extraCount == 0)
                        strText.append("0");
                    else if(extraCount > 0) {

                        strText.append("-").append(formatWon(extraCount));
                        strText.append(" (");

                        int count = 0;

                        for(int i = 0; i < contract.getDiscountItems().size(); i++) {

                            DiscountItem item = (DiscountItem) contract.getDiscountItems().get(i);

                            if (item.getAmount() > 0) {

                                if (count > 0)
                                    strText.append(", ");

                                strText.append(contract.getDiscountItemName(i));

                                count++;
                            }
                        }

                        strText.append(")");
                    }

                    drawTextAligned(canvas, strText.toString(), 381, 550, 313, 290, 10, Element.ALIGN_LEFT, 4);

                    y = 279;
                    // The zero test uses getWelfareDiscount(false), while the printed amount uses
                    // getWelfareDiscount(true).
                    drawSmallText(canvas, (contract.getWelfareDiscount(false) == 0 ? "0" : "-" + formatWon(contract.getWelfareDiscount(true)) + " (" + contract.getWelfareType() + ")"), x, y);

                    strText = new StringBuilder();

                    // A null array prints "0". A non-null array with no positive counts prints an
                    // empty cell.
                    if (contract.getDataEntries() == null)
                        strText.append("0");
                    else {

                        for (int i = 0; i < contract.getDataEntries().length; i++) {

                            DataEntry addOn = contract.getDataEntries()[i];

                            // Each positive entry prints its name, the price times count, and the
                            // count in 구좌, one per line. For example, price 5,000 with 2 units
                            // prints "-10,000 (2구좌)".
                            if (addOn.getCount() > 0) {

                                PlanItem item = addOn.getItem();

                                if(strText.length() > 0)
                                    strText.append("\n");

                                strText.append(item.getName());
                                strText.append(" ");

                                strText.append(" -");
                                strText.append(formatWon(item.getPrice() * addOn.getCount())).append(" (");

                                strText.append(addOn.getCount() + "구좌)");
                            }
                        }
                    }

                    y = 276;

                    String s = strText.toString();
                    // More than one entry means a line break, so the cell drops to size 8.
                    drawTextAligned(canvas, s, 381, 550, y, 222, s.contains("\n") ? 8 : 10, Element.ALIGN_LEFT, 5);

                    strText = new StringBuilder();

                    // The cell is shown when there is either a non-zero fee or a name. The "-"
                    // appears only when the fee is non-zero, so a name with a zero fee shows the
                    // amount unsigned.
                    if (contract.getExtraFee(false) != 0 || !StringUtil.isEmpty(contract.getExtraFeeName())) {

                        strText.append(contract.getExtraFeeName()).append("\n");

                        if(contract.getExtraFee(false) != 0)
                            strText.append("-");

                        strText.append(formatWon(contract.getExtraFee(true)));
                    }else
                        strText.append("0");

                    y = 228;
                    drawTextAligned(canvas, strText.toString(), 381, 550, y, 181, 10, Element.ALIGN_LEFT, 5);

                    strText = new StringBuilder();

                    // Only the amount decides: a zero amount prints "0" even if a name exists.
                    if(contract.getOtherDiscount() == 0)
                        strText.append("0");
                    else {

                        strText.append(contract.getOtherDiscountName()).append("\n");
                        strText.append("-").append(formatWon(contract.getOtherDiscount()));
                    }

                    y = 185;
                    drawTextAligned(canvas, strText.toString(), 381, 550, y, 136, 10, Element.ALIGN_LEFT, 5);
                }

                // 유심 / eSIM
                {
                    // 선납
                    if (joinType.contains("선납"))
                        drawCheckMark(canvas, 159, 119);
                        // 후납
                    else if (joinType.contains("후납")
                            && (!joinType.toUpperCase().contains("ESIM")
                            || joinType.toUpperCase().contains("ESIM") && joinType.toUpperCase().contains("NANO"))
                            && !joinType.contains("기존") && !joinType.contains("선납"))
                        drawCheckMark(canvas, 200, 119);
                        // 기존
                    else if (joinType.contains("기존")) {
                        // The tests run in order 선납, 후납, 기존. 후납 is ticked only when joinType lacks
                        // 기존 and is not eSIM-only: eSIM counts only with NANO. A plain eSIM 후납
                        // value therefore ticks no box.
                        drawCheckMark(canvas, 240, 119);
                    }

                    // An eSIM without NANO or 기존 reads "eSIM 개통"; otherwise it reads "eSIM 추가".
                    if (joinType.toUpperCase().contains("ESIM"))
                        drawSmallText(canvas, (!joinType.toUpperCase().contains("NANO") && !joinType.toUpperCase().contains("기존")) ? "eSIM 개통" : "eSIM 추가", 300, 117);

                }

                {
                    // deviceModel must be non-null. The extra service name is appended only when
                    // the model text is non-empty, and an empty result prints "미적용".
                    StringBuilder strText = new StringBuilder(deviceModel);

                    if(strText.length() > 0 && !StringUtil.isEmpty(contract.getExtraServiceName())) {
                        strText.append(", ");
                        strText.append(contract.getExtraServiceName());
                    }

                    drawSmallText(canvas, (strText.length() == 0) ? "미적용" : strText.toString(), 152, 93);
                }

                drawTextAligned(canvas, StringUtil.isEmpty(subscriber.getBaseName()) ? "미적용" : subscriber.getBaseName(), 152, 550, 83, 47, 10, Element.ALIGN_LEFT, 4);

                // 출력 시간
                final SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The time comes from the current clock at drawing time, in the default time zone,
                // so reprinting gives a different value.
                drawTextAt(canvas, "출력 시간 : " + formatDate.format(new Date(System.currentTimeMillis())), 25, 18, 7, 0);
            }
        }

        /****************************************************************************
         *
         * 요금 수납 요청
         *
         *****************************************************************************/
        else if (type.contains("요금")
                && type.contains("수납")
                && type.contains("요청")) {
            if (pageIndex == 0) {

                {
                    drawCheckMark(canvas, 246, 581);

                    drawTextAt(canvas, formatWon(contract.getPaymentAmount()) + "원", 295, 430, 12, Element.ALIGN_CENTER);

                    drawCheckMark(canvas, 387, 353);

                    // A count of exactly 1 ticks the lump-sum box. Any other value, including 0,
                    // ticks the installment box and prints the count.
                    if (contract.getPaymentCount() == 1)
                        drawCheckMark(canvas, 172, 225);
                    else {
                        drawCheckMark(canvas, 280, 225);

                        drawTextAt(canvas, (contract.getPaymentCount() + ""), 331, 225, 12, Element.ALIGN_RIGHT);
                    }

                    drawTextAt(canvas, subscriber.getPhoneNumber(), 82, 85, 9, Element.ALIGN_LEFT);

                    drawTextAt(canvas, subscriber.getBirthDate(), 72, 61, 9, Element.ALIGN_LEFT);

                }
            }
        }

        /*********************************************************************
         * 표준 안내
         *
         ********************************************************************/
        else if (type.contains("표준") && type.contains("안내") && !type.contains("구독")) {
            if (pageIndex == 0) {
                {
                    // Amounts whose formatted text exceeds 7 characters drop from size 11 to size
                    // 9 to fit the cell.
                    drawTextAt(canvas, formatWon(chargeFirst), 92, 646, (formatWon(chargeFirst).length() > 7) ? 9 : 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(baseMonthlyFee + bonusA), 157, 646, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(cardDiscount + bonusB + (baseFee + addonFeeB)), 218, 646, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(chargeTotal), 339, 646, (formatWon(chargeTotal).length() > 7) ? 9 : 11, Element.ALIGN_RIGHT);

                    // 개월
                    drawTextAt(canvas, contractMonths + "", 371, 667, 7, Element.ALIGN_CENTER);

                    drawTextAt(canvas, formatWon(dataExtra), 432, 646, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(accessoryFee), 530, 646, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(extraAmount), 279, 646, 11, Element.ALIGN_RIGHT);

                    drawTextCentered(canvas, planName, 50, 132, 599, 560, 9, Element.ALIGN_CENTER);                                  // 요금제명

                    drawTextAt(canvas, formatWon(discountCount), 198, 587, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(deduction), 303, 587, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(discountTotal), 410, 587, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(additionalFee), 530, 587, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(feeAdjust), 530, 552, 11, Element.ALIGN_RIGHT);

                    // 할인유형
                     if (contract.getDiscountMode() != DiscountType.NONE) {

                         // 선택약정
                         if(contract.isSelectiveContract()) {

                             // Same rule as the application forms: a selective contract ticks only
                             // when there is no subsidy. A month-based contract ticks only with
                             // more than 0 months.
                             if(!hasSubsidy)
                                 drawCheckMark(canvas, 401, 472);

                         } else if(contract.getContractMonths() > 0)
                             drawCheckMark(canvas, 470, 472);
                     }

                    drawTextAt(canvas, formatWon(cancelFee), 530, 442, 11, Element.ALIGN_RIGHT);

                    // An extended contract with the contract option prints 0 in place of
                    // depositExtra.
                    if(contract.hasContractOption() && contract.isExtendedContract())
                        drawTextAt(canvas, formatWon(0), 530, 408, 11, Element.ALIGN_RIGHT);
                    else
                        drawTextAt(canvas, formatWon(depositExtra), 530, 408, 11, Element.ALIGN_RIGHT);

                    // The year below keeps only characters from index 3 onward, so a four-digit
                    // year prints its last digit. The year string must have at least 3 characters,
                    // or substring throws.
                    drawTextAt(canvas, subscriber.getCustomerName(), 132, 122, 11, Element.ALIGN_CENTER);

                    // 년, 월, 일
                    drawTextAt(canvas, subscriber.getYear().substring(3) , 439, 124, 11, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getMonth(), 480, 124, 11, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getDay(), 522, 124, 11, Element.ALIGN_RIGHT);
                }
            }
        }

        /*********************************************************************
         * 표준 안내 (구독)
         *
         ********************************************************************/
        else if (type.contains("표준") && type.contains("안내") && type.contains("구독")) {
            if (pageIndex == 0) {
                {
                    drawTextAt(canvas, formatWon(chargeFirst), 99, 652, (formatWon(chargeFirst).length() > 7) ? 9 : 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(baseMonthlyFee + bonusA), 160, 652, 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(cardDiscount + bonusB + (baseFee + addonFeeB)), 224, 652, 10, Element.ALIGN_RIGHT);

                    // This form has no subscription-kind filter, so any subscription's discount
                    // prints. hasSubscription() true still requires a non-null
                    // getSubscriptionInfo().
                    int subDisc = contract.hasSubscription() && contract.getSubscriptionInfo().getDiscountType() == Plan.DiscountType.PERCENT
                            ? (int)(contract.getDevicePrice() * (contract.getSubscriptionDiscount() / 100.0f)) : contract.getSubscriptionDiscount();
                    drawTextAt(canvas, formatWon(subDisc), 285, 652, 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(chargeTotal), 351, 652, (formatWon(chargeTotal).length() > 7) ? 9 : 10, Element.ALIGN_RIGHT);

                    // 개월
                    drawTextAt(canvas, contractMonths + "", 372, 679, 7, Element.ALIGN_CENTER);

                    drawTextAt(canvas, 5.9 + "", 413, 679, 7, Element.ALIGN_CENTER);

                    drawTextAt(canvas, formatWon(dataExtra), 418, 652, 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(accessoryFee), 530, 652, 10, Element.ALIGN_RIGHT);

                    drawTextAligned(canvas, planName, 50, 140, 595, 570, 9, Element.ALIGN_CENTER, 5);

                    drawTextAt(canvas, formatWon(discountCount), 202, 578, 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(deduction), 304, 578, 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(discountTotal), 405, 578, 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(additionalFee), 530, 578, 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(feeAdjust), 530, 537, 10, Element.ALIGN_RIGHT);

                    // 할인유형
                    if (contract.getDiscountMode() != DiscountType.NONE) {

                        // 선택약정
                        if(contract.isSelectiveContract()) {

                            if(!hasSubsidy)
                                drawCheckMark(canvas, 409, 472);

                        } else if(contract.getContractMonths() > 0)
                            drawCheckMark(canvas, 474, 472);
                    }

                    drawTextAt(canvas, formatWon(cancelFee), 538, 445, 11, Element.ALIGN_RIGHT);

                    if(contract.hasContractOption() && contract.isExtendedContract())
                        drawTextAt(canvas, formatWon(0), 538, 412, 11, Element.ALIGN_RIGHT);
                    else
                        drawTextAt(canvas, formatWon(depositExtra), 538, 412, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, subscriber.getCustomerName(), 157, 105, 10, Element.ALIGN_CENTER);
                    // The year and month get a trailing "." while the day does not.
                    drawTextAt(canvas, subscriber.getYear() + ".", 463, 110, 10, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getMonth() + ".", 498, 110, 10, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getDay(), 537, 110, 10, Element.ALIGN_RIGHT);
                }
            }
        }

        /****************************************************************************
         *
         * 스폰서 약정
         *
         ****************************************************************************/
        else if (type.contains("스폰서") && type.contains("약정")) {
            if (pageIndex == 0) {
                int x = 405;
                int y = 762;

                {
                    drawTextAt(canvas, subscriber.getPhoneNumber(), x, y, 8, Element.ALIGN_CENTER);

                    drawTextAt(canvas, subscriber.getCustomerName(), x + 67, y, 8, Element.ALIGN_CENTER);

                    drawTextAt(canvas, subscriber.getBirthDate(), x + 120, y, 8, Element.ALIGN_CENTER);
                }

                {
                    // The course box and the fee total appear only for a selective contract
                    // without a subsidy. A course other than the two listed ticks no box but still
                    // prints the fee.
                    if(contract.isSelectiveContract()
                            && !hasSubsidy) {

                        // 심플
                        if(contract.getCourse() == ProductPlan.KT_SIMPLE_COURSE)
                            drawCheckMark(canvas, 146, 738);

                        // 베이직
                        else if(contract.getCourse() == ProductPlan.KT_BASIC_COURSE)
                            drawCheckMark(canvas, 210, 738);

                        drawTextAt(canvas, formatWon(baseMonthlyFee + bonusA + baseFee + addonFeeB), 413, 711, 10, Element.ALIGN_RIGHT);
                    }
                }

                {
                    // 12 months ticks the extended or the plain 12-month box. Any other positive
                    // term ticks the box at 343.
                    if(contract.hasContractOption() && contract.getContractMonths() > 0){
                        drawCheckMark(canvas, 146, 508);

                        if(contract.getContractMonths() == 12) {
                            if(contract.isExtendedContract())
                                drawCheckMark(canvas, 438, 508);
                            else
                                drawCheckMark(canvas, 393, 508);

                        } else
                            drawCheckMark(canvas, 343, 508);
                    }

                    // getPriceInfo() must be non-null here. Only 12 and 24 support months tick a
                    // box, but the amount prints for any value.
                    if(!contract.getPriceInfo().isSupportExcluded()) {

                        drawCheckMark(canvas, 146, 264);

                        if(contract.getSupportMonths() == 12)
                            drawCheckMark(canvas, 353, 264);

                        else if(contract.getSupportMonths() == 24)
                            drawCheckMark(canvas, 315, 264);

                        drawTextAt(canvas, formatWon(contract.getExtraDiscountValue(true)), 530, 263, 10, Element.ALIGN_RIGHT);
                    }
                }

                // 날짜
                drawTextAt(canvas, subscriber.getYear() + ".  " + subscriber.getMonth() + ".  " + subscriber.getDay(), 82, 77, 8, Element.ALIGN_LEFT);
            }
        }

        /****************************************************************************
         *
         * 개인 정보 동의
         *
         ****************************************************************************/
        else if (type.contains("개인") && type.contains("정보") && type.contains("동의") && !type.contains("활용")) {
            if (pageIndex == 0) {

                drawTextAt(canvas, subscriber.getPhoneNumber(), 351, 771, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getCustomerName(), 436, 771, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getBirthDate(), 510, 771, 8, Element.ALIGN_CENTER);
            }
        }

        /****************************************************************************
         *
         * 선택약정 + 재약정
         *
         ****************************************************************************/
        else if (type.contains("선택약정")
                && type.contains("재약정")) {
            if (pageIndex == 0) {
                {
                    drawTextAt(canvas, subscriber.getPhoneNumber(), 405, 759, 8, Element.ALIGN_CENTER);
                    drawTextAt(canvas, subscriber.getCustomerName(), 463, 759, 8, Element.ALIGN_CENTER);
                    drawTextAt(canvas, subscriber.getBirthDate(), 521, 759, 8, Element.ALIGN_CENTER);

                    // 요금제명
                    drawTextAt(canvas, planName, 330, 670, 12, Element.ALIGN_CENTER);

                    // 약정 개월
                    drawTextAt(canvas, contract.getContractMonths() + "", 398, 642, 12, Element.ALIGN_RIGHT);

                    // The year printed below keeps characters from index 2 onward, the last two
                    // digits of a four-digit year.
                    drawTextAt(canvas, formatWon(discountTotal), 400, 615, 12, Element.ALIGN_RIGHT);
                }

                // 년, 월, 일
                drawTextAt(canvas, subscriber.getYear().substring(2), 96, 116, 7, Element.ALIGN_RIGHT);
                drawTextAt(canvas, subscriber.getMonth(), 123, 116, 7, Element.ALIGN_RIGHT);
                drawTextAt(canvas, subscriber.getDay(), 154, 116, 7, Element.ALIGN_RIGHT);

            }
        }

        /****************************************************************************
         *
         * 폰케어
         * 폰케어 심플 / 웨어러블 / 중고
         *
         ****************************************************************************/
        else if (type.contains("폰케어")) {
            // The plain phone-care form is any 폰케어 type without the three variant words. It writes
            // only pages 0 and 3.
            if (!type.contains("심플") && !type.contains("웨어러블") && !type.contains("중고")) {
                if (pageIndex == 0) {

                    // The tiers are tested in order and the first match wins. VVIP is matched
                    // case-insensitively; the others are matched exactly.
                    drawTextAt(canvas, customerName, 298, 739, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 462, 739, 8, Element.ALIGN_LEFT);

                    // 폴드
                    if(deviceModel.contains("폴드"))
                        drawCheckMark(canvas, 167, 678);
                    // VVIP
                    else if(deviceModel.toUpperCase().contains("VVIP"))
                        drawCheckMark(canvas, 212, 678);
                    // 고급
                    else if(deviceModel.contains("고급"))
                        drawCheckMark(canvas, 258, 678);
                    // 일반
                    else if(deviceModel.contains("일반"))
                        drawCheckMark(canvas, 302, 678);
                    // 파손
                    else if(deviceModel.contains("파손"))
                        drawCheckMark(canvas, 346, 678);

                } else if (pageIndex == 3) {

                    {
                        // Five signature rows. Year and day columns shift slightly per row, while
                        // the month column stays at 283. All three arrays must keep the same
                        // length as y.
                        int[] yearX = new int[]{245, 245, 247, 249, 248};
                        int[] dayX = new int[]{322, 322, 324, 324, 324};

                        int[] y = new int[]{579, 468, 230, 156, 85};

                        // 날짜
                        for (int i = 0; i < y.length; i++) {
                            drawTextAt(canvas, subscriber.getYear(), yearX[i], y[i], 8, Element.ALIGN_RIGHT);               // 년
                            drawTextAt(canvas, subscriber.getMonth(), 283, y[i], 8, Element.ALIGN_RIGHT);                // 월
                            drawTextAt(canvas, subscriber.getDay(), dayX[i], y[i], 8, Element.ALIGN_RIGHT);                // 일
                        }
                    }
                }
            }

            // 심플
            else if(type.contains("심플")) {
                if (pageIndex == 0) {

                    drawTextAt(canvas, customerName, 302, 717, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 470, 717, 8, Element.ALIGN_LEFT);

                    // 폴드
                    if(deviceModel.contains("폴드"))
                        drawCheckMark(canvas, 174, 635);

                    // 고급
                    else if(deviceModel.contains("고급"))
                        drawCheckMark(canvas, 280, 635);

                    // 일반
                    else if(deviceModel.contains("일반"))
                        drawCheckMark(canvas, 386, 635);

                    // 파손
                    else if(deviceModel.contains("파손"))
                        drawCheckMark(canvas, 491, 635);

                } else if (pageIndex == 1) {

                    {
                        // These arrays must keep the same length as y, which drives the loop.
                        int[] yearX = new int[]{247, 249, 248};

                        int[] y = new int[]{331, 178, 98};

                        // 날짜
                        for (int i = 0; i < y.length; i++) {
                            drawTextAt(canvas, subscriber.getYear(), yearX[i], y[i], 8, Element.ALIGN_RIGHT);               // 년
                            drawTextAt(canvas, subscriber.getMonth(), 283, y[i], 8, Element.ALIGN_RIGHT);                // 월
                            drawTextAt(canvas, subscriber.getDay(), 324, y[i], 8, Element.ALIGN_RIGHT);                // 일
                        }
                    }
                }
            }

            // 웨어러블
            else if(type.contains("웨어러블")) {
                if (pageIndex == 0) {

                    drawTextAt(canvas, customerName, 302, 718, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 470, 718, 8, Element.ALIGN_LEFT);

                    // 패드
                    if(deviceModel.contains("패드"))
                        drawCheckMark(canvas, 213, 634);

                    // 웨어러블
                    else if(deviceModel.contains("웨어러블"))
                        drawCheckMark(canvas, 434, 634);

                } else if (pageIndex == 1) {

                    {
                        int[] yearX = new int[]{247, 247, 249};

                        int[] y = new int[]{475, 288, 206};

                        // 날짜
                        for (int i = 0; i < y.length; i++) {

                            drawTextAt(canvas, subscriber.getYear(), yearX[i], y[i], 8, Element.ALIGN_RIGHT);                                                   // 년
                            drawTextAt(canvas, subscriber.getMonth(), 283, y[i], 8, Element.ALIGN_RIGHT);                                                    // 월
                            drawTextAt(canvas, subscriber.getDay(), 324, y[i], 8, Element.ALIGN_RIGHT);                                                    // 일
                        }
                    }
                }
            }

            // 중고
            else if(type.contains("중고")) {
                if (pageIndex == 0) {

                    drawTextAt(canvas, customerName, 302, 719, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 470, 719, 8, Element.ALIGN_LEFT);

                    // Models containing "i-" use the right-hand group of boxes.
                    if(deviceModel.contains("i-")){

                        // 고급
                        if(deviceModel.contains("고급"))
                            drawCheckMark(canvas, 404, 644);

                        // 파손
                        else if(deviceModel.contains("파손")) {

                            // A 타입
                            if(deviceModel.toUpperCase().contains("A"))
                                drawCheckMark(canvas, 510, 644);

                            else
                                drawCheckMark(canvas, 457, 644);
                        }

                    } else {

                        // 고급
                        if(deviceModel.contains("고급"))
                            drawCheckMark(canvas, 135, 644);

                        // 파손
                        else if(deviceModel.contains("파손")) {

                            // 폴더블
                            if(deviceModel.contains("폴더블")) {

                                // A 타입
                                if(deviceModel.toUpperCase().contains("A"))
                                    drawCheckMark(canvas, 349, 644);

                                else
                                    drawCheckMark(canvas, 296, 644);

                            } else {

                                // A 타입
                                if(deviceModel.toUpperCase().contains("A"))
                                    drawCheckMark(canvas, 241, 644);

                                else
                                    drawCheckMark(canvas, 188, 644);
                            }
                        }
                    }

                } else if (pageIndex == 1) {

                    {
                        int[] yearX = new int[]{245, 247, 246};

                        int[] y = new int[]{329, 174, 93};

                        // 날짜
                        for (int i = 0; i < y.length; i++) {

                            drawTextAt(canvas, subscriber.getYear(), yearX[i], y[i], 8, Element.ALIGN_RIGHT);      // 년
                            drawTextAt(canvas, subscriber.getMonth(), 281, y[i], 8, Element.ALIGN_RIGHT);      // 월
                            drawTextAt(canvas, subscriber.getDay(), 322, y[i], 8, Element.ALIGN_RIGHT);      // 일
                        }
                    }
                }
            }
        }

        /****************************************************************************
         *
         * 카드 등록
         *
         ****************************************************************************/
        else if (type.contains("카드") && type.contains("등록")) {

            // 날짜
            drawTextAt(canvas, subscriber.getYear().substring(3), 228, 722, 8, Element.ALIGN_LEFT);
            // The year above keeps characters from index 3 onward. This form has no page check, so
            // the card block is drawn on every page the form passes through.
            drawTextAt(canvas, subscriber.getMonth(), 250, 722, 8, Element.ALIGN_LEFT);
            drawTextAt(canvas, subscriber.getDay(), 275, 722, 8, Element.ALIGN_LEFT);

            // 카드사
            {
                String cardName = contract.getCardName();

                // Card names are reduced to the listed brands; the first match wins. Any other
                // name prints empty. getCardName() must be non-null.
                if(cardName.contains("롯데카드"))
                    cardName = "롯데카드";
                else if(cardName.contains("국민카드"))
                    cardName = "국민카드";
                else if(cardName.contains("신한카드"))
                    cardName = "신한카드";
                else if(cardName.contains("우리카드"))
                    cardName = "우리카드";
                else if(cardName.contains("현대카드"))
                    cardName = "현대카드";
                else if(cardName.contains("삼성카드"))
                    cardName = "삼성카드";
                else if(cardName.contains("하나카드"))
                    cardName = "하나카드";
                else if(cardName.contains("BC카드"))
                    cardName = "BC카드";
                    // 기타
                else
                    cardName = "";

                drawTextAt(canvas, cardName, 213, 699, 7, Element.ALIGN_CENTER);
            }

            drawTextAt(canvas, formatWon(contract.getCardDiscount()), 221, 684, 8, Element.ALIGN_RIGHT);

            {
                // 24개월
                if(contract.getCardMonths() == 24)
                    drawCheckMark(canvas, 423, 685);
                    // 36개월
                else if(contract.getCardMonths() == 36)
                    drawCheckMark(canvas, 466, 685);
            }
        }

        /****************************************************************************
         *
         * 5G 커버리지
         *
         ****************************************************************************/
        else if (type.contains("5G")
                && type.contains("커버리지")) {
            // The year below keeps characters from index 2 onward.
            if (pageIndex == 0) {

                // 날짜
                drawTextAt(canvas, subscriber.getYear().substring(2), 482, 506, 6, Element.ALIGN_RIGHT);
                drawTextAt(canvas, subscriber.getMonth(), 510, 506, 6, Element.ALIGN_RIGHT);
                drawTextAt(canvas, subscriber.getDay(), 532, 506, 6, Element.ALIGN_RIGHT);
            }
        }

        /****************************************************************************
         *
         * 디바이스 단독 계약서
         *
         ****************************************************************************/
        else if (type.contains("디바이스")
                && type.contains("단독")) {
            if (pageIndex == 0) {

                {
                    {
                        drawTextAt(canvas, subscriber.getPhoneNumber(), 402, 766, 7, Element.ALIGN_CENTER);

                        drawTextAt(canvas, subscriber.getCustomerName(), 464, 766, 7, Element.ALIGN_CENTER);

                        drawTextAt(canvas, subscriber.getBirthDate(), 522, 766, 7, Element.ALIGN_CENTER);
                    }
                }

                // A type containing "(" gets only the header fields on this page.
                if(!type.contains("(")) {
                    {
                        // 모델명
                        drawTextAligned(canvas, "모델명 : " + customerName, 139, 380, 713, 685, 9, Element.ALIGN_LEFT, 4);

                        // 일련번호
                        drawTextAligned(canvas, "일련번호 : " + (subscriber.getSerialNumber() == null ? "" : subscriber.getSerialNumber()), 384, 550, 713, 685, 9, Element.ALIGN_LEFT, 4);

                        // Zero months ticks the no-contract box; any other value, including
                        // negative, ticks the contract box.
                        if (contractMonths == 0)
                            drawCheckMark(canvas, 439, 684);
                        else
                            drawCheckMark(canvas, 480, 684);
                    }

                    {
                        drawTextAt(canvas, formatWon(chargeFirst), 164, 650, 11, Element.ALIGN_RIGHT);

                        drawTextAt(canvas, formatWon(baseMonthlyFee + bonusA), 262, 650, 11, Element.ALIGN_RIGHT);

                        // The card-plus-bonus discount and carryOver share one cell, separated by
                        // " / ".
                        drawTextAt(canvas, formatWon(cardDiscount + bonusB) + " / " + formatWon(carryOver), 164, 621, 11, Element.ALIGN_RIGHT);

                        drawTextAt(canvas, formatWon(chargeTotal), 262, 621, 11, Element.ALIGN_RIGHT);

                        drawTextAt(canvas, formatWon(extraAmount), 355, 621, 11, Element.ALIGN_RIGHT);

                        drawTextAt(canvas, contractMonths + "", 412, 662, 7, Element.ALIGN_CENTER);

                        // This cell adds dataExtra to chargeTotal, unlike the other forms, which
                        // print chargeTotal alone.
                        drawTextAt(canvas, formatWon(chargeTotal + dataExtra), 454, 622, 11, Element.ALIGN_RIGHT);

                        drawTextAt(canvas, formatWon(accessoryFee), 550, 622, 11, Element.ALIGN_RIGHT);
                    }

                    {
                        drawTextAt(canvas, contractMonths + "", 132, 608, 6, Element.ALIGN_CENTER);

                        drawTextAt(canvas, formatWon(dataExtra), 237, 608, 6, Element.ALIGN_RIGHT);
                    }
                }

            }
        }

        /****************************************************************************
         *
         * 안심 폰교체
         *
         ****************************************************************************/
        else if (type.contains("안심 폰교체")) {
            if (pageIndex == 0) {

                {
                    drawTextAt(canvas, customerName, 300, 705, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 464, 705, 8, Element.ALIGN_LEFT);

                    String sub = contract.getSubscriptionName();
                    // The subscription name is matched by single letters in the order L, M, S. A
                    // name containing L anywhere ticks the first box even if it also contains M or
                    // S. getSubscriptionName() must be non-null.
                    if(sub.contains("L"))

                        drawCheckMark(canvas, 220, 500);

                    else if(sub.contains("M"))

                        drawCheckMark(canvas, 345, 500);

                    else if(sub.contains("S"))

                        drawCheckMark(canvas, 465, 500);

                    {
                        // 년
                        drawTextAt(canvas, subscriber.getYear(), 85, 98, 6, Element.ALIGN_RIGHT);

                        // 월
                        drawTextAt(canvas, subscriber.getMonth(), 160, 98, 6, Element.ALIGN_RIGHT);

                        // 일
                        drawTextAt(canvas, subscriber.getDay(), 230, 98, 6, Element.ALIGN_RIGHT);
                    }

                }
            } else if (pageIndex == 1) {

                {
                    // Four date rows; the last row uses different columns from the first three.
                    // All four arrays must keep the same length.
                    int[] yearX = new int[]{246, 246, 246, 91};
                    int[] monthX = new int[]{282, 282, 282, 145};
                    int[] dayX = new int[]{320, 320, 320, 203};

                    int[] y = new int[]{ 536, 389, 222, 88 };

                    // 날짜
                    for (int i = 0; i < y.length; i++) {

                        drawTextAt(canvas, subscriber.getYear(), yearX[i], y[i], 6, Element.ALIGN_RIGHT);                                          // 년
                        drawTextAt(canvas, subscriber.getMonth(), monthX[i], y[i], 6, Element.ALIGN_RIGHT);                                            // 월
                        drawTextAt(canvas, subscriber.getDay(), dayX[i], y[i], 6, Element.ALIGN_RIGHT);                                            // 일
                    }
                }
            }
        }

        /****************************************************************************
         *
         * 체인지
         *
         ****************************************************************************/
        else if (type.contains("체인지")) {
            // 안심
            if(type.contains("안심") && !type.contains("가이드")) {

                // 폴더블
                if(type.contains("폴더블")) {

                    // 라이트
                    if(type.contains("라이트")) {

                        if (pageIndex == 0) {

                            drawTextAt(canvas, customerName, 292, 721, 8, Element.ALIGN_LEFT);
                            drawTextAt(canvas, subscriber.getSerialNumber(), 463, 721, 8, Element.ALIGN_LEFT);

                            String sub = contract.getSubscriptionName();
                            if(sub.contains("폴드"))
                                drawCheckMark(canvas, 269, 493);
                            else
                                drawCheckMark(canvas, 446, 493);

                            // 년, 월, 일
                            drawTextAt(canvas, subscriber.getYear(), 70, 84, 8, Element.ALIGN_RIGHT);
                            drawTextAt(canvas, subscriber.getMonth(), 150, 84, 8, Element.ALIGN_RIGHT);
                            drawTextAt(canvas, subscriber.getDay(), 222, 84, 8, Element.ALIGN_RIGHT);

                        } else if(pageIndex == 1) {

                            // x holds the year columns and x2 the month columns. y holds the day
                            // columns, not heights, and y2 holds the row heights. y.length drives
                            // the loop, so all four must match.
                            int[] x = new int[]{ 237, 237, 237, 77 };
                            int[] x2 = new int[]{ 274, 274, 274, 130 };

                            int[] y = new int[]{ 314, 314, 314, 190 };
                            int[] y2 = new int[]{ 541, 389, 214, 75 };

                            // 년, 월, 일
                            for(int i = 0; i < y.length; i++){

                                int xy1 = y2[i];

                                drawTextAt(canvas, subscriber.getYear(), x[i], xy1, 8, Element.ALIGN_RIGHT);          // 년
                                drawTextAt(canvas, subscriber.getMonth(), x2[i], xy1, 8, Element.ALIGN_RIGHT);          // 월
                                drawTextAt(canvas, subscriber.getDay(), y[i], xy1, 8, Element.ALIGN_RIGHT);          // 일
                            }
                        }

                    } else if(pageIndex == 0) {

                        drawTextAt(canvas, customerName, 300, 743, 8, Element.ALIGN_LEFT);
                        drawTextAt(canvas, subscriber.getSerialNumber(), 463, 743, 8, Element.ALIGN_LEFT);

                        String sub = contract.getSubscriptionName();
                        if (sub.contains("폴드"))

                            drawCheckMark(canvas, 292, 482);

                        else
                            drawCheckMark(canvas, 459, 482);

                        // 년, 월, 일
                        drawTextAt(canvas, subscriber.getYear(), 79, 59, 8, Element.ALIGN_RIGHT);
                        drawTextAt(canvas, subscriber.getMonth(), 157, 59, 8, Element.ALIGN_RIGHT);
                        drawTextAt(canvas, subscriber.getDay(), 228, 59, 8, Element.ALIGN_RIGHT);

                    } else if(pageIndex == 1) {

                        // Same layout as above: y is the day column per row, and y2 is the row
                        // height. Six rows here.
                        int[] x = new int[]{72, 245, 245, 245, 245, 88};
                        int[] x2 = new int[]{150, 282, 282, 282, 282, 142};

                        int[] y = new int[]{221, 323, 323, 323, 323, 203};
                        int[] y2 = new int[]{604, 443, 353, 202, 138, 48};

                        // 년, 월, 일
                        for(int i = 0; i < y.length; i++){

                            drawTextAt(canvas, subscriber.getYear(), x[i], y2[i], 8, Element.ALIGN_RIGHT);                                                // 년
                            drawTextAt(canvas, subscriber.getMonth(), x2[i], y2[i], 8, Element.ALIGN_RIGHT);                                              // 월
                            drawTextAt(canvas, subscriber.getDay(), y[i], y2[i], 8, Element.ALIGN_RIGHT);                                               // 일
                        }
                    }

                } else if (pageIndex == 0) {

                    // 개월
                    drawTextAt(canvas, "24", 162, 742, 8, Element.ALIGN_LEFT);

                    drawTextAt(canvas, customerName, 302, 742, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 467, 742, 8, Element.ALIGN_LEFT);

                    String sub = contract.getSubscriptionName();
                    if(sub.contains("베이직"))

                        drawCheckMark(canvas, 304, 475);

                    else if(sub.contains("라이트"))
                        drawCheckMark(canvas, 465, 475);


                    {
                        // 년
                        drawTextAt(canvas, subscriber.getYear(), 78, 54, 8, Element.ALIGN_RIGHT);

                        // 월
                        drawTextAt(canvas, subscriber.getMonth(), 157, 54, 8, Element.ALIGN_RIGHT);

                        // 일
                        drawTextAt(canvas, subscriber.getDay(), 225, 54, 8, Element.ALIGN_RIGHT);
                    }
                } else if (pageIndex == 1) {

                    {
                        int[] x = new int[]{74, 245, 245, 245, 245, 85};
                        int[] x2 = new int[]{149, 280, 280, 280, 280, 137};

                        int[] y = new int[]{220, 320, 320, 320, 320, 200};
                        int[] y2 = new int[]{603, 443, 352, 201, 137, 48};

                        // 날짜
                        for (int i = 0; i < y.length; i++) {

                            drawTextAt(canvas, subscriber.getYear(), x[i], y2[i], 8, Element.ALIGN_RIGHT);                                            // 년
                            drawTextAt(canvas, subscriber.getMonth(), x2[i], y2[i], 8, Element.ALIGN_RIGHT);                                              // 월
                            drawTextAt(canvas, subscriber.getDay(), y[i], y2[i], 8, Element.ALIGN_RIGHT);                                               // 일
                        }
                    }
                }
            }
        }

        /****************************************************************************
         *
         * 슈퍼 찬스
         *
         ****************************************************************************/
        else if (type.contains("슈퍼") && type.contains("찬스")) {
            // Only iPhone types without 플러스 are filled; other 슈퍼 찬스 types draw nothing. Page 1 is
            // left untouched.
            if (type.contains("iPhone") && !type.contains("플러스")) {
                if (pageIndex == 0) {

                    drawTextAt(canvas, customerName, 286, 633, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 460, 633, 8, Element.ALIGN_LEFT);

                } else if (pageIndex == 2) {

                    int[] y = new int[]{326, 108};
                    // Each x entry is one column: year, month, day. The loop bound 2 must match
                    // the length of y.
                    int[] x = new int[]{175, 196, 221};

                    // 년, 월, 일
                    for (int i = 0; i < 2; i++) {
                        // The year keeps characters from index 3 onward, so the string needs at
                        // least 3 characters.
                        drawTextAt(canvas, subscriber.getYear().substring(3), x[0], y[i], 8, Element.ALIGN_RIGHT);
                        drawTextAt(canvas, subscriber.getMonth(), x[1], y[i], 8, Element.ALIGN_RIGHT);
                        drawTextAt(canvas, subscriber.getDay(), x[2], y[i], 8, Element.ALIGN_RIGHT);
                    }

                } else if (pageIndex == 3) {

                    int[] y = new int[]{503, 265, 184};
                    int[] x = new int[]{185, 206, 229};

                    // 년, 월, 일
                    for (int i = 0; i < 3; i++) {
                        drawTextAt(canvas, subscriber.getYear().substring(3), x[0], y[i], 8, Element.ALIGN_RIGHT);
                        drawTextAt(canvas, subscriber.getMonth(), x[1], y[i], 8, Element.ALIGN_RIGHT);
                        drawTextAt(canvas, subscriber.getDay(), x[2], y[i], 8, Element.ALIGN_RIGHT);
                    }
                }
            }
        }

        /****************************************************************************
         *
         * 렌탈
         *
         ****************************************************************************/
        else if (type.contains("렌탈")) {

            LoanSchedule loan = new LoanSchedule(contract.getCarrier(), contract.getDiscountMode(), contract);

            {
                int priceA = (int) (loan.getFirstPeriod().getDeviceAmount() + loan.getFirstPeriod().getInterestAmount());

                int priceB = priceA / contractMonths;

                int priceC = 0;

                if(contract.getSubscriptionType() == ProductType.TYPE_RENTAL_SUBSCRIPT)
                    priceC = (int) Math.floor((double) (int) (loan.getFirstPeriod().getRentalAmount() / contractMonths)
                            * (int) ((double) contractMonths / (contractMonths - contract.getSubscriptionInfo().getRank())) / 10.0);
            }

            {
                String year = subscriber.getYear();
                String month = subscriber.getMonth();
                String day = subscriber.getDay();

                Calendar calendarA = Calendar.getInstance();
                Calendar calendarB = Calendar.getInstance();

                calendarA.set(Calendar.YEAR, Integer.parseInt(subscriber.getYear()));
                calendarA.set(Calendar.MONTH, Integer.parseInt(subscriber.getMonth()) - 1);
                calendarA.set(Calendar.DATE, Integer.parseInt(subscriber.getDay()));
                calendarA.add(Calendar.MONTH, 12);

                calendarB.set(Calendar.YEAR, Integer.parseInt(subscriber.getYear()));
                calendarB.set(Calendar.MONTH, Integer.parseInt(subscriber.getMonth()) - 1);
                calendarB.set(Calendar.DATE, Integer.parseInt(subscriber.getDay()) - 1);
                calendarB.add(Calendar.MONTH, 24);

                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            }
        }


        /****************************************************************************
         *
         * 구독 가입
         *
         ****************************************************************************/
        else if (type.contains("구독")
                && type.contains("가입")
                && !type.contains("Y에디션")) {
            if (pageIndex == 0) {

                {
                    drawTextAt(canvas, customerName, 301, 743, 8, Element.ALIGN_LEFT);

                    // 일련번호
                    drawTextAt(canvas, subscriber.getSerialNumber(), 468, 743, 8, Element.ALIGN_LEFT);
                }
            }
        }

        /****************************************************************************
         *
         * 구독 가입 (Y에디션)
         *
         ****************************************************************************/
        else if (type.contains("구독")
                && type.contains("가입")
                && type.contains("Y에디션")) {
            if (pageIndex == 0) {

                {
                    // The 24개월 term is printed as a fixed value on this form.
                    drawTextAt(canvas, "24개월",  135, 702, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, customerName, 301, 702, 8, Element.ALIGN_LEFT);

                    // 일련번호
                    drawTextAt(canvas, subscriber.getSerialNumber(), 468, 702, 8, Element.ALIGN_LEFT);

                    drawTextAt(canvas, subscriber.getYear(), 80, 70, 8, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getMonth(), 160, 70, 8, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getDay(), 230, 70, 8, Element.ALIGN_RIGHT);
                }
            } else if (pageIndex == 1) {
                {
                    // As on the 체인지 forms, y holds the day columns and y2 the row heights. All
                    // four arrays must keep the same length.
                    int[] x = new int[]{ 65, 243, 243, 243 };
                    int[] x2 = new int[]{ 148, 280, 280, 280 };

                    int[] y = new int[]{ 220, 320, 320, 320 };
                    int[] y2 = new int[]{ 632, 450, 353, 192 };

                    // 년, 월, 일
                    for (int i = 0; i < y.length; i++) {
                        drawTextAt(canvas, subscriber.getYear(), x[ i], y2[ i], 8, Element.ALIGN_RIGHT);        // 년
                        drawTextAt(canvas, subscriber.getMonth(), x2[ i], y2[ i], 8, Element.ALIGN_RIGHT);          // 월
                        drawTextAt(canvas, subscriber.getDay(), y[ i], y2[ i], 8, Element.ALIGN_RIGHT);           // 일
                    }
                }
            }
        }

        /****************************************************************************
         *
         * S24 사전예약 동의서
         *
         ****************************************************************************/
        else if (type.contains("S24")
                && type.contains("사전예약")
                && type.contains("동의")) {
            if (pageIndex == 0) {

                {
                    // Only month and day are printed; this form has no year field.
                    drawTextAt(canvas, subscriber.getMonth(), 452, 537, 10, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getDay(), 500, 537, 10, Element.ALIGN_RIGHT);
                }
            }
        }

        /****************************************************************************
         *
         * 전환지원금 확인
         *
         ****************************************************************************/
        else if (type.contains("전환지원금")
                && type.contains("확인")) {
            if (pageIndex == 0) {

                {
                    // This prints baseFee plus addonFeeB, the same pair that shares a row on the
                    // application forms. It uses formatNumber rather than formatWon.
                    drawTextAt(canvas, StringUtil.formatNumber(baseFee + addonFeeB), 350, 719, 10, Element.ALIGN_CENTER);
                }
            }
        }

        /****************************************************************************
         *
         * 갤럭시 AI 클럽
         *
         ****************************************************************************/
        else if (type.contains("갤럭시")
                && type.contains("AI")
                && type.contains("클럽")) {
            if (pageIndex == 0) {

                {
                    drawTextAt(canvas, customerName, 305, 725, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 465, 725, 8, Element.ALIGN_LEFT);

                    {
                        // 년
                        drawTextAt(canvas, subscriber.getYear(), 90, 55, 8, Element.ALIGN_RIGHT);

                        // 월
                        drawTextAt(canvas, subscriber.getMonth(), 166, 55, 8, Element.ALIGN_RIGHT);

                        // 일
                        drawTextAt(canvas, subscriber.getDay(), 234, 55, 8, Element.ALIGN_RIGHT);
                    }
                }
            } else if (pageIndex == 1) {

                {
                    // y holds the day columns and y2 the row heights; the four arrays must stay
                    // the same length.
                    int[] x = new int[]{72, 247, 247, 249};
                    int[] x2 = new int[]{151, 283, 282, 285};

                    int[] y = new int[]{ 222, 324, 323, 326 };
                    int[] y2 = new int[]{ 470, 294, 196, 69 };

                    // 날짜
                    for(int i = 0; i < y.length; i++){
                        int xy1 = y2[i];

                        drawTextAt(canvas, subscriber.getYear(), x[i], xy1, 8, Element.ALIGN_RIGHT);                    // 년
                        drawTextAt(canvas, subscriber.getMonth(), x2[i], xy1, 8, Element.ALIGN_RIGHT);                      // 월
                        drawTextAt(canvas, subscriber.getDay(), y[i], xy1, 8, Element.ALIGN_RIGHT);                       // 일
                    }
                }
            }
        }
    }
}
