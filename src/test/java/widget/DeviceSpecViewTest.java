package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import api.ApiConfig;
import app.core.monkeysphone.MonkeyApplication;
import standin.StandInServer;

/** The quote's device spec card: the picked model's spec fetched by its model code, a colour picked, folded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class DeviceSpecViewTest {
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

    @Test
    public void thePickedModelsSpecAndColourAreShownAndFold() throws Exception {
        // The picture loader starts from its provider, as the device starts it with the app.
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceSpecView view = new DeviceSpecView(activity, "갤럭시 Z 플립6", "SM-F741N", false, false);
        List<Integer> folds = new ArrayList<>();
        view.setOnFoldBtnClickListener((height, folded) -> folds.add(folded ? 1 : 0));
        List<String> replies = new ArrayList<>();
        view.requestSpec(false, (status, response) -> replies.add(response.getStatus()));
        for (int i = 0; i < 1000 && replies.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertEquals("SM-F741N", view.getSpecDataOrNull().getModelCode());
        assertEquals("블랙", view.getSpecColorText());
        view.setSelectedColorIndex(1);
        view.applyColor();
        assertEquals("실버", view.getSpecColorText());

        view.setIsFolded(true);
        assertTrue(view.getIsFolded());
        view.resetState();
        assertFalse(view.getIsFolded());
        assertEquals(List.of(1, 0), folds);

        view.clearData();
        assertNull(view.getSpecDataOrNull());
        assertEquals("", view.getSpecColorText());
    }
}
