/*
 * Sends preset requests to the rule's server for user index "7" and checks the favourites order
 * dialog. A helper sends one request and blocks until its response arrives. The first test saves
 * two presets, opens the order dialog from the preset list's footer, moves a row and saves, then
 * waits for the list to show the new order. The second test closes the order dialog before its
 * list response comes back.
 */
package app.dialog;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.plan.parser.PlanListParser;
import app.plan.parser.PlanListParser.ActionType;
import app.plan.parser.PlanResponse;
import app.ui.PrefStore;
import preset.PresetDialog;

/** The favourites list's order dialog: it lists the saved presets, a drag reorders them, save sends the new order and the list shows it. */
@RunWith(RobolectricTestRunner.class)
public class SortListFragmentTest {
    /**
     * The rule supplies the server that answers every request the parser sends in these tests.
     */
    @Rule public final StandInRule server = new StandInRule();
    private AppCompatActivity activity;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The user index is stored before any request, so the saves and lists in one test all
        // refer to the same user.
        PrefStore.setUserIndex(activity, "7");
    }

    /**
     * Fields are name/value pairs in turn, so an odd count reads past the array end at fields[i +
     * 1]. onResponse stores the reply and waitFor blocks until it is set, so requests made one
     * after another finish in that order.
     */
    private PlanResponse send(ActionType action, String... fields) throws InterruptedException {
        AtomicReference<PlanResponse> reply = new AtomicReference<>();
        PlanListParser request = new PlanListParser(activity, true, action) {
            @Override
            public void onResponse(int requestCode, PlanResponse response) {
                reply.set(response);
            }
        };
        for (int i = 0; i < fields.length; i += 2) {
            request.addParam(fields[i], fields[i + 1]);
        }
        request.execute(true, true);
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void draggedPresetIsSavedFirst() throws Exception {
        send(ActionType.PRESET_SAVE, "BMC_data_1", "기본 프리셋", "BMC_data_4", "3");
        send(ActionType.PRESET_SAVE, "BMC_data_1", "가족 프리셋", "BMC_data_4", "1");

        PresetDialog presets = new PresetDialog();
        presets.show(activity.getSupportFragmentManager(), "preset");
        ShadowLooper.idleMainLooper();
        ListView rows = presets.requireView().findViewById(R.id.dialog_list);
        // Both saved presets must be listed before the footer is tapped to open the order dialog.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        presets.requireView().findViewById(R.id.dialog_footer).performClick();
        ShadowLooper.idleMainLooper();
        // The footer opens the order dialog under its simple class name as tag, which is how it is
        // found here.
        SortListFragment dialog = (SortListFragment) activity.getSupportFragmentManager().findFragmentByTag(SortListFragment.class.getSimpleName());
        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list gives it a size, so its rows are created before the
        // move.
        list.measure(0, 0);
        list.layout(0, 0, 600, 800);

        ((SortListFragment.SortAdapter) list.getAdapter()).onMove(0, 1);
        dialog.requireView().findViewById(R.id.btnSave).performClick();
        waitFor(() -> String.valueOf(rows.getAdapter().getItem(0)).startsWith("가족 프리셋"));
        assertTrue(String.valueOf(rows.getAdapter().getItem(1)).startsWith("기본 프리셋"));
    }

    /** The order dialog closed before its preset list comes back leaves the late list alone. */
    @Test
    public void closedBeforeItsListComesBackTheDialogLeavesIt() throws Exception {
        send(ActionType.PRESET_SAVE, "BMC_data_1", "기본 프리셋", "BMC_data_4", "3");
        SortListFragment dialog = new SortListFragment();
        dialog.setBmcMode(true);
        dialog.show(activity.getSupportFragmentManager(), SortListFragment.class.getSimpleName());
        // Running the pending transactions makes the dialog's view, and with it its list request,
        // before dismissNow removes it.
        activity.getSupportFragmentManager().executePendingTransactions(); // its view is made and its list asked for
        dialog.dismissNow();
        send(ActionType.PRESET_LIST); // by the time this comes back, so has the dialog's list
        // The late list response must leave the removed dialog unattached.
        assertFalse(dialog.isAdded());
    }
}
