package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.plan.Cart;
import app.plan.CartItem;
import app.plan.CartItem3;

@RunWith(RobolectricTestRunner.class)
public class PromotionDiscountEntryTest {

    private static CartItem internet(String code, String promotionCode, int amount) {
        CartItem item = new CartItem();
        item.setCarrier(Carrier.KT);
        item.setCode(code);
        item.setLabel(promotionCode);
        item.setParsedPrice(amount);
        return item;
    }

    @Test
    public void rowsStartFromHandEnteredAmountsAndConfirmHandsOnEveryRowsAmount() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Cart cart = new Cart();
        // the second line already carries a served promotion, so its hand-entered amount starts empty
        cart.setMainItems(new CartItem[]{internet("N1", "", 5000), internet("N2", "PC_7", 3000)}, false);
        DiscountFragment dialog = new DiscountFragment.DiscountFragmentBuilder(Carrier.KT, cart).build();
        HashMap[] confirmed = new HashMap[1];
        dialog.setOnDiscountConfirmListener((map, allocation) -> confirmed[0] = map);
        dialog.show(activity.getSupportFragmentManager(), "discount");
        ShadowLooper.idleMainLooper();

        LinearLayout rows = dialog.requireView().findViewById(R.id.prod_elem_container);
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0), second = rows.getChildAt(1);
        assertEquals("인터넷1", ((TextView) first.findViewById(R.id.item)).getText().toString());
        assertTrue(first.isSelected());
        assertEquals("5000", ((EditText) first.findViewById(R.id.text_edit_page)).getText().toString());
        assertFalse(second.isSelected());

        second.findViewById(R.id.item).performClick();
        ((EditText) second.findViewById(R.id.text_edit_page)).setText("2000");
        first.findViewById(R.id.item).performClick();
        dialog.requireView().findViewById(R.id.text_productdiscount_2).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("0", ((CartItem3) confirmed[0].get("NET 1")).getQuantity());
        assertEquals("2000", ((CartItem3) confirmed[0].get("NET 2")).getQuantity());
        assertFalse(dialog.isAdded());
    }
}
