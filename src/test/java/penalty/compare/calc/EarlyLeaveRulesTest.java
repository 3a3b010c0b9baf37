package penalty.compare.calc;

import static org.junit.Assert.assertEquals;

import app.carrier.Carrier;

import org.junit.Test;

/** Month bands of what comes back on leaving early. */
public class EarlyLeaveRulesTest {

    @Test
    public void lumpSupportIsReturnedInFullForSixMonthsThenForTheMonthsLeft() {
        assertEquals(240000, PhoneCompareItemFactory.createBasic(6, 200000, 40000, Carrier.SKT, null).getBasicCost());
        assertEquals(70000, PhoneCompareItemFactory.createPremium(10, 100000, 20000, Carrier.LG, null).getPremiumCost());
        assertEquals(0, PhoneCompareItemFactory.createBasic(24, 200000, 0, Carrier.KT, null).getBasicCost());
    }

    @Test
    public void monthlyDiscountReturnsWhatWasReceivedShrinkingAfterSixMonths() {
        assertEquals(60000, PhoneCompareItemFactory.createAddon(6, 10000, Carrier.KT, null, 12).getAddonCost());
        assertEquals(26666, PhoneCompareItemFactory.createAddon(8, 10000, Carrier.KT, null, 12).getAddonCost());
        assertEquals(0, PhoneCompareItemFactory.createExtra(24, 10000, Carrier.KT, null, 24).getExtraCost());
    }
}
