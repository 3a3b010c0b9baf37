/*
 * Drives the SKT wired order screen's IoT picker through its real fragment and views. option()
 * polls until the picker has loaded and a payment tab is selected, then finds a row's payment
 * button by its label. The first test confirms a fee alone, which is refused with a toast and adds
 * nothing, then confirms it with a one-time device, and then reopens the picker to check that the
 * order's picks come back. The other two tests check that a package's hub option survives a tab
 * switch away and back, and that a package option dialog open at recreation is not restored.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.carrier.Carrier;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.plan.CartItem;
import obmenia.ObmeNiaFragment;

/**
 * The IoT picker, opened from the wired order screen's IoT button: the carrier's fees and devices
 * load from the server, and confirming puts a fee with a device to go with it, paid as picked, into
 * the order; a fee alone is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class IotPickerTest {
    /**
     * JUnit applies a rule only through a public field, and it then wraps each test in this class.
     */
    @Rule public final StandInRule server = new StandInRule();

    /** The option button (일시납 or 분납) of the named row in a section, once the picker has loaded (all its lists in, it picks a tab). */
    static View option(View section, String name, String payment) throws InterruptedException {
        // Polls for up to 10 seconds, sleeping 20 ms between rounds, because the lists arrive
        // after the click; each round idles the main looper so that posted results reach the
        // views.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Until one of the two payment tabs is selected, loading counts as unfinished and any
            // rows already shown are skipped.
            if (!section.getRootView().findViewById(R.id.tab_one_time).isSelected() && !section.getRootView().findViewById(R.id.tab_installment).isSelected()) continue;
            ViewGroup rows = section.findViewById(R.id.vertical_linear_layout);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (((TextView) row.findViewById(R.id.product_name_view)).getText().toString().equals(name)) {
                    ViewGroup options = row.findViewById(R.id.option_vertical_linear_layout);
                    for (int k = 0; k < options.getChildCount(); k++) {
                        // Matching by prefix lets a button whose text continues after 분납 or 일시납
                        // still match; the first matching button of the first row with that name
                        // is returned.
                        if (((TextView) options.getChildAt(k)).getText().toString().startsWith(payment)) return options.getChildAt(k);
                    }
                }
            }
        }
        // Reached only when the deadline passes without a match, and it fails the test.
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void handsOnAFeeWithItsDeviceAndRefusesAFeeAlone() throws Exception {
        CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKT)).setup().get();
        screen.findViewById(R.id.btn_iot).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The picker is looked up by its simple class name once the looper has idled past the
        // click's fragment transaction.
        ObmeNiaFragment picker = (ObmeNiaFragment) screen.getSupportFragmentManager().findFragmentByTag(ObmeNiaFragment.class.getSimpleName());
        View root = picker.requireView();

        // Only a fee is picked at this point, so the confirm that follows has to be refused.
        option(root.findViewById(R.id.fee_vertical_linear_layout), "IoT 기본 요금", "분납").performClick();
        root.findViewById(R.id.ok_text_view).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The toast uses a custom view, so its text is read from textView_message.
        assertEquals("요금제, 단말기 조건이 충족되지 않았습니다.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView_message)).getText().toString());
        // A refused confirm leaves the order's package list empty.
        assertEquals(0, screen.cableData.getPackageItems().size());

        // The fee stays picked, and adding a one-time device lets the same confirm pass: the fee
        // goes into package items and the device into line items with its direct flag set.
        option(root.findViewById(R.id.terminal_vertical_linear_layout), "열림 감지 센서", "일시납").performClick();
        root.findViewById(R.id.ok_text_view).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("IoT 기본 요금", ((CartItem) screen.cableData.getPackageItems().get(0)).getName());
        CartItem device = (CartItem) screen.cableData.getLineItems().get(0);
        assertEquals("열림 감지 센서", device.getName());
        assertEquals(true, device.isDirect());

        // Opened again, the picker holds the order's fee and device: confirming at once keeps them.
        screen.findViewById(R.id.btn_iot).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View again = ((ObmeNiaFragment) screen.getSupportFragmentManager().findFragmentByTag(ObmeNiaFragment.class.getSimpleName())).requireView();
        // The reopened picker marks its restored picks later than the click, so the test waits
        // until the fee's 분납 button is selected before it confirms.
        app.core.monkeysphone.MainLooperWait.waitFor(option(again.findViewById(R.id.fee_vertical_linear_layout), "IoT 기본 요금", "분납")::isSelected);
        again.findViewById(R.id.ok_text_view).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A null lookup shows the picker closed, which means the confirm was accepted.
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag(ObmeNiaFragment.class.getSimpleName()));
        assertEquals("IoT 기본 요금", ((CartItem) screen.cableData.getPackageItems().get(0)).getName());
    }

    @Test
    public void aPackageKeepsItsHubOptionThroughATabSwitch() throws Exception {
        CableDetailActivity screen = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKT)).setup().get();
        screen.findViewById(R.id.btn_iot).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getSupportFragmentManager().findFragmentByTag(ObmeNiaFragment.class.getSimpleName()).requireView();
        // option() returns only after a tab is selected, so the hub button is found under
        // whichever tab the picker chose first.
        View hub = option(root.findViewById(R.id.package_vertical_linear_layout), "안심 패키지", "허브 옵션");
        root.findViewById(R.id.tab_one_time).performClick();
        // The hub option is picked while the one-time tab is active, and the tabs then go to
        // instalment and back before confirming.
        hub.performClick();
        root.findViewById(R.id.tab_installment).performClick(); // and back: the picks of each tab are kept aside
        root.findViewById(R.id.tab_one_time).performClick();
        root.findViewById(R.id.ok_text_view).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        CartItem pack = (CartItem) screen.cableData.getPackageItems().get(0);
        // With one option picked, the package's option set holds just that option, so its first
        // element is the picked one.
        assertEquals("허브 옵션", ((app.plan.ServiceOption) pack.getServiceOptions().iterator().next()).getName());
    }

    @Test
    public void aPackagesDeviceListClosesWhenTheScreenIsRecreated() throws Exception {
        // The controller is kept because recreate() is called on it later; get() alone would not
        // allow that.
        org.robolectric.android.controller.ActivityController<CableDetailActivity> controller = Robolectric.buildActivity(CableDetailActivity.class, new Intent().putExtra("telecom", Carrier.SKT)).setup();
        controller.get().findViewById(R.id.btn_iot).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ObmeNiaFragment picker = (ObmeNiaFragment) controller.get().getSupportFragmentManager().findFragmentByTag(ObmeNiaFragment.class.getSimpleName());
        // as the picker opens it for a 돌봄이 package's option
        new obmenia.PackageOptionDialog.Builder(Carrier.SKT, "돌봄이 Family").build().show(picker.getChildFragmentManager(), obmenia.PackageOptionDialog.class.getSimpleName());
        // Idling lets the child fragment manager commit the dialog before the activity is
        // recreated.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys the activity and rebuilds it from saved state, as a rotation does,
        // so the picker itself can be found again under the same tag.
        CableDetailActivity rotated = controller.recreate().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ObmeNiaFragment again = (ObmeNiaFragment) rotated.getSupportFragmentManager().findFragmentByTag(ObmeNiaFragment.class.getSimpleName());
        assertEquals(null, again.getChildFragmentManager().findFragmentByTag(obmenia.PackageOptionDialog.class.getSimpleName()));
    }
}
