package app.storage;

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
import app.plan.OrderDetail;
import app.plan.parser.PlanListParser;
import app.plan.parser.PlanListParser.ActionType;
import app.plan.parser.PlanResponse;
import app.ui.PrefStore;
import standin.StandInServer;

/** Saving consultations and presets, then listing, finding, reopening and deleting them through PresetStore. */
@RunWith(RobolectricTestRunner.class)
public class SavedConsultationTest {
    private StandInServer server;
    private Activity activity;
    private final PresetStore store = PresetStore.Companion.getInstance();

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefStore.setUserIndex(activity, "7");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static <T> T await(AtomicReference<T> reply) throws InterruptedException {
        for (int i = 0; i < 1000 && reply.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return reply.get();
    }

    /** Sends the request with the row fields ReportFields.export puts, and returns the reply. */
    private PlanResponse send(ActionType action, String... fields) throws InterruptedException {
        AtomicReference<PlanResponse> reply = new AtomicReference<>();
        PlanListParser request = new PlanListParser(activity, true, action) {
            @Override
            public void onResponse(int requestCode, PlanResponse response) {
                reply.set(response);
            }
        };
        for (int i = 0; i < fields.length; i += 2) {
            request.addParam(fields[i], fields[i + 1]);
        }
        request.execute(true, true);
        return await(reply);
    }

    private String total;

    /** The page of saved consultations from the start row; total keeps the count of all. */
    private List<OrderDetail> list(int start) throws InterruptedException {
        AtomicReference<List<OrderDetail>> items = new AtomicReference<>();
        store.fetchList(activity, true, "", start, 0, true, (found, count) -> {
            total = count;
            items.set(found);
        });
        return await(items);
    }

    @Test
    public void savedConsultationIsListedFoundReopenedAndDeleted() throws Exception {
        assertEquals("Y", send(ActionType.CONSULTING_SAVE, "ds_data_1", "김고객", "ds_data_2", "010-1234-5678", "ds_data_3", "메모", "ds_data_4", "1",
                "ds_data_65", "갤럭시 S24", "ds_data_66", "1155000", "ds_data_67", "0", "ds_data_74", "24", "ds_data_sign_path", "/files/sign.png").getStatus());
        assertEquals("Y", send(ActionType.CONSULTING_SAVE, "ds_data_1", "이고객", "ds_data_2", "", "ds_data_3", "", "ds_data_4", "2",
                "ds_data_65", "", "ds_data_66", "", "ds_data_67", "", "ds_data_74", "").getStatus());
        assertEquals(2, list(0).size());
        assertEquals("이고객", list(1).get(0).getAddress());
        assertEquals("2", total);

        AtomicReference<List<OrderDetail>> same = new AtomicReference<>();
        store.overwrite(activity, true, "김고객", true, (found, total) -> same.set(found));
        OrderDetail saved = await(same).get(0);
        assertEquals(1, same.get().size());
        assertEquals("010-1234-5678", saved.getZip());
        assertEquals("메모", saved.getPhone());
        assertEquals(app.carrier.Carrier.SKT, saved.getCarrier());
        assertEquals("갤럭시 S24", saved.getProductName());
        assertEquals(server.url() + "files/sign.png", saved.getDiscount());

        PlanResponse view = send(ActionType.CONSULTING_VIEW, "ds_idx", saved.getOrderId());
        assertEquals("김고객", ((OrderDetail) view.getItems().get(0)).getAddress());

        AtomicReference<String> deleted = new AtomicReference<>();
        store.deleteIdx(activity, true, new StringBuilder(saved.getOrderId()), deleted::set);
        assertEquals("Y", await(deleted));
        assertEquals("N", send(ActionType.CONSULTING_VIEW, "ds_idx", saved.getOrderId()).getStatus());
        assertEquals("이고객", list(0).get(0).getAddress());

        AtomicReference<String> cleared = new AtomicReference<>();
        store.deleteAll(activity, true, cleared::set);
        assertEquals("Y", await(cleared));
        assertEquals(0, list(0).size());
    }

    private List<OrderDetail> presets() throws InterruptedException {
        AtomicReference<List<OrderDetail>> presets = new AtomicReference<>();
        store.fetchPresets(activity, true, (found, total) -> presets.set(found));
        return await(presets);
    }

    @Test
    public void savedPresetsAreListedAndReordered() throws Exception {
        assertEquals("Y", send(ActionType.PRESET_SAVE, "BMC_data_1", "기본 프리셋", "BMC_data_4", "3").getStatus());
        assertEquals("Y", send(ActionType.PRESET_SAVE, "BMC_data_1", "가족 프리셋", "BMC_data_4", "1").getStatus());
        List<OrderDetail> presets = presets();
        assertEquals("기본 프리셋", presets.get(0).getAddress());
        assertEquals(app.carrier.Carrier.LG, presets.get(0).getCarrier());

        // As the sort dialog sends it: the indexes in the new order, the sort values in the old one.
        assertEquals("Y", send(ActionType.PRESET_SORT, "BMC_idx_arr", presets.get(1).getOrderId() + "," + presets.get(0).getOrderId(),
                "sort_arr", presets.get(0).getUserName() + "," + presets.get(1).getUserName()).getStatus());
        assertEquals("가족 프리셋", presets().get(0).getAddress());
    }
}
