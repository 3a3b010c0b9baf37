package obmenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiConfig;
import app.carrier.Carrier;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.plan.CartItem;
import app.plan.ConnectionType;
import standin.StandInServer;

/**
 * The IoT picker (opened from the wired order screen): the carrier's fees and devices load from
 * the server, and confirming hands on a fee with a device to go with it, paid as picked; a fee
 * alone is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class IotPickerTest {

    /** The option button (일시납 or 분납) of the named row in a section, once the section has loaded. */
    private static View option(View section, String name, String payment) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            ViewGroup rows = section.findViewById(R.id.vertical_linear_layout);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (((TextView) row.findViewById(R.id.product_name_view)).getText().toString().equals(name)) {
                    ViewGroup options = row.findViewById(R.id.option_vertical_linear_layout);
                    for (int k = 0; k < options.getChildCount(); k++) {
                        if (((TextView) options.getChildAt(k)).getText().toString().startsWith(payment)) return options.getChildAt(k);
                    }
                }
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void handsOnAFeeWithItsDeviceAndRefusesAFeeAlone() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ObmeNiaFragment picker = new ObmeNiaFragment.ObmeNiaBuilder(Carrier.SKT, ConnectionType.NORMAL).build();
            AtomicReference<ArrayList> fees = new AtomicReference<>();
            AtomicReference<ArrayList> devices = new AtomicReference<>();
            picker.setSelectionListener((f, d) -> { fees.set(f); devices.set(d); });
            picker.show(activity.getSupportFragmentManager(), "iot");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            View root = picker.requireView();

            option(root.findViewById(R.id.fee_vertical_linear_layout), "IoT 기본 요금", "분납").performClick();
            root.findViewById(R.id.ok_text_view).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals("요금제, 단말기 조건이 충족되지 않았습니다.",
                    ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView_message)).getText().toString());
            assertNull(fees.get());

            option(root.findViewById(R.id.terminal_vertical_linear_layout), "열림 감지 센서", "일시납").performClick();
            root.findViewById(R.id.ok_text_view).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals("IoT 기본 요금", ((CartItem) fees.get().get(0)).getName());
            CartItem device = (CartItem) devices.get().get(0);
            assertEquals("열림 감지 센서", device.getName());
            assertEquals(true, device.isDirect());
        } finally {
            server.stop();
        }
    }
}
