package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.plan.FormItem;
import app.print.PrintOption;

/** The forms print (ReceiptFragment): its summary and its confirm and reset buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class FormPickRulesTest {

    private static FormItem form(String title, int copies) {
        FormItem item = new FormItem(title, title, "/files/card.pdf", true);
        item.setCopies(copies);
        return item;
    }

    @Test
    public void summaryNamesFormsWithCopiesAndCountsAboveOne() {
        ArrayList<FormItem> forms = new ArrayList<>(Arrays.asList(form("A", 1), form("B", 0), form("C", 3)));
        ReceiptFragment fragment = new ReceiptFragment();
        assertEquals("A, C 3장", fragment.formatSelectedPlans(forms, false));
        assertEquals("A, C", fragment.formatSelectedPlans(forms, true));
    }

    /** Opened from the hub (not the main screen), confirm hands the pick back and reset hands back nulls. */
    @Test
    public void confirmHandsThePickBackAndResetClearsIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Object[][] got = new Object[1][];
        FormItem request = form("수납 요청서", 1);
        PrintOption receipt = new PrintOption();
        for (int id : new int[]{R.id.confirmButton, R.id.resetButton}) {
            ReceiptFragment fragment = (ReceiptFragment) new ReceiptFragment.ReceiptFragmentFactory(true).build();
            fragment.setListener((main, second, req, rec) -> got[0] = new Object[]{main, second, req, rec});
            fragment.show(activity.getSupportFragmentManager(), "TelecomSelectFragment");
            ShadowLooper.idleMainLooper();
            fragment.setRequestValue(request);
            fragment.setReceiptValue(receipt);
            View button = fragment.requireView().findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            ShadowLooper.idleMainLooper();
            if (id == R.id.confirmButton) {
                assertSame(request, got[0][2]);
                assertSame(receipt, got[0][3]);
            } else {
                assertNull(got[0][2]);
                assertNull(fragment.getReceipt());
            }
            assertFalse(fragment.isAdded());
        }
    }

    /** On the main screen the forms print prints by itself: no confirm or reset. */
    @Test
    public void mainScreenFormsPrintHasNoConfirm() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReceiptFragment fragment = (ReceiptFragment) new ReceiptFragment.ReceiptFragmentFactory(true).build();
        fragment.show(activity.getSupportFragmentManager(), "MainActivity");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.confirmButton).getVisibility());
    }
}
