package sjw.core.monkeysphone.ui.screen.comparesangdam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import api.ApiConfig;
import app.carrier.Carrier;
import app.core.monkeysphone.AppRun;
import app.core.monkeysphone.R;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.picker.ModelPickerDialog;
import app.plan.ProductDetail3;
import app.ui.PrefStore;
import standin.StandInServer;

/** The spec compare's device, once a carrier is picked for it, opens its quote on that carrier's model and plan. */
@RunWith(RobolectricTestRunner.class)
public class SpecCompareToQuoteTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void pickedCarrierOpensTheDevicesQuote() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefStore.setUserIndex(context, AppRun.signUp("shop@shop.example", "secret"));
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(context).build());
        } catch (IllegalStateException alreadySet) {
            // an earlier test of this run set it
        }
        ProductDetail3 handedOn = new ProductDetail3();
        handedOn.setIdx("1");
        Intent intent = new Intent(context, ActCompareSpec.class).putExtras(ActCompareSpec.buildSpecArgs(handedOn, 0, 1));
        ActCompareSpec spec = Robolectric.buildActivity(ActCompareSpec.class, intent).setup().get();
        TextView name = spec.getGroups()[1].findViewById(R.id.txtModelName);
        waitFor(() -> "갤럭시 S24".contentEquals(name.getText()));

        spec.getGroups()[1].findViewById(R.id.btn_custom_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ModelPickerDialog picker = (ModelPickerDialog) spec.getSupportFragmentManager().findFragmentByTag(ModelPickerDialog.class.getSimpleName());
        list(picker.requireDialog().getWindow().getDecorView()).performItemClick(null, java.util.Arrays.asList(Carrier.getMainCarriers()).indexOf(Carrier.KT), 0);
        Intent quote = AppRun.waitForNext(spec);
        assertEquals(MobileDetailActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals(Carrier.KT, quote.getSerializableExtra("telecom"));
        assertEquals("201", quote.getStringExtra("phoneModelIdx"));
    }
}
