package app.plan.parser;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import api.ApiConfig;
import app.core.monkeysphone.R;
import standin.StandInServer;

/** Sign-up, sign-in and the pay check over the form-post client, at the paths its string resources give. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Posts the fields to app_prefix + the path resource and returns the reply's result and message. */
    private static JSONObject post(int path, String... fields) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HttpRequest request = new HttpRequest(context.getString(R.string.app_prefix) + context.getString(path));
        for (int i = 0; i < fields.length; i += 2) {
            request.addParam(fields[i], fields[i + 1]);
        }
        JSONObject[] reply = new JSONObject[1];
        CountDownLatch done = new CountDownLatch(1);
        request.setResponseParser(text -> {
            PlanResponse response = new PlanResponse();
            try {
                reply[0] = new JSONObject(text);
            } catch (JSONException e) {
                throw new IllegalStateException(text, e);
            }
            return response;
        });
        request.setResultListener((status, response) -> done.countDown());
        request.execute(false);
        done.await(10, TimeUnit.SECONDS);
        return reply[0];
    }

    @Test
    public void signedUpAccountSignsInAndStaysUnpaidUntilMarked() throws Exception {
        assertEquals("N", post(R.string.suffix_logintitlelogin, "m_id", "shop@shop.example", "m_pass", "secret").getString("result"));
        assertEquals("Y", post(R.string.suffix_memberactionidcheck, "m_id", "shop@shop.example").getString("result"));
        String idx = post(R.string.suffix_memberactionjoin, "m_id", "shop@shop.example", "m_pass", "secret", "m_name", "가게").getString("m_idx");
        assertEquals("N", post(R.string.suffix_memberactionidcheck, "m_id", "shop@shop.example").getString("result"));
        assertEquals("N", post(R.string.suffix_logintitlelogin, "m_id", "shop@shop.example", "m_pass", "wrong").getString("result"));
        JSONObject login = post(R.string.suffix_logintitlelogin, "m_id", "shop@shop.example", "m_pass", "secret");
        assertEquals(idx, login.getString("m_idx"));
        assertEquals(false, login.has("m_pass"));
        assertEquals("N", post(R.string.title_pay_check, "m_idx", idx).getString("result"));
        server.markPaid(idx);
        assertEquals("Y", post(R.string.title_pay_check, "m_idx", idx).getString("result"));
    }
}
