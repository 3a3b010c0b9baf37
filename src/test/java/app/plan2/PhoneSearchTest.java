package app.plan2;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.monkeysphone.ActSearch;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.ui.PrefStore;
import picker.PlanPickerDialog;
import app.core.monkeysphone.ui.screen.detailmobile.QuoteWorkEnds;

/** The search wizard: carriers and plans picked, the search runs and a result opens the quote screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneSearchTest {
    @org.junit.Rule public final QuoteWorkEnds workEnds = new QuoteWorkEnds();
    @Rule public final StandInRule server = new StandInRule();

    @Before
    public void start() throws Exception {
        // The user index is stored on the application before each test builds its activity.
        PrefStore.setUserIndex(RuntimeEnvironment.getApplication(), "1");
    }

    @Test
    public void resultOpensTheQuote() throws Exception {
        ActSearch activity = Robolectric.buildActivity(ActSearch.class).setup().get();
        // SKT alone: its cell is the first of the carrier grid.
        ViewGroup grid = activity.findViewById(R.id.carrier_list);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        // All carriers start chosen, yet tapping the first cell leaves exactly one item, so the
        // tap selects that carrier alone.
        assertEquals(1, activity.getItems().size());
        activity.findViewById(R.id.searchButton).performClick();

        // The null check comes first, so the wait keeps polling without a NullPointerException
        // while the results view is not there yet.
        waitFor(() -> activity.findViewById(R.id.layout_list) != null && ((LinearLayout) activity.findViewById(R.id.layout_list)).getChildCount() > 0);
        LinearLayout results = activity.findViewById(R.id.layout_list);
        // One carrier picked gives one result group.
        assertEquals(1, results.getChildCount());
        // the contract months' picker shows above the results
        assertTrue(activity.findViewById(R.id.button_period).getHeight() > 0);
        RecyclerView list = results.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // RecyclerView creates child views only during layout, so measuring it to exactly 1000 by
        // 2000 and laying it out is what makes getChildAt(0) non-null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.text_title).performClick();

        // The intent is read once, with no wait, so the title click must start the quote screen
        // synchronously.
        Intent quote = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileDetailActivity.class.getName(), quote.getComponent().getClassName());
        // Only the "10" prefix of the model index is checked, not the full value.
        assertTrue(quote.getStringExtra("phoneModelIdx").startsWith("10"));
        assertEquals("12", quote.getStringExtra("dalmelinIdx"));
        // The extra "activity" names the calling screen as "ActSearch".
        assertEquals("ActSearch", quote.getStringExtra("activity"));
    }

    @Test
    public void manualPlanPickShowsItsPriceWithVat() throws Exception {
        ActSearch activity = Robolectric.buildActivity(ActSearch.class).setup().get();
        ViewGroup grid = activity.findViewById(R.id.carrier_list);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        ((ViewGroup) activity.findViewById(R.id.tabBar)).getChildAt(2).performClick();
        // Idling runs the tab switch, so msp_manual exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.msp_manual).performClick();
        LinearLayout rows = activity.findViewById(R.id.lay_plans);
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The picker is looked up by its class's simple name, which is the tag it is shown under.
        PlanPickerDialog picker = (PlanPickerDialog) activity.getSupportFragmentManager().findFragmentByTag(PlanPickerDialog.class.getSimpleName());
        ListView plans = picker.requireView().findViewById(R.id.dialog_list);
        // The plan list fills asynchronously, so the wait lasts until the adapter exists and is
        // not empty.
        waitFor(() -> plans.getAdapter() != null && !plans.getAdapter().isEmpty());
        // The first of SKT's plans, 5G 프라임 at 89,000원 a month: 97,900원 with VAT.
        plans.performItemClick(null, 0, 0);
        // The row shows the plan name followed by its VAT-inclusive price in parentheses, with
        // thousands separators and 원.
        assertEquals("5G 프라임 (97,900원)", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_plan)).getText().toString());
        // The chosen plan's code is kept as the pending code on the item keyed "1".
        assertEquals("11", activity.getItems().get("1").getPendingCode());
    }

    @Test
    public void searchWithoutCarrierStaysOnTheCarrierTab() {
        ActSearch activity = Robolectric.buildActivity(ActSearch.class).setup().get();
        // All carriers start chosen; tapping "all" clears them.
        activity.findViewById(R.id.button_all).performClick();
        activity.findViewById(R.id.searchButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no carrier chosen, the search leaves the items empty and the content frame still
        // holds CarrierPickerFragment.
        assertEquals(0, activity.getItems().size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof CarrierPickerFragment);
    }

    /** Searches SKT's phones and returns them as listed: model name and the 공시 column's total. */
    private static java.util.List<String> searchSkt(ActSearch activity) throws Exception {
        // The search is clicked on every call, so calling it again after a sort change runs a
        // fresh search.
        activity.findViewById(R.id.searchButton).performClick();
        waitFor(() -> activity.findViewById(R.id.layout_list) != null && ((LinearLayout) activity.findViewById(R.id.layout_list)).getChildCount() > 0);
        LinearLayout results = activity.findViewById(R.id.layout_list);
        RecyclerView list = results.getChildAt(0).findViewById(R.id.recycler_view);
        // The height is 4000 here, not 2000, because only laid-out children are read; a list too
        // short would drop the bottom rows from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        java.util.List<String> models = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each entry is the model text, a space, then the total from the discount block; won
            // later takes the part after the last space.
            models.add(((TextView) row.findViewById(R.id.text_model)).getText() + " "
                    + ((TextView) row.findViewById(R.id.layout_discount).findViewById(R.id.text_total_price)).getText());
        }
        return models;
    }

    @Test
    public void totalSortListsTheLowestFirstAndTheHighestFirstInReverse() throws Exception {
        ActSearch activity = Robolectric.buildActivity(ActSearch.class).setup().get();
        ViewGroup grid = activity.findViewById(R.id.carrier_list);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        java.util.List<String> lowestFirst = searchSkt(activity);

        ((ViewGroup) activity.findViewById(R.id.tabBar)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // From the sort tab, this tab switches the order to highest total first, which the second
        // search then lists.
        activity.findViewById(R.id.tab_total_price).performClick();
        java.util.List<String> highestFirst = searchSkt(activity);

        // Three rows are expected; the loop then checks that each total is not lower than the one
        // before it.
        assertEquals(3, lowestFirst.size());
        // 낮은순 by the 공시 total: each total is at least the one before.
        for (int i = 1; i < lowestFirst.size(); i++) {
            // The whole list is the failure message, so a broken order shows every row.
            assertTrue(lowestFirst + "", won(lowestFirst.get(i)) >= won(lowestFirst.get(i - 1)));
        }
        // Reversed, the highest-first list must equal the lowest-first list exactly, which holds
        // only if both sorts list the same models and order tied totals consistently.
        java.util.Collections.reverse(highestFirst);
        assertEquals(lowestFirst, highestFirst);
    }

    @Test
    public void aPickedMakerLimitsTheSearchToItsPhones() throws Exception {
        ActSearch activity = Robolectric.buildActivity(ActSearch.class).setup().get();
        ViewGroup grid = activity.findViewById(R.id.carrier_list);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        ((ViewGroup) activity.findViewById(R.id.tabBar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // All makers start chosen; a maker tapped then is the only one.
        ((ViewGroup) activity.findViewById(R.id.maker_list)).getChildAt(1).performClick();
        java.util.List<String> found = searchSkt(activity);
        // After the maker at index 1 is tapped, only one phone is found, and its listed model
        // contains "아이폰".
        assertEquals(1, found.size());
        assertTrue(found.get(0), found.get(0).contains("아이폰"));
    }

    @Test
    public void supportTypeTabsKeepATypeOnAndTheExtraNeedsGongsi() {
        ActSearch activity = Robolectric.buildActivity(ActSearch.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.tabBar)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 공시 and 선택약정 start on, the extra 15% off. 선택약정 turns off while 공시 stays on.
        activity.findViewById(R.id.tab_group_c).performClick();
        // The flags are printed as cardAllowed, filtered, easyAllowed; the taps below show that
        // they follow 공시, the extra 15% and 선택약정 in that order, so this tap turned 선택약정 off.
        assertEquals("true false false", flags(activity));
        // This second tap turns 선택약정 back on, giving "true false true" before 공시 is tried.
        activity.findViewById(R.id.tab_group_c).performClick();
        // 공시 turns off only while 선택약정 is on.
        activity.findViewById(R.id.tab_group_a).performClick();
        assertEquals("false false true", flags(activity));
        // The extra 15% needs 공시: without it nothing changes.
        activity.findViewById(R.id.tab_group_b).performClick();
        assertEquals("false false true", flags(activity));
        activity.findViewById(R.id.tab_group_a).performClick();
        activity.findViewById(R.id.tab_group_b).performClick();
        // With 공시 turned back on, the extra tab takes effect and all three flags are true.
        assertEquals("true true true", flags(activity));
    }

    private static String flags(ActSearch activity) {
        // The three flags are joined in a fixed order with single spaces, so each assert compares
        // a single string.
        return activity.getCardAllowed() + " " + activity.getFiltered() + " " + activity.getEasyAllowed();
    }

    private static int won(String row) {
        // The text after the last space is kept and every character but digits and minus is
        // stripped; for example "모델 970,000원" becomes "970,000원" and then 970000.
        return Integer.parseInt(row.substring(row.lastIndexOf(' ') + 1).replaceAll("[^0-9-]", ""));
    }
}
