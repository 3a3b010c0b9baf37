/*
 * Checks PhoneInsuranceFragment, the picker with an Android panel and an iOS panel, for a
 * Carrier.KT phone. At first it lists only the plan the phone can take. After the filter button
 * shows all plans, tapping one the phone can't take shows a toast and hands nothing on. Tapping
 * one it can take passes that plan's ContractInfo to the listener. row() waits for a named plan to
 * appear, and the test starts its own StandInServer and stops it in finally.
 */
package insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import api.ApiConfig;
import app.carrier.Carrier;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.promotion.ContractInfo;
import standin.StandInServer;

/**
 * The older insurance picker: a carrier's plans by OS panel, only those the phone can take until
 * the filter is switched off; a plan the phone can't take is refused, another is handed on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class PhoneInsuranceFragmentTest {

    /**
     * Polls for up to ten seconds. Every 20 ms it idles the main looper and lays the list out at
     * 1000 by 2000 so rows exist, then returns the first row whose product_name text matches.
     */
    private static View row(RecyclerView list, String name) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // measure(0, 0) passes UNSPECIFIED specs, so the list measures to its own size before
            // the fixed layout.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(R.id.product_name)).getText().toString().equals(name)) {
                    return list.getChildAt(i);
                }
            }
        }
        // At the deadline it fails with the adapter count and child count, which tell a list that
        // never loaded from one that loaded without this name.
        throw new AssertionError(name + " not listed; rows " + list.getAdapter().getItemCount() + " children " + list.getChildCount());
    }

    @Test
    public void refusesWhatThePhoneCantTakeAndHandsOnThePick() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // The two nulls are left unset, and only the phone's name, maker and factory price are
            // filled in.
            PhoneInsuranceFragment.Builder builder = new PhoneInsuranceFragment.Builder(Carrier.KT, null, null);
            builder.setPhoneName("Galaxy S25");
            builder.setPhoneMaker("삼성");
            builder.setChulgoPrice(900000);
            PhoneInsuranceFragment picker = builder.build();
            AtomicReference<ContractInfo> picked = new AtomicReference<>();
            picker.setOnProductSelectedListener(picked::set);
            picker.show2(activity.getSupportFragmentManager(), "insurance");
            Shadows.shadowOf(Looper.getMainLooper()).idle();

            View androidPanel = picker.requireView().findViewById(R.id.android_panel);
            RecyclerView plans = androidPanel.findViewById(R.id.product_list);
            RecyclerView iosPlans = picker.requireView().findViewById(R.id.ios_panel).findViewById(R.id.product_list);

            // Waiting for this row means the first load has finished, so the count of one is for
            // the filtered list.
            row(plans, "폰케어 라이트");
            assertEquals(1, plans.getAdapter().getItemCount());
            // The filter button lifts the restriction, so the second plan appears.
            picker.requireView().findViewById(R.id.filter_button).performClick();
            row(plans, "폰케어 플러스").performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.textView_message);
            // The toast text is also the failure message, so a different refusal is shown.
            assertTrue(toast.getText().toString(), toast.getText().toString().contains("조건에 맞지 않아"));
            assertNull(picked.get());

            // The iOS panel fills as well once the filter is off.
            row(iosPlans, "애플케어 플러스");
            row(plans, "폰케어 라이트").performClick();
            // The click hands the row's plan on at once, so it is read without idling the looper
            // first.
            assertEquals("폰케어 라이트", picked.get().getName());
        } finally {
            server.stop();
        }
    }
}
