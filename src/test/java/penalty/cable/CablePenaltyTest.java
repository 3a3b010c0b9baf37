package penalty.cable;

import static org.junit.Assert.assertEquals;

import app.carrier.Carrier;

import org.junit.Test;

/** Early-termination charge of a cable contract: the carrier picks the month bands, the band the formula. */
public class CablePenaltyTest {

    @Test
    public void penaltyForEachCarrierComesFromItsMonthBand() {
        // SK, month 10: 10 * 1000 scaled by the 26 of 36 months left.
        assertEquals(7222, PenaltyCableFactory.create(Carrier.SKT, 10, 1000, 0).calculatePenalty(Carrier.SKT, 500));
        // KT, month 14 lies in the 13–16 band: (14 - 12) * 1000 * 0.35 + price.
        assertEquals(1200, PenaltyCableFactory.create(Carrier.KT, 14, 1000, 0).calculatePenalty(Carrier.KT, 500));
        // Up to month 6 KT charges every month in full.
        assertEquals(5000, PenaltyCableFactory.create(Carrier.KT, 5, 1000, 0).calculatePenalty(Carrier.KT, 500));
        // LG, month 20 lies in the 19–21 band of the special rules: (20 - 18) * 1000 * 0.25 + price.
        assertEquals(1000, PenaltyCableFactory.create(Carrier.LG, 20, 1000, 0).calculatePenalty(Carrier.LG, 500));
        assertEquals(0, PenaltyCableFactory.create(Carrier.MMobile, 20, 1000, 0).calculatePenalty(Carrier.MMobile, 500));
        assertEquals(0, PenaltyCableFactory.create(null, 20, 1000, 0).calculatePenalty(null, 500));
    }

    @Test
    public void monthsOutsideTheBandsFallIntoTheLastBand() {
        assertEquals(new PenaltyCableMonth(31, 36, 30, -0.5f, 1000, 0, 0, 36, 0),
                app.discount.rules.BasicDiscountRules.forMonth(0, 1000));
        assertEquals(new PenaltyCableMonth(35, 36, 34, -1.8f, 1000, 0, 40, 36, 0),
                app.discount.rules.ExtendedDiscountRules.forMonth(40, 1000));
    }

    @Test
    public void skChargeUsesTheRatioAndIotChargeTheYearlyPriceGap() {
        PenaltyCableMonth month = PenaltyCableFactory.create(Carrier.SKT, 10, 1000, 0);
        // (10 - 6) * 1000 * 0.9 + price
        assertEquals(4100, month.calculateCharge(Carrier.SKT, 500));
        PlanDetail hub = new PlanDetail(25000, 20000, 18000, 15000);
        assertEquals(14 * 5000, PenaltyCableFactory.create(Carrier.LG, 14, 1000, 0).calculateIotCharge(Carrier.LG, 0, hub));
        assertEquals(0, PenaltyCableFactory.create(Carrier.LG, 36, 1000, 0).calculateIotCharge(Carrier.LG, 0, hub));
    }
}
