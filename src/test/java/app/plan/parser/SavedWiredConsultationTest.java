/*
 * Saves a wired ProductOrder through ReportFields.export and loads it back with a PlanListParser
 * CONSULTING_VIEW request, then compares the fields. The two steps must run in this order, because
 * the save's response detail is the record index that the view request sends as cb_idx. The
 * asserts map each constructor argument, array slot and load* call to the getter that returns it
 * after the reload.
 */
package app.plan.parser;

import static app.core.monkeysphone.MainLooperWait.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.card.model.CardInfo;
import app.carrier.Carrier;
import app.contract.CarrierInfo;
import app.contract.CartState;
import app.core.monkeysphone.StandInRule;
import app.plan.CartItem2;
import app.plan.ConnectionType;
import app.plan.ProductOrder;
import app.plan.ServiceType;
import app.plan.UsageInfo;
import app.ui.PrefStore;
import app.ui.ReportFields;

/** A wired consultation saved through ReportFields comes back as the ProductOrder the wired order screen reloads. */
@RunWith(RobolectricTestRunner.class)
public class SavedWiredConsultationTest {
    @Rule public final StandInRule server = new StandInRule();

    @Test
    public void savedWiredOrderComesBackForTheReload() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefStore.setUserIndex(activity, "7");
        CarrierInfo bundle = new CarrierInfo();
        bundle.setListName("요즘가족결합");
        CardInfo card = new CardInfo();
        card.setCardCode("C9");
        card.setInstallmentMonths(24);
        // Five usage slots are passed with only the first filled; after the reload, getExtras()[0]
        // must still carry its title "P100".
        UsageInfo[] lines = new UsageInfo[5];
        lines[0] = new UsageInfo();
        lines[0].setTitle("P100");
        // The CCTV item's quantity of 2 comes back from getFreeItems()[0], so the quantity set on
        // the next line must survive the save.
        CartItem2[] cctv = {new CartItem2("401", "지능형 CCTV", "", "", 0, 0, null)};
        cctv[0].setQuantity(2);
        // The name "홍길동" goes in as the second argument and is read back through getAddress(); the
        // internet item's code "501" and product code "PC1" are read back from
        // getPrimaryItems()[0].
        ProductOrder order = new ProductOrder("", "홍길동", "", "010-1234-5678", Carrier.KT, Carrier.KT, "", "", "", "", "", null, null, bundle,
                new CartItem2[]{new CartItem2("501", "기가 인터넷", "PC1", "인터넷 할인", 3000, 3000, null), null, null}, new CartItem2[3],
                new CartItem2[3], new ServiceType[3], new CartItem2[3], new ServiceType[3], new CartItem2[5], new CartItem2[5],
                cctv, new CartItem2[1], new CartItem2[1], ConnectionType.NORMAL, card, lines, 0, "", 0, "", false, false, false, false, false, CartState.NONE, false);
        // From this call, "F1" comes back as getPrimaryList()[0].getId() and 1000 comes back as
        // getPrimaryAmount().
        order.loadSecondaryItems("F1", "기가 IoT", "1", "IOT_FEE", "Y", "월정액", "C1", "1", 1000, 2000);
        // Of these values, only "H1" is asserted, read back from getSecondaryCodes().
        order.loadPrimaryItems("T1", "허브", "1", "IOT_TER", "Y", "단말", "H1", "2", 0, 0);
        // "P1" is read back as getDiscounts()[0].getCode().
        order.loadDiscounts("P1", "IOT_TER", "2");

        AtomicReference<PlanResponse> stored = new AtomicReference<>();
        ReportFields.export(activity, false, false, order, "", null, null, (status, response) -> stored.set(response));
        // The detail of the save response holds the new record's index; it is the only link
        // between the save and the reload.
        String index = await(stored::get).getDetail();

        AtomicReference<PlanResponse> reply = new AtomicReference<>();
        PlanListParser view = new PlanListParser(activity, false, PlanListParser.ActionType.CONSULTING_VIEW) {
            @Override
            public void onResponse(int requestCode, PlanResponse response) {
                reply.set(response);
            }
        };
        view.addParam("cb_idx", index);
        view.execute(true, true);
        // The first item of the view reply is cast to ProductOrder; a reply of another type would
        // fail here with ClassCastException before any assert.
        ProductOrder loaded = (ProductOrder) await(reply::get).getItems().get(0);

        assertEquals("홍길동", loaded.getAddress());
        assertEquals(Carrier.KT, loaded.getCarrier());
        assertEquals("요즘가족결합", loaded.getPlanType().getTitle());
        assertEquals("501", loaded.getPrimaryItems()[0].getCode());
        assertEquals("PC1", loaded.getPrimaryItems()[0].toPriceInfo().getProductCode());
        assertEquals("P100", loaded.getExtras()[0].getTitle());
        assertEquals(2, loaded.getFreeItems()[0].getQuantity());
        assertEquals("F1", loaded.getPrimaryList()[0].getId());
        assertEquals(1000, loaded.getPrimaryAmount());
        assertEquals("H1", loaded.getSecondaryCodes());
        assertEquals("P1", loaded.getDiscounts()[0].getCode());
        assertEquals("C9", loaded.getExtraInfo().getCardCode());
        assertEquals(24, loaded.getExtraInfo().getInstallmentMonths());
    }
}
