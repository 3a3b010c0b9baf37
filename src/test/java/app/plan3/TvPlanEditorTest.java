/*
 * Opens the TV bundle editor on an LG bundle of two 5G lines, an internet item and a TV item, and
 * checks that confirm reports nothing until the TV is combined with a line. The test combines them
 * by tapping the discount_base view of the first row, which becomes selected. The confirm tap then
 * hands back a SubsidyPlan marked as selected, with index 0, the row that was tapped.
 */
package app.plan3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.carrier.Carrier;
import app.contract.BasePlan;
import app.contract.SubsidyPlan;
import app.core.monkeysphone.R;
import app.plan.CartItem;
import app.plan.DeviceType;
import app.plan.PlanInfo;

/** The TV bundle editor: the bundle confirms only once its TV is combined with a line. */
@RunWith(RobolectricTestRunner.class)
public class TvPlanEditorTest {

    /**
     * A 5G line whose level and base price are both 85,000; only the id differs between calls.
     */
    private static PlanInfo line(String id) {
        PlanInfo plan = new PlanInfo();
        plan.setTitle(id);
        plan.setPlanName("5G 프리미어 에센셜");
        plan.setPlanType(DeviceType.PHONE5G);
        plan.setLevel(85000);
        plan.setBasePrice(85000);
        return plan;
    }

    /**
     * An LG cart item with only its code and name set; the same TV code and name are used for the
     * bundle and for the editor's TV plan.
     */
    private static CartItem item(String code, String name) {
        CartItem item = new CartItem();
        item.setCarrier(Carrier.LG);
        item.setCode(code);
        item.setName(name);
        return item;
    }

    @Test
    public void theTvMustBeCombinedBeforeConfirm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The bundle as the quote holds it: two lines, the internet and the TV.
        SubsidyPlan bundle = new SubsidyPlan(Carrier.LG, "참 쉬운 가족결합", new PlanInfo[]{line("1"), line("2")},
                item("NET1", "기가슬림 500M"), item("TV1", "U+tv 베이직"));
        TvPlanFragment.TvPlanArgs args = new TvPlanFragment.TvPlanArgs(bundle);
        args.setTvPlan(item("TV1", "U+tv 베이직"));
        DiscountPlanFragment editor = args.build();
        BasePlan[] returned = new BasePlan[1];
        editor.setSelectionListener(data -> returned[0] = data);
        editor.show(activity.getSupportFragmentManager(), "tv");
        ShadowLooper.idleMainLooper();
        View dialog = editor.requireView();

        dialog.findViewById(R.id.right).performClick();
        // The TV is not yet combined with any line, so the listener is not called.
        assertNull(returned[0]);

        ViewGroup rows = dialog.findViewById(R.id.itemContainer);
        rows.getChildAt(0).findViewById(R.id.discount_base).performClick();
        assertTrue(rows.getChildAt(0).findViewById(R.id.discount_base).isSelected());
        dialog.findViewById(R.id.right).performClick();
        SubsidyPlan plan = (SubsidyPlan) returned[0];
        assertTrue(plan.isSelected());
        assertEquals(0, plan.getSelectedIndex());
    }
}
