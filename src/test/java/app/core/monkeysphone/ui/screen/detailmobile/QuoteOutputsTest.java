/*
 * Opens a searched quote screen against the StandInRule server and checks each output it hands on:
 * the plan compare screen and its slot picker, the print hub's pre-form pick, the merged PDF
 * preview, the card guide page, the dated forms and card slots, the data transfer guide and the
 * join page. Most tests work through a shared hubWithPreForm, which opens the print hub, picks the
 * pre-form tab and waits out the output buttons' boot guard. Previews are read back as PDF files
 * from the app's storage dir, named by the preview intent's last URI segment. MainLooperWait's
 * await and waitFor pump the main looper while the UI settles.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import static app.core.monkeysphone.MainLooperWait.await;
import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.dialog.CardApplyFragment;
import app.dialog.PrintFormFragment;
import app.dialog.TelecomInfoFragment;
import app.ui.StorageUtils;
import app.plan.PlanInfo;
import app.plan2.BaseFragment;
import guide.select.GuideSelectDialog;
import picker.PlanPickerDialog;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;

/** What an open quote hands on: the join and USIM application pages, the print package, the plan compare. */
@RunWith(RobolectricTestRunner.class)
public class QuoteOutputsTest {
    /**
     * A JUnit rule field, so each test gets its own instance.
     */
    @Rule public final QuoteWorkEnds workEnds = new QuoteWorkEnds();
    /**
     * The server's url() also builds the expected join page address in the last test.
     */
    @Rule public final StandInRule server = new StandInRule();
    private MobileDetailActivity quote;

    @Before
    public void openQuote() throws Exception {
        // FileProvider keeps its path strategies in a private static cache that outlives each
        // Robolectric application. Clearing it makes the preview URIs resolve against this test's
        // storage dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Every test starts from this SKT quote unless it opens another one itself.
        quote = SearchQuote.open();
    }

    @Test
    public void planCompareOpensWithTheQuoteInItsFirstSlotAndItsListShowsEachPlan() throws Exception {
        quote.findViewById(R.id.clayout1).findViewById(R.id.textview_bselect_text1).performClick(); // the plan list
        // The quote tags its picker with the full class name, while the compare screen uses the
        // simple name.
        PlanPickerDialog picker = (PlanPickerDialog) await(() -> quote.getSupportFragmentManager().findFragmentByTag(PlanPickerDialog.class.getName()));
        ViewGroup root = (ViewGroup) picker.requireView();
        // The compare entry is the last child of the picker's root view.
        root.getChildAt(root.getChildCount() - 1).performClick(); // 요금제 비교
        // getNextStartedActivity takes each started intent only once, so awaiting it yields this
        // tap's intent.
        Intent compare = await(() -> shadowOf(quote).getNextStartedActivity());
        assertEquals(ActCompareDalmelin.class.getName(), compare.getComponent().getClassName());
        assertEquals(Carrier.SKT, compare.getSerializableExtra("dalmelinCompare_telecom0"));
        assertEquals("GONGSI", compare.getStringExtra("dalmelinCompare_mode0"));
        assertTrue(compare.getParcelableExtra("dalmelinCompare0") instanceof PlanInfo);
        // The compare start also dismisses the picker, which checks that the hand-off ends the
        // dialog.
        waitFor(() -> !picker.isAdded()); // the picker closes

        // The compare's 목록 opens the info sheet of the slot's plan: the quote's, then another picked in the slot.
        ActCompareDalmelin plans = Robolectric.buildActivity(ActCompareDalmelin.class, compare).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the slots take the handed-on plans 200 ms after the screen opens
        assertEquals("5G 프라임", planInfoShown(plans));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the slot's double-tap guard
        // Slot 0's info text opens that slot's own plan picker.
        plans.getGroups()[0].findViewById(R.id.groupDalmelinInfoTextView).performClick();
        PlanPickerDialog slotPlans = await(() -> (PlanPickerDialog) plans.getSupportFragmentManager().findFragmentByTag(PlanPickerDialog.class.getSimpleName()));
        // The picker's view appears after its fragment does, so this awaits the list itself.
        ListView rows = await(() -> slotPlans.getView() == null ? null : slotPlans.requireView().findViewById(R.id.dialog_list));
        // Row 1 must exist before it can be clicked.
        waitFor(() -> rows.getChildCount() > 1);
        // Picking the second row puts a different plan into slot 0.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        TextView slotPlan = plans.getGroups()[0].findViewById(R.id.textViewDalmelinName);
        // The slot's name label shows the new plan before its info sheet is checked again.
        waitFor(() -> "5G 슬림".contentEquals(slotPlan.getText()));
        assertEquals("5G 슬림", planInfoShown(plans));
    }

    /** Taps slot 0's 목록 and gives the plan name its info sheet shows, the sheet then closed. */
    private static String planInfoShown(ActCompareDalmelin plans) throws Exception {
        // The toggle opens the info sheet, tagged with the compare activity's simple name.
        plans.getGroups()[0].findViewById(R.id.btn_toggle).performClick();
        TelecomInfoFragment info = await(() -> (TelecomInfoFragment) plans.getSupportFragmentManager().findFragmentByTag(ActCompareDalmelin.class.getSimpleName()));
        String name = ((TextView) info.requireView().findViewById(R.id.tv_plan_name)).getText().toString();
        // Dismissing synchronously means a later call finds a new sheet, not this one.
        info.dismissNow();
        return name;
    }

    /** The quote's print hub with the carrier's e-application pre-form (전자청약) picked. */
    private View hubWithPreForm() throws Exception {
        // The tel detail button opens the print hub, tagged with MobileDetailActivity's simple
        // name.
        quote.findViewById(R.id.btn_tel_detail).performClick();
        PrintFormFragment hub = (PrintFormFragment) await(() -> quote.getSupportFragmentManager().findFragmentByTag(MobileDetailActivity.class.getSimpleName()));
        View root = hub.requireView();
        // Before any pick, the summary lists only the consultation sheet.
        assertEquals("상담내역서 : 상담내역서", ((TextView) root.findViewById(R.id.summaryText)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.dataRoomTab).getVisibility());
        root.findViewById(R.id.dataRoomTab).performClick(); // 전자청약: the carrier's pre-form, filled from the quote
        CardApplyFragment preForms = (CardApplyFragment) await(() -> quote.getSupportFragmentManager().findFragmentByTag(CardApplyFragment.class.getSimpleName()));
        // The pre-form list lives in a child fragment and fills asynchronously, so this waits for
        // a BaseFragment with items.
        waitFor(() -> preForms.isAdded() && preForms.getChildFragmentManager().findFragmentById(R.id.content_layout) instanceof BaseFragment
                && !((BaseFragment) preForms.getChildFragmentManager().findFragmentById(R.id.content_layout)).getItems().isEmpty());
        assertEquals("사전 양식지", ((BaseFragment) preForms.getChildFragmentManager().findFragmentById(R.id.content_layout)).getItems().get(0).getTitle()); // pinned first
        // Saving hands the pick back to the hub.
        preForms.requireView().findViewById(R.id.save_button).performClick();
        // Lets the hub redraw its summary from the saved pick.
        ShadowLooper.idleMainLooper();
        String shown = ((TextView) root.findViewById(R.id.summaryText)).getText().toString();
        assertTrue(shown, root.findViewById(R.id.dataRoomTab).isSelected() && shown.contains("전자청약 : 사전 양식지"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the output buttons ignore taps within 400 ms of boot
        return root;
    }

    @Test
    public void printButtonPreviewsTheQuoteWithItsFilledForms() throws Exception {
        View root = hubWithPreForm();
        // The preview runs through the pages one by one before starting the viewer intent.
        root.findViewById(R.id.previewButton).performClick();
        java.util.concurrent.atomic.AtomicReference<Integer> discounts = new java.util.concurrent.atomic.AtomicReference<>();
        Intent preview = await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // each page is captured 500 ms after it shows
            // The guide page's fragment only exists while it is captured, so its discount row is
            // sampled on every pump of the wait.
            androidx.fragment.app.Fragment guide = quote.getSupportFragmentManager().findFragmentByTag("QuadeRioFragment");
            if (guide != null && guide.getView() != null) discounts.set(guide.requireView().findViewById(R.id.clQuadeRioDiscount).getVisibility());
            return shadowOf(quote).getNextStartedActivity();
        });
        assertEquals(Integer.valueOf(View.VISIBLE), discounts.get()); // the joined-product guide lists the quote's promotion (인터넷 결합 할인) under its notes
        assertEquals("application/pdf", preview.getType());
        // The preview's file name is its URI's last segment, resolved inside the app's storage
        // dir.
        File merged = new File(StorageUtils.getStorageDir(quote), preview.getData().getLastPathSegment());
        PdfReader pdf = new PdfReader(merged.getPath());
        assertEquals(4, pdf.getNumberOfPages()); // the quote, its purchase confirmation and joined-product guide, then the pre-form
        // Page 4 is the pre-form, the last page of the merged file.
        String preForm = new PdfTextExtractor(pdf).getTextFromPage(4);
        assertTrue(preForm, preForm.contains("SM-S921N")); // the quoted phone's model, written in
    }

    /** A KT, an LG and an SKT quote print their pre-form (each carrier's own layout) filled with the quote's customer, its phone and prices. */
    @Test
    public void eachCarriersQuotePrintsItsFilledPreForm() throws Exception {
        // One loop checks all three carriers' layouts with the same customer fields and expected
        // price.
        for (Carrier carrier : new Carrier[] { Carrier.SKT, Carrier.KT, Carrier.LG }) { // SKT's is the quote setUp opened
            // KT and LG quotes are opened fresh with their own search codes; SKT reuses the quote
            // setUp opened.
            if (carrier != Carrier.SKT) quote = SearchQuote.open(carrier, carrier == Carrier.KT ? "201" : "301", carrier == Carrier.KT ? "21" : "31");
            ((TextView) quote.findViewById(R.id.edittext_dlg_name)).setText("Hong Gildong");
            ((TextView) quote.findViewById(R.id.edittext_dlg_mobile)).setText("010-1234-5678");
            // Each quote's hub is picked anew, since hubWithPreForm works on the current quote.
            hubWithPreForm().findViewById(R.id.previewButton).performClick();
            Intent preview = await(() -> {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                return shadowOf(quote).getNextStartedActivity();
            });
            PdfReader pdf = new PdfReader(new File(StorageUtils.getStorageDir(quote), preview.getData().getLastPathSegment()).getPath());
            // The pre-form is always the last page, whatever comes before it.
            String preForm = new PdfTextExtractor(pdf).getTextFromPage(pdf.getNumberOfPages());
            assertTrue(preForm, preForm.contains("Hong Gildong") && preForm.contains("010-1234-5678") && preForm.contains("SM-S921N") && preForm.contains("1,155,000"));
        }
    }

    @Test
    public void theConsultationTabTappedOffLeavesTheQuoteSheetsOut() throws Exception {
        View root = hubWithPreForm();
        // Tapping the consultation tab deselects it, leaving only the pre-form to print.
        root.findViewById(R.id.formTab).performClick();
        root.findViewById(R.id.previewButton).performClick();
        Intent preview = await(() -> shadowOf(quote).getNextStartedActivity());
        // One page means only the pre-form was merged.
        assertEquals(1, new PdfReader(new File(StorageUtils.getStorageDir(quote), preview.getData().getLastPathSegment()).getPath()).getNumberOfPages());
    }

    /** A card picked on the quote prints as its card guide (카드 안내서) after the quote's pages, once the server knows the card. */
    @Test
    public void aPickedCardPrintsItsCardGuide() throws Exception {
        quote.findViewById(R.id.textview_payment_text1).performClick(); // the light card list
        androidx.fragment.app.DialogFragment list = (androidx.fragment.app.DialogFragment) await(() -> quote.getSupportFragmentManager().findFragmentByTag(cardissue.CardBenefitDialog.class.getName()));
        androidx.recyclerview.widget.RecyclerView cards = list.requireView().findViewById(R.id.card_list_recycler);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child views until it is measured and laid out, so these calls
        // let row 0 be clicked.
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 2000);
        cards.getChildAt(0).performClick();
        // Clicking a card opens its discount sheet.
        androidx.fragment.app.Fragment sheet = await(() -> quote.getSupportFragmentManager().findFragmentByTag(app.cardissue.CardDiscountFragment.class.getName()));
        waitFor(() -> sheet.getView() != null && sheet.requireView().findViewById(R.id.card_nsv_content).getVisibility() == View.VISIBLE); // the card loaded
        // The amount field opens a number input dialog, tagged with CardIssueFragment's class
        // name.
        sheet.requireView().findViewById(R.id.card_tv_amount).performClick();
        ((app.dialog.NumberInputDialog) await(() -> quote.getSupportFragmentManager().findFragmentByTag(app.cardissue.CardIssueFragment.class.getName()))).confirmValue(300000);
        // Applying writes the card into the quote's reward points, which the next wait checks.
        sheet.requireView().findViewById(R.id.card_btn_apply).performClick();
        waitFor(() -> "7".equals(MobileDetailActivity.getController(quote).getRewardPoints().getCardCode()));
        quote.findViewById(R.id.btn_tel_detail).performClick();
        View root = ((PrintFormFragment) await(() -> quote.getSupportFragmentManager().findFragmentByTag(MobileDetailActivity.class.getSimpleName()))).requireView();
        // Waits past the output buttons' boot guard before tapping preview.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.findViewById(R.id.previewButton).performClick();
        java.util.concurrent.atomic.AtomicInteger applyButton = new java.util.concurrent.atomic.AtomicInteger(-1);
        Intent preview = await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // The card sheet is shown under the MODE_PDF tag while it is captured, so its apply
            // button is sampled then.
            androidx.fragment.app.Fragment printed = quote.getSupportFragmentManager().findFragmentByTag(app.ui.ViewCapture.CaptureMode.MODE_PDF.name());
            if (printed != null && printed.getView() != null) applyButton.set(printed.requireView().findViewById(R.id.card_btn_apply).getVisibility());
            return shadowOf(quote).getNextStartedActivity();
        });
        assertEquals(View.GONE, applyButton.get()); // the sheet is captured in its page layout, without its buttons
        // The card guide adds a page after the quote's three pages, giving 4.
        assertEquals(4, new PdfReader(new File(StorageUtils.getStorageDir(quote), preview.getData().getLastPathSegment()).getPath()).getNumberOfPages());
        org.junit.Assert.assertNull(quote.getSupportFragmentManager().findFragmentByTag(app.ui.ViewCapture.CaptureMode.MODE_PDF.name())); // its sheet, shown to be captured, is gone
    }

    /** The forms the print fills are dated with the quote's date line, whatever phone is typed. */
    @Test
    public void theFormsAreDatedWithTheQuotesDate() throws Exception {
        ((TextView) quote.findViewById(R.id.edittext_dlg_mobile)).setText("010-1234-5678");
        quote.findViewById(R.id.btn_tel_detail).performClick();
        PrintFormFragment hub = (PrintFormFragment) await(() -> quote.getSupportFragmentManager().findFragmentByTag(MobileDetailActivity.class.getSimpleName()));
        // The hub's form dates sit in the private planHolder field declared on BasePlanFragment,
        // read through reflection.
        Field holder = app.dialog.BasePlanFragment.class.getDeclaredField("planHolder");
        holder.setAccessible(true);
        app.plan.ServiceEntry forms = (app.plan.ServiceEntry) holder.get(hub);
        // The date line must read year-month-day joined by hyphens, as formatted from the holder's
        // fields.
        assertEquals(((TextView) quote.findViewById(R.id.reservation_at)).getText().toString(), forms.getYear() + "-" + forms.getMonth() + "-" + forms.getDay());
    }

    /** The card guide's 수납카드 slot holds the storage card, not the after card. */
    @Test
    public void theStorageCardFillsTheGuidesStorageCardSlot() throws Exception {
        // Two different card codes go into the controller's two objects so the test can tell which
        // one reaches the slot.
        MobileDetailActivity.getController(quote).getPaymentPointsBalance().setCardCode("5");
        MobileDetailActivity.getController(quote).getExtraPointsObj().setCardCode("3");
        quote.findViewById(R.id.btn_tel_detail).performClick();
        // subCardCode is read through reflection from the hub that the tel detail tap opened.
        Field code = PrintFormFragment.class.getDeclaredField("subCardCode");
        code.setAccessible(true);
        // "3" is the code set on the extra points object, not the "5" on the payment points
        // balance.
        assertEquals("3", code.get(await(() -> quote.getSupportFragmentManager().findFragmentByTag(MobileDetailActivity.class.getSimpleName()))));
    }

    /** The data transfer guide (데이터전송가이드) opens for a carrier without a sub carrier too. */
    @Test
    public void guideOpensForAQuoteWithoutSubCarrier() throws Exception {
        quote.findViewById(R.id.ll_sangdam).performClick();
        // No assertion follows; the test rests on await returning the guide dialog.
        await(() -> quote.getSupportFragmentManager().findFragmentByTag(GuideSelectDialog.class.getName()));
    }

    @Test
    public void joinButtonOpensTheCarriersApplicationPage() throws Exception {
        // The join button is found by its raw resource id.
        quote.findViewById(2131299174).performClick(); // the join button
        Intent page = await(() -> shadowOf(quote).getNextStartedActivity());
        // The page opens as an ACTION_VIEW intent, handing the link to a viewer.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page address is the server's base URL plus files/guide.html.
        assertEquals(server.url() + "files/guide.html", page.getDataString());
    }

}
