/*
 * Points the API at a local port where nothing listens, runs a TkListRequest with a retry message
 * and action, and waits for the failure dialog. It then checks that the dialog's top title shows
 * the request's own message and that the positive button runs the retry action.
 */
package app.plan.parser;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicBoolean;

import api.ApiConfig;
import app.core.monkeysphone.R;

/** What the form-post client shows when the server can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class ServerFailureTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void unreachableServerOffersRetryWithTheRequestsMessage() throws Exception {
        int closedPort;
        // Binding port 0 lets the OS choose a free port; try-with-resources closes the socket at
        // once, leaving a known port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The system property aims requests at the closed port; it is set before the request is
        // built and is not cleared after the test.
        System.setProperty(ApiConfig.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        AtomicBoolean retried = new AtomicBoolean();
        ServerRequest request = new TkListRequest(activity) {
            @Override public void onResponse(int code, PlanResponse response) { }
        };
        // This message is the text the dialog's top title must show, and the lambda is the action
        // the positive button must run.
        request.setRetry("다시 시도해 주세요.", () -> retried.set(true));
        request.execute(true, false);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("다시 시도해 주세요.", ((TextView) dialog.findViewById(R.id.textView_topTitle)).getText().toString());
        dialog.findViewById(R.id.textView_positive).performClick();
        // The click runs synchronously, so the flag can be read straight after it without waiting.
        assertEquals(true, retried.get());
    }
}
