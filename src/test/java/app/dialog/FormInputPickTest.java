/*
 * Drives BaseFormFragment pickers made by FormArgs.create over a bare activity, with the
 * StandInRule server field in place. One test ticks a form, types the name and phone fields and
 * reads back what the callback gets. Two tests check which U+ mobile tier starts selected: the one
 * from the plan price, or a saved one. The last types an MVNO carrier through a CodeInputDialog
 * and finds it in the result. Each test waits with waitFor, because groups, forms and tiers fill
 * in after the looper goes idle.
 */
package app.dialog;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.carrier.Carrier;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.plan.Cart;
import app.plan.DeviceType;
import app.plan.DiscountType;
import app.plan.PlanDetail;
import app.plan.PlanInfo;
import app.plan.PlanTier;
import app.plan.PlanSummary;
import app.plan.ProductItem;
import app.plan.FormGroup;
import app.plan.FormItem;
import app.plan.PaymentDetail;
import app.plan.ServiceDetail;

/** The wired order's print-mode form picker: the form group and forms picked come back with the typed customer fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class FormInputPickTest {
    @Rule public final StandInRule server = new StandInRule();

    @Test
    public void pickedGroupAndFormsComeBackWithTheCustomerFields() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ServiceDetail order = new ServiceDetail(Carrier.KT, Carrier.KT, "", "", "", "", new Cart(), null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        BaseFormFragment.FormArgs args = new BaseFormFragment.FormArgs(Carrier.KT, null, false);
        args.setFormData(order);
        BaseFormFragment picker = (BaseFormFragment) args.create();
        // With carrier KT, a ServiceDetail and false as the third FormArgs argument, create yields
        // a DefaultServiceFragment. The cast to BaseFormFragment is what gives access to
        // setCallback and listFragment.
        assertTrue(picker instanceof DefaultServiceFragment);
        Object[][] got = new Object[1][];
        // got is a one-slot array because a lambda cannot assign a local variable. got[0][0] below
        // throws if the callback never ran.
        picker.setCallback((group, forms, input, carrier, sub, telecom) -> got[0] = new Object[]{group, forms, input});
        picker.show(activity.getSupportFragmentManager(), "form");
        ShadowLooper.idleMainLooper();

        ViewGroup groups = picker.requireView().findViewById(R.id.formTypeLayout);
        waitFor(() -> groups.getChildCount() > 0 && !picker.listFragment.getItems().isEmpty());
        // Tick the first form that isn't ticked yet.
        ViewGroup page = (ViewGroup) picker.listFragment.requireView();
        ListView list = (ListView) page.getChildAt(page.getChildCount() - 1);
        // If row 0 is already checked, for example when it was preselected, row becomes 1, so the
        // click adds a tick instead of removing one.
        int row = list.isItemChecked(0) ? 1 : 0;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The title is read after the click, so the final assertion can look for that form by
        // title in the list the callback receives.
        String ticked = picker.listFragment.getItems().get(row).getTitle();
        // The first group is picked, set mode is on, so the fields take input.
        assertTrue(groups.getChildAt(0).isSelected());
        EditText name = picker.requireView().findViewById(R.id.nameField);
        assertTrue(name.isEnabled());
        name.setText("홍길동");
        ((EditText) picker.requireView().findViewById(R.id.phoneField)).setText("010-1234-5678");

        // The view with this numeric id is clicked and the looper is idled. The assertions after
        // it read got[0] at once, so this click has to run the callback.
        picker.requireView().findViewById(2131296571).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(FormGroup.ADULT, got[0][0]);
        ArrayList<FormItem> forms = (ArrayList<FormItem>) got[0][1];
        assertTrue(forms.stream().anyMatch(f -> f.getTitle().equals(ticked)));
        // The typed name comes back as the PaymentDetail's paymentId and the phone as its
        // accountNumber, as these two assertions check.
        PaymentDetail input = (PaymentDetail) got[0][2];
        assertEquals("홍길동", input.getPaymentId());
        assertEquals("010-1234-5678", input.getAccountNumber());
        // The picker dismissed itself after delivering the result, so it is no longer added.
        assertFalse(picker.isAdded());
    }

    /** A U+ mobile quote's picker starts on the tier of its plan's price (under 40,000 won before VAT: 베이직플랜), not of its subsidy. */
    @Test
    public void aUmobiQuotesPickerStartsOnItsPlanPricesTier() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlanSummary summary = new PlanSummary();
        summary.setDeviceInfo(new ProductItem("Galaxy S25", "SM-S931N", "", "", "", DeviceType.PHONE5G, "일반", DeviceType.PHONE5G,
                1155000, false, "", "256GB", "", "", true, 0));
        PlanInfo plan = new PlanInfo();
        // Level 33000 is the price the tier is read from. The 500000 model discount gives the
        // quote a subsidy that the expected tier must not follow.
        plan.setLevel(33000);
        plan.setModelDiscount(500000);
        summary.setPriceInfo(plan);
        BaseFormFragment.FormArgs args = new BaseFormFragment.FormArgs(Carrier.UMobi, null, true);
        args.setFormData(new PlanDetail(Carrier.UMobi, Carrier.UMobi, "", "", "", "2026-12-15", summary, "", DiscountType.GONGSI));
        BaseFormFragment picker = (BaseFormFragment) args.create();
        picker.show(activity.getSupportFragmentManager(), "form");
        ShadowLooper.idleMainLooper();
        ViewGroup tiers = picker.requireView().findViewById(R.id.planLayout);
        // findSelected returns null until a tier is marked selected, so the wait covers both the
        // tiers loading and the initial pick.
        waitFor(() -> tiers.getChildCount() > 0 && findSelected(tiers) != null);
        assertEquals(PlanTier.UMOBI_BASIC, findSelected(tiers).getTag());
    }

    /** A U+ mobile quote reopened with its saved tier (식스플랜) shows that tier, not its plan price's. */
    @Test
    public void aReopenedUmobiQuotesPickerShowsItsSavedTier() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlanSummary summary = new PlanSummary();
        summary.setDeviceInfo(new ProductItem("Galaxy S25", "SM-S931N", "", "", "", DeviceType.PHONE5G, "일반", DeviceType.PHONE5G,
                1155000, false, "", "256GB", "", "", true, 0));
        PlanInfo plan = new PlanInfo();
        plan.setLevel(33000);
        summary.setPriceInfo(plan);
        PlanDetail quote = new PlanDetail(Carrier.UMobi, Carrier.UMobi, "", "", "", "2026-12-15", summary, "", DiscountType.GONGSI);
        // The level is the same 33000 that starts the previous test on UMOBI_BASIC, so UMOBI_SIX
        // showing here means the saved tier wins over the price.
        quote.setStatusKind(PlanTier.UMOBI_SIX);
        BaseFormFragment.FormArgs args = new BaseFormFragment.FormArgs(Carrier.UMobi, null, true);
        args.setFormData(quote);
        // The form group is set as well, and the wait below needs both a selected group and a
        // selected tier before the tier is read.
        args.setFormGroup(FormGroup.ADULT);
        BaseFormFragment picker = (BaseFormFragment) args.create();
        picker.show(activity.getSupportFragmentManager(), "form");
        ShadowLooper.idleMainLooper();
        ViewGroup groups = picker.requireView().findViewById(R.id.formTypeLayout);
        ViewGroup tiers = picker.requireView().findViewById(R.id.planLayout);
        waitFor(() -> findSelected(groups) != null && findSelected(tiers) != null);
        assertEquals(PlanTier.UMOBI_SIX, findSelected(tiers).getTag());
    }

    /**
     * Returns the first child of group that is marked selected, or null if none is, including
     * while the group is still empty.
     */
    private static android.view.View findSelected(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) if (group.getChildAt(i).isSelected()) return group.getChildAt(i);
        return null;
    }

    /** A quote's picker: a carrier typed for MVNO comes back as the previous carrier. */
    @Test
    public void typedMvnoCarrierComesBackAsThePreviousCarrier() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlanSummary summary = new PlanSummary();
        summary.setDeviceInfo(new ProductItem("Galaxy S25", "SM-S931N", "", "", "", DeviceType.PHONE5G, "일반", DeviceType.PHONE5G,
                1155000, false, "", "256GB", "", "", true, 0));
        PlanDetail quote = new PlanDetail(Carrier.KT, Carrier.KT, "", "", "", "2026-12-15", summary, "", DiscountType.GONGSI);
        BaseFormFragment.FormArgs args = new BaseFormFragment.FormArgs(Carrier.KT, null, true);
        args.setFormData(quote);
        BaseFormFragment picker = (BaseFormFragment) args.create();
        // With KT, a PlanDetail and true as the third FormArgs argument, create yields an
        // LgServiceFragment.
        assertTrue(picker instanceof LgServiceFragment);
        PaymentDetail[] got = new PaymentDetail[1];
        picker.setCallback((group, forms, input, carrier, sub, telecom) -> got[0] = input);
        picker.show(activity.getSupportFragmentManager(), "form");
        ShadowLooper.idleMainLooper();
        waitFor(() -> !picker.listFragment.getItems().isEmpty());
        // A form is ticked only when none is selected yet. This leaves at least one form selected
        // before submit, and a click never unticks a preselected form.
        if (picker.listFragment.getSelectedItems().isEmpty()) {
            ViewGroup page = (ViewGroup) picker.listFragment.requireView();
            ListView list = (ListView) page.getChildAt(page.getChildCount() - 1);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        }

        picker.requireView().findViewById(R.id.mvnoButton).performClick();
        ShadowLooper.idleMainLooper();
        // The MVNO button opens a CodeInputDialog tagged with its simple class name. The text goes
        // into every EditText child of its root, and child 1 of the last child, the button row,
        // confirms.
        CodeInputDialog typed = (CodeInputDialog) activity.getSupportFragmentManager().findFragmentByTag(CodeInputDialog.class.getSimpleName());
        ViewGroup root = (ViewGroup) typed.requireView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof EditText) ((EditText) root.getChildAt(i)).setText("알뜰폰");
        }
        ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // After confirm the MVNO button shows as selected, and on submit the typed text comes back
        // as the PaymentDetail's receiptNumber.
        assertTrue(picker.requireView().findViewById(R.id.mvnoButton).isSelected());

        picker.requireView().findViewById(2131296571).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("알뜰폰", got[0].getReceiptNumber());
    }
}
