/*
 * Robolectric tests of printing a wired order. Both tests start from a helper that opens the
 * screen, sets a user index and picks the first combination from its list. One test opens the
 * print hub, saves the pre-form tab, previews, and reads the produced PDF back with PdfReader. The
 * other checks that the print data goes through a parcel without reading past its own bytes.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import static app.core.monkeysphone.MainLooperWait.await;
import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.dialog.CardApplyFragment;
import app.dialog.PrintFormFragment;
import app.plan.ServiceDetail;
import app.plan2.BaseFragment;
import app.plan3.GulhabListDialog;
import app.ui.PrefStore;
import app.ui.StorageUtils;

/** The wired order's 서식지 출력: the print hub in its wired mode, its forms filled from the order. */
@RunWith(RobolectricTestRunner.class)
public class WiredOrderPrintTest {
    /**
     * JUnit wraps every test method of this class in this rule.
     */
    @Rule public final StandInRule server = new StandInRule();

    /**
     * Returns the screen with a combination picked, so its order has a carrier name to print.
     */
    private CableDetailActivity orderWithCombination() throws Exception {
        CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKT)).setup().get();
        PrefStore.setUserIndex(screen, "7");
        screen.findViewById(R.id.header_text_view).performClick();
        // The combination list is tagged with its class's full name, while the print dialogs below
        // are tagged with simple names.
        GulhabListDialog list = (GulhabListDialog) await(() -> screen.getSupportFragmentManager().findFragmentByTag(GulhabListDialog.class.getName()));
        RecyclerView bundles = list.requireView().findViewById(R.id.rvGulhabList);
        waitFor(() -> bundles.getAdapter() != null && bundles.getAdapter().getItemCount() > 0);
        bundles.measure(0, 0);
        // Until the RecyclerView is measured and laid out it has no view holders, so
        // findViewHolderForAdapterPosition(0) would return null.
        bundles.layout(0, 0, 1000, 2000);
        bundles.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Lets the pick's posted work fill the order before the screen is returned.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void printOpensTheWiredHubAndFillsThePreFormWithTheOrder() throws Exception {
        CableDetailActivity screen = orderWithCombination();
        String combination = screen.cableData.getCarrierInfo().getCarrierName();
        // A non-empty name keeps the later contains check meaningful, because every string
        // contains the empty string.
        assertFalse(combination.isEmpty());

        screen.findViewById(R.id.btn_print).performClick();
        PrintFormFragment hub = (PrintFormFragment) await(() -> screen.getSupportFragmentManager().findFragmentByTag(PrintFormFragment.class.getSimpleName()));
        View root = hub.requireView();
        // The hub is in its wired mode, not the mobile one.
        assertFalse(hub.isMobileMode());
        assertEquals("상담내역서 : 상담내역서", ((TextView) root.findViewById(R.id.summaryText)).getText().toString());
        root.findViewById(R.id.dataRoomTab).performClick(); // 전자청약: the carrier's wired pre-form
        CardApplyFragment preForms = (CardApplyFragment) await(() -> screen.getSupportFragmentManager().findFragmentByTag(CardApplyFragment.class.getSimpleName()));
        // Waits until the picker's content fragment is a BaseFragment with at least one item, so
        // save has a form to keep.
        waitFor(() -> preForms.isAdded() && preForms.getChildFragmentManager().findFragmentById(R.id.content_layout) instanceof BaseFragment
                && !((BaseFragment) preForms.getChildFragmentManager().findFragmentById(R.id.content_layout)).getItems().isEmpty());
        preForms.requireView().findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();
        // After save, the pre-form tab stays selected in the hub.
        assertTrue(root.findViewById(R.id.dataRoomTab).isSelected());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the output buttons ignore taps within 400 ms of boot
        root.findViewById(R.id.previewButton).performClick();
        Intent preview = await(() -> {
            // Each poll advances the looper by 50 ms, so the preview's posted steps run while
            // await waits for the started intent.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return shadowOf(screen).getNextStartedActivity();
        });
        // The preview URI's last path segment names the PDF file in the app's storage directory.
        PdfReader pdf = new PdfReader(new File(StorageUtils.getStorageDir(screen), preview.getData().getLastPathSegment()).getPath());
        assertEquals(2, pdf.getNumberOfPages()); // the screen as its consultation sheet, then the pre-form
        // WiredFormFiller wrote the order's combination and sheet number in.
        String preForm = new PdfTextExtractor(pdf).getTextFromPage(2);
        // The page text doubles as the failure message; page two must hold both (1) and the
        // combination name.
        assertTrue(preForm, preForm.contains("(1)") && preForm.contains(combination));
    }

    /** The hub hands the order to the 전자청약 picker in a Bundle: it reads back from a parcel without eating what follows. */
    @Test
    public void thePrintDataReadsBackWholeFromAParcel() throws Exception {
        CableDetailActivity screen = orderWithCombination();
        Parcel parcel = Parcel.obtain();
        // Writing a string after the parcelable and reading it back checks that the print data
        // reads exactly the bytes it wrote.
        parcel.writeParcelable(screen.buildPrintData(), 0);
        parcel.writeString("next");
        parcel.setDataPosition(0);
        // readParcelable is given ServiceDetail's class loader so it can rebuild the object.
        ServiceDetail back = parcel.readParcelable(ServiceDetail.class.getClassLoader());
        // The print data carries the combination name as its title.
        assertEquals(screen.cableData.getCarrierInfo().getCarrierName(), back.getTitle());
        assertEquals("next", parcel.readString());
        parcel.recycle();
    }
}
