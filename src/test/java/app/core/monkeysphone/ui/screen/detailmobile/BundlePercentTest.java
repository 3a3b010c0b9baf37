package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiConfig;
import app.carrier.Carrier;
import app.contract.CarrierInfo;
import app.core.monkeysphone.R;
import app.plan.DiscountType2;
import app.plan.PlanSummary;
import app.plan3.DiscountPlanFragment;
import app.plan3.DualProductPicker;
import app.plan3.GulhabListDialog;
import app.plan3.GulhabPercentDialog;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bundles picked in the quote's bundle list: a family bundle priced by a tier (온가족할인) takes the
 * tier picked as its percent discount; a cable family bundle opens its sheet of lines with the cable carrier's internet.
 */
@RunWith(RobolectricTestRunner.class)
public class BundlePercentTest {
    @org.junit.Rule public final QuoteWorkEnds workEnds = new QuoteWorkEnds();
    @Test
    public void theTierPickedIsTheQuotesBundleDiscount() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        Robolectric.buildContentProvider(com.squareup.picasso.PicassoProvider.class).create(); // as the manifest's provider does on a device: the quote shows the device picture
        try {
            MobileDetailActivity.DetailIntentBuilder builder = new MobileDetailActivity.DetailIntentBuilder(Carrier.SKT, null);
            builder.setPhoneModelIdx("101");
            builder.setDalmelinIdx("11");
            builder.setActivity("ActSearch"); // as the search wizard opens it
            Intent intent = builder.toIntent(RuntimeEnvironment.getApplication());
            MobileDetailActivity quote = Robolectric.buildActivity(MobileDetailActivity.class, intent).setup().get();
            TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
            long end = System.currentTimeMillis() + 10_000;
            while (!monthly.getText().toString().matches(".*[1-9].*") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("101", MobileDetailActivity.getController(quote).getModelIdx()); // opened with its opener's name, the quote holds the phone

            // as the quote's bundle button opens its list; the row picked
            GulhabListDialog list = GulhabListDialog.Companion.newInstance(Carrier.SKT, null, true);
            GulhabResultListener listener = new GulhabResultListener(quote, list);
            list.setOnGulhabClickListener(listener);
            list.show(quote.getSupportFragmentManager(), GulhabListDialog.class.getName());
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView bundles = list.requireView().findViewById(R.id.rvGulhabList);
            for (end = System.currentTimeMillis() + 10_000; bundles.getAdapter() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            CarrierInfo family = new CarrierInfo("온가족할인");
            family.setListName("온가족할인");
            listener.onGulhabSelected(family);
            shadowOf(Looper.getMainLooper()).idle();

            GulhabPercentDialog tiers = (GulhabPercentDialog) quote.getSupportFragmentManager().findFragmentByTag(GulhabPercentDialog.class.getName());
            ViewGroup rows = tiers.requireView().findViewById(R.id.llGulhabPercentList);
            assertEquals(4, rows.getChildCount());
            rows.getChildAt(2).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            PlanSummary model = MobileDetailActivity.getController(quote);
            assertEquals("온가족할인 30년 미만 30%", model.getPromoText());
            assertEquals(DiscountType2.PERCENT, model.getBasisType());
            assertTrue(!tiers.isAdded());
            assertTrue(model.getDiscountValue(false) > 0);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCableFamilyBundleOpensItsLineSheetWithTheCableCarriersInternet() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        try {
            MobileDetailActivity quote = SearchQuote.open();
            GulhabListDialog list = GulhabListDialog.Companion.newInstance(Carrier.SKT, null, true);
            GulhabResultListener listener = new GulhabResultListener(quote, list);
            list.show(quote.getSupportFragmentManager(), GulhabListDialog.class.getName());
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView bundles = list.requireView().findViewById(R.id.rvGulhabList);
            for (long end = System.currentTimeMillis() + 10_000; bundles.getAdapter() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            CarrierInfo cableFamily = new CarrierInfo("케이블 가족결합");
            cableFamily.setListName("케이블 가족결합");
            listener.onGulhabSelected(cableFamily);
            shadowOf(Looper.getMainLooper()).idle();

            DualProductPicker sheet = (DualProductPicker) quote.getSupportFragmentManager().findFragmentByTag(DiscountPlanFragment.class.getName());
            assertEquals(Carrier.Hello, sheet.getCableTelecom());
        } finally {
            server.stop();
        }
    }
}
