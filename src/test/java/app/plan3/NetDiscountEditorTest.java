/*
 * Builds the wired-plus-wireless discount editor for one LTE line and one Hello internet item,
 * shows it over a bare FragmentActivity, and checks the figure on the line's row and the amounts
 * handed back on confirm. The editor reports only through its selection listener, so there is a
 * result only after the confirm tap. The row shows its amount with VAT, while the returned amounts
 * are without it.
 */
package app.plan3;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.carrier.Carrier;
import app.contract.BasePlan;
import app.core.monkeysphone.R;
import app.plan.CartItem;
import app.plan.DeviceType;
import app.plan.PlanInfo;

/** The Hello wired+wireless editor: an LTE line gets 10% of its net fee, the internet half its price. */
@RunWith(RobolectricTestRunner.class)
public class NetDiscountEditorTest {

    @Test
    public void lteLineAndInternetShareTheBundle() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlanInfo line = new PlanInfo();
        line.setTitle("71");
        line.setPlanName("LTE 유심 10GB");
        line.setPlanType(DeviceType.PHONE4G);
        line.setLevel(50000);
        line.setBaseValue(50000);
        CartItem internet = new CartItem();
        internet.setCarrier(Carrier.Hello);
        internet.setCode("NET7");
        internet.setName("헬로 기가 인터넷");
        internet.setBasePrice(30000);
        DiscountPlanFragment editor = new NetDiscountFragment.NetDiscountItem("유무선결합", new PlanInfo[]{line}, internet, null).build();
        // A one-slot array, because the listener lambda cannot assign a local variable; it stays
        // null until the editor reports.
        BasePlan[] returned = new BasePlan[1];
        editor.setSelectionListener(data -> returned[0] = data);
        editor.show(activity.getSupportFragmentManager(), "hello");
        // Runs the queued fragment transaction so that the dialog's view exists before requireView
        // is called.
        ShadowLooper.idleMainLooper();
        View dialog = editor.requireView();

        ViewGroup rows = dialog.findViewById(R.id.itemContainer);
        // 10% of the 50,000원 net fee: 5,000원, 5,500원 with VAT.
        assertEquals("5,500원", ((TextView) rows.getChildAt(0).findViewById(R.id.discount)).getText().toString());
        dialog.findViewById(R.id.right).performClick();
        assertEquals(5000, returned[0].getAmounts()[0]);
        // Half of the internet's 30,000원.
        assertEquals(15000, returned[0].getExtraAmount());
    }
}
