/*
 * Opens a quote screen under Robolectric, brings up its penalty compare dialog, and checks the two
 * cards against the quote. The 공시지원 card must repeat the quote's monthly bill, and confirming the
 * 선택약정 card must write that card's price back into the quote. The quote comes from an intent
 * naming carrier, phone model, plan and the calling screen. The test then polls the main looper
 * until the next button yields the dialog fragment, reads each card through one helper, and clicks
 * through the choice and its confirmation.
 */
package app.penalty;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.carrier.Carrier;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import app.core.monkeysphone.ui.screen.detailmobile.QuoteWorkEnds;

/** 공시지원 vs 선택약정 from the quote: both monthly bills side by side, the quote's among them, and the choice confirmed becomes the quote's. */
@RunWith(RobolectricTestRunner.class)
public class PenaltyCompareDialogTest {
    @Rule public final StandInRule server = new StandInRule();
    @org.junit.Rule public final QuoteWorkEnds workEnds = new QuoteWorkEnds();

    @Test
    public void theQuotesCompareShowsItsBillAndTheChoiceBecomesTheQuotes() throws Exception {
        Robolectric.buildContentProvider(com.squareup.picasso.PicassoProvider.class).create(); // the quote shows the device picture
        // The stand-in's SKT phone 101 under its plan 11, as the compare screen opens its quote
        MobileDetailActivity.DetailIntentBuilder builder = new MobileDetailActivity.DetailIntentBuilder(Carrier.SKT, null);
        builder.setPhoneModelIdx("101");
        builder.setDalmelinIdx("11");
        builder.setActivity("ActCompareDalmelin");
        MobileDetailActivity quote = Robolectric.buildActivity(MobileDetailActivity.class, builder.toIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Read once before the dialog opens. The same view is first the value the dialog must
        // match and later the value the choice must replace.
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        // A one-element array lets the loop condition and body share the found dialog. It stays
        // null until a fragment is registered under the class-name tag.
        PenaltyCompareDialog[] compare = new PenaltyCompareDialog[1];
        // Polls every 20 ms for at most 10 seconds. If the dialog never appears, compare[0] stays
        // null and the later text calls fail with a NullPointerException instead of a clear
        // assertion.
        for (long end = System.currentTimeMillis() + 10_000; compare[0] == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            // refused (with a toast) until the quote holds its device and plan
            quote.findViewById(R.id.ll_next).performClick();
            // The lookup uses the fully qualified class name as tag, so a dialog shown under any
            // other tag keeps the loop spinning until the deadline.
            compare[0] = (PenaltyCompareDialog) quote.getSupportFragmentManager().findFragmentByTag(PenaltyCompareDialog.class.getName());
        }
        // Runs up to two seconds of looper time so work posted after the dialog opened has
        // finished before the cards are read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(monthly.getText().toString(), text(compare[0], R.id.inGongsiCompareGongsi));
        String choice = text(compare[0], R.id.inGongsiCompareChoice);

        // Clicking the choice card opens a confirmation, and the most recently shown dialog is
        // taken to be it.
        compare[0].getDialog().findViewById(R.id.clGongsiCompareChoiceContainer).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_positive).performClick();
        ShadowLooper.idleMainLooper();
        // The choice price was captured before the click, so the quote's monthly text must now
        // equal what the card showed.
        assertEquals(choice, monthly.getText().toString());
    }

    /**
     * Both cards include the same month-price view id, so the card container is found first and
     * the price is looked up inside it. A missing card or price view throws a
     * NullPointerException.
     */
    private static String text(PenaltyCompareDialog dialog, int card) {
        return ((TextView) dialog.getDialog().findViewById(card).findViewById(R.id.tvPenaltyCompareMonthPrice)).getText().toString();
    }
}
