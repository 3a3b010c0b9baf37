package app.plan;

import static org.junit.Assert.assertEquals;

import app.carrier.Carrier;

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
}
