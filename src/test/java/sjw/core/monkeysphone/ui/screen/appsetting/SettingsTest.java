/*
 * Enters SettingActivity the way a user does and checks what its controls change. start() signs up
 * a fresh account, clicks the hub's settings menu entry and builds the settings screen from the
 * intent that click started. The always-on switch is checked against the stored "mAlwaysOn" value
 * and the FLAG_KEEP_SCREEN_ON bit of the screen's and dialogs' windows. The push switch is checked
 * against the notifications the messaging service posts. The standard plans go through openPlans()
 * and pick(), which open a carrier's slot picker and click a row, then are saved and reopened to
 * read the plan back.
 */
package sjw.core.monkeysphone.ui.screen.appsetting;

import static app.core.monkeysphone.MainLooperWait.await;
import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.monkeysphone.StandInRule;
import app.core.monkeysphone.AppRun;
import app.core.monkeysphone.R;
import app.dialog.StandardDalmelinDialog;
import app.picker.ModelPickerDialog;
import app.telecom.list.PhoneListViewModel;
import app.telecom.list.ValvoriaSearchFragment;
import picker.PlanPickerFragment;
import app.ui.PrefStore;
import sjw.core.monkeysphone.firebase.MyFirebaseMessagingService;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareTotal;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Settings from the hub: the switches are kept and keep the screen on; the standard plans are picked, saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule public final StandInRule server = new StandInRule();
    /**
     * Set in start() before every test and used by the helpers below.
     */
    private SettingActivity screen;

    @Before
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The new account's index is stored as the signed-in user before the hub is built.
        PrefStore.setUserIndex(context, AppRun.signUp("shop@shop.example", "secret"));
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup menu = hub.findViewById(R.id.main_menu);
        // The menu's children are matched by their visible text against the settings string, and
        // every match is clicked.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(hub.getString(R.string.main_setting))) menu.getChildAt(i).performClick();
        }
        // Waits for the intent the click started; the settings screen is built from it so its
        // extras carry over.
        Intent next = AppRun.waitForNext(hub);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
    }

    @Test
    public void keepScreenOnSwitchIsStoredAndApplied() throws Exception {
        // Read before any click; the final checks expect the flag was off on the freshly built
        // window even though the switch starts selected.
        boolean flagOn = (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
        assertTrue(screen.getBinding().switchAlwaysOn.isSelected());
        screen.getBinding().switchAlwaysOn.performClick();
        assertFalse(screen.getBinding().switchAlwaysOn.isSelected());
        // The default passed is "Y", so only a stored "N" passes this check.
        assertEquals("N", PrefStore.getPrefString(screen, "mAlwaysOn", "Y"));
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A dialog opened while the switch is off gets no keep-screen-on flag either.
        StandardDalmelinDialog off = openPlans();
        assertEquals(0, off.requireDialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        off.dismiss();
        // The button takes one tap in 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        screen.getBinding().switchAlwaysOn.performClick();
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertFalse(flagOn);
        // The app's dialogs keep the screen on too while the switch is on.
        assertTrue((openPlans().requireDialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    /**
     * Starts the messaging service with a title and a message, then returns the count of all
     * notifications posted so far, so the count grows across calls within one test.
     */
    private int pushNotifications() {
        Intent push = new Intent(screen, MyFirebaseMessagingService.class).putExtra("title", "공시 변경").putExtra("message", "오늘의 변동");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        return shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
    }

    @Test
    public void pushSwitchOffSilencesPushesAndStaysOff() {
        assertEquals(1, pushNotifications());
        screen.getBinding().switchPush.performClick();
        // With the switch off, the second push posts nothing and the count stays at 1.
        assertEquals(1, pushNotifications());
        // Built without the hub's intent, so it can only show the switch off because that choice
        // was stored.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(again.getBinding().switchPush.isSelected());
        again.getBinding().switchPush.performClick();
        // With the switch back on, the third push posts the second notification.
        assertEquals(2, pushNotifications());
    }

    private static String toast() {
        // Reads the text view of the latest custom toast, or null before any toast. Because it
        // always reads the latest one, an earlier toast with the same text still matches.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView_message)).getText().toString();
    }

    private StandardDalmelinDialog openPlans() throws InterruptedException {
        screen.getBinding().btnSettingDalmelin.performClick();
        // Runs the posted fragment transaction so the dialog can be found by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (StandardDalmelinDialog) screen.getSupportFragmentManager().findFragmentByTag(StandardDalmelinDialog.class.getName());
    }

    private PlanPickerFragment pick(StandardDalmelinDialog dialog, int labelId, int row) throws InterruptedException {
        // Uses the SKT block of the dialog.
        return pick(dialog, R.id.clStandardSkt, labelId, row);
    }

    private PlanPickerFragment pick(StandardDalmelinDialog dialog, int carrierId, int labelId, int row) throws InterruptedException {
        // Slot label ids repeat in each carrier block, so the label is looked up inside the chosen
        // block.
        dialog.requireView().findViewById(carrierId).findViewById(labelId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PlanPickerFragment picker = (PlanPickerFragment) screen.getSupportFragmentManager().findFragmentByTag("dlgListDalmelin");
        ListView list = picker.requireView().findViewById(R.id.dialog_list);
        // The plan list fills in later; the row is clicked only once the adapter holds rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Both the position and the id are the row number; no row view is passed.
        list.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    @Test
    public void picked5gPlanIsSavedAndReadBack() throws Exception {
        StandardDalmelinDialog dialog = openPlans();
        TextView skt5g = dialog.requireView().findViewById(R.id.clStandardSkt).findViewById(R.id.tvStandardDalmelin5G);
        // An SKT 5G slot with nothing saved shows 기본값.
        waitFor(() -> "기본값".equals(skt5g.getText().toString()));
        pick(dialog, R.id.tvStandardDalmelin5G, 0);
        assertEquals("5G 프라임", skt5g.getText().toString());
        dialog.requireView().findViewById(R.id.saveButton).performClick();
        waitFor(() -> "성공적으로 저장하였습니다.".equals(toast()));

        StandardDalmelinDialog again = openPlans();
        TextView reread = again.requireView().findViewById(R.id.clStandardSkt).findViewById(R.id.tvStandardDalmelin5G);
        waitFor(() -> "5G 프라임".equals(reread.getText().toString()));
        // Reopened, the slot shows the saved plan and carries "11" as its tag.
        assertEquals("11", reread.getTag());

        // Saved again with another plan, it is the carrier's saved plan that the price compare's phone list takes as its 5G plan.
        pick(again, R.id.tvStandardDalmelin5G, 1);
        // Cleared so the wait below sees this save's toast and not the one left from the first
        // save.
        ShadowToast.reset();
        again.requireView().findViewById(R.id.saveButton).performClick();
        waitFor(() -> "성공적으로 저장하였습니다.".equals(toast()));
        ActCompareTotal compare = Robolectric.buildActivity(ActCompareTotal.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // past the slot's double-tap guard
        // The first slot's change-phone button opens the carrier picker, whose row 0 is clicked
        // next.
        compare.getGroups()[0].findViewById(R.id.compare_change_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ModelPickerDialog carriers = (ModelPickerDialog) compare.getSupportFragmentManager().findFragmentByTag(ModelPickerDialog.class.getSimpleName());
        ((ListView) ((ViewGroup) carriers.requireDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).performItemClick(null, 0, 0); // SKT
        ValvoriaSearchFragment phones = await(() -> (ValvoriaSearchFragment) compare.getSupportFragmentManager().findFragmentByTag(ValvoriaSearchFragment.class.getSimpleName()));
        // The phone list gets "12" under the 5G key instead of the "11" read back earlier, so the
        // second save replaced the first.
        assertEquals("12", phones.requireArguments().getString(PhoneListViewModel.Companion.getIDX_5G_KEY()));
    }

    @Test
    public void theLteSlotRefusesA5gPlanAndTakesAnLteOneAndMvno5gIsClosed() throws Exception {
        StandardDalmelinDialog dialog = openPlans();
        TextView sktLte = dialog.requireView().findViewById(R.id.clStandardSkt).findViewById(R.id.tvStandardDalmelin4G);
        waitFor(() -> "기본값".equals(sktLte.getText().toString()));
        pick(dialog, R.id.tvStandardDalmelin4G, 0);
        // Row 0 of the SKT LTE picker is refused with a toast, and the slot keeps 기본값.
        assertEquals("적용할 수 없는 요금제입니다.", toast());
        assertEquals("기본값", sktLte.getText().toString());
        // LG's LTE 맞춤형 (P_type 4G, DeviceType's LTE code) is taken for its LTE slot.
        TextView lgLte = dialog.requireView().findViewById(R.id.clStandardLg).findViewById(R.id.tvStandardDalmelin4G);
        pick(dialog, R.id.clStandardLg, R.id.tvStandardDalmelin4G, 2);
        assertEquals("LTE 맞춤형", lgLte.getText().toString());

        TextView mvno5g = dialog.requireView().findViewById(R.id.clStandard7m).findViewById(R.id.tvStandardDalmelin5G);
        // The MVNO block's 5G slot shows "-". When clicked, it gives a toast instead of opening
        // the plan picker.
        assertEquals("-", mvno5g.getText().toString());
        mvno5g.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MVNO는 4G 요금제만 선택 가능합니다.", toast());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("dlgListDalmelin"));
    }
}
