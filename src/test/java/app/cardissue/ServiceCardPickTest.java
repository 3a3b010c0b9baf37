package app.cardissue;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import api.ApiConfig;
import app.card.model.CardData;
import app.card.model.CardInfo;
import app.carrier.Carrier;
import app.core.monkeysphone.R;
import standin.StandInServer;

/** The quote's add-on service cards: a card the quote already holds (as its sheet chose it) is marked in the list. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCardPickTest {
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

    @Test
    public void chosenCardIsMarked() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // What the card sheet hands back for the stand-in's service card 6 (its code and its name).
        CardInfo chosen = new CardInfo();
        chosen.setCardCode("6");
        chosen.setName("Wavve 카드");
        ArrayList<CardInfo> held = new ArrayList<>();
        held.add(chosen);
        CardAction dialog = new CardAction.Options.Builder().setSelectedList(held).build(Carrier.SKT, null, CardData.CardKind.SERVICECARD);
        dialog.show(activity.getSupportFragmentManager(), CardAction.class.getName());
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.requireView().findViewById(R.id.card_list_recycler);
        for (int i = 0; i < 1000 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        assertTrue(list.getChildAt(0).findViewById(R.id.cl_card_list_item_container).isSelected());
    }
}
