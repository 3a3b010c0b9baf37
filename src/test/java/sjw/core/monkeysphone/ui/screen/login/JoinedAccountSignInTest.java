package sjw.core.monkeysphone.ui.screen.login;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import api.ApiConfig;
import app.core.monkeysphone.R;
import app.crypto.PasswordHasher;
import app.plan.parser.MemberResponseParser;
import app.plan.parser.PlanResponse;
import app.ui.PrefStore;
import standin.StandInServer;

/** An account signed up as the join screen sends it (the password's hash) signs in with the typed password. */
@RunWith(RobolectricTestRunner.class)
public class JoinedAccountSignInTest {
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
    public void typedPasswordSignsInTheJoinedAccount() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AtomicReference<PlanResponse> joined = new AtomicReference<>();
        MemberResponseParser join = new MemberResponseParser(activity, MemberResponseParser.MemberAction.JOIN) {
            @Override public void onResponse(int code, PlanResponse response) { joined.set(response); }
        };
        join.addParam("m_id", "shop@shop.example");
        join.addParam("m_pass", PasswordHasher.hash("secret"));
        join.execute(true, false);
        for (int i = 0; i < 1000 && joined.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        ((EditText) activity.findViewById(R.id.login_mail)).setText("shop@shop.example");
        ((EditText) activity.findViewById(R.id.login_password)).setText("secret");
        activity.findViewById(R.id.login_button).performClick();
        for (int i = 0; i < 1000 && PrefStore.getUserIndex(activity).isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(joined.get().getMessage(), PrefStore.getUserIndex(activity));
    }
}
