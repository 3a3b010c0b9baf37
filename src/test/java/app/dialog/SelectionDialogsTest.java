/*
 * Opens three selection dialogs on a fresh activity and checks what each hands to its listener and
 * when it closes. One helper shows a dialog and idles the main looper so its view exists. Another
 * clicks and idles again, so any dismissal posted by the click has run before isAdded is checked.
 */
package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.carrier.Carrier;
import app.core.monkeysphone.R;

/** The voucher, benefit and free set-top dialogs as the quote screens open them. */
@RunWith(RobolectricTestRunner.class)
public class SelectionDialogsTest {
    /**
     * A new activity is built before each test, so dialogs from different tests never share a
     * fragment manager.
     */
    private AppCompatActivity activity;

    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * The same "dialog" tag is used for every dialog, which is fine because each test shows only
     * one.
     */
    private View show(DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        ShadowLooper.idleMainLooper();
        return dialog.requireView();
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void voucherInputHandsOnTheEnteredNumbersAndRefusesNone() {
        VoucherInputDialog dialog = new VoucherInputDialog.Builder(Carrier.KT, "상품권 번호", new ArrayList<>()).build();
        List<String[]> results = new ArrayList<>();
        dialog.setListener((fragment, values) -> results.add(values));
        View root = show(dialog);

        // Confirming with the field empty must neither call the listener nor close the dialog.
        click(root.findViewById(R.id.btn_confirm));
        assertTrue(results.isEmpty());
        assertTrue(dialog.isAdded());

        ((EditText) root.findViewById(R.id.edit_record)).setText("1234-5678");
        click(root.findViewById(R.id.btn_confirm));
        assertArrayEquals(new String[] {"1234-5678"}, results.get(0));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void tvBenefitSheetReportsTheChosenDiscountSplit() {
        BenefitSheetFragment sheet = new BenefitSheetFragment.BenefitSheetBuilder(Carrier.SKT).build();
        List<int[]> picks = new ArrayList<>();
        sheet.setOnSelectListener((n1, n2) -> picks.add(new int[] {n1, n2}));
        View root = show(sheet);

        assertEquals("TV플러스", ((TextView) root.findViewById(R.id.titleText)).getText().toString());
        // The first option reports two amounts of 1000 and closes the sheet.
        click(root.findViewById(R.id.firstOption));

        assertArrayEquals(new int[] {1000, 1000}, picks.get(0));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void freeSetTopDialogShowsItsTitleAndCloses() {
        // The factory takes the title text, which the dialog shows in its title view.
        FreeSettopDiscountDialog dialog = FreeSettopDiscountDialog.FACTORY.create("셋톱박스 무료");
        View root = show(dialog);

        assertEquals("셋톱박스 무료", ((TextView) root.findViewById(R.id.titleView)).getText().toString());
        click(root.findViewById(R.id.closeButton));
        assertFalse(dialog.isAdded());
    }
}
