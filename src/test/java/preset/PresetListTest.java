package preset;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import api.ApiConfig;
import app.carrier.Carrier;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.plan.parser.PlanListParser;
import app.plan.parser.PlanResponse;
import app.ui.PrefStore;
import standin.StandInServer;
import app.core.monkeysphone.ui.screen.detailmobile.QuoteWorkEnds;

/** The quote's favourites list: the saved presets, one picked reopening the quote screen on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class PresetListTest {
    @org.junit.Rule public final QuoteWorkEnds workEnds = new QuoteWorkEnds();
    private static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static void save(AppCompatActivity activity, String title, String carriers) throws InterruptedException {
        AtomicReference<PlanResponse> reply = new AtomicReference<>();
        PlanListParser request = new PlanListParser(activity, true, PlanListParser.ActionType.PRESET_SAVE) {
            @Override
            public void onResponse(int code, PlanResponse response) {
                reply.set(response);
            }
        };
        request.addParam("BMC_data_1", title);
        request.addParam("BMC_data_4", carriers);
        request.execute(true, true);
        waitFor(() -> reply.get() != null);
    }

    @Test
    public void aPickedPresetReopensTheQuoteOnIt() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PrefStore.setUserIndex(activity, "7");
        save(activity, "기본 프리셋", "3");
        save(activity, "가족 프리셋", "1");

        PresetDialog dialog = new PresetDialog();
        dialog.show(activity.getSupportFragmentManager(), "preset");
        ShadowLooper.idleMainLooper();
        ListView rows = dialog.requireView().findViewById(R.id.dialog_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertEquals("기본 프리셋\n" + Carrier.LG.getLabel(false), rows.getAdapter().getItem(0));

        rows.performItemClick(null, 1, 0);
        ShadowLooper.idleMainLooper();
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity", opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("presetIdx").length() > 0);
        assertEquals(Carrier.SKT, opened.getSerializableExtra("telecom"));
    }
}
