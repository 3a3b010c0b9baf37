/*
 * Drives the five-step sign-up screen and checks the title, which names the step. The title must
 * stay put while input is refused and move on once the input passes. next() clicks the shared next
 * button and polls for a title change, so each assertion compares the title after one click. The
 * last screen's start button ends the activity with RESULT_OK and the mail and password as extras.
 */
package sjw.core.monkeysphone.ui.screen.join;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.core.monkeysphone.StandInRule;
import app.core.monkeysphone.R;

/** Sign-up against the stand-in server: each step holds until its input passes, then mail and password go back. */
@RunWith(RobolectricTestRunner.class)
public class JoinWizardTest {
    @Rule public final StandInRule server = new StandInRule();
    private JoinActivity activity;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(JoinActivity.class).setup().get();
        // Runs the tasks posted during setup so the first title is in place before a test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps next and lets the requests answer; returns the title then shown. */
    private String next() throws InterruptedException {
        // The title before the click is the baseline; a step that refuses its input leaves it
        // unchanged.
        String before = title();
        activity.findViewById(R.id.gonext).performClick();
        // Polls up to 40 times, 50 ms apart, about two seconds in all, so each refused step costs
        // the full wait before next() returns the same title.
        for (int i = 0; i < 40 && title().equals(before); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle, whether the title changed or the 40 tries ran out, lets the new step's
        // posted work finish before the caller types into it.
        shadowOf(Looper.getMainLooper()).idle();
        return title();
    }

    @Test
    public void eachStepChecksItsInputAndTheJoinReturnsMailAndPassword() throws Exception {
        // With neither box checked, the first click stays on step one.
        assertEquals("회원가입(1/5) - 이용약관", next());
        ((CheckBox) activity.findViewById(R.id.check_adult)).setChecked(true);
        // check_adult alone is not enough; step two opens only once check_terms is also checked.
        assertEquals("회원가입(1/5) - 이용약관", next());
        ((CheckBox) activity.findViewById(R.id.check_terms)).setChecked(true);
        assertEquals("회원가입(2/5) - 이메일 주소 입력", next());

        // A value without an @ is refused.
        type(R.id.edit_email, "shop.example");
        assertEquals("회원가입(2/5) - 이메일 주소 입력", next());
        // Registers this mail on the server first, so the next attempt meets the duplicate check.
        app.core.monkeysphone.AppRun.signUp("taken@shop.example", "secret");
        type(R.id.edit_email, "taken@shop.example");
        assertEquals("회원가입(2/5) - 이메일 주소 입력", next()); // a mail already signed up stays
        type(R.id.edit_email, "new@shop.example");
        assertEquals("회원가입(3/5) - 비밀번호 입력", next());

        // A three-digit password is refused, and so is a confirmation that differs; 1234 typed
        // twice passes.
        type(R.id.edit_password, "123");
        type(R.id.edit_confirm_password, "123");
        assertEquals("회원가입(3/5) - 비밀번호 입력", next());
        type(R.id.edit_password, "1234");
        type(R.id.edit_confirm_password, "4321");
        assertEquals("회원가입(3/5) - 비밀번호 입력", next());
        type(R.id.edit_confirm_password, "1234");
        assertEquals("회원가입(4/5) - 정보 입력", next());

        type(R.id.edit_store_name, "강남점");
        type(R.id.edit_hp_middle, "5551234");
        type(R.id.edit_hp_last, "12345678");
        ((TextView) activity.findViewById(R.id.text_address)).setText("서울 강남구 역삼동");
        // With the name, phone parts and address filled, the step still holds until option_store
        // below is clicked.
        assertEquals("회원가입(4/5) - 정보 입력", next());
        activity.findViewById(R.id.option_store).performClick();
        // The final screen's title carries no step count.
        assertEquals("회원가입", next());

        // Lets the finished join's posted work run before the start button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.startBtn).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The result extras carry the mail and password typed in steps two and three.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("new@shop.example", result.getStringExtra(JoinActivity.EXTRA_MAIL));
        assertEquals("1234", result.getStringExtra(JoinActivity.EXTRA_PASSWORD));
    }
}
