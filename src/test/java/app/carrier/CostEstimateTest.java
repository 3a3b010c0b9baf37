package app.carrier;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Total cost of a contract period by carrier. */
public class CostEstimateTest {

    @Test
    public void costPerPeriodFollowsEachCarriersFormula() {
        // planCost 10000 in every case, monthly fee 1000 (SK only adds it per month left to 36).
        assertEquals(116000 + 24000, new CostEstimate(Carrier.SKT, 6000, 3000, 1000, 1000).estimateCost(12));
        assertEquals(132000 + 12000, new CostEstimate(Carrier.SKB, 6000, 3000, 1000, 1000).estimateCost(24));
        assertEquals(102000, new CostEstimate(Carrier.KT, 10000, 0, 0, 1000).estimateCost(12));
        assertEquals(126000, new CostEstimate(Carrier.KT, 10000, 0, 0, 1000).estimateCost(24));
        assertEquals(118500, new CostEstimate(Carrier.LG, 10000, 0, 0, 1000).estimateCost(24));
        assertEquals(114000, new CostEstimate(Carrier.Hello, 10000, 0, 0, 1000).estimateCost(12));
        assertEquals(0, new CostEstimate(Carrier.MMobile, 10000, 0, 0, 1000).estimateCost(12));
    }
}
