package app.plan.parser;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import api.ApiConfig;
import standin.StandInServer;

/** A member's PC print account: registered once, its ID is what the upload asks for, until it is removed. */
@RunWith(RobolectricTestRunner.class)
public class PrintAccountTest {
    private StandInServer server;
    private Activity activity;
    private final AtomicReference<PlanResponse> reply = new AtomicReference<>();

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private PlanResponse send(ManagementRequest.ManagementAction action, String... fields) throws InterruptedException {
        ManagementRequest request = new ManagementRequest(activity, action) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        };
        request.addParam("mIdx", "7");
        for (int i = 0; i < fields.length; i += 2) {
            request.addParam(fields[i], fields[i + 1]);
        }
        reply.set(null);
        request.execute(true, false);
        for (int i = 0; i < 1000 && reply.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return reply.get();
    }

    @Test
    public void registeredPrintIdComesBackUntilRemoved() throws Exception {
        assertEquals("N", send(ManagementRequest.ManagementAction.GET_ID).getStatus());
        assertEquals("Y", send(ManagementRequest.ManagementAction.REGISTER, "mngID", "shop01", "mngPW", "pw1234").getStatus());
        PlanResponse id = send(ManagementRequest.ManagementAction.GET_ID);
        assertEquals("Y", id.getStatus());
        assertEquals("shop01", id.getMessage());
        assertEquals("Y", send(ManagementRequest.ManagementAction.UNREGISTER).getStatus());
        assertEquals("N", send(ManagementRequest.ManagementAction.GET_ID).getStatus());
    }
}
