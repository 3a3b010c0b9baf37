/*
 * Opens the welfare discount dialog, waits for the shop's discounts from the rule's server to be
 * laid out, and checks what tapping rows and the left button hand to the listener. Each pick is
 * recorded as name/kind/amount, so a rate and a fixed price can each be compared as one string.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;

/** The quote's welfare discount pick: the shop's welfare discounts, each handed back with its kind and amount. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class WelfareDiscountTest {
    /**
     * As a class rule, one server runs for all of this class's tests.
     */
    @ClassRule public static final StandInRule server = new StandInRule();

    @Test
    public void aPickedWelfareDiscountIsHandedBackWithItsRateOrAmount() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscountSelectFragment dialog = new DiscountSelectFragment.Builder().build();
        List<String> picks = new ArrayList<>();
        dialog.setListener((name, type, amount) -> picks.add(name + "/" + type + "/" + amount));
        dialog.show(activity.getSupportFragmentManager(), "bokji");
        ShadowLooper.idleMainLooper();
        RecyclerView rows = dialog.requireView().findViewById(R.id.recyclerView);
        long end = System.currentTimeMillis() + 10_000;
        // For up to ten seconds, each round idles the looper and lays the list out in a 1000 by
        // 3000 area so the RecyclerView creates child views. The loop ends once at least four rows
        // exist to click, although five items are expected.
        while ((rows.getAdapter() == null || rows.getChildCount() < 4) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 3000);
            Thread.sleep(10);
        }
        assertEquals(5, rows.getAdapter().getItemCount());

        // Row 0 is a percent discount of 35 and row 3 a fixed 26000, so the kind decides how the
        // amount is read.
        rows.getChildAt(0).performClick();
        rows.getChildAt(3).performClick();
        assertEquals("장애인/PERCENT/35", picks.get(0));
        assertEquals("생계/의료 수급자/PRICE/26000", picks.get(1));

        dialog = new DiscountSelectFragment.Builder().build();
        dialog.setListener((name, type, amount) -> picks.add(name + "/" + type + "/" + amount));
        dialog.show(activity.getSupportFragmentManager(), "bokji");
        ShadowLooper.idleMainLooper();
        // The left button hands back no name, no kind and amount 0, and closes the dialog. Three
        // picks in total show that each tap made exactly one callback.
        dialog.requireView().findViewById(R.id.buttonLeft).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("null/null/0", picks.get(2));
        assertFalse(dialog.isAdded());
        assertTrue(picks.size() == 3);
    }
}
