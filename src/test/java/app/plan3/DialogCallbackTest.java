/*
 * Shows the DialogCallback built for "한방에YO 인터넷", clicks list position 1 and the positive button,
 * and records the name and discount passed to the listener. It runs twice, once with
 * setPositiveOnly false and once with it true, and the expected discount doubles from 5000 to
 * 10000 while the name stays "한방에YO 인터넷+TV".
 */
package app.plan3;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The 한방에YO bundle: the products picked name it, and internet with TV gives the joint discount. */
@RunWith(RobolectricTestRunner.class)
public class DialogCallbackTest {

    /**
     * Each call builds its own dialog and list, so the two calls do not share picks; picked.get(0)
     * throws if the listener was never called.
     */
    private static String pickTv(FragmentActivity activity, boolean special) {
        DialogCallback.Builder builder = new DialogCallback.Builder();
        builder.setMessage("한방에YO 인터넷");
        builder.setPositiveOnly(special);
        builder.setPeriod(50000);
        DialogCallback dialog = builder.build();
        List<String> picked = new ArrayList<>();
        dialog.setListener((name, discount, bundled, none) -> picked.add(name + " " + discount));
        // The tag includes the flag, so both dialogs shown on the same activity get distinct tags.
        dialog.show(activity.getSupportFragmentManager(), "yo" + special);
        ShadowLooper.idleMainLooper();
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        ListView list = alert.getListView();
        // A freshly built view for position 1 is handed to performItemClick; that position is the
        // entry that adds TV to the bundle name.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return picked.get(0);
    }

    @Test
    public void internetAndTvNameTheBundleAndASpecialPlanReachesTheHigherDiscount() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertEquals("한방에YO 인터넷+TV 5000", pickTv(activity, false));
        assertEquals("한방에YO 인터넷+TV 10000", pickTv(activity, true));
    }
}
