/*
 * Checks how a discount promotion's choice comes back from three pickers built from one
 * DiscountItem. Its options are the amounts 5000 and 10000, each with a keep-period label.
 * PromotionDialog reports the picked row's index, OptionDialog reports its amount, and pickSecond
 * drives both by selecting the second row. AmountPadDialog opens on an initial value and reports
 * only a value it accepts: an amount above the price left is refused, while a rate with discount
 * type PERCENT is taken.
 */
package dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.monkeysphone.R;
import app.dialog.OptionDialog;
import app.discount.DiscountItem;
import picker.ListDialog;
import promotion.DiscountCondition;
import promotion.PromotionType;
import promotion.PromotionType2;

/** A discount promotion's choice on the quote: the pick handed back as its index, or as the discount it gives. */
@RunWith(RobolectricTestRunner.class)
public class PromotionChoiceTest {

    /**
     * The two lists line up by index, so amount 5000 goes with the first label and 10000 with the
     * second.
     */
    private static DiscountItem promotion() {
        return new DiscountItem("7", "기기변경 할인", "", "", "", 0, "", PromotionType.DISCOUNT, false,
                new ArrayList<>(Arrays.asList("5000", "10000")), new ArrayList<>(Arrays.asList("1년 유지", "2년 유지")),
                new ArrayList<>(), new ArrayList<>(), PromotionType2.ALL, DiscountCondition.ALWAYS);
    }

    /**
     * Both dialogs are ListDialogs with a dialog_list view, so one routine shows either and clicks
     * position 1.
     */
    private static void pickSecond(AppCompatActivity activity, ListDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "promotion");
        ShadowLooper.idleMainLooper();
        ListView rows = dialog.requireView().findViewById(R.id.dialog_list);
        // Each row shows its label, a newline, then the amount with thousands separators and the
        // won sign.
        assertEquals("2년 유지\n10,000원", rows.getAdapter().getItem(1));
        rows.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void thePickIsHandedBackAsItsIndexOrItsDiscount() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> picks = new ArrayList<>();

        PromotionDialog byIndex = PromotionDialog.Companion.newInstance(promotion(), 300000, false);
        byIndex.setOnSelectedListener((index, name) -> picks.add(index + "/" + name));
        pickSecond(activity, byIndex);

        OptionDialog byAmount = OptionDialog.factory.create(promotion(), 300000, false);
        byAmount.setOnSelectListener((amount, name) -> picks.add(amount + "/" + name));
        pickSecond(activity, byAmount);

        // The same row comes back as index 1 from one dialog and as amount 10000 from the other,
        // each with its label.
        assertEquals(Arrays.asList("1/2년 유지", "10000/2년 유지"), picks);
    }

    @Test
    public void thePadOpensOnTheAmountSoFarAndTakesAtMostThePriceLeftOrARate() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> picks = new ArrayList<>();

        // The price is 3000 and the pad starts at 5000, more than is left.
        AmountPadDialog byAmount = AmountPadDialog.Companion.newInstance(promotion(), 3000, false);
        byAmount.setInitialValue(5000);
        byAmount.setOnValueSelected((amount, type) -> picks.add(amount + "/" + type));
        byAmount.show(activity.getSupportFragmentManager(), "pad");
        ShadowLooper.idleMainLooper();
        View root = byAmount.requireView();
        // The pad shows the starting value with a thousands separator.
        assertEquals("5,000", ((TextView) root.findViewById(R.id.tv_number_value)).getText().toString());
        root.findViewById(R.id.btn_number_ok).performClick();
        // Pressing OK on 5000 with only 3000 left reports nothing.
        assertEquals(0, picks.size());

        DiscountItem rate = promotion();
        rate.setDiscountType("PERCENT");
        // With PERCENT the 30 is a rate, so it is accepted against a price of 300000 and reported
        // with its type.
        AmountPadDialog byRate = AmountPadDialog.Companion.newInstance(rate, 300000, false);
        byRate.setInitialValue(30);
        byRate.setOnValueSelected((amount, type) -> picks.add(amount + "/" + type));
        byRate.show(activity.getSupportFragmentManager(), "pad");
        ShadowLooper.idleMainLooper();
        byRate.requireView().findViewById(R.id.btn_number_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("30/PERCENT"), picks);
    }
}
