/*
 * Opens the rental detail sheet for an SKT quote, waits for its product rows to load, and checks
 * what a row tap hands the applied listener and what happens when the activity is rebuilt under
 * the sheet. Both tests go through the open helper, which returns the sheet's list once it is
 * filled.
 */
package app.rental;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.carrier.Carrier;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.model.Plan;
import app.plan.PlanSummary;

/** The quote's instalment-support pick: the carrier's products the quote's price fits, one handed back, or none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class RentalSupportPickTest {
    /**
     * A class rule, so JUnit sets it up once before both tests and tears it down after them.
     */
    @ClassRule public static final StandInRule server = new StandInRule();

    private static ListView open(AppCompatActivity activity, List<Plan> picks) throws InterruptedException {
        PlanSummary quote = new PlanSummary();
        quote.setCarrier(Carrier.SKT);
        RentalDetailFragment.Builder builder = new RentalDetailFragment.Builder();
        builder.setPlanSummary(quote);
        RentalDetailFragment sheet = builder.build();
        // Every value the sheet applies is added to picks, null included, so a test can read what
        // a tap handed back.
        sheet.setOnAppliedListener(picks::add);
        sheet.show(activity.getSupportFragmentManager(), "rental");
        ShadowLooper.idleMainLooper();
        ListView rows = sheet.requireView().findViewById(R.id.dialog_list);
        // The rows arrive asynchronously; waiting for at least two keeps a test from reading the
        // list before the products are in.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        return rows;
    }

    /** A product picked from the quote: QuoteButtonsTest (the instalment support). */
    @Test
    public void theProductsThePriceFitsAreListedWithTheirMonthlyPriceAndNoneHandsBackNull() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Plan> picks = new ArrayList<>();
        ListView rows = open(activity, picks);
        // Three rows: the first is the choice of none, the other two are products the price fits.
        assertEquals(3, rows.getAdapter().getCount());
        assertTrue(((String) rows.getAdapter().getItem(1)).startsWith("렌탈 A형\n월 9,900원"));
        rows.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        // Row 0 applied null, so the first pick recorded is null rather than a product.
        assertNull(picks.get(0));
    }

    /** The sheet the system rebuilds (a rotation) has lost its quote and listener, so it closes. */
    @Test
    public void theSheetClosesWhenTheScreenIsRecreated() throws Exception {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        open(screen.get(), new ArrayList<>());
        screen.recreate(); // as a rotation does
        ShadowLooper.idleMainLooper();
        // The rebuilt activity's fragment manager has nothing under the tag, so the restored sheet
        // removed itself.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("rental"));
    }
}
