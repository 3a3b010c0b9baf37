package sjw.core.monkeysphone.ui.screen.detailcable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.contact.ContactActivity;

/** The wired order screen's side panel: its toggle slides it in and out, and its contact button opens the contact screen. */
@RunWith(RobolectricTestRunner.class)
public class SidePanelTest {

    /** Taps a button past the panel's double-tap guard. */
    private static void tap(CableDetailActivity screen, int id) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        screen.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void togglesThePanelAndOpensTheContactScreen() {
        CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKT)).setup().get();
        tap(screen, R.id.cancel);
        assertTrue(CableDetailActivity.getPresenterDisposables(screen).isExpanded());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.side_panel).getVisibility());
        tap(screen, R.id.cancel);
        assertFalse(CableDetailActivity.getPresenterDisposables(screen).isExpanded());
        tap(screen, R.id.btnContactAdp);
        assertEquals(ContactActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
