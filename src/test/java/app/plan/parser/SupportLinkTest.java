package app.plan.parser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import api.ApiConfig;
import app.ui.PrefStore;
import standin.StandInServer;

/** The pay and update links open the pages the server names: the pay page on the configured server with the member's mail, the store page when it names none. */
@RunWith(RobolectricTestRunner.class)
public class SupportLinkTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Intent opened(Activity activity) throws InterruptedException {
        Intent opened = null;
        for (int i = 0; i < 1000 && opened == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            opened = shadowOf(activity).getNextStartedActivity();
        }
        return opened;
    }

    @Test
    public void payLinkOpensTheServersPageWithTheMail() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefStore.setPref(activity, "mMail", "shop@shop.example");
        PrefStore.setPref(activity, "mPass", "secret");
        SupportLinkResponseParser.openSupportLink(activity, 0, false);
        assertEquals(server.url() + "_app/app/pay_page?m_email=shop@shop.example", opened(activity).getDataString());
    }

    @Test
    public void updateOpensTheStorePage() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new UpdateRunnable(activity, false).run();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), opened(activity).getDataString());
    }
}
