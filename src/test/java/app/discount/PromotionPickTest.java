/*
 * Builds carrier promotions with chosen price steps and checks which amount a picked step yields,
 * when the amount is typed in instead, and that parceling keeps the steps and the pick. Every
 * promotion comes from one helper, so they differ only in kind and prices.
 */
package app.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import promotion.DiscountCondition;
import promotion.PromotionType;
import promotion.PromotionType2;

/** A carrier promotion on the quote: picking one of its steps, and keeping it when the quote's plan is handed to another screen. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPickTest {

    /**
     * Each promotion gets two step labels, small and large, and applies to plan P1 and to GONGSI
     * mode; only the kind and prices vary.
     */
    private static DiscountItem promotion(PromotionType type, String... prices) {
        return new DiscountItem("7", "Welcome", "a*b", "", "", 0, "", type, false,
                new ArrayList<>(Arrays.asList(prices)), new ArrayList<>(Arrays.asList("small", "large")),
                new ArrayList<>(Arrays.asList("P1")), new ArrayList<>(Arrays.asList("GONGSI")),
                PromotionType2.ALL, DiscountCondition.CONDITIONAL);
    }

    @Test
    public void aPickedStepGivesADiscountItsPriceAndOtherKindsNone() {
        DiscountItem discount = promotion(PromotionType.DISCOUNT, "10000", "20000");
        // Index 1 picks the second price, 20000, while index 2 is past the two prices and yields
        // 0.
        discount.setSelectedIndex(1);
        assertEquals(20000, discount.getAmount(false));
        discount.setSelectedIndex(2);
        assertEquals(0, discount.getAmount(false));

        // A popup promotion yields 0 even for a valid step, so only the discount kind turns a step
        // into an amount.
        DiscountItem popup = promotion(PromotionType.POPUP, "10000", "20000");
        popup.setSelectedIndex(1);
        assertEquals(0, popup.getAmount(false));

        assertFalse(discount.isAmountInput());
        // A single empty price marks the promotion as one whose amount is typed in.
        assertTrue(promotion(PromotionType.DISCOUNT, "").isAmountInput());
        assertTrue(discount.appliesTo("P1") && discount.isApplicableTo("GONGSI"));
    }

    @Test
    public void aHandedOverPromotionKeepsItsStepsAndThePickedOne() {
        DiscountItem discount = promotion(PromotionType.DISCOUNT, "10000", "20000");
        // Setting the text to a step label records the pick that must survive the parcel.
        discount.setText("large");
        Parcel parcel = Parcel.obtain();
        discount.writeToParcel(parcel, 0);
        // The parcel is rewound to the start before reading; otherwise createFromParcel would read
        // from its end.
        parcel.setDataPosition(0);
        DiscountItem back = DiscountItem.CREATOR.createFromParcel(parcel);
        assertEquals("large", back.getText());
        assertEquals(Arrays.asList("10000", "20000"), back.getPriceList());
    }
}
