/*
 * Shows a CodeInputDialog limited to five characters and types into its first EditText. It presses
 * the second button of its bottom row, then checks that the callback received the text and that
 * the callback's dismiss closed the dialog.
 */
package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.core.monkeysphone.FirstView;
import app.plan.DialogOptions;

@RunWith(RobolectricTestRunner.class)
public class CodeInputDialogTest {

    @Test
    public void confirmHandsTheEnteredTextToTheCallbackThatCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogOptions options = new DialogOptions(1, true);
        options.setMaxInputLength(5);
        CodeInputDialog dialog = new CodeInputDialog.DialogBuilder("번호 이동 전 통신사 입력", options)
                .setMessage("번호이동 전 통신사를 입력해주세요.").build();
        List<String[]> results = new ArrayList<>();
        dialog.setResultCallback((fragment, values) -> {
            results.add(values);
            fragment.dismiss();
        });
        dialog.show(activity.getSupportFragmentManager(), "input");
        ShadowLooper.idleMainLooper();

        LinearLayout root = (LinearLayout) dialog.requireView();
        EditText input = FirstView.of(root, EditText.class);
        input.setText("KT엠모바일");
        // The button row is taken as the root's last child, and index 1 in that row is the button
        // pressed as confirm.
        ViewGroup buttons = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        ((TextView) buttons.getChildAt(1)).performClick();
        ShadowLooper.idleMainLooper();

        // The typed text has six characters and the limit is five, so the callback receives the
        // first five. results.get(0) throws if confirm never reached the callback.
        assertArrayEquals(new String[] {"KT엠모바"}, results.get(0));
        assertFalse(dialog.isAdded());
    }
}
