package widget;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.PicassoProvider;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import api.ApiConfig;
import app.core.monkeysphone.MonkeyApplication;
import standin.StandInServer;

/** The quote's device spec card: a reopened quote's model has its spec fetched by model code, and its saved colour is picked once the spec comes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class DeviceSpecViewTest {

    @Test
    public void theModelsSpecComesWithTheSavedColourPicked() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        try {
            // The picture loader starts from its provider, as the device starts it with the app.
            Robolectric.buildContentProvider(PicassoProvider.class).create();
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            DeviceSpecView view = new DeviceSpecView(activity, "", "", false, false);
            // As the quote's loadSpecData does: the model, its spec asked for, the saved colour index applied before the reply.
            view.loadSpec("SM-F741N", "갤럭시 Z 플립6");
            view.requestSpec(false, null);
            view.setSelectedColorIndex(1);
            view.applyColor();
            waitFor(() -> view.getSpecDataOrNull() != null);
            assertEquals("SM-F741N", view.getSpecDataOrNull().getModelCode());
            assertEquals("실버", view.getSpecColorText());
            // the whole picture (PS_allImg_path) comes from the server (Picasso hands its results on in 200 ms batches)
            waitFor(() -> { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); return ((ImageView) view.getChildAt(2)).getDrawable() instanceof BitmapDrawable; });
        } finally {
            server.stop();
        }
    }
}
