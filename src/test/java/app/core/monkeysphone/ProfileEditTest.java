/*
 * Drives the profile screen ActProfileNew against a local server and checks that its edits survive
 * a reload. join() registers a shop through a JOIN request and then stores user index 1, so the
 * screen opened next loads that member's profile. Each test opens the screen, edits fields, rows
 * or dialogs, taps save or register, and waits on the main looper for a toast or a filled view. It
 * then opens a second screen instance and reads the values back. open() is the shared entry point:
 * a screen is used only once its profile load has put the expected shop name in the name field.
 */
package app.core.monkeysphone;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.plan.parser.MemberResponseParser;
import app.plan.parser.PlanResponse;
import app.ui.PrefStore;

/** The profile screen, opened from the hub: a joined shop's profile comes in, and a changed name, address and counselor are saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    @Rule public final StandInRule server = new StandInRule();

    private static ActProfileNew open(String name) throws InterruptedException {
        // setup() drives the activity through create, start and resume, so the screen has begun
        // loading its profile by the time it is returned.
        ActProfileNew screen = Robolectric.buildActivity(ActProfileNew.class).setup().get();
        EditText shop = screen.findViewById(R.id.et_driver_name);
        // Polls until the loaded name appears; the assertEquals after it reports the name actually
        // shown if the wait ended without a match.
        waitFor(() -> shop.getText().toString().equals(name));
        assertEquals(name, shop.getText().toString());
        return screen;
    }

    /** Joins the shop the profile shows, as member 1. */
    private static void join() throws InterruptedException {
        // Holds the reply delivered to onResponse, so the lambda below can poll a final, shared
        // holder.
        AtomicReference<PlanResponse> joined = new AtomicReference<>();
        // The anonymous subclass overrides onResponse only to record the reply, so the test can
        // block until the JOIN request has been answered.
        MemberResponseParser join = new MemberResponseParser(RuntimeEnvironment.getApplication(), MemberResponseParser.MemberAction.JOIN) {
            @Override public void onResponse(int code, PlanResponse response) { joined.set(response); }
        };
        // Each key/value pair becomes one request parameter through addParam in the loop below;
        // m_hp 02-123-4567 is the number the first test later expects to see trimmed.
        String[][] shop = {{"m_id", "shop@shop.example"}, {"m_name", "샘플상사"}, {"m_hp", "02-123-4567"}, {"m_hp2", "010-1234-5678"},
                {"m_city", "서울"}, {"m_city2", "강남구"}, {"m_city3", "1"}, {"m_address", "서울 강남구 테헤란로 1"}, {"m_type_store", "Y"},
                {"m_type_agency", "N"}, {"m_type_online", "N"}, {"m_type_retail", "N"}, {"m_type_visit_store", "N"}, {"m_type_etc", "N"},
                {"m_model", ""}, {"m_deviceHp", ""}};
        for (String[] field : shop) join.addParam(field[0], field[1]);
        // The reply arrives asynchronously, hence the wait on joined before the user index is
        // stored.
        join.execute(true, false);
        waitFor(() -> joined.get() != null);
        // Stored only after the join has answered, so the profile screen opened next asks for
        // member 1, which now exists on the server.
        PrefStore.setUserIndex(RuntimeEnvironment.getApplication(), "1");
    }

    @Test
    public void changedNameAndCounselorAreSaved() throws Exception {
        join();
        ActProfileNew screen = open("샘플상사");
        // The phone field shows the part after the area code: the 02-123-4567 sent at join comes
        // back as 123-4567.
        assertEquals("123-4567", ((TextView) screen.findViewById(R.id.et_driver_phone_1)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_driver_name)).setText("새상사");
        // The address tap shows a DialogFragment tagged dlg_address; idling the looper lets its
        // transaction commit before it is looked up by tag.
        screen.findViewById(R.id.tv_address).performClick();
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog address = (android.app.AlertDialog) ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dlg_address")).getDialog();
        // The dialog's view is a LinearLayout whose first four children are the address EditTexts,
        // filled in order from typed.
        LinearLayout fields = (LinearLayout) org.robolectric.Shadows.shadowOf(address).getView();
        String[] typed = {"부산", "해운대구", "우동", "2층"};
        for (int i = 0; i < typed.length; i++) ((EditText) fields.getChildAt(i)).setText(typed[i]);
        // The positive button applies the four pieces, and the idle after it lets that result
        // reach the screen before the seller row is edited.
        address.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // ll_sellers_wrapper holds one row view per counselor; child 0 is the row the screen shows
        // from the start.
        LinearLayout sellers = screen.findViewById(R.id.ll_sellers_wrapper);
        ((EditText) sellers.getChildAt(0).findViewById(R.id.et_tag_name)).setText("김상담");
        ((EditText) sellers.getChildAt(0).findViewById(R.id.et_tag_phone)).setText("010-5555-6666");
        // The toast is the only signal waited on, so the reopen below depends on the save having
        // answered first.
        screen.findViewById(R.id.bt_save).performClick();
        // The screen tells of the save with a toast ("변경되었습니다.").
        waitFor(() -> ShadowToast.shownToastCount() > 0);

        // A new screen instance waiting for 새상사 shows that the name change was stored on the
        // server, not only in the old screen's views.
        ActProfileNew again = open("새상사");
        LinearLayout reopened = again.findViewById(R.id.ll_sellers_wrapper);
        assertEquals("김상담", ((EditText) reopened.getChildAt(0).findViewById(R.id.et_tag_name)).getText().toString());
        // The saved address is read back as the first three pieces joined by spaces, then a comma
        // and the fourth: 부산, 해운대구, 우동 and 2층 give "부산 해운대구 우동, 2층".
        assertEquals("부산 해운대구 우동, 2층", ((TextView) again.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void removedSellerRowIsNotSaved() throws Exception {
        join();
        ActProfileNew screen = open("샘플상사");
        LinearLayout sellers = screen.findViewById(R.id.ll_sellers_wrapper);
        ((EditText) sellers.getChildAt(0).findViewById(R.id.et_tag_name)).setText("김상담");
        // bt_add in row 0 appends a second row at index 1, which is filled next.
        sellers.getChildAt(0).findViewById(R.id.bt_add).performClick();
        ((EditText) sellers.getChildAt(1).findViewById(R.id.et_tag_name)).setText("이상담");
        // Removing row 0 shifts the 이상담 row to index 0; the count check confirms one row is left
        // before saving.
        sellers.getChildAt(0).findViewById(R.id.bt_remove).performClick();
        assertEquals(1, sellers.getChildCount());
        screen.findViewById(R.id.bt_save).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);

        // After reopening, only the remaining row is loaded, so the removed row was left out of
        // the save rather than merely hidden.
        LinearLayout reopened = open("샘플상사").findViewById(R.id.ll_sellers_wrapper);
        assertEquals(1, reopened.getChildCount());
        assertEquals("이상담", ((EditText) reopened.getChildAt(0).findViewById(R.id.et_tag_name)).getText().toString());
    }

    @Test
    public void registeredPrintIdIsShownAgain() throws Exception {
        join();
        ActProfileNew screen = open("샘플상사");
        // bt_reg shows AccountRegisterFragment, tagged with its simple class name, and the idle
        // commits it before lookup.
        screen.findViewById(R.id.bt_reg).performClick();
        ShadowLooper.idleMainLooper();
        android.view.View form = screen.getSupportFragmentManager().findFragmentByTag(app.dialog.AccountRegisterFragment.class.getSimpleName()).requireView();
        ((EditText) form.findViewById(R.id.idInput)).setText("pc-print");
        ((EditText) form.findViewById(R.id.passwordInput)).setText("1234");
        form.findViewById(R.id.registerButton).performClick();
        // Waits for tv_reg_id to fill after registering, then reopens to check that the id is
        // loaded again from the server and not just set on this screen.
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_reg_id)).getText().length() > 0);
        assertEquals("pc-print", ((TextView) open("샘플상사").findViewById(R.id.tv_reg_id)).getText().toString());
    }
}
