package app.plan.parser;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import api.ApiConfig;
import standin.StandInServer;

/** Sign-up, sign-in, the member's profile and the pay check through the app's own form-post requests. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static StandInServer server;
    private Activity activity;
    private final AtomicReference<PlanResponse> reply = new AtomicReference<>();

    @BeforeClass
    public static void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Sends the request with the fields and returns its reply. */
    private PlanResponse send(ServerRequest request, String... fields) throws InterruptedException {
        reply.set(null);
        for (int i = 0; i < fields.length; i += 2) {
            request.addParam(fields[i], fields[i + 1]);
        }
        request.execute(true, false);
        for (int i = 0; i < 1000 && reply.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return reply.get();
    }

    private PlanResponse login(String password) throws InterruptedException {
        return send(new LoginRequest(activity, LoginRequest.LoginAction.LOGIN) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }, "m_id", "shop@shop.example", "m_pass", password);
    }

    private PlanResponse payCheck(String idx) throws InterruptedException {
        return send(new PayCheckRequest(activity, PayCheckRequest.PayCheckType.PAY_CHECK) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }, "m_idx", idx);
    }

    private PlanResponse idCheck() throws InterruptedException {
        return send(new MemberResponseParser(activity, MemberResponseParser.MemberAction.ID_CHECK) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }, "m_id", "shop@shop.example");
    }

    @Test
    public void signedUpAccountSignsInAndStaysUnpaidUntilMarked() throws Exception {
        assertEquals("N", login("secret").getStatus());
        assertEquals("Y", idCheck().getStatus());
        String idx = send(new MemberResponseParser(activity, MemberResponseParser.MemberAction.JOIN) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }, "m_id", "shop@shop.example", "m_pass", "secret", "m_name", "가게").getMessage();
        assertEquals("N", idCheck().getStatus());
        assertEquals("N", login("wrong").getStatus());
        PlanResponse signedIn = login("secret");
        assertEquals("Y", signedIn.getStatus());
        assertEquals(idx, signedIn.getMessage());

        assertEquals("N", payCheck(idx).getStatus());
        server.markPaid(idx);
        assertEquals("Y", payCheck(idx).getStatus());
    }

    @Test
    public void signedUpProfileComesBackWithItsSellers() throws Exception {
        String idx = send(new MemberResponseParser(activity, MemberResponseParser.MemberAction.JOIN) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }, "m_id", "profile@shop.example", "m_pass", "secret", "m_name", "가게", "m_hp", "01012345678", "m_hp2", "0212345678",
                "m_city", "서울", "m_address", "종로 1", "m_model", "SM-S921N", "m_deviceHp", "", "m_type_store", "Y", "m_type_agency", "N",
                "m_type_online", "N", "m_type_retail", "N", "m_type_visit_store", "N", "m_type_etc", "N", "ms_seller1", "김판매").getMessage();
        app.plan.ProductDetail profile = (app.plan.ProductDetail) send(new MemberResponseParser(activity, MemberResponseParser.MemberAction.MEMBER_VIEW) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }, "m_idx", idx).getItems().get(0);
        assertEquals("가게", profile.getName());
        assertEquals("종로 1", profile.getPhoneNumber());
        assertEquals("김판매", profile.getTags()[0]);
    }
}
