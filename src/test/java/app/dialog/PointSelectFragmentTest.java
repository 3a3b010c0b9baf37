/*
 * Opens PointSelectFragment for SKT with a default of 3000 points and a maximum of 50000. It
 * checks the carrier's label and the default shown with a thousands separator, then checks that
 * cancel closes the dialog and reports 0 to the point listener exactly once. The looper is drained
 * after the show and after the click so the view and the dismissal are in place before each
 * assertion.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.carrier.Carrier;
import app.core.monkeysphone.R;

@RunWith(RobolectricTestRunner.class)
public class PointSelectFragmentTest {

    /** Apply from the quote: QuoteButtonsTest (the point park). */
    @Test
    public void showsTheCarriersPointsAndCancelClearsThem() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> picks = new ArrayList<>();
        PointSelectFragment dialog = new PointSelectFragment.PointSelectFragmentBuilder()
                .setCarrier(Carrier.SKT).setDefaultPoint(3000).setMaxPoint(50000).build();
        // Only the point argument is recorded; the list argument is ignored.
        dialog.setOnPointSelectedListener((point, list) -> picks.add(point));
        dialog.show(activity.getSupportFragmentManager(), "points");
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();
        assertEquals("T모아 쿠폰", ((TextView) root.findViewById(R.id.cupon_point_text)).getText().toString());
        assertEquals("3,000", ((TextView) root.findViewById(R.id.user_point)).getText().toString());

        root.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
        // One call with 0, not with the default of 3000, shows that cancel reports a cleared
        // point.
        assertEquals(List.of(0), picks);
    }
}
