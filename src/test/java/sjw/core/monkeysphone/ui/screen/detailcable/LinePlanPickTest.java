/*
 * Exercises a line button of the wired order screen against its real dialogs. With no combination
 * set, tapping the first line opens the combination list, and picking a row sets the title. The
 * next tap opens the plan list, and its pick fills products[0] and the line's text. The tests also
 * cover clearing the combination with 결합 없음, a plan LG's combination refuses, the plan list
 * closing at recreation, and the combination dialog fitting the display. Lists fill later than the
 * taps that open them, so each test waits for an adapter to have rows before it taps.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.plan3.GulhabListDialog;
import picker.PlanPickerDialog;
import picker.PlanPickerFragment;

/**
 * A line of the wired order: with no combination chosen, a line first opens the combination list;
 * once one is picked, the line opens the carrier's plans and the picked plan joins the combination.
 */
@RunWith(RobolectricTestRunner.class)
public class LinePlanPickTest {
    /**
     * JUnit requires a public field to apply the rule around each test.
     */
    @Rule public final StandInRule server = new StandInRule();

    @Test
    public void aLineAsksForTheCombinationThenTakesAPlan() throws Exception {
        CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKT)).setup().get();
        TextView line = screen.findViewById(R.id.product_1);
        line.performClick();
        // The combination list is tagged with the full class name, while the plan list below is
        // tagged with the simple name.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(GulhabListDialog.class.getName()) != null);
        GulhabListDialog combinations = (GulhabListDialog) screen.getSupportFragmentManager().findFragmentByTag(GulhabListDialog.class.getName());
        RecyclerView rows = combinations.requireView().findViewById(R.id.rvGulhabList);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Measuring and laying out the rows by hand at 1000 by 2000 px gives
        // findViewHolderForAdapterPosition a holder to return; without a layout pass it returns
        // null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("인터넷 결합", ((TextView) screen.findViewById(R.id.title_text_view)).getText().toString());

        line.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The fragment is tagged with PlanPickerDialog's simple name but cast to
        // PlanPickerFragment, so the tag and the class differ here.
        PlanPickerFragment plans = (PlanPickerFragment) screen.getSupportFragmentManager().findFragmentByTag(PlanPickerDialog.class.getSimpleName());
        ListView list = plans.requireView().findViewById(R.id.dialog_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // performItemClick with a null view still calls the list's item click listener for
        // position 0.
        list.performItemClick(null, 0, 0);
        // products[0] is set only once the picked plan has been applied, which can take further
        // main looper rounds.
        waitFor(() -> screen.products[0] != null);
        assertEquals(screen.products[0].getPlanName(), line.getText().toString());

        // 결합 없음 takes the combination off, and the line joined to it.
        screen.headerView.performClick();
        // The header reopens the combination list, found under the same full-name tag as before.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(GulhabListDialog.class.getName()) != null);
        View again = ((GulhabListDialog) screen.getSupportFragmentManager().findFragmentByTag(GulhabListDialog.class.getName())).requireView();
        // Its list request shows the progress dialog until the reply, so 결합 없음 is tapped after it.
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.rvGulhabList)).getAdapter() != null);
        again.findViewById(R.id.none).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Clearing sets the title back to empty and the line back to its "회선 추가" text.
        assertEquals("", ((TextView) screen.findViewById(R.id.title_text_view)).getText().toString());
        assertEquals("회선 추가", line.getText().toString());
    }

    @Test
    public void aRefusedPlanLeavesTheLineEmpty() throws Exception {
        CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.LG)).setup().get();
        FrugalBundleTest.pick(screen, 0); // 인터넷 결합
        TextView line = screen.findViewById(R.id.product_1);
        line.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((PlanPickerFragment) screen.getSupportFragmentManager().findFragmentByTag(PlanPickerDialog.class.getSimpleName())).requireView().findViewById(R.id.dialog_list);
        // Waiting for exactly four plans makes position 3 the last one in the list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        list.performItemClick(null, 3, 0); // 태블릿 데이터 10GB, a tablet's plan, which LG's combination refuses (PlanInfo.isSupported: phones only)
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("결합 할인을 적용할 수 없는 요금제입니다.", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView_message)).getText().toString());
        assertEquals("회선 추가", line.getText().toString());
        // A refused plan leaves products[0] null, so the line keeps its empty-line text.
        assertEquals(null, screen.products[0]);
    }

    /** The plan list open at a rotation, which loses its carrier and callback, closes. */
    @Test
    public void thePlanListClosesAtARotation() throws Exception {
        // The controller is kept so the activity can be recreated with the plan list still open.
        ActivityController<CableDetailActivity> controller = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.LG)).setup();
        FrugalBundleTest.pick(controller.get(), 0); // 인터넷 결합
        controller.get().findViewById(R.id.product_1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        CableDetailActivity rotated = controller.recreate().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The lookup uses the tag from before recreation, and null means the plan list was not
        // restored.
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag(PlanPickerDialog.class.getSimpleName()));
    }

    @Test
    public void theCombinationListFitsAPortraitScreen() throws Exception {
        CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKT)).setup().get();
        screen.findViewById(R.id.product_1).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(GulhabListDialog.class.getName()) != null);
        // The dialog's window attributes are read once it is shown; both width and height must fit
        // within the display's pixel size.
        WindowManager.LayoutParams size = ((GulhabListDialog) screen.getSupportFragmentManager().findFragmentByTag(GulhabListDialog.class.getName())).requireDialog().getWindow().getAttributes();
        assertTrue(size.width <= screen.getResources().getDisplayMetrics().widthPixels);
        assertTrue(size.height <= screen.getResources().getDisplayMetrics().heightPixels);
    }
}
