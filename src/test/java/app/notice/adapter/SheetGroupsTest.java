/*
 * Drives PrintFormAdapter's grouping by hand. Two pages of sheets are stored under key "1" and
 * numbered together, then checked for which carrier pair has loaded them, then picked and cleared.
 * The calls run in order: updateGroup fills each page, reindexItems numbers all pages of the key,
 * and loadGroup followed by emitResult hands over the picked sheets.
 */
package app.notice.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.carrier.Carrier;
import app.plan.PlanInfo2;

/** The data-room picker's sheets, kept per carrier code and category page. */
@RunWith(RobolectricTestRunner.class)
public class SheetGroupsTest {

    /**
     * Builds a sheet with only its id and first option set. getOptions() must return an array with
     * at least one slot, or the write throws.
     */
    private static PlanInfo2 sheet(String title, Carrier carrier) {
        PlanInfo2 item = new PlanInfo2();
        item.setId(title);
        item.getOptions()[0] = carrier;
        return item;
    }

    @Test
    public void pagesAreNumberedTogetherAndKeptPerCarrierPair() {
        PrintFormAdapter adapter = new PrintFormAdapter();
        // A key never given to updateGroup counts as new; after the pages are stored, it no longer
        // does.
        assertTrue(adapter.isNewKey("1"));
        List<PlanInfo2> first = new ArrayList<>(Arrays.asList(sheet("a", Carrier.SKT), sheet("b", Carrier.SKT)));
        List<PlanInfo2> second = new ArrayList<>(Arrays.asList(sheet("c", Carrier.SKT)));
        adapter.updateGroup(first, 0, "1", 2);
        adapter.updateGroup(second, 1, "1", 2);
        adapter.reindexItems("1");
        // Positions run across both pages: a and b take 0 and 1, so c on the second page gets 2.
        assertEquals(2, second.get(0).getPosition());
        assertFalse(adapter.isNewKey("1"));
        // The page was loaded for SKT with no sub carrier; another pair still has to load it.
        assertFalse(adapter.isSlotFree("1", 1, Carrier.SKT, null));
        // The same page is free for Carrier.KT with no sub carrier, so load state is kept per
        // carrier pair, not per page.
        assertTrue(adapter.isSlotFree("1", 1, Carrier.KT, null));

        // Only sheets given a count are picked. a keeps its default count and is left out; b and c
        // come out in page order.
        first.get(1).setCount(2);
        second.get(0).setCount(1);
        adapter.loadGroup(0, "1");
        List<PlanInfo2> picked = new ArrayList<>();
        adapter.emitResult(picked::addAll);
        assertEquals(Arrays.asList(first.get(1), second.get(0)), picked);

        // After clearSelection, emitResult hands over an empty list rather than the earlier picks.
        adapter.clearSelection();
        picked.clear();
        adapter.emitResult(picked::addAll);
        assertTrue(picked.isEmpty());
    }
}
