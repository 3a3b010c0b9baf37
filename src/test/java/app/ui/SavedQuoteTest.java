/*
 * Round-trips quotes through the server held by StandInRule. The first test builds a DetailItem
 * from numbered saved fields and stores it with ReportFields.export. It then loads the stored
 * quote back by its index through a CONSULTING_VIEW PlanListParser and compares field by field.
 * The second test only requires that a bundle with no plan lines still gets stored with an index.
 * The last test needs no server and traces how takeQuote copies a PlanSummary's values onto the
 * item.
 */
package app.ui;

import static app.core.monkeysphone.MainLooperWait.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.carrier.Carrier;
import app.contract.ContractDiscountPlan;
import app.core.monkeysphone.StandInRule;
import app.plan.CartItem;
import app.plan.ConnectionType;
import app.plan.DetailItem;
import app.model.Plan;
import app.plan.DiscountType;
import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.plan.PlanItem;
import app.plan.parser.PlanListParser;
import app.plan.parser.PlanResponse;

/** A quote saved through ReportFields comes back through PlanListParser with what the quote's loader reads. */
@RunWith(RobolectricTestRunner.class)
public class SavedQuoteTest {
    /**
     * A plain Rule, so each test gets its own server.
     */
    @Rule public final StandInRule server = new StandInRule();

    @Test
    public void savedQuoteComesBackAsTheLoaderReadsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefStore.setUserIndex(activity, "7");

        // Keys are saved field numbers; readSaved gets "" for any key not put here.
        Map<Integer, String> saved = new HashMap<>();
        // Comma lists keep an empty middle entry, as in "es1, , es3", which must come back as
        // three strings with spaces dropped and the middle one empty.
        saved.put(8, "md77"); saved.put(11, "24"); saved.put(21, "상담 제목"); saved.put(71, "Y"); saved.put(77, "50000");
        // "5G 프리미어+12" comes back split into the rate name without "+12" and isPlusTwelve true;
        // 138 and 139 come back as the first data entry's count 2 and item BORAM120.
        saved.put(124, "5G 프리미어+12"); saved.put(138, "2"); saved.put(139, "BORAM120"); saved.put(171, "EARLY");
        saved.put(142, "CHOICE"); saved.put(146, "rd9"); saved.put(156, "CARD"); saved.put(195, "es1, , es3");
        saved.put(216, "kp1, , kp3"); saved.put(217, "1, 0, 2"); saved.put(219, "Y, N, N"); saved.put(209, "a1,a2");
        // 185 and 111 come back as the light card's benefit code and value, while 112 becomes the
        // card's installment months.
        saved.put(75, "light7"); saved.put(112, "12"); saved.put(185, "B1"); saved.put(111, "3000");
        // Both lists line up by position: svc2 is the second service card, and the first card gets
        // 6 installment months.
        saved.put(196, "svc1, svc2"); saved.put(199, "6, 0");
        DetailItem quote = DetailItem.readSaved(key -> saved.getOrDefault(key, ""));
        quote.setAddress("김고객");
        quote.setCarrier(Carrier.SKT);

        AtomicReference<PlanResponse> stored = new AtomicReference<>();
        // The last argument is the reply callback; the reply's detail is the stored quote's index,
        // used below as ds_idx.
        ReportFields.export(activity, true, false, quote, "", "/files/sign.png", null, (status, response) -> stored.set(response));
        String index = await(stored::get).getDetail();

        AtomicReference<PlanResponse> reply = new AtomicReference<>();
        // The anonymous subclass captures the parser's reply so the test can await it.
        PlanListParser view = new PlanListParser(activity, true, PlanListParser.ActionType.CONSULTING_VIEW) {
            @Override
            public void onResponse(int requestCode, PlanResponse response) {
                reply.set(response);
            }
        };
        view.addParam("ds_idx", index);
        view.execute(true, true);
        DetailItem loaded = (DetailItem) await(reply::get).getItems().get(0);

        assertEquals("김고객", loaded.getAddress());
        // The stored signature path comes back joined to the rule's server URL, with the path's
        // leading slash dropped.
        assertEquals(server.url() + "files/sign.png", loaded.getSignature());
        assertEquals("md77", loaded.getModelIdx());
        assertEquals(24, loaded.getContractMonths());
        assertEquals("상담 제목", loaded.getTitle());
        assertTrue(loaded.isChoice());
        assertEquals(50000, loaded.getSwitchSupport());
        assertEquals("5G 프리미어", loaded.getRateName());
        assertTrue(loaded.isPlusTwelve());
        assertEquals(PlanItem.BORAM120, loaded.getDataEntries()[0].getItem());
        assertEquals(2, loaded.getDataEntries()[0].getCount());
        assertEquals(DiscountType.CHOICE, loaded.getDiscountMode());
        assertEquals("rd9", loaded.getRdInfo().getTitle());
        assertArrayEquals(new String[]{"es1", "", "es3"}, loaded.getBugaIdxs());
        assertArrayEquals(new String[]{"kp1", "", "kp3"}, loaded.getBugaKpIdxs());
        assertArrayEquals(new int[]{1, 0, 2}, loaded.getBugaKpGroups());
        assertArrayEquals(new boolean[]{true, false, false}, loaded.getBugaDefaultFlags());
        assertEquals("a1,a2", loaded.getAddonCodes());
        assertEquals("light7", loaded.getLightCard().getName());
        assertEquals(12, loaded.getCard().getInstallmentMonths());
        // Both sides are concatenated, so "B1" + 3000 gives "B13000", which the loaded code plus
        // value must equal.
        assertEquals("B1" + 3000, loaded.getLightCard().getBenefitCode() + loaded.getLightCard().getBenefitValue());
        assertEquals("svc2", loaded.getServiceCards().get(1).getName());
        assertEquals(6, loaded.getServiceCards().get(0).getInstallmentMonths());
    }

    @Test
    public void aBundleLineWithoutAWifiItemIsSaved() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefStore.setUserIndex(activity, "7");
        CartItem line = new CartItem();
        line.setName("기가인터넷");
        PlanSummary summary = new PlanSummary();
        // The bundle has no plan lines and a null last argument, and export must still store it.
        ContractDiscountPlan bundle = new ContractDiscountPlan(DiscountType.CHOICE, new PlanInfo[0], line, null);
        bundle.setSohoType(ConnectionType.NORMAL);
        summary.setBundle(bundle);
        DetailItem quote = new DetailItem();
        quote.takeQuote(summary, null);
        quote.setAddress("김고객");
        quote.setCarrier(Carrier.SKT);

        AtomicReference<PlanResponse> stored = new AtomicReference<>();
        ReportFields.export(activity, true, false, quote, "", "/files/sign.png", null, (status, response) -> stored.set(response));
        // A non-empty detail means the server answered with an index for the stored quote.
        assertTrue(!await(stored::get).getDetail().isEmpty());
    }

    @Test
    public void quoteHandsOnWhereTheLoaderPutsItBack() {
        PlanSummary quote = new PlanSummary();
        PlanInfo opening = new PlanInfo();
        opening.setTitle("p5");
        opening.setUnlimited(true);
        quote.setPriceInfo(opening);
        // Without a rental, the quote's basic fee of 30 lands on the item's display order, and the
        // unlimited opening plan marks the first plan as selected.
        quote.setBasicFee(30);
        DetailItem item = new DetailItem();
        item.takeQuote(quote, null);
        assertEquals("p5", item.getFirstPlanIdx());
        assertTrue(item.isFirstPlanSelected());
        assertEquals(30, item.getDisplayOrder());
        // A rental with its product keeps both on the product.
        Plan product = new Plan();
        product.setDisplayOrder(7);
        product.setVersion(12);
        quote.setRental(true);
        quote.setSubscription(product);
        // For a rental with a product, display order comes from the product's 7 and basic fee from
        // its version 12.
        item.takeQuote(quote, null);
        assertEquals(7, item.getDisplayOrder());
        assertEquals(12, item.getBasicFee());
    }
}
