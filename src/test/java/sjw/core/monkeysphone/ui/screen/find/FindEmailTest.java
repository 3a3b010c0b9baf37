package sjw.core.monkeysphone.ui.screen.find;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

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
import app.plan.parser.MemberResponseParser;
import app.plan.parser.PlanResponse;
import standin.StandInServer;

/** Find e-mail, opened as sign-in opens it: a joined shop's phone number brings back its sign-in e-mail. */
@RunWith(RobolectricTestRunner.class)
public class FindEmailTest {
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
    public void phoneNumberFindsTheJoinedEmail() throws Exception {
        FindEmailPasswordActivity activity = Robolectric.buildActivity(FindEmailPasswordActivity.class).setup().get();
        AtomicReference<PlanResponse> joined = new AtomicReference<>();
        MemberResponseParser join = new MemberResponseParser(activity, MemberResponseParser.MemberAction.JOIN) {
            @Override public void onResponse(int code, PlanResponse response) { joined.set(response); }
        };
        join.addParam("m_id", "shop@shop.example");
        join.addParam("m_hp", "01012345678");
        join.execute(true, false);
        for (int i = 0; i < 1000 && joined.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        ((EditText) activity.findViewById(R.id.edit_find_email_phone)).setText("010-1234-5678");
        activity.findViewById(R.id.btn_find_email).performClick();
        TextView found = activity.findViewById(R.id.text_found_email);
        for (int i = 0; i < 1000 && found.getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("shop@shop.example", found.getText().toString());
    }
}
