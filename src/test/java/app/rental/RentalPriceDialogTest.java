/*
 * Shows the rental price dialog for an SKT quote and reads its basic purchase row, which spreads
 * the device cost over the instalment months as a monthly payment, beside a label naming the month
 * range that payment covers.
 */
package app.rental;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.model.ProductType;
import app.plan.PlanSummary;

@RunWith(RobolectricTestRunner.class)
public class RentalPriceDialogTest {

    @Test
    public void basicPurchaseRowFinancesTheDeviceAtFivePointNinePercent() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlanSummary normal = new PlanSummary();
        normal.setCarrier(Carrier.SKT);
        normal.setBasicFee(24);
        normal.setDeviceCost(1_000_000);
        // The builder collects the name, product type, months and quote before build creates the
        // dialog; the quote's device cost of 1,000,000 won is what the row finances.
        RentalPriceDialog.Builder builder = new RentalPriceDialog.Builder();
        builder.setRentalName("T렌탈");
        builder.setRentalType(ProductType.TYPE_CLUB);
        builder.setMonths(24, 24);
        builder.setNormalData(normal);
        RentalPriceDialog dialog = builder.build();
        dialog.show(activity.getSupportFragmentManager(), "_TAG_TYPE_BASIC");
        // Runs the queued main-thread work so the dialog's view exists before requireView reads
        // it.
        ShadowLooper.idleMainLooper();

        View basic = dialog.requireView().findViewById(R.id.lay_basicrate);
        // 1,000,000 won over 24 months at 5.9% a year is 44,276 won a month, shown in 10-won steps.
        assertEquals("44,270원", ((TextView) basic.findViewById(R.id.tx_valvoria)).getText().toString());
        // The range label ends at 24, the month count passed to setMonths.
        assertEquals("1~24개월\n고객 납부금", ((TextView) basic.findViewById(R.id.tx_halbumonth)).getText().toString());
    }
}
