/*
 * Shows a receipt sheet dialog built from an item that has only an id and a name, checks which
 * views it shows, and checks that its close button removes it.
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

import app.core.monkeysphone.R;
import app.plan.PlanInfo2;

@RunWith(RobolectricTestRunner.class)
public class ReceiptImageFragmentTest {

    @Test
    public void aSheetWithoutAnImageShowsItsTitleAndNameOnly() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlanInfo2 sheet = new PlanInfo2();
        sheet.setId("가입신청서");
        sheet.setName("SKT 신규");
        ReceiptImageFragment dialog = new ReceiptImageFragment.ReceiptImageFragmentBuilder(sheet).build();
        dialog.show(activity.getSupportFragmentManager(), "sheet");
        // Idling the main looper runs the show transaction, so requireView has a view to return.
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();

        assertEquals("가입신청서", ((TextView) root.findViewById(R.id.header3)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.nameText).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.codeText).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.photoView).getVisibility());

        // The main looper is idled after the close tap so the dismissal has run before isAdded is
        // checked.
        root.findViewById(R.id.closeButton).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }
}
