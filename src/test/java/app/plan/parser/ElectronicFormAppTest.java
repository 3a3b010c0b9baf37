/*
 * Robolectric tests that call AppLinkChecker.showCertificateDialog on a bare AppCompatActivity and
 * check the ButtonListDialog it adds under the tag "electrdcmnt". The first test clicks the first
 * of three buttons and waits for an intent whose data is the download URL. The second test
 * recreates the activity and expects the new fragment manager to hold no dialog under that tag.
 */
package app.plan.parser;

import static app.core.monkeysphone.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.dialog.ButtonListDialog;

/** The e-form picker: a carrier's button asks which app it needs and, when that app is missing, opens its download page. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicFormAppTest {
    /**
     * JUnit needs a rule field to be public, so it is declared public final; it is applied around
     * each test in the class.
     */
    @Rule public final StandInRule server = new StandInRule();

    @Test
    public void missingFormAppOpensItsDownloadPage() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppLinkChecker.showCertificateDialog(activity, activity.getSupportFragmentManager(), null);
        // Showing a dialog fragment commits its transaction without running it, so the looper is
        // idled here; without this, findFragmentByTag below would return null.
        ShadowLooper.idleMainLooper();
        ButtonListDialog dialog = (ButtonListDialog) activity.getSupportFragmentManager().findFragmentByTag("electrdcmnt");
        ViewGroup buttons = dialog.requireView().findViewById(R.id.dialog_buttons_layout);
        // The button count is fixed at three, and the click below depends on index 0 being the
        // missing app's entry.
        assertEquals(3, buttons.getChildCount());

        buttons.getChildAt(0).performClick();
        // The started intent is read through await rather than once, so a start that follows the
        // click asynchronously is still caught.
        Intent opened = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals("https://app.shop.example/files/scanner.apk", opened.getDataString());
    }

    @Test
    public void thePickerClosesWhenTheScreenIsRecreated() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppLinkChecker.showCertificateDialog(screen.get(), screen.get().getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        screen.recreate(); // as a rotation does
        ShadowLooper.idleMainLooper();
        // The lookup is made on the recreated activity's fragment manager, so a dialog restored by
        // recreation would fail the assertion.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("electrdcmnt"));
    }
}
