package dialog;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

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
import app.plan.ProductPlan;

/** The quote's plan commitment pick: the carrier's two commitments with their terms, the picked one handed back. */
@RunWith(RobolectricTestRunner.class)
public class PlanCommitmentPickTest {

    @Test
    public void theCarriersTwoCommitmentsAreListedAndThePickedOneHandedBack() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<ProductPlan> picks = new ArrayList<>();
        PlanSelectDialog dialog = PlanSelectDialog.Companion.newInstance(Carrier.KT, null, null, null);
        dialog.setOnPlanSelectedListener(picks::add);
        dialog.show(activity.getSupportFragmentManager(), "PLAN");
        ShadowLooper.idleMainLooper();

        ListView rows = dialog.requireView().findViewById(R.id.dialog_list);
        assertEquals(2, rows.getAdapter().getCount());
        String basic = (String) rows.getAdapter().getItem(1);
        assertEquals("베이직코스\n· 지원금 약정기간 : 24개월 / 요금제 약정기간 : 24개월", basic.substring(0, basic.indexOf('\n', 7)));
        rows.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(ProductPlan.KT_BASIC_COURSE), picks);
    }
}
