package sjw.core.monkeysphone.ui.screen.splash;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import api.ApiConfig;
import app.core.monkeysphone.AppRun;
import app.core.monkeysphone.R;
import app.plan.parser.HttpRequest;
import app.plan.parser.PlanResponse;
import app.ui.PrefStore;
import sjw.core.monkeysphone.ui.screen.login.LoginActivity;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;
import standin.StandInServer;

/** The launcher checks the version, the pay state and the sign-in, then opens sign-in or the hub. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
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

    /** The screen the manifest's launcher opens. */
    private String launch() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = AppRun.waitForNext(splash);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Signs an account up at the stand-in and keeps it as this device's session. */
    private String signedIn() throws Exception {
        HttpRequest join = new HttpRequest(context.getString(R.string.app_prefix) + context.getString(R.string.suffix_memberactionjoin));
        join.addParam("m_id", "shop@shop.example");
        join.addParam("m_pass", "secret");
        String[] idx = new String[1];
        CountDownLatch done = new CountDownLatch(1);
        join.setResponseParser(text -> {
            try {
                idx[0] = new JSONObject(text).getString("m_idx");
            } catch (Exception e) {
                throw new IllegalStateException(text, e);
            }
            return new PlanResponse();
        });
        join.setResultListener((status, response) -> done.countDown());
        join.execute(false);
        done.await(10, TimeUnit.SECONDS);
        PrefStore.setUserIndex(context, idx[0]);
        PrefStore.setPref(context, "mMail", "shop@shop.example");
        PrefStore.setPref(context, "mPass", "secret");
        return idx[0];
    }

    @Test
    public void withoutSessionTheLauncherOpensSignIn() throws Exception {
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void paidSignedInSessionOpensTheHub() throws Exception {
        server.markPaid(signedIn());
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
