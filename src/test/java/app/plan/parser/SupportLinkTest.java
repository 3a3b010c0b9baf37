package app.plan.parser;

import static app.core.monkeysphone.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.monkeysphone.StandInRule;
import app.ui.PrefStore;

/** The pay and update links open the pages the server names: the pay page on the configured server with the member's mail, the store page when it names none. */
@RunWith(RobolectricTestRunner.class)
public class SupportLinkTest {
    @Rule public final StandInRule server = new StandInRule();

    @Test
    public void payLinkOpensTheServersPageWithTheMail() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefStore.setPref(activity, "mMail", "shop@shop.example");
        // A password is stored as well, but the expected URL carries only the mail.
        PrefStore.setPref(activity, "mPass", "secret");
        SupportLinkResponseParser.openSupportLink(activity, 0, false);
        // The expected address is built from server.url(), so it follows whatever base the rule
        // serves from.
        assertEquals(server.url() + "_app/app/pay_page?m_email=shop@shop.example", await(() -> shadowOf(activity).getNextStartedActivity()).getDataString());
    }

    @Test
    public void updateOpensTheStorePage() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new UpdateRunnable(activity, false).run();
        // The package name is taken from the activity, so the expected store URL matches under any
        // application ID.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), await(() -> shadowOf(activity).getNextStartedActivity()).getDataString());
    }
}
