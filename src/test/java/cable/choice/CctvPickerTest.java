/*
 * Exercises CableChoiceDialog against the server held by StandInRule, waiting for each section's
 * rows with firstRow. The first test opens the picker on a bare activity. It confirms with a CCTV
 * but no camera and expects a toast and no listener call, then confirms again with a camera
 * picked. The second test opens the picker twice from CableDetailActivity's CCTV button. The first
 * visit picks a CCTV and a camera, and the second visit confirms without touching anything; the
 * dialog must close both times.
 */
package cable.choice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.carrier.Carrier;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.plan.CartItem;
import sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;

/**
 * The CCTV picker (the wired order screen's CCTV button): a CCTV with no camera counted is refused;
 * a picked camera counts one unit, and confirming hands on the CCTV with that count and the camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class CctvPickerTest {
    @Rule public final StandInRule server = new StandInRule();

    /** The first row of a section, once the server's list has filled it. */
    public static View firstRow(View root, int sectionId) throws InterruptedException {
        ViewGroup rows = root.findViewById(sectionId).findViewById(R.id.container);
        for (long end = System.currentTimeMillis() + 10_000; rows.getChildCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return rows.getChildAt(0);
    }

    @Test
    public void handsOnTheCctvWithItsCameraCountAndRefusesNoCamera() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CableChoiceDialog picker = CableChoiceDialog.Companion.newInstance(Carrier.SKT);
        AtomicReference<CartItem> cctv = new AtomicReference<>();
        AtomicReference<ArrayList<CartItem>> cameras = new AtomicReference<>();
        // The listener records the CCTV and the cameras and ignores the hub.
        picker.setListener((cable, items, hub) -> { cctv.set(cable); cameras.set(items); });
        picker.show(activity.getSupportFragmentManager(), "cctv");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = picker.requireView();

        firstRow(root, R.id.llIotlistDalmelin).performClick();
        // Waits until the camera list is filled, but picks no camera before confirming.
        firstRow(root, R.id.llIotlistTerminal);
        root.findViewById(R.id.btnConfirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CCTV 단말기 선택을 완료해주세요.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView_message)).getText().toString());
        assertNull(cctv.get());

        firstRow(root, R.id.llIotlistTerminal).performClick();
        // The listener runs during the click, so its values are checked without idling first.
        root.findViewById(R.id.btnConfirm).performClick();
        assertEquals("지능형 CCTV", cctv.get().getName());
        // The count is the item's quantity, which the cart's CCTV price reads.
        assertEquals(1, cctv.get().getQuantity());
        assertEquals("실내 카메라", cameras.get().get(0).getName());
    }

    @Test
    public void reopenedFromTheWiredOrderItHoldsTheOrdersCctv() throws Exception {
        AppCompatActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKT)).setup().get();
        // The second visit makes no new picks and relies on the dialog reopening with the order's
        // CCTV and camera.
        for (int visit = 0; visit < 2; visit++) { // the second visit confirms what the first picked, untouched
            screen.findViewById(R.id.btn_cctv).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            View root = screen.getSupportFragmentManager().findFragmentByTag(CableChoiceDialog.class.getSimpleName()).requireView();
            if (visit == 0) firstRow(root, R.id.llIotlistDalmelin).performClick();
            View camera = firstRow(root, R.id.llIotlistTerminal);
            if (visit == 0) camera.performClick();
            root.findViewById(R.id.btnConfirm).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The dialog is gone after each confirm, which shows the second visit's confirm was
            // accepted without the missing-camera refusal.
            assertNull(screen.getSupportFragmentManager().findFragmentByTag(CableChoiceDialog.class.getSimpleName()));
        }
    }
}
