/*
 * Checks what a BaseAuthActivity screen does when its window gains focus. focusAndConfirm()
 * launches a minimal subclass, fires the focus callback, finds the MessageDialog2 fragment that
 * appears, taps its confirm button and returns the next Intent started. Each test first writes
 * preferences that choose the guard's case. An empty user index leads to LoginActivity, while
 * index 7 with mPayExpire "Y" leads to MainActivity with the task cleared.
 */
package app.core.monkeysphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.MessageDialog2;
import app.ui.PrefStore;
import sjw.core.monkeysphone.ui.screen.login.LoginActivity;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;

/** The session guard of every signed-in screen, checked when its window gains focus. */
@RunWith(RobolectricTestRunner.class)
public class SessionGuardTest {
    /**
     * The smallest launchable subclass of BaseAuthActivity; it supplies onCustomBackPressed, which
     * only finishes the activity.
     */
    public static class GuardedActivity extends BaseAuthActivity {
        @Override
        protected void onCustomBackPressed() {
            finish();
        }
    }

    /** Focuses a guarded screen, confirms the dialog the guard shows and returns what opens next. */
    private Intent focusAndConfirm() {
        GuardedActivity activity = Robolectric.buildActivity(GuardedActivity.class).setup().get();
        // Called directly to run the check that happens on focus gain; the idle afterwards commits
        // the dialog fragment so it can be found by tag.
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(MessageDialog2.class.getSimpleName());
        assertEquals(android.view.View.GONE, dialog.requireView().findViewById(R.id.v_cancel).getVisibility()); // no cancel was set
        dialog.requireView().findViewById(R.id.v_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the first recorded start, which is the one produced by the
        // confirm click.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signedInElsewhereLogsThisDeviceOut() {
        // An empty stored user index is the case the guard answers by sending this device to the
        // login screen.
        PrefStore.setUserIndex(RuntimeEnvironment.getApplication(), "");
        assertEquals(LoginActivity.class.getName(), focusAndConfirm().getComponent().getClassName());
    }

    @Test
    public void expiredUseGoesBackToTheHubWithTheTaskCleared() {
        PrefStore.setUserIndex(RuntimeEnvironment.getApplication(), "7");
        // A user index is also set, so this run reaches the expired-use case instead of the
        // empty-index one.
        PrefStore.setPref(RuntimeEnvironment.getApplication(), "mPayExpire", "Y");
        Intent next = focusAndConfirm();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Masking the flags with CLEAR_TASK and requiring a nonzero result means that flag must be
        // present on the Intent.
        assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
