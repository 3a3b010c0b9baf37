/*
 * Opens the SKT data room fragment made by TelecomSelectFragment.TelecomFactory and waits for its
 * categories to load. It switches the type from wireless to wired through the ButtonListDialog
 * that the type text opens, then presses share. The last check finds a PrintShareFragment under
 * the room's own tag and expects it to carry SKT and to be out of mobile mode, so the wired pick
 * has to reach it.
 */
package app.dialog;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.carrier.Carrier;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.print2.PrintShareFragment;

/** The data room (자료실) of a carrier: its categories, the wireless/wired switch and the print hub it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class DataRoomTest {
    @Rule public final StandInRule server = new StandInRule();

    @Test
    public void switchesToWiredAndOpensThePrintHub() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Picasso keeps one singleton per process, and setSingletonInstance throws
        // IllegalStateException when one is already set. The exception is caught so that later
        // tests of the same run reuse the earlier instance.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(activity.getApplicationContext()).build());
        } catch (IllegalStateException alreadySet) {
            // an earlier test of this run set it
        }
        CategoryListFragment room = new TelecomSelectFragment.TelecomFactory("자료실", Carrier.SKT, null, true).createFragment();
        room.show(activity.getSupportFragmentManager(), "dataRoom");
        ShadowLooper.idleMainLooper();
        View root = room.requireView();
        TextView type = root.findViewById(R.id.tv_category_type);
        assertEquals("무선", type.getText().toString());
        ViewGroup categories = root.findViewById(R.id.ll_category_container);
        // Categories arrive after the looper goes idle, so the test polls instead of idling once,
        // and the type switch comes only after they are in.
        waitFor(() -> categories.getChildCount() > 0);

        // SKT is a primary carrier, so the wired page needs no new pick.
        type.performClick();
        ShadowLooper.idleMainLooper();
        // The type dialog is found by ButtonListDialog's simple class name as its tag. Child 1 of
        // its button layout is the wired choice, as the text check after it shows.
        DialogFragment types = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ButtonListDialog.class.getSimpleName());
        ((ViewGroup) types.requireView().findViewById(R.id.dialog_buttons_layout)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("유선", type.getText().toString());

        root.findViewById(R.id.btn_category_share).performClick();
        ShadowLooper.idleMainLooper();
        PrintShareFragment hub = (PrintShareFragment) activity.getSupportFragmentManager().findFragmentByTag("dataRoom");
        assertEquals(Carrier.SKT, hub.telecom);
        assertEquals(false, hub.isMobileMode());
    }
}
