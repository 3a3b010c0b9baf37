/*
 * Saves two consultations through the server's save action, pages through them with PresetStore's
 * shared instance, checks where each saved field lands on the list row, and then deletes them all.
 * Every request answers through a callback, and each helper parks the callback's result in an
 * AtomicReference that await reads back.
 */
package app.storage;

import static app.core.monkeysphone.MainLooperWait.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.core.monkeysphone.StandInRule;
import app.plan.OrderDetail;
import app.plan.parser.PlanListParser;
import app.plan.parser.PlanListParser.ActionType;
import app.plan.parser.PlanResponse;
import app.ui.PrefStore;

/** Saved consultations through PresetStore: listed by page with their fields, and all deleted at once (searching, reopening and deleting one: SavedConsultationReopenTest). */
@RunWith(RobolectricTestRunner.class)
public class SavedConsultationTest {
    /**
     * An instance rule, so each test gets its own server, while the store is one shared instance
     * across tests.
     */
    @Rule public final StandInRule server = new StandInRule();
    private Activity activity;
    private final PresetStore store = PresetStore.Companion.getInstance();

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The user index is stored before any request is sent.
        PrefStore.setUserIndex(activity, "7");
    }

    /** Sends the request with the row fields ReportFields.export puts, and returns the reply. */
    private PlanResponse send(ActionType action, String... fields) throws InterruptedException {
        AtomicReference<PlanResponse> reply = new AtomicReference<>();
        // The anonymous subclass overrides onResponse only to capture the reply.
        PlanListParser request = new PlanListParser(activity, true, action) {
            @Override
            public void onResponse(int requestCode, PlanResponse response) {
                reply.set(response);
            }
        };
        // Fields come as name and value pairs; an odd count would make fields[i + 1] throw.
        for (int i = 0; i < fields.length; i += 2) {
            request.addParam(fields[i], fields[i + 1]);
        }
        request.execute(true, true);
        return await(reply::get);
    }

    /**
     * Written by the list callback, so it holds the count from the most recent fetch.
     */
    private String total;

    /** The page of saved consultations from the start row; total keeps the count of all. */
    private List<OrderDetail> list(int start) throws InterruptedException {
        AtomicReference<List<OrderDetail>> items = new AtomicReference<>();
        store.fetchList(activity, true, "", start, 0, true, (found, count) -> {
            total = count;
            items.set(found);
        });
        return await(items::get);
    }

    @Test
    public void savedConsultationsArePagedWithTheirFieldsAndAllDeleted() throws Exception {
        assertEquals("Y", send(ActionType.CONSULTING_SAVE, "ds_data_1", "김고객", "ds_data_2", "010-1234-5678", "ds_data_3", "메모", "ds_data_4", "1",
                "ds_data_65", "갤럭시 S24", "ds_data_66", "1155000", "ds_data_67", "0", "ds_data_74", "24", "ds_data_sign_path", "/files/sign.png").getStatus());
        assertEquals("Y", send(ActionType.CONSULTING_SAVE, "ds_data_1", "이고객", "ds_data_2", "", "ds_data_3", "", "ds_data_4", "2",
                "ds_data_65", "", "ds_data_66", "", "ds_data_67", "", "ds_data_74", "").getStatus());
        assertEquals(2, list(0).size());
        // Rows keep save order: starting from row 1 skips the first save and returns the second.
        assertEquals("이고객", list(1).get(0).getAddress());
        // The total is a string and counts every saved row, not just those on the page.
        assertEquals("2", total);

        // The list row carries the saved fields where the saved list reads them.
        OrderDetail saved = list(0).get(0);
        assertEquals("김고객", saved.getAddress());
        assertEquals("010-1234-5678", saved.getZip());
        assertEquals("메모", saved.getPhone());
        // The "1" saved in ds_data_4 comes back as SKT.
        assertEquals(app.carrier.Carrier.SKT, saved.getCarrier());
        assertEquals("갤럭시 S24", saved.getProductName());
        // The relative sign path comes back as a full address: the server's URL joined to the path
        // without its leading slash.
        assertEquals(server.url() + "files/sign.png", saved.getDiscount());

        AtomicReference<String> cleared = new AtomicReference<>();
        store.deleteAll(activity, true, cleared::set);
        // The callback gets "Y", the same status the saves report, and the list that follows is
        // empty.
        assertEquals("Y", await(cleared::get));
        assertEquals(0, list(0).size());
    }
}
