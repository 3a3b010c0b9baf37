package sjw.core.monkeysphone.ui.screen.splash;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.monkeysphone.StandInRule;
import app.core.monkeysphone.AppRun;
import app.ui.PrefStore;
import sjw.core.monkeysphone.ui.screen.login.LoginActivity;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;

/** The launcher checks the version, the pay state and the sign-in, then opens sign-in or the hub. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule public final StandInRule server = new StandInRule();
    private final Context context = RuntimeEnvironment.getApplication();

    /** The screen the manifest's launcher opens. */
    private String launch() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = AppRun.waitForNext(splash);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Signs an account up at the stand-in and keeps it as this device's session. */
    private String signedIn() throws Exception {
        String idx = AppRun.signUp("shop@shop.example", "secret");
        PrefStore.setUserIndex(context, idx);
        PrefStore.setPref(context, "mMail", "shop@shop.example");
        // The session keeps the password as sign-in sent it, hashed.
        PrefStore.setPref(context, "mPass", app.crypto.PasswordHasher.hash("secret"));
        return idx;
    }

    @Test
    public void withoutSessionTheLauncherOpensSignIn() throws Exception {
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void paidSignedInSessionOpensTheHub() throws Exception {
        server.server().markPaid(signedIn());
        assertEquals(MainActivity.class.getName(), launch());
        assertEquals("N", PrefStore.getPref(context, "mPayExpire"));
    }

    @Test
    public void unpaidSessionGoesBackToSignInAndKeepsTheVipGuard() throws Exception {
        signedIn();
        assertEquals(LoginActivity.class.getName(), launch());
        assertEquals("Y", PrefStore.getPref(context, "mPayExpire"));
    }
}
