/*
 * Runs the PC print upload the way the PDF builder starts it, against the server held by
 * StandInRule. The uploadAfterRegistering helper sets the user index and asks PdfUploadDialog for
 * an upload id. It then waits for the account registration form that a first upload brings up, and
 * fills it in and submits it. The single test hands it an oversized file and waits for the refusal
 * dialog.
 */
package app.ui;

import static app.core.monkeysphone.MainLooperWait.waitFor;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.dialog.AccountRegisterFragment;

/** PC print upload as the PDF builder starts it: a first upload registers the print account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class PdfUploadDialogTest {
    /**
     * A ClassRule is static and set up once for the whole class, so every test here shares one
     * server.
     */
    @ClassRule public static final StandInRule server = new StandInRule();

    private AppCompatActivity uploadAfterRegistering(String userIndex, File pdf) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PrefStore.setUserIndex(activity, userIndex);
        new PdfUploadDialog(activity, "견적서", "상담 견적", pdf).fetchUploadId();
        // The registration fragment is added asynchronously, so its view is looked up only after
        // it appears under its class-name tag.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(AccountRegisterFragment.class.getName()) != null);
        View form = activity.getSupportFragmentManager().findFragmentByTag(AccountRegisterFragment.class.getName()).requireView();
        ((EditText) form.findViewById(R.id.idInput)).setText("shop01");
        ((EditText) form.findViewById(R.id.passwordInput)).setText("pw1234");
        form.findViewById(R.id.registerButton).performClick();
        return activity;
    }

    /**
     * setLength gives the file its size without writing content; only the byte count matters to
     * the upload check.
     */
    private static File pdf(String name, long bytes) throws Exception {
        File file = File.createTempFile(name, ".pdf");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    @Test
    public void aPdfOverTwentyNineMebibytesIsNotSent() throws Exception {
        // 30 × 1024 × 1024 = 31,457,280 bytes, above the 29 MiB limit of 30,408,704 bytes.
        uploadAfterRegistering("7001", pdf("large", 30L * 1024 * 1024));

        // Polls until the latest dialog's top title starts with the refusal text; a null dialog or
        // a missing title view keeps the wait going.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView top = dialog == null ? null : dialog.findViewById(R.id.textView_topTitle);
            return top != null && top.getText().toString().startsWith("파일을 전송할 수 없습니다");
        });
    }
}
