package app.discount.dialog;

import static org.junit.Assert.assertEquals;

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

/** The conversion-support dialog returns the device's amount, 0 when set to none, or -1 to clear it. */
@RunWith(RobolectricTestRunner.class)
public class ConversionDiscountDialogTest {

    private final List<Integer> applied = new ArrayList<>();

    private void clickIn(FragmentActivity activity, int... buttons) {
        ConversionDiscountDialog dialog = ConversionDiscountDialog.Companion.newInstance(Carrier.SKT, false, "Galaxy", "M1", "P1", 200000);
        dialog.setOnApplyListener(applied::add);
        dialog.show(activity.getSupportFragmentManager(), "conversion");
        ShadowLooper.idleMainLooper();
        for (int button : buttons) {
            dialog.getDialog().findViewById(button).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void applyNoneAndClearEachReportTheirAmount() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        clickIn(activity, R.id.btnApply);
        clickIn(activity, R.id.btnNone, R.id.btnApply);
        clickIn(activity, R.id.btnClear);
        assertEquals(List.of(200000, 0, -1), applied);
    }
}
