/*
 * Robolectric tests of the find-email and find-password screen. joined() builds the screen and
 * uses it as the context for a JOIN request that registers a shop, then blocks until the parser's
 * callback stores an answer. Each test then types into the screen's fields, clicks a button and
 * waits for an answer to appear.
 */
package sjw.core.monkeysphone.ui.screen.find;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import app.core.monkeysphone.StandInRule;
import app.core.monkeysphone.R;
import app.plan.parser.MemberResponseParser;
import app.plan.parser.PlanResponse;

/** Find e-mail and password, opened as sign-in opens them: a joined shop's phone brings back its e-mail, and its e-mail and phone have the password sent. */
@RunWith(RobolectricTestRunner.class)
public class FindEmailTest {
    @Rule public final StandInRule server = new StandInRule();

    private FindEmailPasswordActivity joined() throws Exception {
        FindEmailPasswordActivity activity = Robolectric.buildActivity(FindEmailPasswordActivity.class).setup().get();
        AtomicReference<PlanResponse> joined = new AtomicReference<>();
        // The anonymous subclass only captures the response and ignores the code, so joined()
        // waits for any answer, not only a successful one.
        MemberResponseParser join = new MemberResponseParser(activity, MemberResponseParser.MemberAction.JOIN) {
            @Override public void onResponse(int code, PlanResponse response) { joined.set(response); }
        };
        join.addParam("m_id", "shop@shop.example");
        join.addParam("m_hp", "021234567");
        join.addParam("m_hp2", "0101234-5678"); // the mobile number typed with a dash, as the sign-up wizard sends it
        join.execute(true, false);
        // Blocks until the callback above has stored a response.
        waitFor(() -> joined.get() != null);
        return activity;
    }

    @Test
    public void phoneNumberFindsTheJoinedEmail() throws Exception {
        FindEmailPasswordActivity activity = joined();
        ((EditText) activity.findViewById(R.id.edit_find_email_phone)).setText("010-1234-5678");
        activity.findViewById(R.id.btn_find_email).performClick();
        TextView found = activity.findViewById(R.id.text_found_email);
        // Waits until the field holds text, which is read as the lookup's answer.
        waitFor(() -> found.getText().length() > 0);
        // The phone was joined as 0101234-5678 but looked up as 010-1234-5678, so the match must
        // not depend on where the dashes fall.
        assertEquals("shop@shop.example", found.getText().toString());
    }

    @Test
    public void emailAndPhoneHaveThePasswordSentOnlyWhenTheyMatch() throws Exception {
        FindEmailPasswordActivity activity = joined();
        ((EditText) activity.findViewById(R.id.edit_find_password_email)).setText("shop@shop.example");
        EditText phone = activity.findViewById(R.id.edit_find_password_phone);
        // Each pair holds the phone to try and the dialog title expected: the first phone is the
        // joined one, the second matches nothing.
        for (String[] tried : new String[][]{{"010-1234-5678", "임시 비밀번호를 보내드렸습니다."}, {"010-9999-9999", "일치하는 정보가 없습니다."}}) {
            phone.setText(tried[0]);
            // The dialog shown before the click is kept so the wait can tell a new dialog from the
            // old one.
            Dialog before = ShadowDialog.getLatestDialog();
            activity.findViewById(R.id.btn_find_password).performClick();
            // A progress dialog can become the latest dialog while the request runs, so the wait
            // skips it and holds until some other dialog is shown.
            waitFor(() -> ShadowDialog.getLatestDialog() != before && !(ShadowDialog.getLatestDialog() instanceof app.ui.ProgressDialog));
            assertEquals(tried[1], ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView_topTitle)).getText().toString());
        }
    }
}
