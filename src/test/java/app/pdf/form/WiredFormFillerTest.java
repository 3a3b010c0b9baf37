/*
 * Fills a wired order into a blank form with WiredFormFiller and checks page 1 of the result. The
 * blank comes from a StandInServer started by hand and stopped as soon as the copy ends, so the
 * filling runs with no server up. The order is a Carrier.KT cart holding one front item and a
 * carrier info name.
 */
package app.pdf.form;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.carrier.Carrier;
import app.contract.CarrierInfo;
import app.plan.Cart;
import app.plan.CartItem;
import app.plan.FontSettings;
import app.plan.ServiceDetail;
import standin.StandInServer;

/** A wired order's carrier form, as the server serves it, filled into <file>_edit.pdf. */
@RunWith(RobolectricTestRunner.class)
public class WiredFormFillerTest {

    @Test
    public void fillsTheServedFormWithTheOrder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File blank = new File(context.getCacheDir(), "wired.pdf");
        StandInServer server = StandInServer.start(0);
        try (InputStream in = new URL(server.url() + "files/card.pdf").openStream()) {
            Files.copy(in, blank.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            // Stopping in finally means a failed download doesn't leave the server running.
            server.stop();
        }
        Cart cart = new Cart();
        cart.setCarrierInfo(new CarrierInfo("Giga Internet Family"));
        CartItem item = new CartItem();
        item.setCode("N100");
        item.setPlanName("Internet 500M");
        // One front item at index 0 is the whole order; its plan name must appear on the page.
        cart.setFrontItem(0, item);
        ServiceDetail order = new ServiceDetail(Carrier.KT, Carrier.KT, "", "", "", "", cart, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

        WiredFormFiller filler = new WiredFormFiller(context, blank, order, new FontSettings());
        // The page index is set before createEditedPdf; the text below is still read from the
        // output's first page.
        filler.setPageIndex(1);
        File edited = filler.createEditedPdf("wired", false);

        assertTrue(edited.getName().equals("wired_edit.pdf"));
        String text = new PdfTextExtractor(new PdfReader(edited.getPath())).getTextFromPage(1);
        // The " (2)" after the carrier info name is not set anywhere in this test; it comes from
        // the filler.
        assertTrue(text, text.contains("Giga Internet Family (2)"));
        assertTrue(text, text.contains("Internet 500M"));
    }
}
