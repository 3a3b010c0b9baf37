/*
 * Fills a blank form from the StandInRule server with a mobile quote through BillPdfWriter, then
 * reads page 1's text back with OpenPDF's extractor. fill copies the served PDF into the cache and
 * stores the "mIdx" preference. It then builds a quote for the given carrier and writes it under
 * the given title. The first test compares which fields appear for each title and carrier; the
 * second hands over a file that is no PDF.
 */
package app.pdf.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import app.carrier.Carrier;
import app.core.monkeysphone.StandInRule;
import app.plan.DeviceType;
import app.plan.FontSettings;
import app.plan.ProductItem;
import app.plan.PaymentDetail;
import app.plan.PlanDetail;
import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.ui.PrefStore;

/** A mobile quote written onto a carrier's blank form, as the server serves it. */
@RunWith(RobolectricTestRunner.class)
public class BillPdfWriterTest {
    /**
     * As a class rule, one server runs for the whole class and serves every fill call in both
     * tests.
     */
    @ClassRule public static final StandInRule server = new StandInRule();

    private static String fill(Carrier carrier, String title) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The shared-sheet check below depends on this value: 5 + 100222 gives 100227, which must
        // appear on the page.
        PrefStore.setPref(context, "mIdx", "5");
        // Every call writes the same cache file, so REPLACE_EXISTING is needed from the second
        // call on.
        File blank = new File(context.getCacheDir(), "form.pdf");
        try (InputStream in = new URL(server.url() + "files/card.pdf").openStream()) {
            Files.copy(in, blank.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        PlanSummary summary = new PlanSummary();
        summary.setDeviceInfo(new ProductItem("Galaxy S25", "SM-S931N", "", "", "", DeviceType.PHONE5G, "일반", DeviceType.PHONE5G,
                1155000, false, "", "256GB", "", "", true, 0));
        PlanInfo plan = new PlanInfo();
        plan.setPlanName("5G Basic");
        plan.setBasePrice(69000);
        plan.setItems(new ArrayList<>());
        summary.setPriceInfo(plan);
        PlanDetail quote = new PlanDetail(carrier, carrier, "", "", "", "2026-12-15", summary, "", null);
        PaymentDetail input = new PaymentDetail();
        input.setPaymentId("Hong Gildong");
        input.setAccountNumber("010-1234-5678");
        input.setReceiptNumber("");
        quote.setStatus(input);
        File edited = new BillPdfWriter(context, blank, quote, new FontSettings()).createEditedPdf(title, false);
        // The output is named after the blank, form.pdf, whatever title is passed.
        assertEquals("form_edit.pdf", edited.getName());
        return new PdfTextExtractor(new PdfReader(edited.getPath())).getTextFromPage(1);
    }

    /** Payment, used-phone and Samsung-plus forms go to the shared sheet for every carrier; the rest by carrier. */
    @Test
    public void routesByTitleThenCarrier() throws Exception {
        // The shared title gives the same outcome for all four carriers: the stored value appears
        // and the payer name does not.
        for (Carrier carrier : new Carrier[]{Carrier.KT, Carrier.SKT, Carrier.LG, Carrier.Telink}) {
            String shared = fill(carrier, "삼성 플러스 신청서");
            assertTrue(carrier + shared, shared.contains(String.valueOf(5 + 100222)) && !shared.contains("Hong Gildong"));
        }
        // Each fill call fetches and writes anew. For Carrier.LG, the service title writes the
        // payer name but not the account number; for Carrier.SKT, page 1 comes out with no text at
        // all.
        assertTrue(fill(Carrier.LG, "서비스 신청서").contains("Hong Gildong"));
        assertTrue(!fill(Carrier.LG, "서비스 신청서").contains("010-1234-5678"));
        assertTrue(fill(Carrier.SKT, "서비스 신청서").trim().isEmpty());
    }

    /** A form that is no PDF comes back as served, not as an edit that was never written. */
    @Test
    public void anUnreadableFormComesBackAsServed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File bad = new File(context.getCacheDir(), "bad.pdf");
        Files.write(bad.toPath(), "not a pdf".getBytes());
        // Even with a null quote, createEditedPdf returns the very File it was given, not an _edit
        // file.
        assertEquals(bad, new BillPdfWriter(context, bad, null, new FontSettings()).createEditedPdf("", false));
    }
}
