package app.carrier;

import static org.junit.Assert.assertEquals;

import app.plan.DiscountType;
import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.plan.ProductItem;

import org.junit.Test;

/** What leaving the phone deal after 12 or 18 months costs under 공시 and under 선택약정, as the printed quote reads it. */
public class EarlyLeaveCostTest {

    @Test
    public void costsOfLeavingEarlyUnderEachDiscount() {
        PlanInfo plan = new PlanInfo();
        plan.setTitle("P1");
        plan.setLevel(69000);
        plan.setBasePrice(69000);
        plan.setFee5g(300000);
        plan.setBaseValue(17250);
        plan.setItems(new java.util.ArrayList<>());
        PlanSummary deal = new PlanSummary();
        deal.setCarrier(Carrier.KT);
        deal.setDeviceInfo(new ProductItem("phone"));
        deal.setDeviceCost(1000000);
        deal.setPriceInfo(plan);
        deal.setDiscountMode(DiscountType.GONGSI);
        deal.setExtraCharge(120000);

        BenefitSummary costs = new BenefitSummary(deal);
        // The 300,000 subsidy and the store's 120,000 support come back for the months left of 24.
        assertEquals(210000, costs.getBasicCost12());
        assertEquals(105000, costs.getBasicCost18());
        assertEquals(210000, costs.getTotalCost(true, 12));
        // 선택약정: 18,980 a month received for 12 months, half of it returned.
        assertEquals(113880, costs.getTotalCost(false, 12));
        assertEquals(85410, costs.getTotalCost(false, 18));
    }
}
