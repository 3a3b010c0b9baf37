/*
 * Tests the giga wifi promotion dialog: confirm does nothing until an exemption is picked, and
 * then it hands the picked DiscountKind to the listener and dismisses the dialog. When several
 * picks are made, the last one is what is handed on.
 */
package promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.core.monkeysphone.R;
import app.plan.DiscountKind;

@RunWith(RobolectricTestRunner.class)
public class GigaChoicePromotionDialogTest {

    @Test
    public void confirmNeedsAPickAndHandsOnThePickedExemption() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GigaChoicePromotionDialog dialog = GigaChoicePromotionDialog.Companion.newInstance("기가 와이파이");
        // A one-element array lets the Java lambda record the pick.
        DiscountKind[] picked = new DiscountKind[1];
        dialog.setOnAfterPromotion(kind -> picked[0] = kind);
        dialog.show(activity.getSupportFragmentManager(), "giga");
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();
        // only a Wings wifi offers the Wings exemption
        assertEquals(View.GONE, root.findViewById(R.id.btnWingsExemption).getVisibility());

        root.findViewById(R.id.btnConfirm).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(picked[0]);
        // With no pick, confirm leaves the listener uncalled and the dialog still added.
        assertTrue(dialog.isAdded());

        root.findViewById(R.id.btnInstallExemption).performClick();
        // The second pick replaces the first, so NONE is what confirm hands on.
        root.findViewById(R.id.btnNoExemption).performClick();
        root.findViewById(R.id.btnConfirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DiscountKind.NONE, picked[0]);
        assertFalse(dialog.isAdded());
    }
}
