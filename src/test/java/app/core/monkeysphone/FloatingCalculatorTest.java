/*
 * Tests the floating calculator through its static start call and through its view directly. When
 * the overlay permission is granted, start records a service intent; the test creates the service
 * from that intent and finds the view the service added to the window manager. It presses keys on
 * that view and closes it. Without the permission no service is started and a dialog is shown
 * instead.
 */
package app.core.monkeysphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The floating calculator, started as the compare and detail screens start it. */
@RunWith(RobolectricTestRunner.class)
public class FloatingCalculatorTest {

    @Test
    public void withOverlayPermissionTheCalculatorFloatsAndCalculates() {
        ShadowSettings.setCanDrawOverlays(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalculatorSerivce.start(activity);
        Intent started = shadowOf(activity).getNextStartedService();
        // Robolectric only records the started service, so the next line creates it by hand from
        // the same intent.
        assertEquals(CalculatorSerivce.class.getName(), started.getComponent().getClassName());

        CalculatorSerivce service = Robolectric.buildService(CalculatorSerivce.class, started).create().get();
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadowWm = Shadow.extract(wm);
        // The calculator is taken to be the last view added to the window manager.
        CalculatorView view = (CalculatorView) shadowWm.getViews().get(shadowWm.getViews().size() - 1);
        // Keys are evaluated in the order pressed, not by precedence: (12 + 3) × 2 = 30, where
        // precedence would give 18.
        for (String key : new String[]{"1", "2", "+", "3", "×", "2", "="}) {
            view.press(key);
        }
        assertEquals("30", view.display.getText().toString());

        view.findViewById(R.id.closeButton).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void anOperatorFirstWorksOnTheZeroShownAndZerosDoNotLeadANumber() {
        CalculatorView view = new CalculatorView(org.robolectric.RuntimeEnvironment.getApplication());
        for (String key : new String[]{"−", "5", "="}) view.press(key);
        // An operator pressed first applies to the 0 on display, so 0 − 5 = -5.
        assertEquals("-5", view.display.getText().toString());
        // After C clears the display, "00" adds no leading zeros, so 7 shows alone.
        for (String key : new String[]{"C", "00", "7"}) view.press(key);
        assertEquals("7", view.display.getText().toString());
    }

    @Test
    public void withoutOverlayPermissionItAsksForItInstead() {
        ShadowSettings.setCanDrawOverlays(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalculatorSerivce.start(activity);
        // No service intent is recorded without the permission; the latest dialog stands in its
        // place.
        assertNull(shadowOf(activity).getNextStartedService());
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
