package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import api.ApiConfig;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import standin.StandInServer;

/** The print manual's data-room lists as the print hub opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class PrintFragmentTest {
    private static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void categoriesLoadAndAChosenOneListsItsSheets() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(activity.getApplicationContext()).build());
        } catch (IllegalStateException alreadySet) {
            // an earlier test of this run set it
        }
        CategoryListFragment fragment = new PrintFragment.PrintFactory("출력 매뉴얼").createFragment();
        fragment.show(activity.getSupportFragmentManager(), "print");
        ShadowLooper.idleMainLooper();
        View root = fragment.requireView();
        assertEquals("출력 매뉴얼", ((TextView) root.findViewById(R.id.tv_category_title)).getText().toString());

        ViewGroup categories = root.findViewById(R.id.ll_category_container);
        waitFor(() -> categories.getChildCount() > 0);
        assertEquals("출력 요금제 안내", ((TextView) categories.getChildAt(0)).getText().toString());

        categories.getChildAt(0).performClick();
        RecyclerView sheets = root.findViewById(R.id.rv_category_items);
        waitFor(() -> sheets.getAdapter().getItemCount() > 0);
    }
}
