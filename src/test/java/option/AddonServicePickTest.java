/*
 * Tests the add-on service picker for SKT: the list comes from a server started once for the
 * class, the quote's current add-ons arrive checked, and confirming hands the checked add-ons to a
 * listener. open builds and shows the fragment and idles the main looper so the dialog exists. It
 * then finds the dialog's ListView by searching its view tree with findList and waits for the
 * adapter. The listener is picks::add, so picks grows by one entry per confirm, and the test reads
 * the entries by index.
 */
package option;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import api.ApiConfig;
import app.carrier.Carrier;
import app.core.monkeysphone.MonkeyApplication;
import app.plan.PlanInfo3;
import app.plan.ScreenType;
import standin.StandInServer;

/** The quote's add-on service pick: the carrier's add-ons, the quote's own checked, the checked ones handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class AddonServicePickTest {
    private static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        // The server is started and the property set once for the whole class, so every test
        // shares them; stop closes the server after the last test.
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * A depth-first search that returns the first ListView it finds, or null; a view that is not a
     * group ends the loop at once.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static AlertDialog open(AppCompatActivity activity, List<Object[]> picks, ArrayList current) throws InterruptedException {
        OptionSelectFragment fragment = new OptionSelectFragment.Builder(Carrier.SKT, null, ScreenType.LIST_SERVICE).build();
        // Each confirm calls picks.add with the Object[] it hands back, including a null.
        fragment.setOptions(picks::add, current);
        fragment.show(activity.getSupportFragmentManager(), "addons");
        // Runs the show transaction so that requireDialog has a dialog to return.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) fragment.requireDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        waitFor(() -> list.getAdapter() != null);
        return dialog;
    }

    @Test
    public void theCheckedAddonsAreHandedBackAndNoneAsNull() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Object[]> picks = new ArrayList<>();
        // The quote's own add-on, with code 2; the test expects it at list position 1, already
        // checked.
        PlanInfo3 own = new PlanInfo3("FLO 앤 데이터", 7900, null);
        own.setCode("2");
        ArrayList current = new ArrayList();
        current.add(own);

        AlertDialog dialog = open(activity, picks, current);
        ListView list = findList(dialog.getWindow().getDecorView());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("V컬러링 (3,300원)", list.getAdapter().getItem(0));
        assertTrue(list.isItemChecked(1));
        list.setItemChecked(0, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Both checked entries come back, and the newly checked one from position 0, with code 1,
        // comes first.
        assertEquals(2, picks.get(0).length);
        assertEquals("1", ((PlanInfo3) picks.get(0)[0]).getCode());

        // Reopened with the same current list, so only position 1 starts checked.
        dialog = open(activity, picks, current);
        list = findList(dialog.getWindow().getDecorView());
        list.setItemChecked(1, false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Unchecking it leaves nothing checked, and the listener receives that as null rather than
        // as an empty array.
        assertNull(picks.get(1));
    }
}
