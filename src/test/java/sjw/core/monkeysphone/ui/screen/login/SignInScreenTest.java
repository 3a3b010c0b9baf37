/*
 * Sign-in tests against the rule's server. type() builds the sign-in screen, fills a fixed mail
 * and the given password, and clicks sign-in. signIn() passes that screen to AppRun.waitForNext,
 * which returns the intent for the next screen or null. The device test switches
 * Settings.Secure.ANDROID_ID between two values so that the second sign-in opens a
 * CodeInputDialog. It then reads the code from the hub's device-move dialog and types it into that
 * prompt. find() walks a view tree depth-first for the first view a predicate accepts.
 */
package sjw.core.monkeysphone.ui.screen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.monkeysphone.StandInRule;
import app.core.monkeysphone.AppRun;
import app.core.monkeysphone.FirstView;
import app.core.monkeysphone.MainLooperWait;
import app.core.monkeysphone.R;
import app.dialog.AlertDialogs;
import app.dialog.CodeInputDialog;
import app.ui.MessageDialog;
import app.ui.PrefStore;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;

/**
 * Signing in stores the session and the pay state, then opens the hub; a wrong password doesn't; another
 * device signs in with the old device's move code, whose prompt shows the picture of where to find it.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInScreenTest {
    @Rule public final StandInRule server = new StandInRule();
    private final Context context = RuntimeEnvironment.getApplication();

    private Intent signIn(String password) throws Exception {
        // Returns null when no next screen is started, which the wrong-password test relies on.
        return AppRun.waitForNext(type(password));
    }

    private LoginActivity type(String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.login_mail)).setText("shop@shop.example");
        ((EditText) screen.findViewById(R.id.login_password)).setText(password);
        screen.findViewById(R.id.login_button).performClick();
        return screen;
    }

    @Test
    public void signInOpensTheHubWithTheSessionAndPayState() throws Exception {
        // signUp returns the account's index, which both markPaid and the stored-session check
        // use.
        String idx = AppRun.signUp("shop@shop.example", "secret");
        server.server().markPaid(idx);
        assertEquals(MainActivity.class.getName(), signIn("secret").getComponent().getClassName());
        assertEquals(idx, PrefStore.getUserIndex(context));
        // The paid account leaves mPayExpire at N; the launcher test expects Y for an unpaid
        // account.
        assertEquals("N", PrefStore.getPref(context, "mPayExpire"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded as the device does
    public void anotherDeviceSignsInWithTheOldDevicesMoveCode() throws Exception {
        AppRun.signUp("shop@shop.example", "secret");
        // device-a signs in first; a later sign-in under another ID gets the code prompt instead
        // of the hub.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        assertEquals(MainActivity.class.getName(), signIn("secret").getComponent().getClassName());

        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-b");
        LoginActivity screen = type("secret");
        CodeInputDialog prompt = null;
        // Polls up to 100 times, 50 ms apart, for the prompt fragment, tagged with its class's
        // simple name, and idles the main looper each time so the sign-in answer is delivered.
        for (int i = 0; i < 100 && prompt == null; i++) {
            ShadowLooper.idleMainLooper();
            prompt = (CodeInputDialog) screen.getSupportFragmentManager().findFragmentByTag(CodeInputDialog.class.getSimpleName());
            Thread.sleep(50);
        }
        // Its guide link shows the server's picture of where the code is found.
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        // The guide link is found by its exact label text.
        find(prompt.getView(), v -> v instanceof TextView && "단말기 인증코드 발급 방법".contentEquals(((TextView) v).getText())).performClick();
        ShadowLooper.idleMainLooper();
        // The guide opens as an AlertDialogs fragment in the prompt's child fragment manager;
        // FirstView.of takes the first ImageView in it.
        ImageView guide = FirstView.of(prompt.getChildFragmentManager().findFragmentByTag(AlertDialogs.class.getSimpleName()).requireView(), ImageView.class);
        MainLooperWait.waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // on past the picture loader's batching
            return guide.getDrawable() != null;
        });
        // The old device's hub shows the code in its device-move menu.
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu entry is matched against the main_move_device string, so the test follows any
        // change to that label.
        find(hub.findViewById(R.id.main_menu), v -> v instanceof TextView
                && hub.getString(R.string.main_move_device).contentEquals(((TextView) v).getText())).performClick();
        Dialog shown = null;
        // Waits until the latest dialog is a MessageDialog, since other dialogs may be shown
        // first.
        for (int i = 0; i < 100 && !(shown instanceof MessageDialog); i++) {
            ShadowLooper.idleMainLooper();
            shown = ShadowDialog.getLatestDialog();
            Thread.sleep(50);
        }
        // The code follows a colon and a space in the title. The greedy .* strips everything up to
        // the last such pair, so for a title of the form "label: 123" the result is "123".
        String code = ((TextView) shown.findViewById(R.id.textView_topTitle)).getText().toString().replaceFirst(".*: ", "");

        EditText input = (EditText) find(prompt.getView(), v -> v instanceof EditText);
        // Appending 0 makes a wrong code that starts with the real one.
        input.setText(code + "0");
        View confirm = find(prompt.getView(), v -> v instanceof TextView && "확인".contentEquals(((TextView) v).getText()));
        confirm.performClick();
        // A wrong code starts no screen, and the latest toast carries the mismatch message.
        assertNull(AppRun.waitForNext(screen));
        assertEquals("인증코드가 일치하지 않습니다.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView_message)).getText().toString());

        input.setText(code);
        confirm.performClick();
        assertEquals(MainActivity.class.getName(), AppRun.waitForNext(screen).getComponent().getClassName());
        // The accepted code moves the stored device ID to device-b.
        assertEquals("device-b", PrefStore.getPref(context, "mDeviceId"));
    }

    /** The first view under root (itself included) that the test accepts. */
    private static View find(View root, Predicate<View> test) {
        // Checks root before its children, so a matching ViewGroup wins over anything inside it.
        if (test.test(root)) return root;
        // The instanceof test ends the loop at once for a view that is not a group.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) return found;
        }
        // Returns null when nothing in the tree matches; callers dereference the result without a
        // check.
        return null;
    }

    @Test
    public void wrongPasswordStaysOnSignIn() throws Exception {
        AppRun.signUp("shop@shop.example", "secret");
        assertNull(signIn("wrong"));
        // The failed sign-in leaves the stored user index empty.
        assertEquals("", PrefStore.getUserIndex(context));
    }
}
