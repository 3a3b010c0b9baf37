/*
 * Exercises a quote's discount state. It covers the selected discount kept in two slots and which
 * slot the current mode writes, extra support gated by a switch, and switch support restored from
 * the plan. It also covers a KT bundle tier chosen by the plan's registration date, price bounds
 * on protection products, a Parcel and copy round trip, and a KT percent discount under a welfare
 * title. Robolectric supplies the Parcel and the application context the plan parser needs.
 */
package app.plan;

import static org.junit.Assert.assertEquals;

import app.carrier.Carrier;

import android.os.Parcel;

import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The quote screen's selected (additional) discount, kept per mode, and the store's extra support. */
@RunWith(RobolectricTestRunner.class)
public class QuoteDiscountTest {

    @Test
    public void selectedDiscountIsKeptPerModeAndExtraSupportCountsOnlyWhileEnabled() {
        PlanSummary quote = new PlanSummary();
        quote.setCarrier(Carrier.LG);
        // The boolean picks the slot, so true and false each keep their own amount.
        quote.setSelectedDiscountFor(30000, true);
        quote.setSelectedDiscountFor(20000, false);
        assertEquals(30000, quote.getSelectedDiscountFor(true));
        assertEquals(20000, quote.getSelectedDiscountFor(false));
        // LG's current mode follows its plan type: only that mode's amount changes.
        quote.setSelectedDiscount(5000);
        assertEquals(5000, quote.getSelectedDiscountFor(true));
        // LG_BASIC_PLAN switches the current mode, so the next write lands in the false slot and
        // the 5,000 stays.
        quote.setPlanType(ProductPlan.LG_BASIC_PLAN);
        quote.setSelectedDiscount(8000);
        assertEquals(5000, quote.getSelectedDiscountFor(true));
        assertEquals(8000, quote.getSelectedDiscountFor(false));

        // The amount is stored but reads as 0 while the switch is off.
        quote.setExtraSupport(70000);
        assertEquals(0, quote.getExtraSupport(quote.isExtraSupportEnabled(), false));
        // Turning on the selected-discount flag is what makes isExtraSupportEnabled return true
        // here, so the 70,000 then counts.
        quote.setSelectedDiscountEnabled(true);
        assertEquals(70000, quote.getExtraSupport(quote.isExtraSupportEnabled(), false));
    }

    @Test
    public void clearedSwitchSupportComesBackFromThePlan() {
        PlanSummary quote = new PlanSummary();
        quote.setCarrier(Carrier.KT);
        PlanInfo plan = new PlanInfo();
        plan.setPrimaryAmount(150000);
        plan.setSecondaryAmount(90000);
        quote.setInstallment(true);
        quote.setPriceInfo(plan);
        // Writing 0 with the flag true clears the fee the plan gave.
        quote.setInstallmentValue(0, true);
        assertEquals(0, quote.getInstallmentFee());
        // Restoring takes the plan's primary amount, 150,000, not the secondary 90,000.
        quote.restoreInstallmentFee();
        assertEquals(150000, quote.getInstallmentFee());
    }

    @Test
    public void ktBundleTiersFollowThePlansRegistrationDate() {
        // The empty callback means only parseResponse is used here, so the plan comes straight
        // from the given JSON.
        PlanParser view = new PlanParser(RuntimeEnvironment.getApplication(), PlanParser.ListType.DALMELIN_VIEW, true) {
            @Override public void onResponse(int code, PlanResponse response) { }
        };
        // The reply describes a 25,000 KT 5G plan. Its registration date field is what the tier
        // choice depends on.
        PlanInfo plan = (PlanInfo) view.parseResponse("{\"LIST\":[{\"P_idx\":\"21\",\"P_type\":\"5G\",\"pg_idx\":\"1\",\"PG_name\":\"5G\",\"P_plan_name\":\"5G 슬림\","
                + "\"P_plan_price\":\"25000\",\"P_plan_realPrice\":\"25000\",\"P_lte\":\"\",\"P_sms\":\"\",\"P_tel\":\"\",\"P_plan_price_12month\":\"\",\"P_plan_price_24month\":\"\","
                + "\"P_plan_price_30month\":\"\",\"P_plan_price_36month\":\"\",\"P_plan_price_choice25\":\"6250\",\"P_info\":\"\",\"P_regi_date\":\"2024-01-01 09:00:00\"}]}").getItems().get(0);
        plan.setFlagged(true);
        PlanSummary quote = new PlanSummary();
        quote.setCarrier(Carrier.KT);
        quote.setPriceInfo(plan);
        // This bundle text selects the tiered discount that getDiscountValue reads.
        quote.setPromoText("뭉치면 올레 2");
        // A plan from before 19 Aug 2024 leaves the lowest tier at 21,000: 25,000 gets 3,000, not 1,500.
        assertEquals(3000, quote.getDiscountValue(false));
    }

    @Test
    public void protectionProductsCoverOnlyTheirReleasePrices() {
        // The text markers make the lower bound exclusive and the upper bound inclusive: 1,000,000
        // is refused and 2,000,000 accepted.
        app.promotion.ContractInfo plan = new app.promotion.ContractInfo();
        plan.setPriceRange(1000000, "초과", 2000000, "이하");
        assertEquals(false, plan.acceptsPrice(1000000));
        assertEquals(true, plan.acceptsPrice(2000000));
        app.insurance.InsuranceInfo care = new app.insurance.InsuranceInfo();
        // With only releasePriceMore set, a lower price still passes. After the state is parsed
        // from Y, 500,000 is refused and 900,000 itself is accepted.
        care.setReleasePriceMore(900000);
        assertEquals(true, care.acceptsPrice(500000));
        care.setMoreState(care.parseState("Y"));
        assertEquals(false, care.acceptsPrice(500000));
        assertEquals(true, care.acceptsPrice(900000));
    }

    @Test
    public void aBackedUpQuoteKeepsItsDiscountsAndPicks() {
        PlanSummary quote = new PlanSummary();
        quote.setCarrier(Carrier.KT);
        // The quote carries one selected-discount slot, an eSIM fee, a gift inside the gift option
        // and an insurance pick, so each kind is checked after the round trip.
        quote.setSelectedDiscountFor(30000, true);
        quote.setEsimFee(2750);
        ParcelItem gift = new ParcelItem();
        gift.setName("case");
        quote.getGiftOption().setItem(gift);
        quote.setInsurance(new app.insurance.InsuranceInfo("C1", "care", 3000));

        Parcel parcel = Parcel.obtain();
        quote.writeToParcel(parcel, 0);
        // The parcel must be rewound to 0 before reading, or createFromParcel would start after
        // the written data.
        parcel.setDataPosition(0);
        PlanSummary back = PlanSummary.CREATOR.createFromParcel(parcel);
        assertEquals(30000, back.getSelectedDiscountFor(true));
        assertEquals(2750, back.getEsimFee());
        assertEquals("case", back.getGiftOption().getParcel().getName());
        assertEquals("C1", back.getInsuranceCode());
        // The copy constructor carries the selected discount as well.
        assertEquals(30000, new PlanSummary(back).getSelectedDiscountFor(true));
    }

    @Test
    public void aKtPercentDiscountUnderAWelfareTitleWithoutItsMarkersIsPriced() {
        PlanSummary quote = new PlanSummary();
        quote.setCarrier(Carrier.KT);
        PlanInfo plan = new PlanInfo();
        // The 50,000 plan price is the base the percentage is taken from.
        plan.setPrice(50000);
        java.util.ArrayList<app.discount.DiscountItem> items = new java.util.ArrayList<>();
        // A PERCENT item of 20, marked for 공시, with its last flag true.
        items.add(new app.discount.DiscountItem("Y군인 요금할인", DiscountType2.PERCENT.toString(), 20, 1, DiscountType.GONGSI.toString(), true));
        plan.setItems(items);
        quote.setPriceInfo(plan);
        quote.setBenefitText("복지할인");
        // 20% of the 50,000 plan, the welfare title naming none of the kinds the support is figured for
        assertEquals(10000, quote.getDiscountAmount(0, false));
    }
}
