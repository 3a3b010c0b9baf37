/*
 * Opens CategoryListFragment subclasses the way their screens do, against the server whose URL the
 * StandInRule provides. It checks that categories load into their container and that clicking the
 * first one lists only that category's sheets or, for some categories, a single image. Loading is
 * asynchronous, so the checks go through MainLooperWait.waitFor and await rather than single
 * looper drains. firstCategoryOf is the shared path: find the list by tag, wait for categories,
 * click the first, wait for sheets or a bitmap, then return the title and category as one string.
 * The last test points ApiConfig.SERVER_PROPERTY at an unreachable address partway through a load
 * and restores it in a finally block.
 */
package app.dialog;

import static app.core.monkeysphone.MainLooperWait.await;
import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import api.ApiConfig;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.core.monkeysphone.ui.screen.detailmobile.SearchQuote;
import picker.ListDialog;
import app.core.monkeysphone.ui.screen.detailmobile.QuoteWorkEnds;

/** The category lists as their screens open them, against the stand-in server: the print manual's data room, the quote's penalty and eSIM lists, a life service's guide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class PrintFragmentTest {
    /**
     * QuoteWorkEnds is a per-test rule; the StandInRule is a class rule shared by every test.
     */
    @org.junit.Rule public final QuoteWorkEnds workEnds = new QuoteWorkEnds();
    @ClassRule public static final StandInRule server = new StandInRule();

    @Test
    public void categoriesLoadAndAChosenOneListsItsSheets() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Only the first test of a run to get here can set Picasso's singleton; any later set
        // throws IllegalStateException, which is ignored.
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

        // Clicking a category starts a fetch for its sheets, so the test waits for a non-empty
        // adapter instead of asserting at once.
        categories.getChildAt(0).performClick();
        RecyclerView sheets = root.findViewById(R.id.rv_category_items);
        waitFor(() -> sheets.getAdapter().getItemCount() > 0);
        assertEquals(1, sheets.getAdapter().getItemCount()); // that category's sheet, not every category's
    }

    /** The list the screen opened under the tag, its first category picked: its title and that category, once its sheets (or its one image) show. */
    private static String firstCategoryOf(AppCompatActivity screen, String tag) throws Exception {
        // The screens open their lists after a click, so the fragment may not be in the manager
        // yet.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        View root = ((CategoryListFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
        ViewGroup categories = root.findViewById(R.id.ll_category_container);
        waitFor(() -> categories.getChildCount() > 0);
        categories.getChildAt(0).performClick();
        RecyclerView sheets = root.findViewById(R.id.rv_category_items);
        android.widget.ImageView image = root.findViewById(R.id.pv_category_image);
        // Some categories show one image instead of sheets, so either a non-empty adapter or a
        // loaded BitmapDrawable ends the wait; the " (image)" suffix tells the two cases apart in
        // the returned text.
        waitFor(() -> sheets.getAdapter().getItemCount() > 0 || image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        return ((TextView) root.findViewById(R.id.tv_category_title)).getText() + ": " + ((TextView) categories.getChildAt(0)).getText()
                + (sheets.getAdapter().getItemCount() > 0 ? "" : " (image)");
    }

    @Test
    public void theQuotesPenaltyButtonListsThePenaltySheets() throws Exception {
        // SearchQuote.open hands back a MobileDetailActivity already showing a quote.
        MobileDetailActivity quote = SearchQuote.open();
        quote.findViewById(R.id.sangdamBtnNSPG).performClick();
        assertEquals("할부/위약금 조회: 위약금 요금제 안내", firstCategoryOf(quote, PenaltyServiceFragment.class.getName()));
    }

    @Test
    public void anEsimPickedOnTheQuoteOffersTheCarriersEsimSheets() throws Exception {
        MobileDetailActivity quote = SearchQuote.open();
        View esimBadge = quote.findViewById(R.id.textview_detail_btn2_p);
        assertEquals(View.GONE, esimBadge.getVisibility());
        // The SIM row's kinds: the last is eSIM alone.
        quote.findViewById(R.id.esim_fee_text).performClick();
        ShadowLooper.idleMainLooper();
        ListView kinds = ((ListDialog) quote.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getName())).requireView().findViewById(R.id.dialog_list);
        // Picking position 3 is what should make the eSIM badge, still gone until now, visible.
        kinds.performItemClick(null, 3, 3);
        assertEquals(View.VISIBLE, esimBadge.getVisibility());
        esimBadge.performClick();
        assertEquals("eSIM: eSIM 요금제 안내", firstCategoryOf(quote, TelecomServiceFragment.class.getName()));
    }

    @Test
    public void theLifeServiceSheetsInfoIconListsTheProductsGuide() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // KT's sheet, as the quote's care panel opens it
        app.subscription.LifeServiceDialog sheet = new app.subscription.LifeServiceDialog.Builder(1).build();
        // The list this sheet opens is looked up by its simple class name, while the quote's lists
        // are looked up by their full class name.
        sheet.show(activity.getSupportFragmentManager(), "교원");
        ShadowLooper.idleMainLooper();
        sheet.requireView().findViewById(R.id.iv_info).performClick();
        // The expected text ends in " (image)", so this category shows a single image rather than
        // sheets.
        assertEquals("교원라이프 85V3: 생활 요금제 안내 (image)", firstCategoryOf(activity, LifeServiceFragment.class.getSimpleName()));
    }

    /** The penalty list asked for a first page of one category. */
    public static class OneCategoryPenalty extends PenaltyServiceFragment {
        @Override
        protected void addCategoryParams(app.plan.parser.ItemListRequest request) {
            // Adds a page size of 1 to the category request, which is what limits the reply to one
            // category.
            request.addParam("per_page", "1");
        }
    }

    @Test
    public void aCablePenaltyListOfOneCategoryOpensIt() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryListFragment list = new OneCategoryPenalty();
        // The arguments are set before show, so they are in place when the fragment builds its
        // view.
        list.setArguments(new PenaltyServiceFragment.PenaltyArgs("할부/위약금 조회", false).toBundle());
        list.show(activity.getSupportFragmentManager(), "penalty");
        // Even with a single category, the list is expected to show it and open it like any other.
        assertEquals("할부/위약금 조회: 위약금 요금제 안내", firstCategoryOf(activity, "penalty"));
    }

    @Test
    public void anImageFailingAfterTheListClosedIsLeftAlone() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        app.subscription.LifeServiceDialog sheet = new app.subscription.LifeServiceDialog.Builder(1).build();
        sheet.show(activity.getSupportFragmentManager(), "교원");
        ShadowLooper.idleMainLooper();
        sheet.requireView().findViewById(R.id.iv_info).performClick();
        View root = await(() -> activity.getSupportFragmentManager().findFragmentByTag(LifeServiceFragment.class.getSimpleName())).requireView();
        android.widget.ImageView image = root.findViewById(R.id.pv_category_image);
        // Waiting for the first category's image ensures that its load has finished before the
        // click starts the next request.
        waitFor(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); // the first category's image
        ((ViewGroup) root.findViewById(R.id.ll_category_container)).getChildAt(0).performClick();
        System.setProperty(ApiConfig.SERVER_PROPERTY, "http://127.0.0.1:1/"); // the reply names its image on a server that is gone
        try {
            // Up to the reply, which puts the blank up and posts the image's load; then the list is closed.
            for (int i = 0; i < 1000 && !(image.getDrawable() instanceof ColorDrawable); i++) {
                // Runs one task at a time rather than draining the looper, so the loop can stop
                // right after the blank ColorDrawable goes up and before the posted image load
                // runs.
                shadowOf(Looper.getMainLooper()).runOneTask();
                Thread.sleep(10);
            }
            // Closing the list now makes the image load fail after the list is gone; the test then
            // waits for text in the message view, and any exception from the late failure would
            // fail it.
            root.findViewById(R.id.btn_dialog_close).performClick();
            TextView message = root.findViewById(R.id.tv_category_message);
            waitFor(() -> message.getText().length() > 0);
        } finally {
            // The property is process-wide, so the rule's URL is restored even if a wait fails,
            // keeping the other tests on their server.
            System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        }
    }
}
