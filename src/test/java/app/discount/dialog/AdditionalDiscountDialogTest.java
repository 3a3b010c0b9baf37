/*
 * Drives AdditionalDiscountDialog inside a Robolectric FragmentActivity and records every amount
 * its apply listener receives in a list. Each test builds the dialog through Companion.newInstance
 * with a carrier, a maximum of 15000 and a boolean. It then shows the dialog, idles the main
 * looper, clicks buttons and compares the recorded list.
 */
package app.discount.dialog;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.carrier.Carrier;
import app.core.monkeysphone.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The extra-support dialog returns the amount chosen, the maximum by default, or 0. */
@RunWith(RobolectricTestRunner.class)
public class AdditionalDiscountDialogTest {

    /** Apply with the maximum it offers: QuoteButtonsTest (the extra subsidy). */
    @Test
    public void noDiscountReturnsZero() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> applied = new ArrayList<>();
        // With the boolean false, the no-discount button must give exactly one callback carrying
        // 0, not the 15000 maximum.
        AdditionalDiscountDialog dialog = AdditionalDiscountDialog.Companion.newInstance(Carrier.KT, 15000, false);
        dialog.setOnApplyListener(applied::add);
        dialog.show(activity.getSupportFragmentManager(), "add");
        // Idling runs the pending show transaction; before it, getDialog() and its views are not
        // there to click.
        ShadowLooper.idleMainLooper();
        dialog.getDialog().findViewById(R.id.noDiscountButton).performClick();
        assertEquals(List.of(0), applied);
    }

    @Test
    public void aTypedAmountIsCutToTheCarriersUnit() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> applied = new ArrayList<>();
        AdditionalDiscountDialog dialog = AdditionalDiscountDialog.Companion.newInstance(Carrier.KT, 15000, true);
        dialog.setOnApplyListener(applied::add);
        dialog.show(activity.getSupportFragmentManager(), "add");
        ShadowLooper.idleMainLooper();
        dialog.getDialog().findViewById(R.id.discountValue).performClick();
        ShadowLooper.idleMainLooper();
        // The value field opens a keypad as a child fragment. It is read as the first child
        // because nothing else is added to the child manager in this test.
        DialogFragment keypad = (DialogFragment) dialog.getChildFragmentManager().getFragments().get(0);
        // The keys enter 12345, then OK. Apply then reports 12300, the entry cut to a multiple of
        // 100, which is still under the 15000 maximum.
        for (int key : new int[] {R.id.btn_number_1, R.id.btn_number_2, R.id.btn_number_3, R.id.btn_number_4, R.id.btn_number_5, R.id.btn_number_ok}) {
            keypad.requireView().findViewById(key).performClick();
            ShadowLooper.idleMainLooper();
        }
        dialog.getDialog().findViewById(R.id.applyButton).performClick();
        // KT counts in hundreds.
        assertEquals(List.of(12300), applied);
    }
}
