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
import app.plan.CartItem;
import app.plan.CartItem3;
import app.plan.DiscountInfo;
import app.plan.DiscountType2;
import app.plan.ExtraOption;
import app.plan.FeatureItem;
import app.plan.ParcelItem;
import app.plan.PlanInfo3;
import app.plan.ProfileInfo;
import app.plan.ServiceType;
import plan.DetailEvent;
import standin.StandInServer;

/** The cable product, keep-period, change-method, activation-notice, welfare-discount, cable-promotion and add-on requests against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CableAndAddonRequestsTest {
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

    private PlanResponse send(ServerRequest request, String... params) throws InterruptedException {
        reply.set(null);
        for (int i = 0; i < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        request.execute(true, false);
        for (int i = 0; i < 1000 && reply.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return reply.get();
    }

    private BaseRequest products(BaseRequest.RequestType type, ServiceType serviceType) {
        return new BaseRequest(activity, type, serviceType) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        };
    }

    @Test
    public void cableProductsAreListedByCarrierKindAndParentAndViewedOneByOne() throws Exception {
        PlanResponse list = send(products(BaseRequest.RequestType.LIST, ServiceType.CCTV_TER),
                "tk_idx", "1", "cd_model_type", "CCTV_TER", "cd_high_idx", "401", "cd_isSOHO", "Y");
        assertEquals(1, list.getItems().size());
        assertTrue(list.getItems().get(0) instanceof ExtraOption);
        assertEquals("402", ((CartItem) list.getItems().get(0)).getCode());

        PlanResponse fee = send(products(BaseRequest.RequestType.LIST, ServiceType.IOT_FEE), "tk_idx", "1", "cd_model_type", "IOT_FEE");
        assertTrue(fee.getItems().get(0) instanceof FeatureItem);

        CartItem net = (CartItem) send(products(BaseRequest.RequestType.VIEW, ServiceType.NET), "tk_idx", "1", "cd_idx", "101", "cd_isSOHO", "N").getItems().get(0);
        assertEquals(ServiceType.NET, net.getCategory());
        assertEquals(Carrier.SKT, net.getCarrier());
        assertEquals(38500, net.getBasePrice());
        assertEquals("1", net.getLabel());
        assertEquals("N", send(products(BaseRequest.RequestType.VIEW, ServiceType.NET), "cd_idx", "999").getStatus());

        ProfileInfo category = (ProfileInfo) send(products(BaseRequest.RequestType.CATEGORY, ServiceType.NET),
                "tk_idx", "2", "cc_type", "NET", "cc_isSOHO", "N").getItems().get(0);
        assertEquals("3", category.getAddress());
    }

    @Test
    public void keepPeriodsAreListedByCarrierAndViewedByIndex() throws Exception {
        PlanResponse list = send(new ViewRequestType(activity, ViewRequestType.RequestMode.LIST) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }, "tk_idx", "1");
        assertEquals(3, list.getItems().size());
        ParcelItem days = (ParcelItem) send(new ViewRequestType(activity, ViewRequestType.RequestMode.VIEW) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }, "kp_idx", "3").getItems().get(0);
        assertEquals(93, days.getPosition());
        assertEquals("93일 유지", days.getDescription());
    }

    @Test
    public void changeMethodsAreListedByCarrierAndKind() throws Exception {
        PlanResponse list = send(new CsmRequest(activity) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }, "tk_idx", "2", "CSM_type", "SERVICE");
        assertEquals(java.util.List.of("100 고객센터"), list.getItems());
    }

    @Test
    public void theActivationNoticeIsPickedForTheModelAndCarrierPair() throws Exception {
        PlanResponse list = send(new PlanRequest(activity) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        });
        assertEquals("KT 개통은 매장 방문 후 가능합니다.", ui.PrefStoreMatch.findMatchingItem("101", Carrier.KT, null, list.getItems()).getText());
        assertEquals(null, ui.PrefStoreMatch.findMatchingItem("102", Carrier.Hello, Carrier.SKT, list.getItems()));
    }

    @Test
    public void welfareDiscountsComeWithTheirTypeAndAmount() throws Exception {
        PlanResponse list = send(new ListRequest(activity) {
            @Override public void onResult(int code, PlanResponse response) { reply.set(response); }
        });
        DiscountInfo disabled = (DiscountInfo) list.getItems().get(0);
        assertEquals(DiscountType2.PERCENT, disabled.getDiscountType());
        assertEquals(35, disabled.getDefaultAmount());
    }

    @Test
    public void aCablePromotionIsAppliedToItsProduct() throws Exception {
        CartItem3 promotion = (CartItem3) send(new SimpleRequest(activity, SimpleRequest.Mode.CAB_PROMOTION_VIEW) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }, "pc_idx", "1").getItems().get(0);
        CartItem net = new CartItem();
        net.applyPriceInfo(promotion, false);
        assertEquals(10000, net.getParsedDiscount());
        assertEquals("N", send(new SimpleRequest(activity, SimpleRequest.Mode.CAB_PROMOTION_VIEW) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }, "pc_idx", "99").getStatus());
    }

    @Test
    public void addOnServicesAndExtrasAreViewedForTheCarrier() throws Exception {
        CardViewKind addon = new CardViewKind(activity, CardViewKind.ViewMode.BUGA_VIEW) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        };
        addon.setCarrier(Carrier.SKT, null);
        PlanInfo3 service = (PlanInfo3) send(addon, "es_idx", "2").getItems().get(0);
        assertEquals("FLO 앤 데이터", service.getTitleText());
        assertEquals(CardViewKind.PreUsageState.PRE_DAY, service.getMode());
        assertEquals(7900, service.getCount());

        DetailEvent extra = (DetailEvent) send(new CardViewKind(activity, CardViewKind.ViewMode.EXTRA_VIEW) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        }, "extra_idx", "1").getItems().get(0);
        assertEquals("제휴 보험 혜택", extra.getLabel());
    }
}
