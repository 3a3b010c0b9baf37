package app.plan.parser;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiConfig;
import app.plan.CardNumber;
import app.plan.CouponState;
import standin.StandInServer;

/** The coupon box: listing the member's coupons, giving, using and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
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

    private PlanResponse send(CouponRequest.CouponAction action, String... fields) throws InterruptedException {
        CouponRequest request = new CouponRequest(activity, action) {
            @Override public void onResponse(int code, PlanResponse response) { reply.set(response); }
        };
        request.addParam("m_idx", "1");
        for (int i = 0; i < fields.length; i += 2) {
            request.addParam(fields[i], fields[i + 1]);
        }
        reply.set(null);
        request.execute(true, false);
        for (int i = 0; i < 1000 && reply.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return reply.get();
    }

    @SuppressWarnings("unchecked")
    private List<CardNumber> coupons() throws InterruptedException {
        return send(CouponRequest.CouponAction.COUPON_LIST).getItems();
    }

    @Test
    public void couponsAreGivenUsedAndDeleted() throws Exception {
        List<CardNumber> coupons = coupons();
        assertEquals(3, coupons.size());
        assertEquals(CouponState.STATE_OVER, coupons.get(2).getState());

        assertEquals("Y", send(CouponRequest.CouponAction.COUPON_GIFT, "c_number", coupons.get(0).getNumber()).getStatus());
        assertEquals("Y", send(CouponRequest.CouponAction.COUPON_ARR_USE, "c_num_arr", "[\"" + coupons.get(1).getNumber() + "\"]",
                "IS_USE_COUPON_DIRECTLY", "N").getStatus());
        assertEquals("Y", send(CouponRequest.CouponAction.COUPON_DELETE, "c_number", coupons.get(2).getNumber()).getStatus());

        coupons = coupons();
        assertEquals(2, coupons.size());
        assertEquals(CouponState.STATE_SHARE, coupons.get(0).getState());
        assertEquals(CouponState.STATE_USED, coupons.get(1).getState());
    }
}
