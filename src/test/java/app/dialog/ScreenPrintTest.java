/*
 * Drives the print hub in two ways. In the first, a notice form's screen must preview as a
 * one-page PDF. In the second, a quote terms form plus service forms must give a summary that
 * lists the consultation sheet and only the kept forms. The hub gets the screen to print from a
 * PhotoHost and reports its contents in a summary text, and its preview arrives as a started
 * activity whose data names the merged file.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.lowagie.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.ui.PhotoHost;
import app.ui.StorageUtils;

/** A screen printed through the print hub: its preview view becomes the sheet of the package. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class ScreenPrintTest {

    @Test
    public void previewsTheScreenAsOneSheet() throws Exception {
        // FileProvider's static path cache is emptied by reflection so the provider is set up
        // again for this test's application.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextView screen = new TextView(activity);
        screen.setText("랭킹 1위 Galaxy S25");
        activity.setContentView(screen);
        // Idling here lets the activity finish its pending main-looper work before the hub is
        // opened over it.
        ShadowLooper.idleMainLooper();
        PhotoHost host = new PhotoHost() {
            @Override
            public View getPreviewView() {
                return screen;
            }

            @Override
            public void setPreviewVisible(boolean visible) {
            }
        };

        PrintFormFragment hub = (PrintFormFragment) new PrintFormFragment.Companion.PrintFormFactory(true).build();
        hub.setNoticeForm("랭킹 / 전체 / 실시간", host);
        hub.show(activity.getSupportFragmentManager(), PrintFormFragment.class.getSimpleName());
        ShadowLooper.idleMainLooper();
        View root = hub.requireView();
        assertEquals("상담내역서 : 랭킹 / 전체 / 실시간", ((TextView) root.findViewById(R.id.summaryText)).getText().toString());

        // The main looper is idled for a second before the tap, as noted on this line.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the output buttons ignore taps within 400 ms of boot
        root.findViewById(R.id.previewButton).performClick();
        Intent preview = null;
        // Polls for up to ten seconds, running 50 ms of main-looper work per round, until the hub
        // starts the preview activity.
        for (long end = System.currentTimeMillis() + 10_000; preview == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            preview = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(preview);
        // The preview is handed on as a PDF intent rather than shown inside the hub.
        assertEquals("application/pdf", preview.getType());
        // The intent's last path segment is the merged file's name in app storage, and a single
        // page means only the screen was printed.
        File merged = new File(StorageUtils.getStorageDir(activity), preview.getData().getLastPathSegment());
        assertEquals(1, new PdfReader(merged.getPath()).getNumberOfPages());
    }
    /** As the quote screen opens it: its screen as the sheet, add-on forms as 서식지; a rental's forms dropped again. */
    @Test
    public void quoteSheetAndServiceFormsMakeThePackage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each call returns a fresh blank view, which is enough here because only the summary text
        // is checked.
        PhotoHost quote = new PhotoHost() {
            @Override
            public View getPreviewView() {
                return new View(activity);
            }

            @Override
            public void setPreviewVisible(boolean visible) {
            }
        };
        PrintFormFragment hub = (PrintFormFragment) new PrintFormFragment.Companion.PrintFormFactory(true).build();
        hub.setTermsForm(quote);
        // Forms are added per category, and updateServiceForms with the rental category takes the
        // rental form back out, so only the add-on form stays.
        hub.addServiceForms(new java.util.ArrayList<>(java.util.List.of(new app.plan.FormItem("1", "부가서비스 신청서", null, true))), print.ServiceCategory.BUGASERVICE);
        hub.addServiceForms(new java.util.ArrayList<>(java.util.List.of(new app.plan.FormItem("2", "렌탈 약정서", null, true))), print.ServiceCategory.RENTAL);
        hub.updateServiceForms(print.ServiceCategory.RENTAL);
        hub.show(activity.getSupportFragmentManager(), "quote");
        ShadowLooper.idleMainLooper();
        View root = hub.requireView();
        assertEquals("상담내역서 : 상담내역서\n서식지 : 부가서비스 신청서", ((TextView) root.findViewById(R.id.summaryText)).getText().toString());

        // The summary is read after the terms form is cleared and the form tab is tapped twice; by
        // then the consultation-sheet line is gone and the add-on form line remains.
        hub.setTermsForm(null);
        root.findViewById(R.id.formTab).performClick();
        root.findViewById(R.id.formTab).performClick();
        assertEquals("서식지 : 부가서비스 신청서", ((TextView) root.findViewById(R.id.summaryText)).getText().toString());
    }
}
