package app.cardissue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import api.ApiConfig;
import app.card.model.CardData;
import app.card.model.CardInfo;
import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import standin.StandInServer;
import app.core.monkeysphone.ui.screen.detailmobile.QuoteWorkEnds;

/** The quote's add-on service cards: a card the quote already holds (as its sheet chose it) is marked, and tapped it opens its sheet. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCardPickTest {
    @org.junit.Rule public final QuoteWorkEnds workEnds = new QuoteWorkEnds();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void chosenCardIsMarkedAndOpensItsSheet() throws Exception {
        MobileDetailActivity.DetailIntentBuilder builder = new MobileDetailActivity.DetailIntentBuilder(Carrier.SKT, null);
        builder.setPhoneModelIdx("101");
        builder.setDalmelinIdx("11");
        builder.setActivity("ActSearch"); // as the search wizard opens it
        MobileDetailActivity quote = Robolectric.buildActivity(MobileDetailActivity.class, builder.toIntent(RuntimeEnvironment.getApplication())).setup().get();
        // What the card sheet hands back for the stand-in's service card 6 (its code and its name).
        CardInfo chosen = new CardInfo();
        chosen.setCardCode("6");
        chosen.setName("Wavve 카드");
        ArrayList<CardInfo> held = new ArrayList<>();
        held.add(chosen);
        CardAction dialog = new CardAction.Options.Builder().setSelectedList(held).build(Carrier.SKT, null, CardData.CardKind.SERVICECARD);
        dialog.show(quote.getSupportFragmentManager(), CardAction.class.getName());
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.requireView().findViewById(R.id.card_list_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        assertTrue(list.getChildAt(0).findViewById(R.id.cl_card_list_item_container).isSelected());

        // Card taps are debounced against the last one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        CardDiscountFragment sheet = (CardDiscountFragment) quote.getSupportFragmentManager().findFragmentByTag(CardDiscountFragment.class.getName());
        TextView name = sheet.requireView().findViewById(R.id.card_tv_card_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Wavve 카드", name.getText().toString());
    }
}
