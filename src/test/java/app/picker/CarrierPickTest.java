/*
 * Shows the model picker in a bare activity, clicks one carrier in its list, and records what the
 * click listener receives. On the phone list, picking Hello first opens a button list dialog for
 * its network. The listener fires only after a network button is pressed. On the wired list, the
 * same carrier comes back at once with no network.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.carrier.Carrier;
import app.core.monkeysphone.FirstView;
import app.core.monkeysphone.MonkeyApplication;
import app.dialog.ButtonListDialog;

/** The carrier picker: mobile carriers (Hello asks for its network) or wired ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class CarrierPickTest {

    /**
     * Returns the listener's dialog, main carrier and sub carrier, each left null if the listener
     * was not called. The row index comes from the array the test expects the dialog to list: main
     * carriers for phones, WIRED otherwise. A carrier missing from that array gives index -1.
     */
    private static Object[] pick(AppCompatActivity activity, boolean phone, Carrier carrier) {
        Object[] got = new Object[3];
        ModelPickerDialog.Companion.Builder builder = new ModelPickerDialog.Companion.Builder();
        builder.setPhone(phone);
        ModelPickerDialog dialog = builder.build();
        dialog.setClickListener((dlg, main, sub) -> {
            got[0] = dlg;
            got[1] = main;
            got[2] = sub;
        });
        dialog.show(activity.getSupportFragmentManager(), "picker");
        ShadowLooper.idleMainLooper();
        ListView list = FirstView.of(dialog.requireDialog().getWindow().getDecorView(), ListView.class);
        Carrier[] shown = phone ? Carrier.getMainCarriers() : ModelPickerDialog.WIRED;
        list.performItemClick(null, java.util.Arrays.asList(shown).indexOf(carrier), 0);
        ShadowLooper.idleMainLooper();
        return got;
    }

    @Test
    public void helloOnTheMobileListAsksForItsNetwork() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Object[] got = pick(activity, true, Carrier.Hello);
        // Nothing has been reported yet, because the Hello pick waits for a network choice.
        assertNull(got[1]);
        DialogFragment networks = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ButtonListDialog.class.getSimpleName());
        ViewGroup buttons = networks.requireView().findViewById(app.core.monkeysphone.R.id.dialog_buttons_layout);
        // The first network button is the one that yields KT as the sub carrier.
        buttons.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Carrier.Hello, got[1]);
        assertEquals(Carrier.KT, got[2]);
        // The dialog handed to the listener is the picker itself, not the network list.
        assertSame(ModelPickerDialog.class, got[0].getClass());
    }

    @Test
    public void wiredCarriersComeWithoutNetwork() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Hello is also on the wired list, and there it is reported directly with a null sub
        // carrier.
        Object[] got = pick(activity, false, Carrier.Hello);
        assertEquals(Carrier.Hello, got[1]);
        assertNull(got[2]);
    }
}
