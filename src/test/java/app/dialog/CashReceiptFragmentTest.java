/*
 * Shows a CashReceiptFragment built for SKT over a bare AppCompatActivity and checks its two
 * actions. The app-link text must start an activity whose data is the store's details URI for the
 * tax app's package, and the close button must remove the dialog.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.carrier.Carrier;
import app.core.monkeysphone.R;

@RunWith(RobolectricTestRunner.class)
public class CashReceiptFragmentTest {

    @Test
    public void withoutTheHometaxAppTheLinkOpensItsStorePageAndCloseDismisses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CashReceiptFragment.Builder builder = new CashReceiptFragment.Builder();
        builder.setTelecom(Carrier.SKT);
        CashReceiptFragment dialog = builder.build();
        dialog.show(activity.getSupportFragmentManager(), "cash");
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();

        root.findViewById(R.id.appLinkText).performClick();
        // getNextStartedActivity returns the intent Robolectric recorded instead of launching it;
        // it would be null, and getDataString would throw, if the click started nothing.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=kr.go.nts.android", opened.getDataString());

        root.findViewById(R.id.closeButton).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }
}
