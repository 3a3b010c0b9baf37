package sjw.core.monkeysphone.ui.screen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiConfig;
import app.core.monkeysphone.AppRun;
import app.core.monkeysphone.R;
import app.ui.PrefStore;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;
import standin.StandInServer;

/** Signing in stores the session and the pay state, then opens the hub; a wrong password doesn't. */
@RunWith(RobolectricTestRunner.class)
public class SignInScreenTest {
    private StandInServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Intent signIn(String password) throws Exception {
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.login_mail)).setText("shop@shop.example");
        ((EditText) screen.findViewById(R.id.login_password)).setText(password);
        screen.findViewById(R.id.login_button).performClick();
        return AppRun.waitForNext(screen);
    }

    @Test
    public void signInOpensTheHubWithTheSessionAndPayState() throws Exception {
        String idx = AppRun.signUp("shop@shop.example", "secret");
        server.markPaid(idx);
        assertEquals(MainActivity.class.getName(), signIn("secret").getComponent().getClassName());
        assertEquals(idx, PrefStore.getUserIndex(context));
        assertEquals("N", PrefStore.getPref(context, "mPayExpire"));
    }

    @Test
    public void wrongPasswordStaysOnSignIn() throws Exception {
        AppRun.signUp("shop@shop.example", "secret");
        assertNull(signIn("wrong"));
        assertEquals("", PrefStore.getUserIndex(context));
    }
}
