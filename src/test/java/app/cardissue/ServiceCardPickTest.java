package app.cardissue;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.core.monkeysphone.FirstView;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.core.monkeysphone.ui.screen.detailmobile.SearchQuote;
import option.OptionSelectFragment;
import picker.ListDialog;
import app.core.monkeysphone.ui.screen.detailmobile.QuoteWorkEnds;

/** The quote's add-on service cards: the service-card button offers the applied add-ons' cards, and a card picked on its sheet is priced into the monthly cost. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCardPickTest {
    @org.junit.Rule public final QuoteWorkEnds workEnds = new QuoteWorkEnds();
    @Rule public final StandInRule server = new StandInRule();

    @Before
    public void start() throws Exception {
        Robolectric.buildContentProvider(com.squareup.picasso.PicassoProvider.class).create(); // as the manifest's provider does on a device
    }

    @Test
    public void theWavveAddonsCardIsOfferedPickedAndPriced() throws Exception {
        MobileDetailActivity quote = SearchQuote.open();
        // The add-on pick: the stand-in's SKT add-ons, the third Wavve (served by card 6).
        quote.findViewById(R.id.installment_title).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog addons = (AlertDialog) ((DialogFragment) quote.getSupportFragmentManager().findFragmentByTag(OptionSelectFragment.class.getName())).requireDialog();
        ListView addonList = FirstView.of(addons.getWindow().getDecorView(), ListView.class);
        waitFor(() -> addonList.getAdapter() != null);
        addonList.setItemChecked(2, true);
        addons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The service-card button offers the applied add-on's card only.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        quote.findViewById(R.id.textview_c_text2).performClick();
        ShadowLooper.idleMainLooper();
        CardAction dialog = (CardAction) quote.getSupportFragmentManager().findFragmentByTag(CardAction.class.getName());
        RecyclerView list = dialog.requireView().findViewById(R.id.card_list_recycler);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // card taps are debounced against the last one
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        CardDiscountFragment sheet = (CardDiscountFragment) quote.getSupportFragmentManager().findFragmentByTag(CardDiscountFragment.class.getName());
        TextView name = sheet.requireView().findViewById(R.id.card_tv_card_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Wavve 카드", name.getText().toString());

        // Its discount (the Wavve rule lets it through: the Wavve add-on is applied), applied and confirmed.
        sheet.requireView().findViewById(R.id.card_tv_card_option).performClick();
        ShadowLooper.idleMainLooper();
        ListDialog options = (ListDialog) quote.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getName());
        ListView optionList = options.requireView().findViewById(R.id.dialog_list);
        optionList.performItemClick(optionList, 0, 0);
        ShadowLooper.idleMainLooper();
        sheet.requireView().findViewById(R.id.card_btn_apply).performClick();
        ShadowLooper.idleMainLooper();
        list.layout(0, 0, 800, 1600);
        assertTrue(list.getChildAt(0).findViewById(R.id.cl_card_list_item_container).isSelected()); // the picked card is marked
        dialog.requireView().findViewById(R.id.card_list_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // This month's bill (the first usage row): the Wavve add-on's 7,900원 less the card's 5,000원.
        View bill = ((ViewGroup) quote.findViewById(R.id.layout_promotion_list)).getChildAt(0);
        TextView amount = bill.findViewById(R.id.diotek_id_postcode);
        waitFor(() -> amount.getText().toString().endsWith(" 2,900원"));
        assertTrue(((TextView) bill.findViewById(R.id.diotek_id_address)).getText().toString().endsWith("- Wavve 카드(5,000원)"));
    }
}
