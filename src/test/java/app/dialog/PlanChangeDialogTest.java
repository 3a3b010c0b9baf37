/*
 * Drives DalmelinChangeDialog, which picks a keep period and a change method from ListDialog lists
 * it opens and hands the result to its listener as a ParcelItem on confirm. Each list is found by
 * its class-name tag in the activity's fragment manager and is filled asynchronously, so openList
 * waits first for the fragment and then for its adapter. The tests check that confirm keeps the
 * dialog open when nothing is chosen, that the custom-date row opens a DatePickerDialog whose date
 * is then shown, and that reset hands back null. The StandInRule class rule wraps the whole class
 * once.
 */
package app.dialog;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.carrier.Carrier;
import app.core.monkeysphone.MonkeyApplication;
import app.core.monkeysphone.R;
import app.core.monkeysphone.StandInRule;
import app.plan.ParcelItem;
import picker.ListDialog;

/** The plan change dialog: when (a keep period) and how (the carrier's way) a plan may change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MonkeyApplication.class)
public class PlanChangeDialogTest {
    @ClassRule public static final StandInRule server = new StandInRule();

    /**
     * The one-slot array lets the waiting lambda keep the fragment it found, so the rows can be
     * read from that same fragment afterwards.
     */
    private static ListView openList(AppCompatActivity activity) throws InterruptedException {
        ListDialog[] list = new ListDialog[1];
        waitFor(() -> (list[0] = (ListDialog) activity.getSupportFragmentManager().findFragmentByTag(ListDialog.class.getName())) != null);
        ListView rows = list[0].requireView().findViewById(R.id.dialog_list);
        waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    @Test
    public void picksAKeepPeriodAndAWayAndHandsThemBack() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DalmelinChangeDialog dialog = DalmelinChangeDialog.Companion.create(Carrier.SKT, null, Calendar.getInstance(), null);
        // Starts from a non-null ParcelItem, so the later assertions prove that the listener
        // replaced it.
        ParcelItem[] got = {new ParcelItem()};
        dialog.setOnBugaMonthLoadedListener(item -> got[0] = item);
        dialog.show(activity.getSupportFragmentManager(), "PLAN");
        ShadowLooper.idleMainLooper();
        TextView date = dialog.requireView().findViewById(R.id.tvChangeDate);
        TextView way = dialog.requireView().findViewById(R.id.tvChangeMethod);

        // Nothing chosen: confirm keeps the dialog open.
        dialog.requireView().findViewById(R.id.btnConfirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isAdded());

        date.performClick();
        ListView periods = openList(activity);
        // Row 0 is the unchosen entry and row 1 the custom date, so position 2 is the first fixed
        // period, which is expected to read "3개월 유지".
        assertEquals("미선택", periods.getAdapter().getItem(0));
        periods.performItemClick(null, 2, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("3개월 유지", date.getText().toString());

        way.performClick();
        ListView ways = openList(activity);
        // The method list has four rows; position 3, the last one, is expected to show as the
        // chosen method.
        assertEquals(4, ways.getAdapter().getCount());
        ways.performItemClick(null, 3, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("114 고객센터", way.getText().toString());

        dialog.requireView().findViewById(R.id.btnConfirm).performClick();
        ShadowLooper.idleMainLooper();
        // The returned item carries the period's name and month count from the period pick, and
        // the chosen method as its tag.
        assertEquals("3개월", got[0].getName());
        assertEquals(3, got[0].getSize());
        assertEquals("114 고객센터", got[0].getTag());
        assertFalse(dialog.isAdded());
    }

    /** A date typed in three days after a current date whose time of day is later than now shows that date. */
    @Test
    public void aDatePickedDaysAheadShowsThatDate() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Moving the current date to the last millisecond of its day makes its time later than the
        // real time of day whenever the test runs, which is the case the test describes.
        Calendar current = Calendar.getInstance();
        current.set(Calendar.HOUR_OF_DAY, 23);
        current.set(Calendar.MINUTE, 59);
        current.set(Calendar.SECOND, 59);
        current.set(Calendar.MILLISECOND, 999);
        DalmelinChangeDialog dialog = DalmelinChangeDialog.Companion.create(Carrier.SKT, null, current, null);
        dialog.show(activity.getSupportFragmentManager(), "PLAN");
        ShadowLooper.idleMainLooper();
        TextView date = dialog.requireView().findViewById(R.id.tvChangeDate);

        date.performClick();
        // Unlike a fixed period, this row opens the platform DatePickerDialog, which the
        // Robolectric shadow hands back as the latest dialog.
        openList(activity).performItemClick(null, 1, 0); // 직접 설정하기
        ShadowLooper.idleMainLooper();
        // Adding 3 to DAY_OF_YEAR rolls over into the next month or year when needed; only the
        // year, month and day of the result are passed to the picker.
        Calendar picked = (Calendar) current.clone();
        picked.add(Calendar.DAY_OF_YEAR, 3);
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        picker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The shown text only has to end with the month and day in MM월 dd일 form; the full text is
        // the failure message.
        assertTrue(date.getText().toString(), date.getText().toString().endsWith(new SimpleDateFormat("MM월 dd일").format(picked.getTime())));
    }

    @Test
    public void resetHandsBackNothing() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A saved choice passed to create is shown before any pick, as the first assertion checks.
        ParcelItem saved = new ParcelItem();
        saved.setDescription("3개월 유지");
        saved.setSize(3);
        DalmelinChangeDialog dialog = DalmelinChangeDialog.Companion.create(Carrier.SKT, null, Calendar.getInstance(), saved);
        ParcelItem[] got = {saved};
        dialog.setOnBugaMonthLoadedListener(item -> got[0] = item);
        dialog.show(activity.getSupportFragmentManager(), "PLAN");
        ShadowLooper.idleMainLooper();
        assertEquals("3개월 유지", ((TextView) dialog.requireView().findViewById(R.id.tvChangeDate)).getText().toString());
        dialog.requireView().findViewById(R.id.btnReset).performClick();
        ShadowLooper.idleMainLooper();
        // Reset hands null to the listener, replacing the saved item that got started with.
        assertNull(got[0]);
    }
}
