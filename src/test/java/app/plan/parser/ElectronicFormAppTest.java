package app.plan.parser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import api.ApiConfig;
import app.core.monkeysphone.R;
import app.dialog.ButtonListDialog;
import standin.StandInServer;

/** The e-form picker: a carrier's button asks which app it needs and, when that app is missing, opens its download page. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicFormAppTest {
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
    public void missingFormAppOpensItsDownloadPage() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppLinkChecker.showCertificateDialog(activity, activity.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        ButtonListDialog dialog = (ButtonListDialog) activity.getSupportFragmentManager().findFragmentByTag("electrdcmnt");
        ViewGroup buttons = dialog.requireView().findViewById(R.id.dialog_buttons_layout);
        assertEquals(3, buttons.getChildCount());

        buttons.getChildAt(0).performClick();
        Intent opened = null;
        for (int i = 0; i < 1000 && opened == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("https://app.shop.example/files/scanner.apk", opened.getDataString());
    }
}
