/*
 * Runs FormPdfBuilder end to end in a Robolectric AppCompatActivity against the StandInRule
 * server, once for each output mode: preview, framework print, PC upload and share. Each test
 * builds a Carrier.KT quote, hands the builder FormItem forms with server paths and calls run. It
 * then waits with await or waitFor for the outcome that mode ends in: a started activity, a
 * captured print adapter, a toast or a dialog. The copy-count tests never call run, because
 * building the builder already sets getCopies on each FormItem. PrintQueue replaces PrintManager
 * so the print test can get hold of the adapter the builder prints with.
 */
package app.pdf.form;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static app.core.monkeysphone.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.ArrayList;
import java.util.Arrays;

import app.carrier.Carrier;
import app.contract.CarrierInfo;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.plan.Cart;
import app.plan.CartItem;
import app.plan.DeviceType;
import app.plan.FontSettings;
import app.plan.FormItem;
import app.plan.PaymentDetail;
import app.plan.PlanDetail;
import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.plan.ProductItem;
import app.plan.ServiceDetail;
import app.plan.ServiceEntry;
import app.ui.MessageDialog;
import app.ui.PrefStore;
import app.ui.StorageUtils;

/** The print package: the served forms filled with the quote and merged into monkey_<ts>.pdf. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class FormPdfBuilderTest {
    @Rule public final StandInRule server = new StandInRule();

    /** FileProvider keeps its roots per process; each test here has a data dir of its own. */
    @Before
    public void forgetFileRoots() throws Exception {
        // Reflection reaches FileProvider's private static sCache. Emptying it makes FileProvider
        // read its roots again from this test's context, so its content URIs point into this
        // test's own data directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Wraps the fifteen-argument constructor in PREVIEW mode, with only the form, the fonts and
     * the receipts list set. The varargs are copied into a mutable ArrayList.
     */
    private static FormPdfBuilder builder(AppCompatActivity activity, ServiceEntry form, FormItem... receipts) {
        return new FormPdfBuilder(activity, FormPdfBuilder.OutputMode.PREVIEW, form, new FontSettings(), "", null,
                null, null, null, new ArrayList<>(Arrays.asList(receipts)), "", null, "", null, null);
    }

    /**
     * Builds a Carrier.KT quote with one device, an empty plan item list and a payment input. The
     * payer name and account number in that input are the strings the tests look for in the
     * output; the other payment fields are empty strings.
     */
    private static PlanDetail quote() {
        PlanSummary summary = new PlanSummary();
        summary.setDeviceInfo(new ProductItem("Galaxy S25", "SM-S931N", "", "", "", DeviceType.PHONE5G, "일반", DeviceType.PHONE5G,
                1155000, false, "", "256GB", "", "", true, 0));
        PlanInfo plan = new PlanInfo();
        plan.setItems(new ArrayList<>());
        summary.setPriceInfo(plan);
        // previewsTheFilledForms checks this date's year, month and day as separate pieces of
        // text, so they need not sit side by side on the page.
        PlanDetail quote = new PlanDetail(Carrier.KT, Carrier.KT, "", "", "", "2026-12-15", summary, "", null);
        PaymentDetail input = new PaymentDetail();
        input.setPaymentId("Hong Gildong");
        input.setAccountNumber("010-1234-5678");
        input.setReceiptNumber("");
        input.setBankName("");
        quote.setStatus(input);
        return quote;
    }

    private static Intent awaitStarted(AppCompatActivity activity) throws InterruptedException {
        // await retries until getNextStartedActivity returns an intent, so run's work has to
        // finish and start an activity before this returns.
        return await(() -> Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void previewsTheFilledForms() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlanDetail quote = quote();
        // The PlanDetail goes in as the ServiceEntry argument, and the one FormItem goes into the
        // receipts list.
        builder(activity, quote, new FormItem("1", "서비스 신청서", "/files/card.pdf", true)).run();

        Intent preview = awaitStarted(activity);
        assertNotNull(preview);
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals("application/pdf", preview.getType());
        // The merged file is found by the last path segment of the intent's URI under
        // StorageUtils.getStorageDir, so both must name the same file.
        File merged = new File(StorageUtils.getStorageDir(activity), preview.getData().getLastPathSegment());
        assertTrue(merged.getName(), merged.getName().startsWith("monkey_"));
        // The filled form must be on page 1 for the payer fields to be read from it.
        String text = new PdfTextExtractor(new PdfReader(merged.getPath())).getTextFromPage(1);
        assertTrue(text, text.contains("Hong Gildong") && text.contains("010-1234-5678"));
        assertTrue(text, text.contains("2026") && text.contains("12") && text.contains("15")); // the quote's date
    }

    /** The system's print queue, which Robolectric doesn't serve: it keeps the job it is handed. */
    @Implements(PrintManager.class)
    public static class PrintQueue {
        /**
         * Static, because Robolectric creates the shadow instance itself; the test reads the
         * captured adapter through the class.
         */
        static PrintDocumentAdapter job;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            job = adapter;
            return null;
        }
    }

    /** Printed, the package goes to the print queue, which is handed the filled forms. */
    @Test
    @Config(shadows = PrintQueue.class)
    public void printsTheFilledForms() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FormPdfBuilder printing = new FormPdfBuilder(activity, FormPdfBuilder.OutputMode.FRAMEWORK, quote(), new FontSettings(), "", null,
                null, null, null, new ArrayList<>(Arrays.asList(new FormItem("1", "서비스 신청서", "/files/card.pdf", true))), "", null, "", null, null);
        printing.run();
        // run can return before print is reached, so the test polls until the shadow has stored
        // the adapter.
        waitFor(() -> PrintQueue.job != null);
        File printed = new File(activity.getCacheDir(), "printed.pdf");
        ParcelFileDescriptor out = ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE);
        // onWrite is called directly with ALL_PAGES, with no onLayout first, and writes the whole
        // package into the descriptor. The empty callback ignores the result.
        PrintQueue.job.onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() { }); // it closes the file
        // Text is read from the file onWrite produced, not from any file the builder kept.
        String text = new PdfTextExtractor(new PdfReader(printed.getPath())).getTextFromPage(1);
        assertTrue(text, text.contains("Hong Gildong") && text.contains("010-1234-5678"));
    }

    /** For PC print, the package goes up under the title confirmed, once the shop's PC print account is registered. */
    @Test
    public void uploadsThePackageForPcPrint() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A user index is stored before run; the PC path is exercised with this one.
        PrefStore.setUserIndex(activity, "7003");
        new FormPdfBuilder(activity, FormPdfBuilder.OutputMode.PC, quote(), new FontSettings(), "", null,
                null, null, null, new ArrayList<>(Arrays.asList(new FormItem("1", "서비스 신청서", "/files/card.pdf", true))), "", null, "", null, null).run();
        // The title dialog is tagged with its class's simple name. The last child of its root
        // holds the buttons, and its second child is the one that confirms the title.
        android.view.ViewGroup title = (android.view.ViewGroup) await(() -> activity.getSupportFragmentManager().findFragmentByTag(app.dialog.CodeInputDialog.class.getSimpleName())).requireView();
        ((android.view.ViewGroup) title.getChildAt(title.getChildCount() - 1)).getChildAt(1).performClick();
        // The account screen is tagged with its full class name, unlike the title dialog, so the
        // two lookups use different forms of the name.
        View account = await(() -> activity.getSupportFragmentManager().findFragmentByTag(app.dialog.AccountRegisterFragment.class.getName())).requireView();
        ((TextView) account.findViewById(R.id.idInput)).setText("shop01");
        ((TextView) account.findViewById(R.id.passwordInput)).setText("pw1234");
        // Registering the account leads on to sending the package. Completion shows only as a
        // toast, so the test reads the message view inside that toast.
        account.findViewById(R.id.registerButton).performClick();
        // The lambda returns true or null, so await keeps polling until a toast appears whose
        // message starts with the completion text.
        assertNotNull(await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.textView_message)).getText().toString().startsWith("전송이 완료되었습니다") ? true : null));
    }

    /** With no form to write on, a share sends the sheets as JPEG images, not one merged PDF. */
    @Test
    public void sharesImagesWhenNothingIsWrittenOn() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The one sheet is a PNG passed in the sheets slot, and there is no form list, so nothing
        // is written on.
        ArrayList<FormItem> sheets = new ArrayList<>(Arrays.asList(new FormItem("1", "상담내역서", "/files/guide.png", true)));
        new FormPdfBuilder(activity, FormPdfBuilder.OutputMode.SHARE, quote(), new FontSettings(), "", null,
                sheets, null, null, null, "", null, "", null, null).run();

        Intent chooser = awaitStarted(activity);
        assertNotNull(chooser);
        // The started intent is a chooser; the send intent itself travels in its EXTRA_INTENT
        // extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        // The PNG sheet leaves as a single file whose name ends in .jpg.
        assertTrue(files.get(0).toString(), files.get(0).getLastPathSegment().endsWith(".jpg"));
    }

    /** After a quote with a cash discount of 100,000 or more goes out, the cash receipt is offered. */
    @Test
    public void offersTheCashReceiptAfterOutput() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlanDetail quote = quote();
        // 150000 is above the threshold named above; amounts below it are not exercised here.
        quote.getInfo().setCashDiscountValue(150000);
        ArrayList<FormItem> forms = new ArrayList<>(Arrays.asList(new FormItem("1", "서비스 신청서", "/files/card.pdf", true)));
        new FormPdfBuilder(activity, FormPdfBuilder.OutputMode.SHARE, quote, new FontSettings(), "", null,
                null, null, null, forms, "", null, "", null, null).run();

        // The prompt is checked only after the share has started, since it follows the output.
        assertNotNull(awaitStarted(activity));
        // getLatestDialog returns the most recently created dialog; it has to be the app's
        // MessageDialog and still be showing.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof MessageDialog && prompt.isShowing());
        assertTrue(((TextView) prompt.findViewById(R.id.textView_topTitle)).getText().toString().contains("현금영수증"));
    }

    /** After an e-application form goes out, the carrier's app is offered, unless the user said never again. */
    @Test
    public void offersTheCarrierAppUnlessNeverAgain() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Both flag values run in one test on one activity, with a new builder and quotes each
        // round.
        for (String never : new String[]{"Y", "N"}) {
            // The flag is stored under this key before run, so the builder reads it when it
            // decides on the prompt.
            PrefStore.savePopupOpened(activity, "electrdcmnt_2_M", never);
            ArrayList<FormItem> preApp = new ArrayList<>(Arrays.asList(new FormItem("1", "전자청약 사전양식서", "/files/card.pdf", true)));
            new FormPdfBuilder(activity, FormPdfBuilder.OutputMode.SHARE, quote(), new FontSettings(), "", null,
                    null, quote().getStatus(), preApp, null, "", null, "", null, null).run();
            assertNotNull(awaitStarted(activity));
            Dialog prompt = ShadowDialog.getLatestDialog();
            boolean offered = prompt instanceof MessageDialog && prompt.isShowing()
                    && ((TextView) prompt.findViewById(R.id.textView_topTitle)).getText().toString().contains("스마트 신청서");
            // The flag value is the message, so a failure names the round. By this check, the
            // prompt is offered when the flag is "Y" and not when it is "N".
            assertEquals(never, "Y".equals(never), offered);
            // Dismissing matters for the next round: if that round shows no prompt, this old
            // dialog is still the latest and now fails the isShowing check.
            if (prompt != null) prompt.dismiss();
        }
    }

    /** How many sheets each wired form takes for the order on it. */
    @Test
    public void countsTheSheetsOfEachWiredForm() {
        // No run call is made; the constructor alone sets each FormItem's copies from the cart.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Cart cart = new Cart();
        cart.setCarrierInfo(new CarrierInfo("Giga Family"));
        // Five front items: three names of one kind and two of another. How the builder groups
        // them shows only through the counts below.
        String[] names = {"케이블 TV 1", "케이블 TV 2", "케이블 TV 3", "인터넷 1", "인터넷 2"};
        for (int i = 0; i < names.length; i++) {
            CartItem item = new CartItem();
            item.setCode("C" + i);
            item.setName(names[i]);
            item.setPlanName(names[i]);
            cart.setFrontItem(i, item);
        }
        FormItem wired = new FormItem("1", "유선 가입 신청서", "/files/a.pdf", true);
        FormItem btv = new FormItem("2", "BTV 통합 신청서", "/files/b.pdf", true);
        FormItem payment = new FormItem("3", "수납 요청서", "/files/c.pdf", true);
        FormItem image = new FormItem("4", "유선 가입 신청서", "/files/d.png", true);
        builder(activity, order(Carrier.SKT, cart), wired, btv, payment, image);
        // For Carrier.SKT, the wired PDF takes 2 sheets. The other PDF titles and the PNG carrying
        // the wired title take 1 each, so the file type matters as well as the title.
        assertEquals(2, wired.getCopies());
        assertEquals(1, btv.getCopies());
        assertEquals(1, payment.getCopies());
        assertEquals(1, image.getCopies());

        FormItem kt = new FormItem("5", "유선 신청서", "/files/e.pdf", true);
        builder(activity, order(Carrier.KT, cart), kt);
        // The same five items give the Carrier.KT wired form 5 sheets, as many as there are items.
        assertEquals(5, kt.getCopies());
    }

    /** The pre-forms and the other carriers' forms: five rates take two SKT pre-form sheets (three a sheet), three KT ones and three Hello sign-up sheets; LG's home service one even with nothing on it. */
    @Test
    public void countsTheSheetsOfThePreFormsAndOtherCarriersForms() {
        // Five rates at three a sheet gives 5 / 3 rounded up, so 2.
        assertEquals(2, sheets(Carrier.SKT, 5, "사전 동의 양식"));
        assertEquals(3, sheets(Carrier.KT, 5, "사전 동의 양식"));
        assertEquals(3, sheets(Carrier.Hello, 5, "유선 가입 신청서"));
        // With zero rates the form still gets one sheet, so the count never falls to 0 here.
        assertEquals(1, sheets(Carrier.LG, 0, "홈 서비스 신청서"));
    }

    /**
     * Builds a cart with the given number of rate items, each holding only a code and a plan name.
     * It then returns the copies that constructing the builder sets on one form.
     */
    private static int sheets(Carrier carrier, int rates, String title) {
        Cart cart = new Cart();
        for (int i = 0; i < rates; i++) {
            CartItem item = new CartItem();
            item.setCode("R" + i);
            item.setPlanName("인터넷 " + i);
            cart.setFrontItem(i, item);
        }
        FormItem form = new FormItem("1", title, "/files/a.pdf", true);
        // A null activity is enough here, because only the constructor runs.
        builder(null, order(carrier, cart), form);
        return form.getCopies();
    }

    /**
     * Only the carrier, given twice, and the cart are set; every other argument is an empty string
     * or null.
     */
    private static ServiceDetail order(Carrier carrier, Cart cart) {
        return new ServiceDetail(carrier, carrier, "", "", "", "", cart, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }
}
