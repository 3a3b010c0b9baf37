package app.plan;

import static org.junit.Assert.assertEquals;

import app.carrier.Carrier;
import app.discount.DiscountItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** The phone deal: device instalments at 5.9% a year plus the plan, with its discounts. */
public class PhoneDealTest {

    private static PlanSummary deal(Carrier carrier, DiscountType mode) {
        PlanInfo plan = new PlanInfo();
        plan.setTitle("P1");
        plan.setLevel(69000);
        plan.setBasePrice(69000);
        plan.setFee5g(300000);
        plan.setFeeLte(300000);
        plan.setBaseValue(17250);
        PlanSummary deal = new PlanSummary();
        deal.setCarrier(carrier);
        deal.setDeviceInfo(new ProductItem("phone"));
        deal.setDeviceCost(1000000);
        deal.setPriceInfo(plan);
        deal.setDiscountMode(mode);
        return deal;
    }

    @Test
    public void monthlyBillIsTheInstalmentAfterSupportPlusThePlanWithVat() {
        PlanSummary deal = deal(Carrier.KT, DiscountType.GONGSI);
        // 700,000 over 24 months at 0.4917% a month: 43,830 interest, 743,830 / 24.
        assertEquals(30992, deal.getCalcMonthly());
        // Plan 69,000 plus VAT is 75,900; the sum is floored to tens.
        assertEquals(106890, deal.getMonthlyTotal(false, true, true));

        // 선택약정: no support, the whole price is financed, and 25% of the plan (17,250 + VAT,
        // rounded to tens) comes off the plan instead.
        PlanSummary choice = deal(Carrier.KT, DiscountType.CHOICE);
        assertEquals(44275, choice.getCalcMonthly());
        assertEquals(101190, choice.getMonthlyTotal(false, true, true));
    }

    @Test
    public void skFirstMonthIsProratedFromTheJoiningDay() {
        PlanSummary deal = deal(Carrier.SKT, DiscountType.GONGSI);
        // Joining on 16 June leaves 15 of 30 days: half of 30,992 and of 75,900, floored to tens.
        assertEquals(53440, deal.getCalendarPrice(false, true, new GregorianCalendar(2026, Calendar.JUNE, 16)));
    }

    @Test
    public void discountsAboveTheSellingPriceAreDropped() {
        PlanSummary deal = deal(Carrier.KT, DiscountType.GONGSI);
        deal.setCardDiscount(800000);
        deal.setBenefits(100000, null);
        deal.recalculate();
        assertEquals(0, deal.getCardDiscount());
        assertEquals(100000, deal.getBasicDiscount());
        // The basic discount that stays lowers the financed 700,000 to 600,000.
        assertEquals(26565, deal.getCalcMonthly());
    }

    private static int billWithDiscounts(DiscountType mode) {
        PlanSummary deal = deal(Carrier.KT, mode);
        ArrayList<DiscountItem> items = new ArrayList<>();
        items.add(new DiscountItem("subsidy only", "PRICE", 5000, 1, "GONGSI", false));
        items.add(new DiscountItem("contract only", "PRICE", 3000, 1, "CHOICE", false));
        items.add(new DiscountItem("welfare", "PRICE", 1000, 1, null, true));
        deal.getPriceInfo().setItems(items);
        return deal.getMonthlyTotal(false, true, true);
    }

    @Test
    public void eachModeTakesItsOwnDiscountsAndTheCommonOnes() {
        // Each amount comes off the plan with VAT: 5,500 + 1,100 under 공시, 3,300 + 1,100 under 선택약정.
        assertEquals(106890 - 6600, billWithDiscounts(DiscountType.GONGSI));
        assertEquals(101190 - 4400, billWithDiscounts(DiscountType.CHOICE));
    }
}
