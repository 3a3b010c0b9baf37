/*
 * Builds bundle plans of several kinds over fixed line fees and an optional home item, calls
 * refresh, then reads the per-line amounts and the home item's extra amount. Slots left null stand
 * for empty lines and always read 0. Share mode and a choice index send the whole bundle amount to
 * one line. Each test calls refresh again after changing them and before reading the amounts.
 */
package app.contract;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.carrier.Carrier;
import app.plan.CartItem;
import app.plan.PlanInfo;

import org.junit.Test;

/** How a bundle spreads its discount over the lines and the home item. */
public class BundleShareTest {

    /**
     * Level and base price are both set to the given fee, and the base value is a quarter of it by
     * integer division, e.g. 50000 gives 12500.
     */
    private static PlanInfo line(int basePrice) {
        PlanInfo plan = new PlanInfo();
        plan.setTitle("line");
        plan.setMatch("5G 표준");
        plan.setLevel(basePrice);
        plan.setBasePrice(basePrice);
        plan.setBaseValue(basePrice / 4);
        return plan;
    }

    private static CartItem internet(Carrier carrier, String name) {
        CartItem item = new CartItem();
        item.setCarrier(carrier);
        item.setName(name);
        item.setCode("NET1");
        return item;
    }

    @Test
    public void skBundleSplitsTheLineAmountAndGivesTheGigaItemItsOwn() {
        SubsidyPlan plan = new SubsidyPlan(Carrier.SKT, "요즘가족결합",
                new PlanInfo[]{line(50000), line(50000), line(50000), null, null}, internet(Carrier.SKT, "기가 인터넷"), null);
        plan.refresh();
        // Three 50000 lines split the line amount equally at 5000 each, while the giga item gets
        // its own 12100.
        assertArrayEquals(new int[]{5000, 5000, 5000, 0, 0}, plan.getAmounts());
        assertEquals(12100, plan.getExtraAmount());

        plan.setShareMode(ShareMode.CHOICE);
        plan.setChoiceIndex(1);
        plan.refresh();
        // In choice mode the three 5000 shares, 15000 in all, go to index 1 alone.
        assertArrayEquals(new int[]{0, 15000, 0, 0, 0}, plan.getAmounts());
    }

    @Test
    public void lgSharedPlanPaysPerLineByLineCountAndRemovingALineMovesTheRestUp() {
        SharedPlan plan = new SharedPlan(Carrier.LG, "참 쉬운 가족결합",
                new PlanInfo[]{line(50000), line(60000), line(70000), null, null}, new CartItem[]{internet(Carrier.LG, "기가 슬림")}, new CartItem[]{null});
        plan.refresh();
        // Fees of 50000, 60000 and 70000 still give equal amounts of 12727 each, so this plan pays
        // by line count and not by fee.
        assertArrayEquals(new int[]{12727, 12727, 12727, 0, 0}, plan.getAmounts());
        assertEquals(10000, plan.getExtraAmount());

        // Clearing slot 0 moves the 60000 line up into it, and with two lines left each now gets
        // 9091.
        plan.onItemChanged(0, null);
        plan.refresh();
        assertEquals(60000, plan.getPlan(0).getLevel());
        assertArrayEquals(new int[]{9091, 9091, 0, 0, 0}, plan.getAmounts());
    }

    @Test
    public void lgTieredShareFollowsTheFeeTierAndGoesToOneLineOutsideAllMode() {
        // LG bundles have ten line slots; the three lines fill the first.
        TieredSharePlan plan = new TieredSharePlan("가족 결합",
                new PlanInfo[]{line(80000), line(65000), line(40000)}, new CartItem[3], new CartItem[3]);
        plan.refresh();
        // Three lines: 88000 and more pays 2000 each, 69000 and more 1500 each plus 500, the rest 1000 each.
        assertArrayEquals(new int[]{6000, 5000, 3000, 0, 0, 0, 0, 0, 0, 0}, plan.getAmounts());

        plan.setShareMode(ShareMode.CHOICE);
        plan.setChoiceIndex(2);
        plan.refresh();
        // Choice mode hands the sum of the three tier amounts, 6000 + 5000 + 3000 = 14000, to
        // index 2.
        assertArrayEquals(new int[]{0, 0, 14000, 0, 0, 0, 0, 0, 0, 0}, plan.getAmounts());
    }

    @Test
    public void lgExtraBonusGoesToTheChosenLineOrIsSplitOverAll() {
        // With -1 as the selected option, the 20000 extra is split, and integer division gives
        // 20000 / 3 = 6666 per line, dropping the remainder.
        ExtraBonusPlan plan = new ExtraBonusPlan("가족무한사랑", new PlanInfo[]{line(50000), line(40000), line(60000), null},
                true, ExtraBonusPlan.ExtraLevel.OVER30, -1);
        plan.refresh();
        // Three lines: 4000 each, 2000 under 44,000; the 20,000 extra split over the three, none
        // to the empty slot.
        assertArrayEquals(new int[]{4000 + 6666, 2000 + 6666, 4000 + 6666, 0}, plan.getAmounts());
        plan.setSelectedOption(1);
        plan.refresh();
        assertArrayEquals(new int[]{4000, 2000 + 20000, 4000, 0}, plan.getAmounts());
    }

    @Test
    public void ktCarrierShareFollowsTheSummedFeeAndTheGigaItem() {
        CarrierSharePlan plan = new CarrierSharePlan(Carrier.KT, Carrier.KT, "총액결합할인",
                new PlanInfo[]{line(70000), line(40000), null, null, null}, internet(Carrier.KT, "기가 인터넷"), null);
        plan.setShareMode(ShareMode.CHOICE);
        plan.refresh();
        // 110,000 in fees reaches the 99,000 tier: 15,100 with a giga item, all to line 0.
        assertArrayEquals(new int[]{15100, 0, 0, 0, 0}, plan.getAmounts());
    }

    @Test
    public void ktCombinedBundleWithOneLineGivesNoShare() {
        // A combined KT bundle needs two lines; a single line gets no discount.
        SubsidyPlan plan = new SubsidyPlan(Carrier.KT, "총액결합할인",
                new PlanInfo[]{line(70000), null, null, null, null}, internet(Carrier.KT, "기가 인터넷"), null);
        // The amounts come back with seven entries, all 0, although only five slots were given.
        plan.refresh();
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0, 0}, plan.getAmounts());
    }
}
