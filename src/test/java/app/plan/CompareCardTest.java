/*
 * Checks how a compare-screen price card drops typed point and cash amounts that the financed
 * device price no longer covers, once resetInvalidDiscounts runs.
 */
package app.plan;

import static org.junit.Assert.assertEquals;

import app.carrier.Carrier;

import org.junit.Test;

/** The compare screen's price card: typed point and cash amounts after a plan or device change. */
public class CompareCardTest {

    /**
     * Builds a KT 공시 card for a 1,000,000 device whose plan gives 300,000 of support on both 5G
     * and LTE, then sets the given point and cash amounts.
     */
    private static PlanSummary card(int point, int cash) {
        PlanInfo plan = new PlanInfo();
        plan.setTitle("P1");
        plan.setLevel(69000);
        plan.setBasePrice(69000);
        plan.setFee5g(300000);
        plan.setFeeLte(300000);
        PlanSummary card = new PlanSummary();
        card.setCarrier(Carrier.KT);
        card.setDeviceInfo(new ProductItem("phone"));
        card.setDeviceCost(1000000);
        card.setPriceInfo(plan);
        card.setDiscountMode(DiscountType.GONGSI);
        card.setPointAmount(point);
        card.setCashDiscountValue(cash);
        return card;
    }

    @Test
    public void amountsThePriceNoLongerCoversAreDropped() {
        // 1,000,000 less the 300,000 support leaves 700,000 to finance.
        PlanSummary card = card(200000, 400000);
        // A card with no amounts shows the principal that the cases below are measured against.
        assertEquals(700000, card(0, 0).getInstallmentPrincipal());
        // 200,000 + 400,000 = 600,000 fits within 700,000, so both amounts survive.
        card.resetInvalidDiscounts();
        assertEquals(200000, card.getPointAmount());
        assertEquals(400000, card.getCashDiscount());

        // 200,000 + 600,000 = 800,000 exceeds 700,000. The cash is cleared and the points stay.
        card = card(200000, 600000);
        card.resetInvalidDiscounts();
        assertEquals(200000, card.getPointAmount());
        assertEquals(0, card.getCashDiscount());

        // Points alone above 700,000 are cleared.
        card = card(800000, 0);
        card.resetInvalidDiscounts();
        assertEquals(0, card.getPointAmount());
    }
}
