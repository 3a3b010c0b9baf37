package app.core.monkeysphone.ui.screen.detailmobile;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.plan.DiscountType2;
import app.plan.PlanSummary;
import app.plan3.DiscountPlanFragment;
import app.plan3.DualProductPicker;
import app.plan3.GulhabListDialog;
import app.plan3.GulhabPercentDialog;
import app.plan3.TvPlanFragment;

import static app.core.monkeysphone.MainLooperWait.await;
import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Bundles picked in the quote's bundle list (결합할인), as the stand-in lists them for SKT: a family
 * bundle priced by a tier (온가족할인) takes the tier picked as its percent discount; a family bundle
 * (요즘가족결합) opens its sheet of lines and internet; a cable family bundle opens its sheet of lines
 * with the cable carrier's internet; a plain bundle (인터넷 결합) takes its listed discount; 결합 없음
 * takes the bundle off.
 */
@RunWith(RobolectricTestRunner.class)
public class BundlePercentTest {
    @Rule public final QuoteWorkEnds workEnds = new QuoteWorkEnds();
    @Rule public final StandInRule server = new StandInRule();

    /** Opens the quote's bundle list from its bundle button, once the list has come. */
    private static GulhabListDialog openList(MobileDetailActivity quote) throws Exception {
        quote.findViewById(R.id.textview_act_pc_title).performClick();
        GulhabListDialog list = await(() -> (GulhabListDialog) quote.getSupportFragmentManager().findFragmentByTag(GulhabListDialog.class.getName()));
        RecyclerView bundles = list.requireView().findViewById(R.id.rvGulhabList);
        waitFor(() -> bundles.getAdapter() != null);
        bundles.measure(0, 0);
        bundles.layout(0, 0, 1000, 4000);
        return list;
    }

    /** Taps the listed bundle of that name. */
    private static void pick(MobileDetailActivity quote, String bundle) throws Exception {
        RecyclerView bundles = openList(quote).requireView().findViewById(R.id.rvGulhabList);
        for (int i = 0; i < bundles.getChildCount(); i++) {
            if (((TextView) bundles.getChildAt(i).findViewById(R.id.tvGulhabTitle)).getText().toString().equals(bundle)) {
                bundles.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static int won(TextView view) {
        return Integer.parseInt(view.getText().toString().replaceAll("[^0-9]", ""));
    }

    @Test
    public void theTierPickedIsTheQuotesBundleDiscountAndNoneTakesItOff() throws Exception {
        MobileDetailActivity quote = SearchQuote.open();
        assertEquals("101", MobileDetailActivity.getController(quote).getModelIdx()); // opened with its opener's name, the quote holds the phone
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        int before = won(monthly);
        pick(quote, "온가족할인");

        GulhabPercentDialog tiers = (GulhabPercentDialog) quote.getSupportFragmentManager().findFragmentByTag(GulhabPercentDialog.class.getName());
        ViewGroup rows = tiers.requireView().findViewById(R.id.llGulhabPercentList);
        assertEquals(4, rows.getChildCount());
        rows.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();

        PlanSummary model = MobileDetailActivity.getController(quote);
        assertEquals("온가족할인 30년 미만 30%", model.getPromoText());
        assertEquals(DiscountType2.PERCENT, model.getBasisType());
        assertTrue(!tiers.isAdded());
        assertTrue(model.getDiscountValue(false) > 0);
        assertTrue(won(monthly) < before); // its percent of the plan, in place of the contract discount

        openList(quote).requireView().findViewById(R.id.none).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", model.getPromoText());
        assertEquals(before, won(monthly));
    }

    @Test
    public void aFamilyBundleTakesTheDiscountItsSheetGivesTheQuotesLine() throws Exception {
        MobileDetailActivity quote = SearchQuote.open();
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        int before = won(monthly);
        pick(quote, "요즘가족결합");
        TvPlanFragment sheet = (TvPlanFragment) quote.getSupportFragmentManager().findFragmentByTag(DiscountPlanFragment.class.getName());
        // the internet, from the carrier's list
        ((ViewGroup) sheet.requireView().findViewById(R.id.option_list_container)).getChildAt(0).performClick();
        DialogFragment internet = await(() -> (DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("PlanDialogFragment"));
        ListView internets = await(() -> internet.getView() == null ? null : internet.requireView().findViewById(R.id.first_list));
        waitFor(() -> internets.getChildCount() > 0);
        internets.performItemClick(internets.getChildAt(0), 0, 0);
        internet.requireView().findViewById(R.id.confirm_button).performClick();
        // a second line, the bundle being for two or more
        ViewGroup lines = sheet.requireView().findViewById(R.id.itemContainer);
        lines.getChildAt(1).findViewById(R.id.discountDesc).performClick();
        DialogFragment plans = await(() -> (DialogFragment) quote.getSupportFragmentManager().findFragmentByTag("PlanPickerDialog"));
        ListView planList = await(() -> plans.getView() == null ? null : plans.requireView().findViewById(R.id.dialog_list));
        waitFor(() -> planList.getChildCount() > 0);
        planList.performItemClick(planList.getChildAt(0), 0, 0);
        TextView secondLine = lines.getChildAt(1).findViewById(R.id.discountDesc);
        waitFor(() -> secondLine.getText().length() > 0); // once the picked plan's detail has come
        int lineDiscount = won(lines.getChildAt(0).findViewById(R.id.discount));
        assertTrue(lineDiscount > 0);

        sheet.requireView().findViewById(R.id.right).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MobileDetailActivity.getController(quote).getPromoText().startsWith("요즘가족결합"));
        assertEquals(before - lineDiscount, won(monthly));
    }

    @Test
    public void aCableFamilyBundleOpensItsLineSheetWithTheCableCarriersInternet() throws Exception {
        MobileDetailActivity quote = SearchQuote.open();
        pick(quote, "케이블 가족결합");
        DualProductPicker sheet = (DualProductPicker) quote.getSupportFragmentManager().findFragmentByTag(DiscountPlanFragment.class.getName());
        assertEquals(Carrier.Hello, sheet.getCableTelecom());
    }

    @Test
    public void aPlainBundleTakesItsListedDiscount() throws Exception {
        MobileDetailActivity quote = SearchQuote.open();
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        int before = won(monthly);
        pick(quote, "인터넷 결합");
        assertEquals(before - 12100, won(monthly)); // its 11,000원 with VAT
    }
}
