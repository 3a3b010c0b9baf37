package app.plan.parser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

/** The pay/support link opens the page the server names, on the configured server, with the member's mail. */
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

    @Test
    public void payLinkOpensTheServersPageWithTheMail() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefStore.setPref(activity, "mMail", "shop@shop.example");
        PrefStore.setPref(activity, "mPass", "secret");
        SupportLinkResponseParser.openSupportLink(activity, 0, false);
        Intent opened = null;
        for (int i = 0; i < 1000 && opened == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(server.url() + "_app/app/pay_page?m_email=shop@shop.example", opened.getDataString());
    }
}
