package app.core.monkeysphone;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notices screen lists the stand-in server's notices. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListTest {
    @Rule public final StandInRule server = new StandInRule();

    @Before
    public void start() throws Exception {
        try { com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(org.robolectric.RuntimeEnvironment.getApplication()).build()); } catch (IllegalStateException setBefore) { } // its provider sets it on a device
    }

    @Test
    public void noticesAreListed() throws Exception {
        ActNotice activity = Robolectric.buildActivity(ActNotice.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The wait only needs some row to appear, and the next line then requires exactly one.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyMessage).getVisibility());

        // Tapped, the notice opens with its image, fetched from the server.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 800, 2000);
        list.getChildAt(0).performClick();
        android.widget.ImageView image = null;
        // Each round measures, lays out and finds the image view again, since the tapped row can
        // be rebound while the image loads. The loop runs at most 100 rounds of 50 ms, about five
        // seconds.
        for (int i = 0; i < 100 && (image == null || image.getDrawable() == null); i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), 0);
            list.layout(0, 0, 800, 2000);
            image = list.getChildAt(0).findViewById(R.id.item_img);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, image.getVisibility());
        assertTrue(image.getDrawable() != null);
    }
}
