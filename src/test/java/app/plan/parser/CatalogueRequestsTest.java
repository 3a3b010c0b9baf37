package app.plan.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import api.ApiConfig;
import app.carrier.Carrier;
import app.contract.CarrierInfo;
import app.model.Plan;
import app.plan.FontSettings;
import app.plan.FormItem;
import app.plan.PhoneDetail;
import app.plan.TkItem;
import app.plan.PlanInfo;
import app.plan.PlanInfo2;
import app.plan.PriceItem;
import app.plan.ProductDetail3;
import app.plan.ProductItem;
import app.plan.ProfileInfo;
import app.plan.UsageInfo;
import app.plan.VoucherWrapper;
import standin.StandInServer;

/** The form-post requests that read the server's lists reach the stand-in and come back as the objects their callers read. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueRequestsTest {
    private StandInServer server;
    private Activity activity;
    private final AtomicReference<PlanResponse> reply = new AtomicReference<>();

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the request and returns its reply. */
    private PlanResponse send(ServerRequest request) throws InterruptedException {
        reply.set(null);
        request.execute(true, false);
        for (int i = 0; i < 1000 && reply.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return reply.get();
    }

    /** Runs the request and returns its first item once the reply says "Y". */
    private Object first(ServerRequest request) throws InterruptedException {
        send(request);
        assertEquals(reply.get().getMessage(), "Y", reply.get().getStatus());
        return reply.get().getItems().get(0);
    }

    @Test
    public void plansPhonesPromotionsSearchAndPriceHistoryAreRead() throws Exception {
        UsageInfo plan = (UsageInfo) first(new PlanParser(activity, PlanParser.ListType.DALMELIN_LIST, false) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        });
        assertTrue(plan.getPlanName().length() > 0);
        assertTrue(first(new PlanParser(activity, PlanParser.ListType.GROUP_LIST, false) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof ProfileInfo);
        PlanInfo detail = (PlanInfo) first(new PlanParser(activity, PlanParser.ListType.DALMELIN_VIEW, false) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        });
        assertTrue(detail.getLevel() > 0 && detail.getFee5g() > 0);

        assertTrue(first(new PhoneSpecResponseParser(activity, PhoneSpecResponseParser.RequestMode.MAKE_LIST, false) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof ProfileInfo);
        assertTrue(first(new PhoneSpecResponseParser(activity, PhoneSpecResponseParser.RequestMode.VALVORIA_VIEW, false) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof ProductItem);
        ProductDetail3 spec = (ProductDetail3) first(new PhoneSpecResponseParser(activity, PhoneSpecResponseParser.RequestMode.VALVORIA_VIEW, true) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        });
        assertTrue(spec.getTitle().length() > 0);

        app.discount.DiscountItem promo = (app.discount.DiscountItem) first(new PromotionResponseParser(activity, PromotionResponseParser.PromotionMode.MOB_PROMOTION_LIST) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        });
        assertEquals(promotion.PromotionType.DISCOUNT, promo.getPromotionType());

        VoucherWrapper voucher = (VoucherWrapper) first(new SearchResponseParser(activity, SearchResponseParser.SearchMode.SEARCH) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        });
        assertTrue(voucher.getList().size() > 0);

        assertTrue(first(new PriceHistoryRequest(activity, PriceHistoryRequest.PriceType.GONGSI) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof PriceItem);
    }

    @Test
    public void formsNoticesBundlesGuidesAndProductsAreRead() throws Exception {
        assertTrue(first(new FormListLoader(activity, true, FormListLoader.FormType.FORM_LIST) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof FormItem);
        assertTrue(first(new FormListLoader(activity, true, FormListLoader.FormType.CONSULTING) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof FormItem);
        assertTrue(first(new FormListLoader(activity, false, FormListLoader.FormType.RECEIPT) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof FormItem);
        assertEquals("ADULT", first(new FormListLoader(activity, true, FormListLoader.FormType.FORM_GROUP) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }));

        assertTrue(first(new GyeolhabListRequest(activity, Carrier.SKT, true, GyeolhabListRequest.ResponseMode.LIST) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof CarrierInfo);
        assertTrue(first(new GyeolhabListRequest(activity, Carrier.SKT, false, GyeolhabListRequest.ResponseMode.VIEW) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof CarrierInfo);

        assertTrue(first(new NoticeResponseParser(activity, NoticeResponseParser.NoticeAction.LIST) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof PlanInfo2);
        assertTrue(first(new NoticeResponseParser(activity, NoticeResponseParser.NoticeAction.SERVER_NOTICE) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof PlanInfo2);
        assertTrue(first(new NoticeListRequest(activity) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof app.notice.ListItem);

        assertTrue(first(new ItemListRequest(activity, ItemListRequest.ListMode.CATEGORY, ItemListRequest.ServiceType.E_SIM) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof ProfileInfo);
        // The image path comes back as a URL on the configured server.
        assertEquals(server.url() + "files/guide.png", ((PlanInfo2) first(new ItemListRequest(activity, ItemListRequest.ListMode.ALL, ItemListRequest.ServiceType.PRINT) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        })).getCategory());

        assertTrue(first(new ProductResponseParser(activity, ProductResponseParser.RequestType.LIST, Carrier.SKT, null) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof Plan);
        assertTrue(first(new ProductResponseParser(activity, ProductResponseParser.RequestType.DETAIL_DATA, Carrier.SKT, null) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof Plan);
    }

    @Test
    public void termsLinksImagesVersionFontsAndSavedPlansAreRead() throws Exception {
        assertTrue(first(new TermsResponseParser(activity) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof String);
        assertTrue(((String) first(new UrlListResponseParser(activity) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        })).startsWith(server.url()));
        assertTrue(first(new TkListRequest(activity) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof TkItem);
        assertTrue(first(new AppListResponseParser(activity) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) != null);
        PlanResponse image = send(new ImageRequest(activity, ImageRequest.DocumentType.CARD) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        });
        assertEquals("Y", image.getStatus());
        assertTrue(image.getMessage().startsWith(server.url()));
        assertTrue(first(new UpdateChecker(activity) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof String);

        FontSettingsLoader save = new FontSettingsLoader(activity, FontSettingsLoader.FormMode.SAVE) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        };
        save.addParam("FPT_font_size", "LARGE");
        save.addParam("FPT_font_type", "NGOTHIC");
        save.addParam("FPT_guide_type", "NONE");
        save.addParam("FPT_guide_scope", "ALL");
        assertEquals("Y", send(save).getStatus());
        assertTrue(first(new FontSettingsLoader(activity, FontSettingsLoader.FormMode.VIEW) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }) instanceof FontSettings);

        SavedPlanResponseParser saved = new SavedPlanResponseParser(activity, SavedPlanResponseParser.SaveAction.SAVE) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        };
        for (String[] field : new String[][]{{"MCDP_tk_idx", "1"}, {"MCDP_p_idx_4G", "12"}, {"MCDP_p_plan_name_4G", "LTE 데이터"},
                {"MCDP_p_idx_5G", "11"}, {"MCDP_p_plan_name_5G", "5G 프라임"}}) {
            saved.addParam(field[0], field[1]);
        }
        assertEquals("Y", send(saved).getStatus());
        assertEquals("11", ((PhoneDetail) first(new SavedPlanResponseParser(activity, SavedPlanResponseParser.SaveAction.LIST) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        })).getValue5g());
    }
}
