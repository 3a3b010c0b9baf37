/*
 * Seeds the wired order's main items or list items by hand, drives the promotion discount dialog
 * and the GiGA choice dialog, and reads the results off the items and the built order. internet()
 * makes a cart item whose label holds a promotion code and whose parsed price holds the
 * hand-entered amount. The first test checks which rows start filled and selected and what
 * confirming writes back. The second checks that the Wings exemption pick sets WINGS_DISCOUNT on
 * the promoted Wi-Fi alone and reaches the order's secondary items.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.carrier.Carrier;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.dialog.DiscountFragment;
import app.plan.CartItem;
import app.plan.DiscountKind;
import promotion.GigaChoicePromotionDialog;

/**
 * The wired order's promotion discount (DiscountFragment from its 프로모션 할인 button): rows start
 * from the hand-entered amounts, and confirming puts each row's amount on its product, replacing a
 * served promotion only where an amount was entered; its 기가익선 초이스 button's GiGA choice pick
 * becomes the discount kind of the Wi-Fi carrying that promotion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class PromotionDiscountEntryTest {

    private static CartItem internet(String code, String promotionCode, int amount) {
        CartItem item = new CartItem();
        item.setCarrier(Carrier.KT);
        item.setCode(code);
        item.setLabel(promotionCode);
        // The amount is stored as the parsed price, and the dialog's rows start from it.
        item.setParsedPrice(amount);
        return item;
    }

    @Test
    public void rowsStartFromHandEnteredAmountsAndConfirmPutsEachAmountOnItsProduct() {
        CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.KT)).setup().get();
        // the second and third lines carry served promotions, so their hand-entered amounts start empty
        screen.cableData.setMainItems(new CartItem[]{internet("N1", "", 5000), internet("N2", "PC_7", 3000), internet("N3", "PC_9", 4000)}, false);
        screen.findViewById(R.id.btn_promotion).performClick();
        ShadowLooper.idleMainLooper();
        DiscountFragment dialog = (DiscountFragment) screen.getSupportFragmentManager().findFragmentByTag(DiscountFragment.class.getSimpleName());

        LinearLayout rows = dialog.requireView().findViewById(R.id.prod_elem_container);
        // One row is shown for each of the three main items.
        assertEquals(3, rows.getChildCount());
        View first = rows.getChildAt(0), second = rows.getChildAt(1);
        assertEquals("인터넷1", ((TextView) first.findViewById(R.id.item)).getText().toString());
        // Only the row with an amount and no promotion code starts selected and shows 5000; the
        // PC_7 row starts unselected.
        assertTrue(first.isSelected());
        assertEquals("5000", ((EditText) first.findViewById(R.id.text_edit_page)).getText().toString());
        assertFalse(second.isSelected());

        // The second row is selected before 2000 is typed into its amount field.
        second.findViewById(R.id.item).performClick();
        ((EditText) second.findViewById(R.id.text_edit_page)).setText("2000");
        // Clicking the first row, which started selected, results in its product ending at 0 after
        // confirming instead of keeping 5000.
        first.findViewById(R.id.item).performClick();
        dialog.requireView().findViewById(R.id.text_productdiscount_2).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isAdded());
        assertEquals(0, screen.cableData.getMainItem(0).getParsedPrice());
        CartItem entered = screen.cableData.getMainItem(1);
        // The entered 2000 replaces the PC_7 code with an empty label and a 프로모션 할인 sub-label; the
        // third row got no entry, so PC_9 stays.
        assertEquals(2000, entered.getParsedPrice());
        assertEquals("", entered.getLabel());
        assertEquals("프로모션 할인", entered.getSubLabel());
        assertEquals("PC_9", screen.cableData.getMainItem(2).getLabel());
    }

    @Test
    public void gigaChoicePickBecomesTheDiscountKindOfTheWifiCarryingThePromotion() {
        CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKT)).setup().get();
        // Both items start with an empty label and 0, and only wings gets the 기가익선 초이스 sub-label.
        CartItem plain = internet("W1", "", 0), wings = internet("W2", "", 0);
        wings.setName("기가 와이파이 윙즈");
        wings.setSubLabel("기가익선 초이스");
        screen.cableData.setListItems(new CartItem[]{plain, wings, null}, false);
        screen.findViewById(R.id.btn_giga_choice).performClick();
        ShadowLooper.idleMainLooper();
        GigaChoicePromotionDialog dialog = (GigaChoicePromotionDialog) screen.getSupportFragmentManager().findFragmentByTag(GigaChoicePromotionDialog.class.getSimpleName());

        View wingsTab = dialog.requireView().findViewById(R.id.btnWingsExemption);
        // The Wings tab is expected to be visible for this list, in which the promoted item is
        // named 기가 와이파이 윙즈.
        assertEquals(View.VISIBLE, wingsTab.getVisibility());
        wingsTab.performClick();
        dialog.requireView().findViewById(R.id.btnConfirm).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(DiscountKind.WINGS_DISCOUNT, wings.getDiscountKind());
        assertEquals(null, plain.getDiscountKind());
        // Index 1 of the built order's secondary items matches wings' slot in the list items, so
        // the kind carries over position by position.
        assertEquals(DiscountKind.WINGS_DISCOUNT, screen.buildOrder().getSecondaryItems()[1].getOption());
    }
}
