/*
 * Drives the print-and-share hub and the forms print over a bare AppCompatActivity. Each test
 * picks forms, data-room sheets or a payment request the way a user would, then checks the hub's
 * summary text and the PDF that preview opens. Pickers are dialogs added to the activity's
 * fragment manager, so the tests find them by index, by tag or by type. Preview starts an activity
 * with a PDF intent; its file is found in the app storage dir by the URI's last path segment and
 * read with PdfReader. Lists fill after their dialog shows, so rows are tapped only after waitFor
 * sees them.
 */
package app.print2;

import static app.core.monkeysphone.MainLooperWait.await;
import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lowagie.text.pdf.PdfReader;

import org.junit.Before;
import org.junit.Rule;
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

import app.carrier.Carrier;
import app.core.monkeysphone.FirstView;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.dialog.BasePlanFragment;
import app.dialog.ReceiptFragment;
import app.picker.ModelPickerDialog;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;
import app.ui.StorageUtils;

/** The print-and-share hub: forms and data-room sheets picked for a carrier go into one previewed print package. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class PrintShareHubTest {
    @Rule public final StandInRule server = new StandInRule();

    /** FileProvider keeps its roots per process; each test here has a data dir of its own. */
    @Before
    public void forgetFileRoots() throws Exception {
        // sCache is a private static map, which is why this uses reflection, setAccessible and a
        // null receiver on get.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void previewsThePickedFormsAndDataRoomSheets() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View root = openHub(activity);

        // Nothing picked yet: the preview only asks for a pick. (The output buttons ignore taps
        // within 400 ms of the last one, or of boot.)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        root.findViewById(R.id.previewButton).performClick();
        ShadowLooper.idleMainLooper();
        // toast reads the latest toast's message, so this checks the toast that the preview tap
        // just showed.
        assertEquals("미리보기하실 항목을 선택해주세요", toast());

        root.findViewById(R.id.dataRoomTab).performClick();
        ShadowLooper.idleMainLooper();
        // The hub sits at index 0 of the activity's fragments, so the data-room picker just shown
        // is at index 1.
        TelecomSelectFragment picker = (TelecomSelectFragment) activity.getSupportFragmentManager().getFragments().get(1);
        RecyclerView sheets = picker.requireView().findViewById(R.id.rvPrintForm);
        // Waits for both items and laid-out children, since getChildAt(0) is null until the
        // RecyclerView has bound a row.
        waitFor(() -> sheets.getAdapter().getItemCount() > 0 && sheets.getChildCount() > 0);
        sheets.getChildAt(0).findViewById(R.id.titleText).performClick();
        // Apply closes the picker and hands the picked sheet to the hub, which selects its tab and
        // adds a summary line.
        picker.requireView().findViewById(R.id.btnApply).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(root.findViewById(R.id.dataRoomTab).isSelected());
        assertEquals("자료실 : 5G 요금제 안내", ((android.widget.TextView) root.findViewById(R.id.summaryText)).getText().toString());

        // The forms tab opens the forms print, whose confirm hands its pick back to the hub.
        root.findViewById(R.id.formTab).performClick();
        ShadowLooper.idleMainLooper();
        ReceiptFragment forms = (ReceiptFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // The form and the print option are set directly on the forms print instead of being
        // picked through its own pickers.
        forms.setRequestValue(new app.plan.FormItem("1", "수납 요청서", "/files/card.pdf", true));
        forms.setReceiptValue(new app.print.PrintOption());
        forms.requireView().findViewById(R.id.confirmButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(root.findViewById(R.id.formTab).isSelected());
        // The summary lists the forms line above the data-room line, even though the data-room
        // sheet was picked first.
        assertEquals("서식지 : 수납 요청서\n자료실 : 5G 요금제 안내", ((android.widget.TextView) root.findViewById(R.id.summaryText)).getText().toString());

        root.findViewById(R.id.previewButton).performClick();
        // await polls until the preview activity has been started and returns its intent.
        Intent preview = await(() -> Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals("application/pdf", preview.getType());
        File merged = new File(StorageUtils.getStorageDir(activity), preview.getData().getLastPathSegment());
        // Two picks give two pages in the merged PDF.
        assertEquals(2, new PdfReader(merged.getPath()).getNumberOfPages());
    }

    /** Opened from a screen (the compare screens' data room), the hub prints that screen as the consultation sheet before the picked sheets. */
    @Test
    public void theOpeningScreenPrintsBeforeThePickedSheets() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // This TextView is the screen the hub captures for the consultation sheet; it is set as
        // the content view so that it is attached to a window.
        android.widget.TextView screen = new android.widget.TextView(activity);
        activity.setContentView(screen);
        // sheetOf names the consultation sheet, and the PhotoHost supplies the view to capture;
        // showing or hiding the preview is ignored here.
        View root = openHub(activity, app.dialog.PrintFormFragment.sheetOf("상담내역서", new app.ui.PhotoHost() {
            @Override public View getPreviewView() { return screen; }
            @Override public void setPreviewVisible(boolean visible) { }
        }));
        root.findViewById(R.id.dataRoomTab).performClick();
        ShadowLooper.idleMainLooper();
        TelecomSelectFragment picker = (TelecomSelectFragment) activity.getSupportFragmentManager().getFragments().get(1);
        RecyclerView sheets = picker.requireView().findViewById(R.id.rvPrintForm);
        waitFor(() -> sheets.getChildCount() > 0);
        sheets.getChildAt(0).findViewById(R.id.titleText).performClick();
        picker.requireView().findViewById(R.id.btnApply).performClick();
        // Idling for a second moves the clock past the output buttons' tap window before preview.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        root.findViewById(R.id.previewButton).performClick();
        Intent preview = await(() -> { // the screen is captured 500 ms after it shows
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            return Shadows.shadowOf(activity).getNextStartedActivity();
        });
        // The captured screen and the one picked sheet make two pages.
        assertEquals(2, new PdfReader(new File(StorageUtils.getStorageDir(activity), preview.getData().getLastPathSegment()).getPath()).getNumberOfPages());
    }

    /** The print-and-share hub for SKT, shown over activity: its view. */
    private static View openHub(AppCompatActivity activity) {
        return openHub(activity, null);
    }

    private static View openHub(AppCompatActivity activity, app.plan.FormItem termsSheet) {
        // The factory is set to SKT before build; the built hub is cast to PrintShareFragment so
        // that it can take the terms sheet.
        BasePlanFragment.BasePlanBuilder factory = new PrintShareFragment.Companion.Factory(true);
        factory.setTelecom(Carrier.SKT);
        PrintShareFragment hub = (PrintShareFragment) factory.build();
        hub.setTermsSheet(termsSheet);
        // Shown under the tag TelecomSelectFragment; the pickers added after it land at index 1 of
        // the fragment list.
        hub.show(activity.getSupportFragmentManager(), "TelecomSelectFragment");
        ShadowLooper.idleMainLooper();
        return hub.requireView();
    }

    private static String toast() {
        // The toast carries a custom view, so its text is read from textView_message; if no toast
        // has been shown, this fails with a null-pointer error.
        return ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.textView_message)).getText().toString();
    }

    /** Reopened, the data-room picker starts from the earlier pick; reset empties it and load brings it back. */
    @Test
    public void dataRoomPickerResetsAndLoadsTheEarlierPick() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View root = openHub(activity);
        root.findViewById(R.id.dataRoomTab).performClick();
        ShadowLooper.idleMainLooper();
        // The first pick is made and applied so that the reopened picker has an earlier pick to
        // start from.
        TelecomSelectFragment first = (TelecomSelectFragment) activity.getSupportFragmentManager().getFragments().get(1);
        RecyclerView sheets = first.requireView().findViewById(R.id.rvPrintForm);
        waitFor(() -> sheets.getChildCount() > 0);
        sheets.getChildAt(0).findViewById(R.id.titleText).performClick();
        first.requireView().findViewById(R.id.btnApply).performClick();
        ShadowLooper.idleMainLooper();

        root.findViewById(R.id.dataRoomTab).performClick();
        ShadowLooper.idleMainLooper();
        // Reopening the tab shows a new picker, again at index 1.
        TelecomSelectFragment picker = (TelecomSelectFragment) activity.getSupportFragmentManager().getFragments().get(1);
        View view = picker.requireView();
        RecyclerView picked = view.findViewById(R.id.rvSelected);
        // rvSelected holds the earlier pick once it has loaded.
        waitFor(() -> picked.getAdapter().getItemCount() == 1);

        // Reset asks for confirmation in an AlertDialog; its positive button empties the picked
        // list.
        view.findViewById(R.id.btnReset).performClick();
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, picked.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.emptySelected).getVisibility());
        view.findViewById(R.id.btnApply).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("서식지를 선택해주세요.", toast());
        // Applying with nothing picked shows a toast and leaves the picker open.
        assertTrue(picker.isAdded());

        view.findViewById(R.id.btnLoadHistory).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("저장된 이력을 불러옵니다.", toast());
        // Load history refills the list with the earlier pick, and applying it brings back the
        // same summary line.
        waitFor(() -> picked.getAdapter().getItemCount() == 1);
        view.findViewById(R.id.btnApply).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("자료실 : 5G 요금제 안내", ((android.widget.TextView) root.findViewById(R.id.summaryText)).getText().toString());
    }

    /**
     * On the main screen the forms print picks a carrier and ticks a form that the server does not
     * pre-check, in the mobile and the wired list: both are named and printed; a pick closed off
     * drops its form, and a reopened list keeps its earlier pick.
     */
    @Test
    public void previewsFormsTickedByHand() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The forms print, shown with MainActivity's simple name as its tag.
        BasePlanFragment hub = new ReceiptFragment.ReceiptFragmentFactory(true).build();
        hub.show(activity.getSupportFragmentManager(), MainActivity.class.getSimpleName());
        ShadowLooper.idleMainLooper();
        View root = hub.requireView();
        android.widget.TextView summary = root.findViewById(R.id.summaryText);

        pickForm(activity, root.findViewById(R.id.mainCard), 2, 0); // LG: 요금 안내서
        pickForm(activity, root.findViewById(R.id.secondCard), 1, 2); // KT wired: 예약 신청서
        // Each card adds its own summary line, with the mobile one first.
        assertEquals("무선 서식지 : 요금 안내서\n유선 서식지 : 예약 신청서", summary.getText().toString());

        // Reopened, the mobile list ticks its pick again; closed off, it drops it.
        root.findViewById(R.id.mainCard).performClick();
        ShadowLooper.idleMainLooper();
        View picker = formPicker(activity);
        ListView formList = FirstView.of(picker.findViewById(R.id.fl_form_list), ListView.class);
        // Checked position 0 is the form ticked in the first pickForm call, restored when the list
        // reopens.
        waitFor(() -> formList.getCheckedItemPosition() == 0);
        picker.findViewById(R.id.btn_form_close).performClick();
        ShadowLooper.idleMainLooper();
        // Closing instead of confirming drops the mobile pick and leaves only the wired line.
        assertEquals("유선 서식지 : 예약 신청서", summary.getText().toString());

        pickForm(activity, root.findViewById(R.id.mainCard), 2, 0);
        root.findViewById(R.id.secondCard).performClick(); // the earlier pick, confirmed as it is
        ShadowLooper.idleMainLooper();
        View wired = formPicker(activity);
        ListView wiredList = FirstView.of(wired.findViewById(R.id.fl_form_list), ListView.class);
        // The wired list reopens with row 2 checked, the form picked earlier, and confirming keeps
        // it.
        waitFor(() -> wiredList.getCheckedItemPosition() == 2);
        wired.findViewById(R.id.btn_form_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("무선 서식지 : 요금 안내서\n유선 서식지 : 예약 신청서", summary.getText().toString());

        // Moves the clock past the tap window of the output buttons before preview is tapped.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        root.findViewById(R.id.previewButton).performClick();
        Intent preview = await(() -> Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals("application/pdf", preview.getType());
        File merged = new File(StorageUtils.getStorageDir(activity), preview.getData().getLastPathSegment());
        assertEquals(2, new PdfReader(merged.getPath()).getNumberOfPages()); // the stand-in's forms are one page each
    }

    /** Taps card, picks the carrier at carrierRow in the carrier picker, ticks the form at formRow and confirms. */
    private static void pickForm(AppCompatActivity activity, View card, int carrierRow, int formRow) throws Exception {
        card.performClick();
        ShadowLooper.idleMainLooper();
        // The carrier picker is the ModelPickerDialog, found by its simple class name used as its
        // tag.
        DialogFragment carriers = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ModelPickerDialog.class.getSimpleName());
        // FirstView.of finds the ListView inside the dialog's decor view, and tapping carrierRow
        // opens the form picker for that carrier.
        FirstView.of(carriers.requireDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, carrierRow, 0);
        ShadowLooper.idleMainLooper();
        View picker = formPicker(activity);
        ListView formList = FirstView.of(picker.findViewById(R.id.fl_form_list), ListView.class);
        // Waits until the list has a row at formRow, because that row must exist before it is
        // tapped.
        waitFor(() -> formList.getAdapter() != null && formList.getAdapter().getCount() > formRow);
        formList.performItemClick(null, formRow, 0);
        picker.findViewById(R.id.btn_form_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The form picker the forms print shows: its view. */
    private static View formPicker(AppCompatActivity activity) {
        // Scans all fragments and returns the view of the first MobilePlanFragment found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.dialog.MobilePlanFragment) return f.requireView();
        }
        // Fails the test with a message when no form picker is showing.
        throw new AssertionError("no form picker");
    }

    /** The wired-forms card picks from the wired carriers and lists that carrier's wired blank forms. */
    @Test
    public void wiredFormsCardListsWiredForms() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BasePlanFragment hub = new ReceiptFragment.ReceiptFragmentFactory(true).build();
        hub.show(activity.getSupportFragmentManager(), MainActivity.class.getSimpleName());
        ShadowLooper.idleMainLooper();
        hub.requireView().findViewById(R.id.secondCard).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment carriers = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ModelPickerDialog.class.getSimpleName());
        ListView carrierList = FirstView.of(carriers.requireDialog().getWindow().getDecorView(), ListView.class);
        // Row 0 naming SKB shows that this card lists the wired carriers.
        assertEquals(Carrier.SKB.getName(), carrierList.getAdapter().getItem(0));
        carrierList.performItemClick(null, 1, 0); // KT
        ShadowLooper.idleMainLooper();

        DialogFragment picker = null;
        // Keeps the last MobilePlanFragment found; if none is showing, picker stays null and the
        // next assertion fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.dialog.MobilePlanFragment) picker = (DialogFragment) f;
        }
        assertEquals("유선 빈 서식지", ((android.widget.TextView) picker.requireView().findViewById(R.id.tv_form_title)).getText().toString());
        ListView formList = FirstView.of(picker.requireView().findViewById(R.id.fl_form_list), ListView.class);
        // The test passes once the wired form list has at least one row; nothing is tapped.
        waitFor(() -> formList.getAdapter() != null && formList.getAdapter().getCount() > 0);
    }

    /** The payment request: a carrier picked, the payer filled in, and the request printed with it. */
    @Test
    public void previewsAFilledPaymentRequest() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BasePlanFragment hub = new ReceiptFragment.ReceiptFragmentFactory(true).build();
        hub.show(activity.getSupportFragmentManager(), MainActivity.class.getSimpleName());
        ShadowLooper.idleMainLooper();
        View root = hub.requireView();

        root.findViewById(R.id.requestCard).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment carriers = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ModelPickerDialog.class.getSimpleName());
        FirstView.of(carriers.requireDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 0);
        // A one-slot array lets the waitFor lambda store the payer dialog it finds.
        DialogFragment[] payer = new DialogFragment[1];
        // The payer dialog is found by ReceiptFragment's simple class name used as its tag, and it
        // may appear only after a pass of the looper.
        waitFor(() -> (payer[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ReceiptFragment.class.getSimpleName())) != null);
        ShadowLooper.idleMainLooper();
        // The first EditText in the payer dialog takes the payer's name.
        android.widget.EditText name = FirstView.of(payer[0].requireDialog().getWindow().getDecorView(), android.widget.EditText.class);
        name.setText("Hong Gildong");
        ((androidx.appcompat.app.AlertDialog) payer[0].requireDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the payer selects the request card and adds its summary line.
        assertTrue(root.findViewById(R.id.requestCard).isSelected());
        assertEquals("수납 요청서 : 수납 요청서", ((android.widget.TextView) root.findViewById(R.id.summaryText)).getText().toString());

        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        root.findViewById(R.id.previewButton).performClick();
        Intent preview = await(() -> Shadows.shadowOf(activity).getNextStartedActivity());
        File merged = new File(StorageUtils.getStorageDir(activity), preview.getData().getLastPathSegment());
        // getTextFromPage counts pages from 1; the name typed into the payer dialog must appear in
        // the text of the printed page.
        String text = new com.lowagie.text.pdf.parser.PdfTextExtractor(new PdfReader(merged.getPath())).getTextFromPage(1);
        assertTrue(text, text.contains("Hong Gildong"));
    }
}
