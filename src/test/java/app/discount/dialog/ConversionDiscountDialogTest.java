/*
 * Exercises ConversionDiscountDialog for a Carrier.SKT device against the StandInRule server. It
 * checks the values the apply listener reports and the history sub-dialog that the history button
 * opens. clickIn builds a fresh dialog on each call, and all of them share the applied field, so
 * one test gathers the outcome of several button sequences in order. The history test finds
 * VarianceHistoryDialog under the CONVERSION price type's tag and waits for its list to get an
 * adapter before reading it.
 */
package app.discount.dialog;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.plan.parser.PriceHistoryRequest;
import app.variance.VarianceHistoryDialog;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The conversion-support dialog returns the device's amount, 0 when set to none, or -1 to clear it; its history button lists the device's conversion supports. */
@RunWith(RobolectricTestRunner.class)
public class ConversionDiscountDialogTest {
    @Rule public final StandInRule server = new StandInRule();

    /**
     * Every clickIn call within one test appends here. JUnit makes a new test instance per test
     * method, so the list starts empty each time.
     */
    private final List<Integer> applied = new ArrayList<>();

    private void clickIn(FragmentActivity activity, int... buttons) {
        // Each call shows a new dialog with 200000 as the device's amount, so results differ only
        // by the buttons clicked.
        ConversionDiscountDialog dialog = ConversionDiscountDialog.Companion.newInstance(Carrier.SKT, false, "Galaxy", "M1", "P1", 200000);
        dialog.setOnApplyListener(applied::add);
        dialog.show(activity.getSupportFragmentManager(), "conversion");
        ShadowLooper.idleMainLooper();
        for (int button : buttons) {
            dialog.getDialog().findViewById(button).performClick();
        }
        // A final idle lets anything posted by the clicks run before the caller reads applied.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void applyNoneAndClearEachReportTheirAmount() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        clickIn(activity, R.id.btnApply);
        clickIn(activity, R.id.btnNone, R.id.btnApply);
        clickIn(activity, R.id.btnClear);
        // Apply reports the 200000 given to newInstance, none then apply reports 0, and clear
        // reports -1, in the order of the calls.
        assertEquals(List.of(200000, 0, -1), applied);
    }

    @Test
    public void historyButtonListsTheDevicesConversionSupports() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConversionDiscountDialog dialog = ConversionDiscountDialog.Companion.newInstance(Carrier.SKT, false, "갤럭시 S24", "101", "11", 200000);
        dialog.show(activity.getSupportFragmentManager(), "conversion");
        ShadowLooper.idleMainLooper();
        dialog.getDialog().findViewById(R.id.btnConversionHistory).performClick();
        ShadowLooper.idleMainLooper();
        // The tag is the enum constant's toString, so the sub-dialog is found only while it is
        // shown under that same string.
        VarianceHistoryDialog history = (VarianceHistoryDialog) dialog.getChildFragmentManager().findFragmentByTag(PriceHistoryRequest.PriceType.CONVERSION.toString());
        RecyclerView rows = history.requireView().findViewById(R.id.rvVarianceList);
        // waitFor polls the main looper until the adapter is attached; reading the list earlier
        // would find a null adapter.
        waitFor(() -> rows.getAdapter() != null);
        // Title, model name and price are joined with spaces into one string, so any wrong label
        // fails this single check. The price label shows 0, not the 200000 passed to newInstance.
        assertEquals("전환지원금 변동내역 갤럭시 S24 0원", text(history, R.id.tvVarianceTitle) + " " + text(history, R.id.tvVarianceValvoriaName) + " " + text(history, R.id.tvVariancePrice));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /**
     * Reads the text of a view in the history dialog; the id must name a TextView, or the cast
     * throws.
     */
    private static String text(VarianceHistoryDialog dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }
}
