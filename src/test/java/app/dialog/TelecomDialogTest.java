/*
 * Builds a carrier choice dialog with LG as its only carrier and an empty plan list. Confirm must
 * hand nothing on until a line type is picked. After SOHO is picked, confirm hands on the carrier
 * and that type.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.plan.ConnectionType;
import app.plan.PlanInfo;

@RunWith(RobolectricTestRunner.class)
public class TelecomDialogTest {

    @Test
    public void lgAsksForTheLineTypeAndHandsOnTheSohoChoice() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TelecomDialog.Builder builder = new TelecomDialog.Builder();
        builder.setMessage("연동할 회선을 선택해주세요");
        builder.setTelecomList(new Carrier[] {Carrier.LG});
        builder.setSelectTelecom(true);
        builder.setDalmelinList(new PlanInfo[0]);
        TelecomDialog dialog = builder.build();
        List<Object> picks = new ArrayList<>();
        // Only the carrier and the line type are recorded, and the sub-choice and position
        // arguments are ignored.
        dialog.setConfirmListener((telecom, sub, position, type) -> {
            picks.add(telecom);
            picks.add(type);
        });
        dialog.show(activity.getSupportFragmentManager(), "telecom");
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();

        // Confirming before a line type is chosen must not reach the listener.
        root.findViewById(R.id.v_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(picks.isEmpty());

        root.findViewById(R.id.v_type_soho).performClick();
        root.findViewById(R.id.v_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // The list must hold exactly the carrier and then the type, so a second callback would
        // fail the test.
        assertEquals(List.of(Carrier.LG, ConnectionType.SOHO), picks);
    }
}
