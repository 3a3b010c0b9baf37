/*
 * The update dialog ends the flow; otherwise checkAccount runs. With a stored user index and mail
 * it runs the pay check and stores "mPayExpire". Only for a paid account does it re-check the
 * sign-in with the stored mail and "mPass". Every route to another screen goes through open, which
 * finishes this one.
 */
package sjw.core.monkeysphone.ui.screen.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.monkeysphone.R;
import app.plan.parser.PayCheckRequest;
import app.plan.parser.UpdateChecker;
import app.ui.LoginSession;
import app.ui.PrefStore;
import app.ui.StringUtil;
import sjw.core.monkeysphone.ui.screen.login.LoginActivity;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;

/**
 * The launcher. Checks the app version, then the saved account's pay state and sign-in, and opens
 * MainActivity for a paid, signed-in account and LoginActivity otherwise.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        UpdateChecker.checkVersion(this, (current, latest, message) -> {
            // Compared as numbers: current 10 with latest 11 shows the dialog, while an equal or
            // lower latest goes on to the account check.
            if (latest > current) {
                UpdateChecker.showUpdateDialog(this, message, false, true, false, null);
            } else {
                checkAccount();
            }
        });
    }

    private void checkAccount() {
        String mail = PrefStore.getPref(this, "mMail");
        String password = PrefStore.getPref(this, "mPass");
        // No stored index or mail means there is no saved account, so sign-in opens without a
        // network call.
        if (StringUtil.isEmpty(PrefStore.getUserIndex(this)) || StringUtil.isEmpty(mail)) {
            open(LoginActivity.class);
            return;
        }
        PayCheckRequest.requestPayCheck(this, (paid, status, message) -> {
            // Stored before the branch: paid gives "N", unpaid gives "Y".
            PrefStore.setPref(this, "mPayExpire", paid ? "N" : "Y");
            if (!paid) {
                open(LoginActivity.class);
                return;
            }
            LoginSession.checkLogin(true, this, mail, password, new LoginSession.LoginListener() {
                @Override
                public void onSuccess(String status) {
                    open(MainActivity.class);
                }

                @Override
                public void onError(String status, String message) {
                    open(LoginActivity.class);
                }
            });
        });
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        // Finishing means back from the next screen does not return here.
        finish();
    }
}
