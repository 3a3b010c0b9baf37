package app.plan;

import static org.junit.Assert.assertEquals;

import app.carrier.Carrier;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The quote screen's selected (additional) discount, kept per mode, and the store's extra support. */
@RunWith(RobolectricTestRunner.class)
public class QuoteDiscountTest {

    @Test
    public void selectedDiscountIsKeptPerModeAndExtraSupportCountsOnlyWhileEnabled() {
        PlanSummary quote = new PlanSummary();
        quote.setCarrier(Carrier.LG);
        quote.setSelectedDiscountFor(30000, true);
        quote.setSelectedDiscountFor(20000, false);
        assertEquals(30000, quote.getSelectedDiscountFor(true));
        assertEquals(20000, quote.getSelectedDiscountFor(false));
        // LG's current mode follows its plan type: only that mode's amount changes.
        quote.setSelectedDiscount(5000);
        assertEquals(5000, quote.getSelectedDiscountFor(true));
        quote.setPlanType(ProductPlan.LG_BASIC_PLAN);
        quote.setSelectedDiscount(8000);
        assertEquals(5000, quote.getSelectedDiscountFor(true));
        assertEquals(8000, quote.getSelectedDiscountFor(false));

        quote.setExtraSupport(70000);
        assertEquals(0, quote.getExtraSupport(quote.isExtraSupportEnabled(), false));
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
        quote.setInstallmentValue(0, true);
        assertEquals(0, quote.getInstallmentFee());
        quote.restoreInstallmentFee();
        assertEquals(150000, quote.getInstallmentFee());
    }

    @Test
    public void protectionProductsCoverOnlyTheirReleasePrices() {
        app.promotion.ContractInfo plan = new app.promotion.ContractInfo();
        plan.setPriceRange(1000000, "초과", 2000000, "이하");
        assertEquals(false, plan.acceptsPrice(1000000));
        assertEquals(true, plan.acceptsPrice(2000000));
        app.insurance.InsuranceInfo care = new app.insurance.InsuranceInfo();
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
        quote.setSelectedDiscountFor(30000, true);
        quote.setEsimFee(2750);
        ParcelItem gift = new ParcelItem();
        gift.setName("case");
        quote.getGiftOption().setItem(gift);
        quote.setInsurance(new app.insurance.InsuranceInfo("C1", "care", 3000));

        Parcel parcel = Parcel.obtain();
        quote.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PlanSummary back = PlanSummary.CREATOR.createFromParcel(parcel);
        assertEquals(30000, back.getSelectedDiscountFor(true));
        assertEquals(2750, back.getEsimFee());
        assertEquals("case", back.getGiftOption().getParcel().getName());
        assertEquals("C1", back.getInsuranceCode());
        assertEquals(30000, new PlanSummary(back).getSelectedDiscountFor(true));
    }
}
