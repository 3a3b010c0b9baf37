/*
 * Checks the overwrite dialog against the server held by StandInRule. The test first stores a
 * consultation with a title and a customer. It opens SavedDataFragment in mobile mode for a new
 * quote and picks the one listed row. It then polls the saved list until that single row carries
 * the quote's model, and checks that the title is the quote's while the customer is kept.
 */
package app.zaltalix;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.carrier.Carrier;
import app.core.monkeysphone.StandInRule;
import app.plan.DetailItem;
import app.plan.OrderDetail;
import app.plan.parser.PlanResponse;
import app.storage.PresetStore;
import app.ui.PrefStore;
import app.ui.ReportFields;

/** The quote's overwrite dialog: a picked saved consultation takes the quote's values and keeps its customer. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationOverwriteTest {
    @Rule public final StandInRule server = new StandInRule();
    private AppCompatActivity activity;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PrefStore.setUserIndex(activity, "7");
    }

    /**
     * Fetches the saved list through the PresetStore singleton and blocks until its callback has
     * supplied the rows.
     */
    private List<OrderDetail> saved() throws InterruptedException {
        AtomicReference<List<OrderDetail>> rows = new AtomicReference<>();
        PresetStore.Companion.getInstance().fetchList(activity, true, "", 0, 0, true, (found, total) -> rows.set(found));
        waitFor(() -> rows.get() != null);
        return rows.get();
    }

    @Test
    public void pickedConsultationTakesTheQuote() throws Exception {
        Map<Integer, String> earlier = new HashMap<>();
        earlier.put(21, "이전 상담");
        DetailItem consultation = DetailItem.readSaved(key -> earlier.getOrDefault(key, ""));
        consultation.setAddress("김고객");
        consultation.setCarrier(Carrier.SKT);
        AtomicReference<PlanResponse> stored = new AtomicReference<>();
        // Stores the earlier consultation, which is the only one in this test's fresh server, so
        // the dialog lists exactly one row.
        ReportFields.export(activity, true, false, consultation, "", null, null, (status, response) -> stored.set(response));
        waitFor(() -> stored.get() != null);

        Map<Integer, String> quoteValues = new HashMap<>();
        quoteValues.put(21, "새 상담");
        quoteValues.put(8, "md77");
        // The quote has no address set, so a kept customer can only come from the earlier
        // consultation.
        DetailItem quote = DetailItem.readSaved(key -> quoteValues.getOrDefault(key, ""));
        quote.setCarrier(Carrier.SKT);
        SavedDataFragment dialog = SavedDataFragment.SavedDataFactory.newInstance(SavedDataFragment.Mode.MODE_MOBILE, quote);
        dialog.show(activity.getSupportFragmentManager(), "overwrite");
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.requireView().findViewById(app.core.monkeysphone.R.id.layoutMobileList)
                .findViewById(app.core.monkeysphone.R.id.rcvZaltaLixList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A layout asks for the next page (there is none); its reply lands before the pick closes the dialog.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            // Each pass measures and lays out the list again, so the paging request and its reply
            // are handled before the click.
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 800, 800);
        }
        // Clicking the first row picks it, and that pick closes the dialog.
        list.getChildAt(0).performClick();

        waitFor(() -> {
            try {
                List<OrderDetail> rows = saved();
                // A list size of exactly one with model md77 shows that the earlier row was
                // overwritten and no second row was added. The InterruptedException is wrapped
                // because the lambda cannot throw it.
                return rows.size() == 1 && "md77".equals(((DetailItem) rows.get(0)).getModelIdx());
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        DetailItem overwritten = (DetailItem) saved().get(0);
        assertEquals("김고객", overwritten.getAddress());
        assertEquals("새 상담", overwritten.getTitle());
    }
}
