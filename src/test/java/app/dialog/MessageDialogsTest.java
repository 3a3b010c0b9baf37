/*
 * Shows three kinds of dialog fragment, each on a fresh activity, and checks their texts, that a
 * click runs only its own listener, and that the dialog is then removed from its manager. The show
 * helper commits the dialog and drains the main looper before returning its view. Every click is
 * followed by another drain, so the dismissal completes before isAdded is checked. All listeners
 * write into one shared list, so an exact list match also proves that no other listener ran.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.core.monkeysphone.R;

/** The message dialogs as screens open them: their texts show and each button runs its action (the confirm-only one: SessionGuardTest). */
@RunWith(RobolectricTestRunner.class)
public class MessageDialogsTest {
    private AppCompatActivity activity;
    /**
     * JUnit creates a new test-class instance for each test, so each test starts with an empty
     * list.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Every dialog uses the same tag, which is fine because each test shows only one.
     */
    private View show(DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        ShadowLooper.idleMainLooper();
        return dialog.requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void buttonMessageRunsTheTappedButtonAndCloses() {
        MessageDialog.Builder builder = new MessageDialog.Builder();
        builder.setMessage("저장하시겠습니까?");
        builder.setWarning("덮어쓰기 됩니다");
        builder.addButton("새로 저장", v -> clicks.add("new"));
        builder.addButton("덮어쓰기", v -> clicks.add("overwrite"));
        MessageDialog dialog = builder.build();
        View root = show(dialog);

        assertEquals("저장하시겠습니까?", text(root, R.id.tv_dialog_message));
        assertEquals("덮어쓰기 됩니다", text(root, R.id.tv_dialog_warning));
        ViewGroup buttons = root.findViewById(R.id.ll_dialog_buttons);
        // The test expects the buttons in addButton order, so the second one added is child 1 of
        // the container.
        assertEquals("덮어쓰기", ((TextView) buttons.getChildAt(1)).getText().toString());
        buttons.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("overwrite"), clicks);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void bulletTextListsEachLineWithABulletAndCloses() {
        BulletTextDialog dialog = new BulletTextDialog();
        // The two lines are expected to be joined by a newline, with one
        // BulletTextDialog.BulletSpan per line, which the span count checks.
        dialog.setLines(new ArrayList<>(List.of("가입비 면제", "유심비 별도")));
        View root = show(dialog);

        TextView text = root.findViewById(R.id.bulletText);
        assertEquals("가입비 면제\n유심비 별도", text.getText().toString());
        assertEquals(2, ((android.text.Spanned) text.getText()).getSpans(0, text.length(), BulletTextDialog.BulletSpan.class).length);
        root.findViewById(R.id.closeButton).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void dualButtonCancelRunsOnlyTheCancelListener() {
        DualButtonDialogFragment dialog = new DualButtonDialogFragment();
        dialog.setConfirmListener(v -> clicks.add("confirm"));
        dialog.setCancelButtonListener(v -> clicks.add("cancel"));
        View root = show(dialog);

        root.findViewById(R.id.cancelButton).performClick();
        ShadowLooper.idleMainLooper();

        // Both listeners were set, so a list holding only "cancel" shows that the confirm listener
        // did not run.
        assertEquals(List.of("cancel"), clicks);
        assertFalse(dialog.isAdded());
    }
}
