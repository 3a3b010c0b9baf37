/*
 * Exercises ReceiptFragment under Robolectric: a direct call to formatSelectedPlans, then dialogs
 * shown on a bare AppCompatActivity. After each show or click, ShadowLooper.idleMainLooper drains
 * the main looper so pending fragment transactions and posted work run before any assertion. Each
 * test passes the fragment manager a different show tag, and the tests expect the buttons and the
 * automatic form pick to differ with it. A last test recreates the activity and expects a
 * ReceiptPickerDialog shown by tag to be gone afterwards. The StandInRule field is a per-test
 * rule, so it wraps each test separately.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.plan.FormItem;
import app.print.PrintOption;
import app.receipt.ReceiptPickerDialog;

/** The forms print (ReceiptFragment): its summary and its confirm and reset buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class FormPickRulesTest {
    @Rule public final StandInRule server = new StandInRule();

    /**
     * Uses the title for both of the first two constructor arguments with a fixed file path, then
     * sets the copies; a count of 0 lets a test check that such a form is left out.
     */
    private static FormItem form(String title, int copies) {
        FormItem item = new FormItem(title, title, "/files/card.pdf", true);
        item.setCopies(copies);
        return item;
    }

    @Test
    public void summaryNamesFormsWithCopiesAndCountsAboveOne() {
        // Worked case: A has 1 copy, B has 0 and C has 3, so the expected text drops B and adds a
        // count only to C because 3 is above one; passing true is expected to drop the count
        // suffix altogether.
        ArrayList<FormItem> forms = new ArrayList<>(Arrays.asList(form("A", 1), form("B", 0), form("C", 3)));
        ReceiptFragment fragment = new ReceiptFragment();
        assertEquals("A, C 3장", fragment.formatSelectedPlans(forms, false));
        assertEquals("A, C", fragment.formatSelectedPlans(forms, true));
    }

    /** Opened from the hub (not the main screen), reset hands back nulls (confirm: PrintShareHubTest). */
    @Test
    public void resetClearsThePick() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-slot array lets the lambda record the four listener arguments, since a lambda can
        // only capture effectively final locals; index 2 is the request argument checked after
        // reset.
        Object[][] got = new Object[1][];
        ReceiptFragment fragment = (ReceiptFragment) new ReceiptFragment.ReceiptFragmentFactory(true).build();
        fragment.setListener((main, second, req, rec) -> got[0] = new Object[]{main, second, req, rec});
        fragment.show(activity.getSupportFragmentManager(), "TelecomSelectFragment");
        // The show transaction must commit before requireView is called, or there is no view to
        // find the reset button in.
        ShadowLooper.idleMainLooper();
        fragment.setRequestValue(form("수납 요청서", 1));
        fragment.setReceiptValue(new PrintOption());
        // The request and receipt are set only after the view exists, so reset has values to
        // clear.
        fragment.requireView().findViewById(R.id.resetButton).performClick();
        ShadowLooper.idleMainLooper();
        // If the listener was never called, got[0] is still null and this indexing throws a
        // NullPointerException instead of failing an assertion.
        assertNull(got[0][2]);
        assertNull(fragment.getReceipt());
        assertFalse(fragment.isAdded());
    }

    /** On the main screen the forms print prints by itself: no confirm or reset. */
    @Test
    public void mainScreenFormsPrintHasNoConfirm() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReceiptFragment fragment = (ReceiptFragment) new ReceiptFragment.ReceiptFragmentFactory(true).build();
        fragment.show(activity.getSupportFragmentManager(), "MainActivity");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.confirmButton).getVisibility());
    }

    /**
     * Opened for a reservation, the forms print picks the carrier's reservation forms by itself:
     * for KT with a Samsung device the Samsung ones, otherwise the others.
     */
    @Test
    public void reservationPicksTheFormsOfTheDevicesMaker() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Runs the same flow for two device names so both expected summary texts are covered; each
        // fragment is dismissed at the end of its pass so the next one starts alone in the same
        // manager.
        for (String maker : new String[]{"삼성", "애플"}) {
            app.plan.PlanSummary summary = new app.plan.PlanSummary();
            app.plan.ProductItem device = new app.plan.ProductItem();
            device.setName(maker);
            summary.setDeviceInfo(device);
            BasePlanFragment.BasePlanBuilder factory = new ReceiptFragment.ReceiptFragmentFactory(true);
            factory.setTelecom(app.carrier.Carrier.KT);
            ReceiptFragment fragment = (ReceiptFragment) factory.build();
            // Only the carrier, the date string and the summary holding the device are filled in;
            // the other arguments are empty strings or null.
            fragment.setPlanHolder(new app.plan.PlanDetail(app.carrier.Carrier.KT, null, "", "", "", "2026-12-15", summary, "", null));
            fragment.show(activity.getSupportFragmentManager(), "printReservat");
            View main = null;
            // The pick happens asynchronously, so this polls for up to ten seconds, draining the
            // looper every 10 ms. It stops once the main card exists and is selected; if the view
            // never appears, main stays null and the assertion below throws.
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
                ShadowLooper.idleMainLooper();
                main = fragment.getView() == null ? null : fragment.requireView().findViewById(R.id.mainCard);
                if (main != null && main.isSelected()) break;
            }
            assertEquals(true, main.isSelected());
            String summaryText = ((android.widget.TextView) fragment.requireView().findViewById(R.id.summaryText)).getText().toString();
            // The device name is the assertion message, so a failure says which pass broke; only
            // "삼성" expects the prefixed form name.
            assertEquals(maker, "무선 서식지 : " + ("삼성".equals(maker) ? "삼성 예약 신청서" : "예약 신청서"), summaryText);
            fragment.dismiss();
            ShadowLooper.idleMainLooper();
        }
    }

    /** The payer's form the system rebuilds (a rotation) has lost its receipt and listener, so it closes. */
    @Test
    public void thePayersFormClosesWhenTheScreenIsRecreated() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ReceiptPickerDialog.Companion.create("1", app.carrier.Carrier.KT, new PrintOption()).show(screen.get().getSupportFragmentManager(), "payer");
        ShadowLooper.idleMainLooper();
        // recreate destroys the activity and builds a new one whose fragment manager restores
        // fragments by tag; the test expects the restored picker to have removed itself.
        screen.recreate(); // as a rotation does
        ShadowLooper.idleMainLooper();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("payer"));
    }
}
