package app.plan.parser;

import static app.core.monkeysphone.MainLooperWait.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import app.core.monkeysphone.StandInRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** A member's PC print account: registered once, its ID is what the upload asks for, until it is removed. */
@RunWith(RobolectricTestRunner.class)
public class PrintAccountTest {
    @Rule public final StandInRule server = new StandInRule();
    private Activity activity;
    /**
     * Every send call shares this holder, so it is cleared before each execute; otherwise await
     * could return the previous action's reply at once.
     */
    private final AtomicReference<PlanResponse> reply = new AtomicReference<>();

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Fields are read in pairs, name first, so ("mngID", "shop01", "mngPW", "pw1234") adds two
     * params; an odd count throws ArrayIndexOutOfBoundsException at fields[i + 1].
     */
    private PlanResponse send(ManagementRequest.ManagementAction action, String... fields) throws InterruptedException {
        ManagementRequest request = new ManagementRequest(activity, action) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        };
        request.addParam("mIdx", "7");
        for (int i = 0; i < fields.length; i += 2) {
            request.addParam(fields[i], fields[i + 1]);
        }
        // The reset must come before execute, because a reply that arrives first would otherwise
        // be wiped out and await would never see it.
        reply.set(null);
        request.execute(true, false);
        return await(reply::get);
    }

    @Test
    public void registeredPrintIdComesBackUntilRemoved() throws Exception {
        assertEquals("N", send(ManagementRequest.ManagementAction.GET_ID).getStatus());
        assertEquals("Y", send(ManagementRequest.ManagementAction.REGISTER, "mngID", "shop01", "mngPW", "pw1234").getStatus());
        PlanResponse id = send(ManagementRequest.ManagementAction.GET_ID);
        assertEquals("Y", id.getStatus());
        // Once an ID is registered, GET_ID carries it in the message field, and the status flips
        // from "N" to "Y".
        assertEquals("shop01", id.getMessage());
        assertEquals("Y", send(ManagementRequest.ManagementAction.UNREGISTER).getStatus());
        assertEquals("N", send(ManagementRequest.ManagementAction.GET_ID).getStatus());
    }
}
