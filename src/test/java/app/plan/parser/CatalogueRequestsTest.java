/*
 * Sends each catalogue request through the test server rule and checks the type of the first item
 * in its reply, plus a few fields. Every request is an anonymous subclass whose onResponse stores
 * the reply in a shared AtomicReference. send clears that reference, adds the field pairs,
 * executes the request, and waits on the main looper until a reply lands. The last test passes a
 * plan request's items to PrefStoreMatch to pick an activation notice by model and carriers.
 */
package app.plan.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.carrier.Carrier;
import app.contract.CarrierInfo;
import app.core.monkeysphone.MainLooperWait;
import app.core.monkeysphone.StandInRule;
import app.model.Plan;
import app.plan.FormItem;
import app.plan.TkItem;
import app.plan.PlanInfo2;
import app.plan.PriceItem;
import app.plan.ProductItem;
import app.plan.ProfileInfo;
import app.plan.ServiceType;
import plan.DetailEvent;

/**
 * The form-post requests whose replies no screen test reads reach the stand-in and come back as the
 * objects their callers read; the activation notice picked for a model and carrier pair.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueRequestsTest {
    @Rule public final StandInRule server = new StandInRule();
    /**
     * One activity per test instance, passed to each request as its context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Written by each response callback and read by the wait condition and the test.
     */
    private final AtomicReference<PlanResponse> reply = new AtomicReference<>();

    /** Runs the request with the fields and returns its reply. */
    private PlanResponse send(ServerRequest request, String... fields) throws InterruptedException {
        // Cleared first so a reply left from an earlier request is not taken for this one.
        reply.set(null);
        // Fields come in name and value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            request.addParam(fields[i], fields[i + 1]);
        }
        request.execute(true, false);
        // Blocks until onResponse has stored a reply.
        MainLooperWait.waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /** Runs the request and returns its first item once the reply says "Y". */
    private Object first(ServerRequest request, String... fields) throws InterruptedException {
        send(request, fields);
        // The reply's message is shown on failure, so a refused request reports why.
        assertEquals(reply.get().getMessage(), "Y", reply.get().getStatus());
        // An empty item list fails here with an IndexOutOfBoundsException.
        return reply.get().getItems().get(0);
    }

    @Test
    public void planGroupsMakersPhonesPriceHistoryAndCableCategoriesAreRead() throws Exception {
        assertTrue(first(new PlanParser(activity, PlanParser.ListType.GROUP_LIST, false) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof ProfileInfo);
        assertTrue(first(new PhoneSpecResponseParser(activity, PhoneSpecResponseParser.RequestMode.MAKE_LIST, false) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof ProfileInfo);
        assertTrue(first(new PhoneSpecResponseParser(activity, PhoneSpecResponseParser.RequestMode.VALVORIA_VIEW, false) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof ProductItem);
        assertTrue(first(new PriceHistoryRequest(activity, PriceHistoryRequest.PriceType.GONGSI) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof PriceItem);
        ProfileInfo category = (ProfileInfo) first(new BaseRequest(activity, BaseRequest.RequestType.CATEGORY, ServiceType.NET) {
            // The category request is given the tk, type and SOHO fields, and the first category's
            // address reads 3.
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }, "tk_idx", "2", "cc_type", "NET", "cc_isSOHO", "N");
        assertEquals("3", category.getAddress());
    }

    @Test
    public void formsBundlesNoticesProductsLinksImagesAndExtrasAreRead() throws Exception {
        assertTrue(first(new FormListLoader(activity, true, FormListLoader.FormType.CONSULTING) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof FormItem);
        assertTrue(first(new GyeolhabListRequest(activity, Carrier.SKT, false, GyeolhabListRequest.ResponseMode.VIEW) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof CarrierInfo);
        assertTrue(first(new NoticeResponseParser(activity, NoticeResponseParser.NoticeAction.SERVER_NOTICE) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof PlanInfo2);
        assertTrue(first(new ProductResponseParser(activity, ProductResponseParser.RequestType.DETAIL_DATA, Carrier.SKT, null) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof Plan);
        assertTrue(first(new TkListRequest(activity) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof TkItem);
        // The image reply is checked through status and message instead of an item. Its message
        // must start with the server's base URL.
        PlanResponse image = send(new ImageRequest(activity, ImageRequest.DocumentType.CARD) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        });
        assertEquals("Y", image.getStatus());
        assertTrue(image.getMessage().startsWith(server.url()));
        // The extra view takes extra_idx 1, and its label is checked as text.
        DetailEvent extra = (DetailEvent) first(new CardViewKind(activity, CardViewKind.ViewMode.EXTRA_VIEW) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }, "extra_idx", "1");
        assertEquals("제휴 보험 혜택", extra.getLabel());
    }

    @Test
    public void theActivationNoticeIsPickedForTheModelAndCarrierPair() throws Exception {
        PlanResponse list = send(new PlanRequest(activity) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        });
        // Model 101 with KT and no second carrier matches the item whose text is the KT
        // store-visit notice.
        assertEquals("KT 개통은 매장 방문 후 가능합니다.", ui.PrefStoreMatch.findMatchingItem("101", Carrier.KT, null, list.getItems()).getText());
        // Model 102 with Hello over SKT matches nothing and gives null.
        assertEquals(null, ui.PrefStoreMatch.findMatchingItem("102", Carrier.Hello, Carrier.SKT, list.getItems()));
    }
}
