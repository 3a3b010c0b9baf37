package app.core.monkeysphone;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.PrefStore;

/** The coupon box against the stand-in server: the list and notices come in, a picked coupon is used. */
@RunWith(RobolectricTestRunner.class)
public class CouponBoxTest {
    @Rule public final StandInRule server = new StandInRule();

    @Before
    public void start() throws Exception {
        // This runs before each test builds its activity, so the index is already stored when the
        // screen starts.
        PrefStore.setUserIndex(RuntimeEnvironment.getApplication(), "1");
    }

    private void settle(ActCoupon activity, String count) throws InterruptedException {
        TextView total = activity.findViewById(R.id.total_count);
        // The count text, such as "2개", is the value each test compares, so the wait keys on it
        // rather than on the list.
        waitFor(() -> total.getText().toString().equals(count));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPickedCouponIsUsed() throws Exception {
        ActCoupon activity = Robolectric.buildActivity(ActCoupon.class).setup().get();
        settle(activity, "2개");
        assertEquals("2개", ((TextView) activity.findViewById(R.id.total_count)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.coupon_list);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.btn_arr_use).performClick();
        // The use button opens a confirmation dialog, and once its positive text is clicked the
        // count falls from 2 to 1.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.textView_positive).performClick();
        settle(activity, "1개");
        assertEquals("1개", ((TextView) activity.findViewById(R.id.total_count)).getText().toString());
    }

    /** A coupon's number is copied with a long press; a gifted coupon is shared by its number; then, used no more, only the expired one can be deleted. */
    @Test
    public void aGiftedCouponIsSharedAndAnExpiredOneDeleted() throws Exception {
        ActCoupon activity = Robolectric.buildActivity(ActCoupon.class).setup().get();
        settle(activity, "2개");
        RecyclerView list = activity.findViewById(R.id.coupon_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick(); // copies its number
        // The clipboard copy is the bare sixteen digits with no separators.
        assertEquals("1234567890123456", ((android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.btn_gift).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_positive).performClick();
        settle(activity, "1개");
        // The share intent carries the same number grouped in fours with hyphens.
        android.content.Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("1234-5678-9012-3456", share.getStringExtra(android.content.Intent.EXTRA_TEXT));

        // The list is laid out again because the gift changed it; holders from the earlier layout
        // may not match the positions now.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick(); // the expired coupon, listed last
        activity.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_positive).performClick();
        // After the gift the list still held three rows, with the expired one at position 2, and
        // deleting it leaves two.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }
}
