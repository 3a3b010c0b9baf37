/*
 * Checks overwriting a saved favourite from the quote screen. One preset holding model md11, with
 * a name in its address field, is exported to the server behind StandInRule. The overwrite dialog
 * built from a quote for md77 lists that preset as its only row and hides its delete buttons.
 * Picking the row and confirming replaces the preset's model while keeping its name and the count
 * at one. quote() and presets() build the inputs and read the stored favourites back.
 */
package dialog.preset;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.core.monkeysphone.StandInRule;
import app.carrier.Carrier;
import app.plan.DetailItem;
import app.plan.OrderDetail;
import app.plan.parser.PlanResponse;
import app.storage.PresetStore;
import app.ui.PrefStore;
import app.ui.ReportFields;

/** The quote's favourite overwrite: a picked preset takes the quote's values and keeps its name. */
@RunWith(RobolectricTestRunner.class)
public class PresetOverwriteTest {
    @Rule public final StandInRule server = new StandInRule();
    private AppCompatActivity activity;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PrefStore.setUserIndex(activity, "7");
    }

    /**
     * Only key 8 gets a value and every other key reads empty; the getModelIdx check later relies
     * on key 8 feeding the model index.
     */
    private static DetailItem quote(String modelIdx) {
        Map<Integer, String> values = new HashMap<>();
        values.put(8, modelIdx);
        DetailItem item = DetailItem.readSaved(key -> values.getOrDefault(key, ""));
        item.setCarrier(Carrier.SKT);
        return item;
    }

    /**
     * Blocks until fetchPresets calls back and returns the rows it found.
     */
    private List<OrderDetail> presets() throws InterruptedException {
        AtomicReference<List<OrderDetail>> rows = new AtomicReference<>();
        PresetStore.Companion.getInstance().fetchPresets(activity, true, (found, total) -> rows.set(found));
        waitFor(() -> rows.get() != null);
        return rows.get();
    }

    @Test
    public void pickedPresetTakesTheQuote() throws Exception {
        DetailItem preset = quote("md11");
        preset.setAddress("기본 프리셋");
        AtomicReference<PlanResponse> stored = new AtomicReference<>();
        // The preset is stored through ReportFields.export, and the callback's response shows the
        // server has answered.
        ReportFields.export(activity, true, true, preset, "", null, null, (status, response) -> stored.set(response));
        waitFor(() -> stored.get() != null);

        PresetOverwriteListDialogFragment dialog = PresetOverwriteListDialogFragment.Companion.newInstance(
                PresetOverwriteListDialogFragment.MobileMode.MODE_MOBILE, quote("md77"));
        dialog.show(activity.getSupportFragmentManager(), "overwrite");
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.requireView().findViewById(app.core.monkeysphone.R.id.layoutMobile)
                .findViewById(app.core.monkeysphone.R.id.rcvZaltaLixList);
        // The list fills asynchronously, so the single stored preset must be counted before rows
        // are laid out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // In this mode neither delete-all nor delete-selected is offered.
        for (int id : new int[]{app.core.monkeysphone.R.id.btnZaltaLixDeleteAll, app.core.monkeysphone.R.id.btnZaltaLixDeleteSelect}) assertEquals(View.GONE, dialog.requireView().findViewById(id).getVisibility());
        // Rows are created only by a layout pass, which getChildAt(0) needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        list.getChildAt(0).performClick();
        // The row click opens a confirmation dialog, and its positive button performs the
        // overwrite.
        ShadowDialog.getLatestDialog().findViewById(app.core.monkeysphone.R.id.textView_positive).performClick();

        // presets() throws a checked InterruptedException that the lambda cannot pass on, so it is
        // wrapped. The condition holds once the first stored row carries the new model.
        waitFor(() -> {
            try {
                return "md77".equals(((DetailItem) presets().get(0)).getModelIdx());
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        List<OrderDetail> rows = presets();
        // Still one row, so the preset was replaced rather than a second one added.
        assertEquals(1, rows.size());
        assertEquals("기본 프리셋", rows.get(0).getAddress());
    }
}
