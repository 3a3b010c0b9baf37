package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.plan.DiscountType;
import picker.ListDialog;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A quote opened as the ranking screen opens it, with the stand-in's phone (md_idx 101) and plan
 * index (p_idx 12, not the carrier's first plan, which its plan list would pick), takes that plan:
 * it shows its name and the discount-mode list switches the quote to the plan's fee discount.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotePlanIndexTest {
    @org.junit.Rule public final QuoteWorkEnds workEnds = new QuoteWorkEnds();
    @org.junit.Rule public final StandInRule server = new StandInRule();

    @Test
    public void theQuoteTakesThePlanOfItsIndex() throws Exception {
        Robolectric.buildContentProvider(com.squareup.picasso.PicassoProvider.class).create(); // as the manifest's provider does on a device: the quote shows the device picture
        MobileDetailActivity.DetailIntentBuilder builder = new MobileDetailActivity.DetailIntentBuilder(Carrier.SKT, null);
        builder.setPhoneModelIdx("101");
        builder.setDalmelinIdx("12");
        builder.setDiscountModeType(DiscountType.GONGSI);
        builder.setHalbuMonth(24);
        builder.setYakjungMonth(24);
        builder.setActivity("RankingActivity");
        Intent intent = builder.toIntent(RuntimeEnvironment.getApplication());
        MobileDetailActivity quote = Robolectric.buildActivity(MobileDetailActivity.class, intent).setup().get();
        TextView plan = quote.findViewById(R.id.clayout1).findViewById(R.id.textview_bselect_text1);
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        waitFor(() -> plan.getText().toString().equals("5G 슬림") && monthly.getText().toString().matches(".*[1-9].*"));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5G 슬림", plan.getText().toString()); // still, once the carrier's plan list has come
        String subsidised = monthly.getText().toString();

        quote.findViewById(R.id.certified_true_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListDialog modes = (ListDialog) quote.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getName());
        ListView rows = modes.requireView().findViewById(R.id.dialog_list);
        assertEquals("공시지원금", rows.getAdapter().getItem(0));
        assertEquals("선택약정", rows.getAdapter().getItem(1));
        rows.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DiscountType.CHOICE, MobileDetailActivity.getController(quote).getDiscountMode());
        assertNotEquals(subsidised, monthly.getText().toString());
    }
}
