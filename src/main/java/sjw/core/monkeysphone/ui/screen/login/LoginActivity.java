/*
 * Signs in from an e-mail field and a password field, and the e-mail field opens prefilled with
 * the "mMail" preference. The password is hashed before LoginSession is called. On success the pay
 * check runs, its answer is stored as the "mPayExpire" flag and MainActivity replaces this screen;
 * a failure shows the server's message in a dialog. Sign-up returns the new account's mail and
 * password as result extras that fill both fields, while the find screen is started without a
 * result.
 */
package sjw.core.monkeysphone.ui.screen.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.core.monkeysphone.R;
import app.crypto.PasswordHasher;
import app.plan.parser.LoginRequest;
import app.plan.parser.PayCheckRequest;
import app.ui.LoginSession;
import app.ui.MessageDialog;
import app.ui.PrefStore;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import sjw.core.monkeysphone.ui.screen.find.FindEmailPasswordActivity;
import sjw.core.monkeysphone.ui.screen.join.JoinActivity;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;

/**
 * Signs in with e-mail and password, then runs the pay check and opens MainActivity. Offers
 * sign-up, whose result fills in the new account, and finding the account.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText mailView;
    private EditText passwordView;

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts; the callback writes to the views found in onCreate, which has run by
     * the time a result arrives.
     */
    private final ActivityResultLauncher<Intent> joinLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled sign-up, or one that returns no data, leaves whatever was typed.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    mailView.setText(result.getData().getStringExtra(JoinActivity.EXTRA_MAIL));
                    passwordView.setText(result.getData().getStringExtra(JoinActivity.EXTRA_PASSWORD));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mailView = findViewById(R.id.login_mail);
        passwordView = findViewById(R.id.login_password);
        mailView.setText(PrefStore.getPref(this, "mMail"));
        findViewById(R.id.login_button).setOnClickListener(v -> login());
        findViewById(R.id.login_join).setOnClickListener(v -> joinLauncher.launch(new Intent(this, JoinActivity.class)));
        findViewById(R.id.login_find).setOnClickListener(v -> startActivity(new Intent(this, FindEmailPasswordActivity.class)));
    }

    private void login() {
        // The mail is trimmed and checked with isBlank, but the password is kept as typed and
        // checked only for emptiness, so a password of a single space goes on to the server.
        String mail = mailView.getText().toString().trim();
        String password = passwordView.getText().toString();
        if (StringUtil.isBlank(mail) || StringUtil.isEmpty(password)) {
            ToastUtil.showToast(this, getString(R.string.login_empty));
            return;
        }
        // The server keeps the hash sign-up sent (JoinActivity), and the session keeps it as mPass.
        LoginSession.login(LoginRequest.LoginAction.LOGIN, false, this, mail, PasswordHasher.hash(password), new LoginSession.LoginListener() {
            @Override
            public void onSuccess(String status) {
                PayCheckRequest.requestPayCheck(LoginActivity.this, (paid, payStatus, message) -> {
                    // The flag is the inverse of paid: a paid account stores "N" and an unpaid one
                    // "Y", and MainActivity opens in both cases.
                    PrefStore.setPref(LoginActivity.this, "mPayExpire", paid ? "N" : "Y");
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing takes the sign-in off the back stack, so back from MainActivity
                    // does not return here.
                    finish();
                });
            }

            @Override
            public void onError(String status, String message) {
                new MessageDialog(LoginActivity.this).setTopText(message).setPositiveButton(null).show();
            }
        });
    }
}
