/*
 * Opens the family bundle editor with a single 5G line and no internet item, and confirms once to
 * see that nothing is reported. It then picks an internet plan through the editor's plan picker
 * and confirms again. The picker is a PlanDialogFragment in the editor's child fragment manager,
 * so it is looked up there by its simple class name. The picked name must appear on the option row
 * and as the first item of the returned BasePlan2.
 */
package app.plan3;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.contract.BasePlan;
import app.contract.BasePlan2;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.dialog.PlanDialogFragment;
import app.plan.DeviceType;
import app.plan.PlanInfo;

/** The LG family bundle editor: one line alone doesn't bundle; with an internet line picked it does. */
@RunWith(RobolectricTestRunner.class)
public class SharedFamilyEditorTest {
    @Rule public final StandInRule server = new StandInRule();

    @Test
    public void anInternetLineCompletesTheBundle() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlanInfo line = new PlanInfo();
        line.setTitle("31");
        line.setPlanName("5G 프리미어 에센셜");
        line.setPlanType(DeviceType.PHONE5G);
        line.setLevel(85000);
        line.setBasePrice(85000);
        line.setBaseValue(20000);
        DiscountPlanFragment editor = new SharedFamilyFragment.SharedFamilyItem("가족 결합", new PlanInfo[]{line}, null, null).build();
        BasePlan[] returned = new BasePlan[1];
        editor.setSelectionListener(data -> returned[0] = data);
        editor.show(activity.getSupportFragmentManager(), "family");
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = editor.requireView();

        dialog.findViewById(R.id.right).performClick();
        // A line without an internet item is no bundle, so the confirm tap must not call the
        // listener and the slot stays null.
        assertNull(returned[0]);

        ViewGroup options = dialog.findViewById(R.id.option_list_container);
        options.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PlanDialogFragment picker = (PlanDialogFragment) editor.getChildFragmentManager().findFragmentByTag(PlanDialogFragment.class.getSimpleName());
        ListView internet = picker.requireView().findViewById(R.id.first_list);
        // Polls until the adapter exists and is not empty, because row 0 must be there before it
        // is tapped.
        waitFor(() -> internet.getAdapter() != null && !internet.getAdapter().isEmpty());
        // A null view with position 0 selects the first internet plan as if its row had been
        // tapped.
        internet.performItemClick(null, 0, 0);
        picker.requireView().findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("기가슬림 500M", ((TextView) options.getChildAt(0).findViewById(R.id.po_text)).getText().toString());

        dialog.findViewById(R.id.right).performClick();
        assertEquals("기가슬림 500M", ((BasePlan2) returned[0]).getItems()[0].getName());
    }
}
