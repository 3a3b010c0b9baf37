/*
 * Checks that the hub's daily notice dialog stays closed when the hub opens again after it was
 * hidden for the day. notice() idles the main looper, then looks the dialog fragment up with its
 * class's simple name as the tag, so null means the hub never added it. The session index and mail
 * are written to preferences before the first hub starts.
 */
package sjw.core.monkeysphone.ui.screen.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.core.monkeysphone.StandInRule;
import app.core.monkeysphone.AppRun;
import app.core.monkeysphone.R;
import app.midano.notice.MidaNoNotificationDialog;
import app.ui.PrefStore;

/** The hub opens the day's support-price notice until 오늘 하루 보지 않기 hides it for the day. */
@RunWith(RobolectricTestRunner.class)
public class HubPriceNoticeTest {
    @Rule public final StandInRule server = new StandInRule();

    private static DialogFragment notice(AppCompatActivity hub) {
        // The notice is added by posted work, so the looper is idled before the lookup.
        ShadowLooper.idleMainLooper();
        return (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag(MidaNoNotificationDialog.class.getSimpleName());
    }

    @Test
    public void hidingTheNoticeForTheDayKeepsItClosedOnTheNextVisit() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefStore.setUserIndex(context, AppRun.signUp("shop@shop.example", "secret"));
        PrefStore.setPref(context, "mMail", "shop@shop.example");
        DialogFragment shown = notice(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The view with the id tvMidaNoNotificationTitle is the control tapped to hide the notice.
        View hideToday = shown.requireView().findViewById(R.id.tvMidaNoNotificationTitle);
        hideToday.performClick();
        ShadowLooper.idleMainLooper();
        // The control is left selected and the dialog is no longer added.
        assertTrue(hideToday.isSelected());
        assertFalse(shown.isAdded());

        // A second hub in the same test reads the stored choice and adds no notice.
        assertNull(notice(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }
}
