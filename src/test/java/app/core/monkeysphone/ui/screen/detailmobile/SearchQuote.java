package app.core.monkeysphone.ui.screen.detailmobile;

import static app.core.monkeysphone.MainLooperWait.waitFor;

import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.carrier.Carrier;
import app.core.monkeysphone.R;

/** Opens the stand-in's SKT phone 101 under its plan 11 as the search wizard opens it, once its monthly cost shows and the rest of its load is in. */
public final class SearchQuote {
    private SearchQuote() {
    }

    public static MobileDetailActivity open() throws Exception {
        return open(Carrier.SKT, "101", "11");
    }

    /** The carrier's phone phoneIdx under its plan planIdx, opened the same way. */
    public static MobileDetailActivity open(Carrier carrier, String phoneIdx, String planIdx) throws Exception {
        Robolectric.buildContentProvider(com.squareup.picasso.PicassoProvider.class).create(); // the quote shows the device picture
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        MobileDetailActivity.DetailIntentBuilder builder = new MobileDetailActivity.DetailIntentBuilder(carrier, null);
        builder.setPhoneModelIdx(phoneIdx);
        builder.setDalmelinIdx(planIdx);
        builder.setActivity("ActSearch"); // as the search wizard opens it
        MobileDetailActivity quote = Robolectric.buildActivity(MobileDetailActivity.class, builder.toIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView monthly = quote.findViewById(R.id.textview_prgs_text6);
        waitFor(() -> monthly.getText().toString().matches(".*[1-9].*"));
        waitFor(() -> QuoteWorkEnds.settledSince(before)); // its later replies (promotions, notices) may still change what it shows
        return quote;
    }
}
