/*
 * Checks that the rental plan detail dialog, given a monthly price, a month count and discount
 * banners, lays out each discount option beside the price it leaves and sums the payments over the
 * contract.
 */
package app.rental;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.core.monkeysphone.R;
import app.plan.BannerItem;
import app.plan.DiscountType2;

@RunWith(RobolectricTestRunner.class)
public class RentalPlanDetailDialogTest {

    @Test
    public void eachOptionShowsItsDiscountThePriceAfterItAndTheTotalOverTheMonths() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BannerItem family = new BannerItem();
        // A PERCENT type makes the width a percentage, so this banner takes 10% off the 30,000 won
        // monthly price.
        family.setType(DiscountType2.PERCENT);
        family.setWidth(10);
        family.setTitle("가족요금제");
        RentalPlanDetailDialog dialog = RentalPlanDetailDialog.Companion.newInstance(
                "<b>5G 렌탈</b>", 30000, 24, new BannerItem[] {family});
        dialog.show(activity.getSupportFragmentManager(), "rental");
        ShadowLooper.idleMainLooper();

        ViewGroup options = dialog.requireView().findViewById(R.id.optionContainer);
        assertEquals(4, options.getChildCount());
        // The third and fourth children are the family option's discount label and its price:
        // 30,000 less 10% is 27,000.
        assertEquals("10%\n(가족요금제)", ((TextView) options.getChildAt(2)).getText().toString());
        assertEquals("27,000 원", ((TextView) options.getChildAt(3)).getText().toString());
        ViewGroup payments = dialog.requireView().findViewById(R.id.paymentContainer);
        // The last payment row is the total, 27,000 won a month times 24 months, or 648,000 won.
        assertEquals("648,000 원", ((TextView) payments.getChildAt(payments.getChildCount() - 1)).getText().toString());
    }
}
