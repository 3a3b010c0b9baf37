/*
 * Runs a logout push through MyFirebaseMessagingService and follows it to the end. The service
 * starts with the push's type and message as extras. The activity it starts is built from that
 * intent, and the MessageDialog2 it shows is confirmed. The test then expects LoginActivity to be
 * started and the stored user index to be empty.
 */
package sjw.core.monkeysphone.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.monkeysphone.ActPushDialog;
import app.core.monkeysphone.R;
import app.dialog.MessageDialog2;
import app.ui.PrefStore;
import sjw.core.monkeysphone.ui.screen.login.LoginActivity;

/** A logout push: the service opens the push dialog, which signs this device out. */
@RunWith(RobolectricTestRunner.class)
public class PushLogoutTest {
    @Test
    public void logoutPushSignsThisDeviceOut() {
        Application app = RuntimeEnvironment.getApplication();
        // A stored user index gives the logout something to clear.
        PrefStore.setUserIndex(app, "7");
        Intent push = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("type", "LOGOUT_CHANGE").putExtra("message", "다른 기기에서 로그인했습니다.");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        // Taken from the application's record of started activities.
        Intent dialogIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ActPushDialog.class.getName(), dialogIntent.getComponent().getClassName());

        ActPushDialog dialogActivity = Robolectric.buildActivity(ActPushDialog.class, dialogIntent).setup().get();
        // Lets the main looper run so the posted dialog fragment is added before the test looks it
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) dialogActivity.getSupportFragmentManager().findFragmentByTag(MessageDialog2.class.getSimpleName());
        dialog.requireView().findViewById(R.id.v_confirm).performClick();
        // Runs what the confirm click posted before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(dialogActivity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PrefStore.getUserIndex(app));
    }
}
