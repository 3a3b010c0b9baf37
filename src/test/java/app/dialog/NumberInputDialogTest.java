/*
 * Drives NumberInputDialog through its keypad buttons: digits build the shown value and backspace
 * removes the last digit. OK then either hands the value to the value listener and closes, or,
 * when the value is above the builder's maximum, shows a toast and stays open. Every press drains
 * the main looper, so the view and the added state are current before the next step. A third test
 * checks that cancelling reaches the dismiss listener exactly once.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.monkeysphone.R;

@RunWith(RobolectricTestRunner.class)
public class NumberInputDialogTest {

    /**
     * Clicks the view with this id and drains the main looper so the result is applied before the
     * next press or assertion.
     */
    private static void press(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void keysBuildTheNumberAndOkHandsItOn() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> values = new ArrayList<>();
        NumberInputDialog dialog = new NumberInputDialog.Builder().setMaxValue(36).setUnit("개월")
                .setOverMessage("too big").build();
        dialog.setValueListener(values::add);
        dialog.show(activity.getSupportFragmentManager(), "number");
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();
        assertEquals("개월", ((TextView) root.findViewById(R.id.tv_number_title)).getText().toString());

        // Worked case: 2, 4 and 7 give 247, and backspace drops the 7, leaving 24; that is within
        // the maximum of 36, so OK passes it on.
        press(root, R.id.btn_number_2);
        press(root, R.id.btn_number_4);
        press(root, R.id.btn_number_7);
        press(root, R.id.btn_number_backspace);
        assertEquals("24", ((TextView) root.findViewById(R.id.tv_number_value)).getText().toString());
        press(root, R.id.btn_number_ok);

        assertEquals(List.of(24), values);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aValueOverTheMaximumIsRefused() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> values = new ArrayList<>();
        NumberInputDialog dialog = new NumberInputDialog.Builder().setMaxValue(36).setOverMessage("too big").build();
        dialog.setValueListener(values::add);
        dialog.show(activity.getSupportFragmentManager(), "number");
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();

        // 4 then 0 gives 40, which is above the maximum of 36, so no value may reach the listener.
        press(root, R.id.btn_number_4);
        press(root, R.id.btn_number_0);
        press(root, R.id.btn_number_ok);

        assertTrue(values.isEmpty());
        // The toast uses a custom view, so its message is read from the textView_message child of
        // that view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.textView_message);
        assertEquals("too big", toast.getText().toString());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void backReportsTheDismissOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<DialogInterface> dismissed = new ArrayList<>();
        NumberInputDialog dialog = new NumberInputDialog.Builder().build();
        dialog.setDismissListener(dismissed::add);
        dialog.show(activity.getSupportFragmentManager(), "number");
        ShadowLooper.idleMainLooper();

        // Counting exactly one entry checks that the dismiss listener is not called twice on the
        // way from cancel to removal.
        dialog.requireDialog().cancel(); // as back or a touch outside does
        ShadowLooper.idleMainLooper();

        assertEquals(1, dismissed.size());
        assertFalse(dialog.isAdded());
    }
}
