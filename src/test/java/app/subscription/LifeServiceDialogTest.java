/*
 * Drives KT's life-service dialog through its pickers. Choosing a slot count for one product opens
 * a list of counts and then a list of timings, both shown as ListDialog, and the choices are
 * checked through the limit toast, the info dialog and the entries the confirm button hands the
 * listener.
 */
package app.subscription;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.monkeysphone.R;
import app.plan.DataEntry;
import picker.ListDialog;

/** KT's life services: at most two slots across the products, each taken with when it is paid and listed with its price. */
@RunWith(RobolectricTestRunner.class)
public class LifeServiceDialogTest {

    /**
     * Idles first so that the list dialog just asked for is attached before it is looked up by its
     * class-name tag.
     */
    private static void pickInList(FragmentActivity activity, int position) {
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getSimpleName());
        ListView list = shown.requireView().findViewById(R.id.dialog_list);
        // The row's own view is built from the adapter and passed in, since the click listener may
        // read it; idling afterwards lets the pick's effects run, such as the next picker opening.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void twoSlotsOfOneProductLeaveNoneForAnotherAndConfirmHandsThemOnWithTheirTiming() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LifeServiceDialog dialog = new LifeServiceDialog.Builder(1).build();
        List<DataEntry[]> confirmed = new ArrayList<>();
        // Each confirm adds its entry array to confirmed, one array per tap.
        dialog.setListener(confirmed::add);
        dialog.show(activity.getSupportFragmentManager(), "교원");
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();

        root.findViewById(R.id.tv_count).performClick();
        pickInList(activity, 2);   // 미적용, 1구좌, 2구좌
        pickInList(activity, 0);   // the timing picker opens: 15일 이전
        ((ViewGroup) root.findViewById(R.id.ly_count_container)).getChildAt(1).performClick();
        root.findViewById(R.id.tv_count).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("신청가능한 구좌 수는 통합 최대 2구좌입니다.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView_message)).getText().toString());

        // Its info button lists each product taken with its timing and price.
        root.findViewById(R.id.tv_systemUp_info).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(app.dialog.DataEntryDialog.class.getSimpleName());
        // The first product with its count, timing and price; the second product, holding no
        // slots, is not listed.
        assertEquals("교원라이프 85V3 : 2구좌 / 15일 이전 가입(납입) 완료 / 1,700,000원",
                ((TextView) info.getDialog().findViewById(android.R.id.message)).getText().toString());
        info.dismiss();
        ShadowLooper.idleMainLooper();

        root.findViewById(R.id.btn_confirm).performClick();
        DataEntry[] entries = confirmed.get(0);
        assertEquals(2, entries[0].getCount());
        assertEquals("15일 이전 가입(납입) 완료", entries[0].getTiming().getLabel());
        // Entries follow the products' order, and the second product's entry carries a count of
        // zero.
        assertEquals(0, entries[1].getCount());
    }
}
