/*
 * Shows the long-time customer editor for a three-line ExtraBonusPlan and picks the over-15-years
 * option with its first choice, 균등할인. It then checks the per-line discount shown with VAT, the
 * choice label, and the plan passed to the selection listener when the confirm button is clicked.
 * Each interaction is followed by idling the main looper, so the fragment transactions and the
 * list dialog have run before the next lookup.
 */
package app.plan3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.contract.BasePlan;
import app.contract.ExtraBonusPlan;
import app.core.monkeysphone.R;
import app.plan.PlanInfo;
import picker.ListDialog;

/** The long-time customer editor of the LG family bundle: the extra is split over the lines and comes back on confirm. */
@RunWith(RobolectricTestRunner.class)
public class AgeDiscountEditorTest {

    /**
     * Level and base price both take the given price, and the base value is a quarter of it; for
     * example, 50000 gives a base value of 12500.
     */
    private static PlanInfo line(int basePrice) {
        PlanInfo plan = new PlanInfo();
        plan.setTitle("line");
        plan.setMatch("5G 표준");
        plan.setLevel(basePrice);
        plan.setBasePrice(basePrice);
        plan.setBaseValue(basePrice / 4);
        return plan;
    }

    @Test
    public void over15YearsAddsItsExtraEquallyAndConfirmReturnsThePlan() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExtraBonusPlan plan = new ExtraBonusPlan("가족무한사랑", new PlanInfo[]{line(50000), line(60000), line(70000)});
        DiscountPlanFragment editor = new AgeDiscountFragment.AgeDiscountItem(plan).build();
        BasePlan[] returned = new BasePlan[1];
        // The listener writes into a one-element array, because a lambda can capture only an
        // effectively final local.
        editor.setSelectionListener(data -> returned[0] = data);
        editor.show(activity.getSupportFragmentManager(), "age");
        ShadowLooper.idleMainLooper();

        View dialog = editor.requireView();
        dialog.findViewById(R.id.ageOver15).performClick();
        ShadowLooper.idleMainLooper();
        // The ageOver15 click opens a list dialog tagged "dlgSpinner1", and its first entry is
        // 균등할인.
        ListDialog choice = (ListDialog) activity.getSupportFragmentManager().findFragmentByTag("dlgSpinner1");
        // 균등할인: the 10,000원 extra split over the three lines, on top of 4,000원 each for three lines.
        ((ListView) choice.requireView().findViewById(R.id.dialog_list)).performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();

        ViewGroup rows = dialog.findViewById(R.id.itemContainer);
        // 7,333원 a month with VAT, rounded to tens.
        assertEquals("8,070원", ((TextView) rows.getChildAt(0).findViewById(R.id.discount)).getText().toString());
        assertEquals("균등할인", ((TextView) dialog.findViewById(R.id.ageOver15Text)).getText().toString());

        // The confirm button is what hands the edited plan to the selection listener; before it,
        // returned[0] stays null.
        dialog.findViewById(R.id.right).performClick();
        ExtraBonusPlan result = (ExtraBonusPlan) returned[0];
        assertEquals(ExtraBonusPlan.ExtraLevel.OVER15, result.getExtraLevel());
        // The amounts array has four slots for three lines, and the unused fourth slot stays 0.
        assertArrayEquals(new int[]{7333, 7333, 7333, 0}, result.getAmounts());
    }
}
