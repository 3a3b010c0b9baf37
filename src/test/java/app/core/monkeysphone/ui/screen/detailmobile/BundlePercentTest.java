package app.core.monkeysphone.ui.screen.detailmobile;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.carrier.Carrier;
import app.contract.CarrierInfo;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.plan.DiscountType2;
import app.plan.PlanSummary;
import app.plan3.DiscountPlanFragment;
import app.plan3.DualProductPicker;
import app.plan3.GulhabListDialog;
import app.plan3.GulhabPercentDialog;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Bundles picked in the quote's bundle list: a family bundle priced by a tier (온가족할인) takes the
 * tier picked as its percent discount; a cable family bundle opens its sheet of lines with the cable carrier's internet.
 */
@RunWith(RobolectricTestRunner.class)
public class BundlePercentTest {
    @Rule public final QuoteWorkEnds workEnds = new QuoteWorkEnds();
    @Rule public final StandInRule server = new StandInRule();

    /** Picks a bundle in the quote's bundle list, as its bundle button opens it, once the list has come. */
    private static void pick(MobileDetailActivity quote, String bundle) throws Exception {
        GulhabListDialog list = GulhabListDialog.Companion.newInstance(Carrier.SKT, null, true);
        GulhabResultListener listener = new GulhabResultListener(quote, list);
        list.setOnGulhabClickListener(listener);
        list.show(quote.getSupportFragmentManager(), GulhabListDialog.class.getName());
        ShadowLooper.idleMainLooper();
        RecyclerView bundles = list.requireView().findViewById(R.id.rvGulhabList);
        waitFor(() -> bundles.getAdapter() != null);
        CarrierInfo picked = new CarrierInfo(bundle);
        picked.setListName(bundle);
        listener.onGulhabSelected(picked);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theTierPickedIsTheQuotesBundleDiscount() throws Exception {
        MobileDetailActivity quote = SearchQuote.open();
        assertEquals("101", MobileDetailActivity.getController(quote).getModelIdx()); // opened with its opener's name, the quote holds the phone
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
    }

    @Test
    public void aCableFamilyBundleOpensItsLineSheetWithTheCableCarriersInternet() throws Exception {
        MobileDetailActivity quote = SearchQuote.open();
        pick(quote, "케이블 가족결합");
        DualProductPicker sheet = (DualProductPicker) quote.getSupportFragmentManager().findFragmentByTag(DiscountPlanFragment.class.getName());
        assertEquals(Carrier.Hello, sheet.getCableTelecom());
    }
}
