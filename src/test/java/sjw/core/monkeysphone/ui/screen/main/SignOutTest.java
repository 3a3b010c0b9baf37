/*
 * Hub tests against the rule's server, each starting with a signed-up account whose index is
 * written to preferences. The first test waits for the hub to fill mTelephone, then checks the
 * shop name and phone stored with it. The other two click the menu's last child, the sign-out
 * button, and use AppRun.waitForNext to learn which screen starts next. They then check what is
 * left in preferences.
 */
package sjw.core.monkeysphone.ui.screen.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.monkeysphone.StandInRule;
import app.core.monkeysphone.AppRun;
import app.core.monkeysphone.MainLooperWait;
import app.core.monkeysphone.R;
import app.ui.PrefStore;
import sjw.core.monkeysphone.ui.screen.login.LoginActivity;

/**
 * The hub keeps the signed-in shop's name and phone for the quote and print pages; its last button
 * signs the shop out: the session is cleared and sign-in opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    @Rule public final StandInRule server = new StandInRule();

    @Test
    public void theHubKeepsTheShopsNameAndPhoneForTheQuoteAndPrintPages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefStore.setUserIndex(context, AppRun.signUp("shop@shop.example", "secret"));
        Robolectric.buildActivity(MainActivity.class).setup();
        // The hub stores the shop's details after setup, so the test waits for mTelephone and
        // reads mName only then, taking both to be written together.
        MainLooperWait.waitFor(() -> !PrefStore.getPref(context, "mTelephone").isEmpty());
        // signUp passes neither value, so both come from the server's record for the account.
        assertEquals("몽키폰 강남점", PrefStore.getPref(context, "mName"));
        assertEquals("010-1234-5678", PrefStore.getPref(context, "mTelephone"));
    }

    @Test
    public void signOutClearsTheSessionAndOpensSignIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefStore.setUserIndex(context, AppRun.signUp("shop@shop.example", "secret"));
        PrefStore.setPref(context, "mMail", "shop@shop.example");
        Activity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup menu = hub.findViewById(R.id.main_menu);
        // The last child of main_menu is taken to be sign-out, so adding a menu entry after it
        // changes what this click does.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        Intent next = AppRun.waitForNext(hub);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A cleared session leaves an empty string as the user index.
        assertEquals("", PrefStore.getUserIndex(context));
    }

    @Test
    public void signOutForgetsTheSavedMailAndPassword() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefStore.setUserIndex(context, AppRun.signUp("shop@shop.example", "secret"));
        PrefStore.setPref(context, "mMail", "shop@shop.example");
        PrefStore.setPref(context, "mPass", "secret");
        Activity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup menu = hub.findViewById(R.id.main_menu);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        // The returned intent is ignored here; the wait only lets sign-out finish before the
        // preferences are read.
        AppRun.waitForNext(hub);
        // Both saved credentials end as empty strings.
        assertEquals("", PrefStore.getPref(context, "mMail"));
        assertEquals("", PrefStore.getPref(context, "mPass"));
    }
}
