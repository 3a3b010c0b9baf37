/*
 * Pins price arithmetic against fixed inputs: VAT added as an integer tenth, then rounded or
 * truncated to tens by carrier and category; plan eligibility per carrier; search-result
 * discounted and remaining amounts; a resell loan's second payment; tiered Wi-Fi and settop rates;
 * and a rental product's price bounds. Each test builds its own objects, so no test depends on
 * another's state.
 */
package app.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.carrier.Carrier;
import app.carrier.TieredRateRule;
import app.model.Plan;
import app.model.ProductType;
import app.ui.LoanSchedule;

import org.junit.Test;

/** VAT and rounding, plan eligibility, search-result prices and home-item rates. */
public class PriceRulesTest {

    /**
     * Builds a cart item holding only carrier, category, name and base price.
     */
    private static CartItem item(Carrier carrier, ServiceType category, String name, int basePrice) {
        CartItem item = new CartItem();
        item.setCarrier(carrier);
        item.setCategory(category);
        item.setName(name);
        item.setBasePrice(basePrice);
        return item;
    }

    @Test
    public void vatIsAnIntegerTenthThenRoundedOrTruncatedToTens() {
        // 12,345 plus its integer tenth 1,234 is 13,579. KT rounds that to 13,580 when the first
        // flag is true and keeps 13,579 when it is false.
        assertEquals(13580, item(Carrier.KT, ServiceType.NET, "인터넷", 12345).computePrice(true, true));
        assertEquals(13579, item(Carrier.KT, ServiceType.NET, "인터넷", 12345).computePrice(false, true));
        // Hello truncates to 13,570, an LG TV item keeps the unrounded 13,579, and a KT IoT fee
        // gets no VAT at all.
        assertEquals(13570, item(Carrier.Hello, ServiceType.NET, "인터넷", 12345).computePrice(true, true));
        assertEquals(13579, item(Carrier.LG, ServiceType.TV, "프리 TV", 12345).computePrice(true, true));
        assertEquals(12345, item(Carrier.KT, ServiceType.IOT_FEE, "홈캠", 12345).computePrice(true, true));

        PlanInfo plan = new PlanInfo();
        plan.setFee24Months(12345);
        assertEquals(13579, plan.getMonthlyFee(true, 24));
        // Only the 24-month fee is set, so asking for 18 months gives 0.
        assertEquals(0, plan.getMonthlyFee(true, 18));
        plan.setBaseValue(12345);
        // The same 12,345 base gives 13,570 or 13,580 depending on the last flag, and 0 when the
        // second flag is false.
        assertEquals(13570, plan.computeDiscount(true, true, 1, true));
        assertEquals(13580, plan.computeDiscount(true, true, 1, false));
        assertEquals(0, plan.computeDiscount(true, false, 1, false));

        // The 12,345 argument is the price that VAT and carrier rounding apply to. A KT pair
        // rounds it to 13,580, and a Hello and LG pair truncates it to 13,570.
        PriceCalculator result = new PriceCalculator("", "", "", "", DeviceType.PHONE5G, 0, 0, 12345, 0, "", "", 0, 0, 0);
        result.setCarriers(Carrier.KT, Carrier.KT);
        assertEquals(13580, result.computePrice(true));
        result.setCarriers(Carrier.Hello, Carrier.LG);
        assertEquals(13570, result.computePrice(true));
    }

    @Test
    public void eligibilityFollowsEachCarriersPlanRules() {
        // Device support differs by carrier: SKT refuses tablets, LG refuses 3G, and MMobile
        // accepts tablets.
        assertFalse(PlanInfo.isSupported(Carrier.SKT, DeviceType.TABLET));
        assertFalse(PlanInfo.isSupported(Carrier.LG, DeviceType.PHONE3G));
        assertTrue(PlanInfo.isSupported(Carrier.MMobile, DeviceType.TABLET));
        // SK family discount needs 46,000, or 44,546 on 5G.
        assertFalse(PlanInfo.checkEligibility(Carrier.SKT, "한가족 할인", "5GX", DeviceType.PHONE4G, 45000));
        // On 5G, 45,000 clears the lower 44,546 threshold.
        assertTrue(PlanInfo.checkEligibility(Carrier.SKT, "한가족 할인", "5GX", DeviceType.PHONE5G, 45000));
        // These bundle and plan name pairs are refused even at 90,000, so the names alone rule
        // them out.
        assertFalse(PlanInfo.checkEligibility(Carrier.SKT, "요즘가족", "데이터 함께쓰기", DeviceType.PHONE5G, 90000));
        assertFalse(PlanInfo.checkEligibility(Carrier.KT, "결합", "쉐어링", DeviceType.PHONE5G, 90000));
        // KT's premium single bundle accepts 70,000 on 5G and refuses 59,899 on 4G.
        assertTrue(PlanInfo.checkEligibility(Carrier.KT, "프리미엄 싱글결합", "x", DeviceType.PHONE5G, 70000));
        assertFalse(PlanInfo.checkEligibility(Carrier.KT, "프리미엄 싱글결합", "x", DeviceType.PHONE4G, 59899));
        // LG accepts this plan name at price 0, so the name decides there. The 5G 라이트 plan is
        // refused even at 77,250.
        assertTrue(PlanInfo.checkEligibility(Carrier.LG, "U+ 투게더", "LTE 프리미어 에센셜", DeviceType.PHONE3G, 0));
        assertFalse(PlanInfo.checkEligibility(Carrier.LG, "U+ 투게더", "5G 라이트", DeviceType.PHONE5G, 77250));
    }

    @Test
    public void searchResultPricesTakeTheCarrierMarginAndTheFinancedRest() {
        PriceCalculator result = new PriceCalculator("", "", "", "", DeviceType.PHONE5G, 50000, 10000, 0, 50000, "", "", 1000000, 200000, 100000);
        result.setCarriers(Carrier.Telink, Carrier.Telink);
        // Margin 15% of 10,000 floored to the 1,000 divisor.
        assertEquals(39000, result.computeDiscountedPrice(true, true));
        // With the second flag false no margin is taken, leaving 50,000 − 10,000 = 40,000.
        assertEquals(40000, result.computeDiscountedPrice(true, false));
        // The two flags move the remaining amount by 25,000: 825,000 with both true, 850,000 with
        // both false.
        assertEquals(825000, result.computeRemaining(true, true));
        assertEquals(850000, result.computeRemaining(false, false));
        // 50,000 less the 10,000 subsidy over 24 months at 5.9%.
        assertEquals(1771, result.computeAmount(Carrier.KT, true, false));
    }

    @Test
    public void aResellPlanFixedForTheWholeTermHasNoSecondPayment() {
        // A rank of 24 on a 24-month loan fixes the whole term. The second payment and its period
        // total are therefore both zero.
        Plan resell = new Plan();
        resell.setProductType(ProductType.TYPE_RESELL);
        resell.setRank(24);
        resell.setPeriod(40);
        LoanSchedule loan = new LoanSchedule(Carrier.SKT, resell, 24, 1000000, 1000000);
        assertEquals(0, loan.getSecondPayment());
        // The period total is a floating value, compared with zero tolerance.
        assertEquals(0, loan.getSecondPeriod().getTotal(), 0);
    }

    @Test
    public void tieredRateTakesTheFirstMatchingWifiName() {
        TieredRateRule rule = new TieredRateRule();
        // Wi-Fi rates are picked by name, giving 6,000 and 15,000 here. A TV item with a Wi-Fi
        // name gets 0, so the category gates the name lookup.
        assertEquals(6000, rule.getRateByRequest(item(Carrier.KT, ServiceType.WIFI, "웨이브2 100", 0)));
        assertEquals(15000, rule.getRateByRequest(item(Carrier.KT, ServiceType.WIFI, "프리미엄", 0)));
        assertEquals(0, rule.getRateByRequest(item(Carrier.KT, ServiceType.TV, "프리미엄", 0)));
        // The network form looks up by category and name directly, giving 4,000 for this settop.
        assertEquals(4000, rule.getRateByNetwork(ServiceType.SETTOP, "기가지니"));
    }

    @Test
    public void aRentalProductTakesPricesInItsBoundsAndADiscountWhoseFirstSectionReachesItsBase() {
        PlanInfo plan = new PlanInfo();
        plan.setTitle("P1");
        plan.setLevel(69000);
        plan.setBasePrice(69000);
        plan.setFee5g(300000);
        plan.setBaseValue(17250);
        PlanSummary deal = new PlanSummary();
        deal.setCarrier(Carrier.KT);
        deal.setDeviceInfo(new ProductItem("phone"));
        deal.setDeviceCost(1000000);
        deal.setPriceInfo(plan);
        // A club product covering 18 months, checked against the 600,000 base it must reach.
        app.model.Plan club = new app.model.Plan();
        club.setProductType(app.model.ProductType.TYPE_CLUB);
        club.setRank(18);
        club.setBasePrice(600000);
        // 18 of 24 months: 공시 finances 700,000 (525,000 in the first section), 선택약정 1,000,000 (750,000).
        assertFalse(DiscountType.isApplicable(deal, DiscountType.GONGSI, club));
        // Under 선택약정 the first section, 750,000, reaches the 600,000 base. Under 공시, 525,000 falls
        // short.
        assertTrue(DiscountType.isApplicable(deal, DiscountType.CHOICE, club));
        // With no product given, 공시 counts as available.
        assertTrue(DiscountType.isAvailable(deal, DiscountType.GONGSI, null));
        // The product takes devices priced within its bounds; an unset bound admits all.
        club.setMinAge(500000);
        club.setMaxAge(1500000);
        assertTrue(club.supportsPrice(1000000));
        assertFalse(club.supportsPrice(1600000));
        // A maximum of 0 counts as unset, so 1,600,000 passes again.
        club.setMaxAge(0);
        assertTrue(club.supportsPrice(1600000));
    }
}
