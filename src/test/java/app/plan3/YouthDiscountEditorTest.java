/*
 * Opens the U+ 투게더 discount editor for two identical 5G lines and marks the second as a youth line
 * through its star_text view. It then checks the discount shown on each row and the SharedPlan
 * returned on confirm. Row 0 keeps the base discount, while row 1 shows twice that. The returned
 * plan records which line is marked and holds the amounts without VAT.
 */
package app.plan3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import app.contract.SharedPlan;
import app.core.monkeysphone.R;
import app.plan.DeviceType;
import app.plan.PlanInfo;

/** The U+ 투게더 editor: a line marked as a youth (청소년) line gets the youth discount on top. */
@RunWith(RobolectricTestRunner.class)
public class YouthDiscountEditorTest {

    private static PlanInfo line(String id) {
        PlanInfo plan = new PlanInfo();
        plan.setTitle(id);
        plan.setPlanName("5G 프리미어 에센셜");
        plan.setPlanType(DeviceType.PHONE5G);
        plan.setLevel(85000);
        plan.setBasePrice(85000);
        return plan;
    }

    @Test
    public void aYouthLineGetsTheYouthDiscount() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscountPlanFragment editor = new YouthDiscountFragment.YouthDiscountParams(Carrier.LG, "U+ 투게더",
                new PlanInfo[]{line("1"), line("2")}, null, null).build();
        BasePlan[] returned = new BasePlan[1];
        editor.setSelectionListener(data -> returned[0] = data);
        editor.show(activity.getSupportFragmentManager(), "youth");
        ShadowLooper.idleMainLooper();

        ViewGroup rows = editor.requireView().findViewById(R.id.itemContainer);
        // Tapping star_text on row 1 marks only that line; row 0 is left as it is.
        rows.getChildAt(1).findViewById(R.id.star_text).performClick();
        // Two lines: 9,091원 each, and 9,091원 more for the youth line; with VAT 10,000원 and 20,000원.
        assertEquals("10,000원", ((TextView) rows.getChildAt(0).findViewById(R.id.discount)).getText().toString());
        assertEquals("20,000원", ((TextView) rows.getChildAt(1).findViewById(R.id.discount)).getText().toString());

        editor.requireView().findViewById(R.id.right).performClick();
        // Index 1 is the row whose star was tapped.
        assertTrue(((SharedPlan) returned[0]).isSelected(1));
        // Without VAT the youth line holds 9,091 + 9,091 = 18,182, the amount shown as 20,000원
        // once VAT is added.
        assertEquals(18182, returned[0].getAdjustedCounts()[1]);
    }
}
