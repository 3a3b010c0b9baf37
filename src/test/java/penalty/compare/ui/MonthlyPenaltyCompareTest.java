/*
 * Tests the month-by-month compare reached from the quote's compare dialog. A KT deal with a plan
 * is opened in app.penalty.PenaltyCompareDialog, and its monthly button opens this package's
 * PenaltyCompareDialog, which the test finds by its class-name tag. The two dialogs share a simple
 * name and differ only by package. Each month takes two adapter positions, 공시 first and then 선택약정,
 * so month m sits at positions 2(m - 1) and 2(m - 1) + 1.
 */
package penalty.compare.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.plan.ProductItem;

/**
 * The quote's 공시/선택약정 compare opens the month-by-month compare of the same deal: side by side
 * for each month, what leaving then costs under each.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthlyPenaltyCompareTest {

    @Test
    public void eachMonthShowsWhatLeavingCostsUnderBoth() {
        PlanInfo plan = new PlanInfo();
        plan.setTitle("P1");
        plan.setLevel(69000);
        plan.setBasePrice(69000);
        // The 300,000 set here matches the 300,000원 that month 1 is expected to show under 공시.
        plan.setFee5g(300000);
        plan.setBaseValue(17250);
        plan.setItems(new java.util.ArrayList<>());
        PlanSummary deal = new PlanSummary();
        deal.setCarrier(Carrier.KT);
        deal.setDeviceInfo(new ProductItem("phone"));
        deal.setDeviceCost(1000000);
        deal.setPriceInfo(plan);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the dialog is shown, so its views inflate with the app theme.
        activity.setTheme(R.style.AppTheme);
        app.penalty.PenaltyCompareDialog compare = app.penalty.PenaltyCompareDialog.Companion.newInstance(deal);
        compare.show(activity.getSupportFragmentManager(), "compare");
        // Two seconds of looper time let the first dialog finish showing before its button is
        // tapped.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        compare.getDialog().findViewById(R.id.btnGongsiCompareMonthly).performClick();
        ShadowLooper.idleMainLooper();

        PenaltyCompareDialog monthly = (PenaltyCompareDialog) activity.getSupportFragmentManager().findFragmentByTag(PenaltyCompareDialog.class.getName());
        RecyclerView months = monthly.requireView().findViewById(R.id.rvPenaltyCompare);
        // A layout 20,000 pixels high lets the list bind a holder for each of the 48 positions;
        // findViewHolderForAdapterPosition returns null for any position that is not laid out.
        months.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        months.layout(0, 0, 1000, 20000);
        // 24 months, a 공시 and a 선택약정 card each.
        assertEquals(48, months.getAdapter().getItemCount());
        // Month 1: the 300,000원 subsidy back in full; the 선택약정 discount received (18,980원).
        assertEquals("300,000원", price(months, 0));
        assertEquals("18,980원", price(months, 1));
        // Month 12: half the subsidy; 12 months' discount, 12 of 24 months left: 113,880원.
        assertEquals("150,000원", price(months, 22));
        assertEquals("113,880원", price(months, 23));
    }

    private static String price(RecyclerView months, int position) {
        return ((TextView) months.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvPenaltyCompareDetailPrice1)).getText().toString();
    }
}
