/*
 * Shows GulhabPercentDialog for a bundle name and clicks its percentage rows to record the percent
 * and name each one reports. pickEach opens a fresh dialog for every row index and stops after the
 * last row, so each row is checked on its own dialog. A separate test checks that the dialog
 * window is no wider than the display.
 */
package app.plan3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.core.monkeysphone.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The bundle percentage bands: 온가족 by years together, the old family bundle by line count. */
@RunWith(RobolectricTestRunner.class)
public class GulhabPercentDialogTest {

    /**
     * The loop has no bound of its own and ends only when i reaches the last row index read from
     * the dialog; if a dialog showed no rows, getChildAt(0) would be null and the click would
     * throw.
     */
    private static List<String> pickEach(FragmentActivity activity, String bundle) {
        List<String> picked = new ArrayList<>();
        for (int i = 0; ; i++) {
            GulhabPercentDialog dialog = GulhabPercentDialog.Companion.newInstance(bundle);
            dialog.setOnPercentClickListener((percent, name) -> picked.add(percent + " " + name));
            // Each pass uses the tag "percent" + i, so the earlier dialogs stay under tags of
            // their own.
            dialog.show(activity.getSupportFragmentManager(), "percent" + i);
            ShadowLooper.idleMainLooper();
            ViewGroup list = dialog.getDialog().findViewById(R.id.llGulhabPercentList);
            // The count is read from each new dialog, so the stop condition follows the rows the
            // dialog actually built.
            int count = list.getChildCount();
            list.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            if (i == count - 1) {
                return picked;
            }
        }
    }

    @Test
    public void theBandsFitAPortraitScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GulhabPercentDialog dialog = GulhabPercentDialog.Companion.newInstance("가족결합");
        dialog.show(activity.getSupportFragmentManager(), "percent");
        ShadowLooper.idleMainLooper();
        // WRAP_CONTENT and MATCH_PARENT are negative constants, so a window left at either one
        // also passes this check.
        assertTrue(dialog.getDialog().getWindow().getAttributes().width <= activity.getResources().getDisplayMetrics().widthPixels);
    }

    @Test
    public void percentFollowsTheYearOrLineBand() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 온가족할인 gives four bands by years, 0, 0, 10 and 30 percent; the old family bundle gives
        // five bands by line count, 10 to 30 percent in steps of 5.
        assertEquals(List.of("0 온가족할인 10년 미만", "0 온가족할인 20년 미만", "10 온가족할인 30년 미만", "30 온가족할인 30년 이상"),
                pickEach(activity, "온가족할인"));
        assertEquals(List.of("10 구 가족 1인 결합", "15 구 가족 2인 결합", "20 구 가족 3인 결합", "25 구 가족 4인 결합", "30 구 가족 5인 결합"),
                pickEach(activity, "가족결합"));
    }
}
