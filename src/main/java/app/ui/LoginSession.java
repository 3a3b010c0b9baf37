/*
 * Static entry points for signing in and out. login and checkLogin send the credentials and device
 * details through an AuthRequest, whose reply drives the listener and any code dialog. logout asks
 * the server first and then clears the stored account. redirectToLogin, logoutSession and the
 * dismiss of showMessage all end in performLogout, which wipes the saved account and can restart
 * at LoginActivity.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import sjw.core.monkeysphone.ui.screen.login.LoginActivity;
import app.dialog.MessageDialog2;
import app.plan.parser.LoginRequest;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;

public abstract class LoginSession {
    public static String PASSWORD_TEMP_KEY = "pIsPasswordTemp";

    /**
     * AuthRequest accepts both "Y" and "T" as success.
     */
    public static String SUCCESS_CODE = "T";

    /**
     * onError gets the server status and message, or "N" from CancelRunnable when code entry is
     * cancelled.
     */
    public interface LoginListener {
        void onSuccess(String status);

        void onError(String status, String message);
    }

    static void redirectToLogin(Context ctx, boolean goToLogin, boolean clearPass) {
        performLogout(ctx, goToLogin, clearPass);
    }

    private static void finishIf(boolean finish, AppCompatActivity f) {
        if (finish) {
            f.finish();
        }
    }

    public static void login(final LoginRequest.LoginAction action, final boolean finishOnCancel, final AppCompatActivity f, final String id, final String password, final LoginListener listener) {
        // Always passes true for retry, where loginWithRetry lets the caller choose.
        loginWithRetry(action, finishOnCancel, f, id, password, true, listener);
    }

    public static void loginWithRetry(final LoginRequest.LoginAction action, final boolean finishOnCancel, final AppCompatActivity f, final String id, final String password, boolean retry, final LoginListener listener) {
        // The activity serves both as the request's Context and as the activity the reply uses for
        // preferences, dialogs and callbacks.
        final ServerRequest r = new AuthRequest(f, action, f, id, password, listener, finishOnCancel);

        r.addParam("m_id", id);
        r.addParam("m_pass", password);
        r.addParam("m_regi", PrefStore.getRegId(f));
        r.addParam("m_model", Build.MODEL);
        r.addParam("m_deviceHp", StringUtil.getDeviceHp(f));

        // If the server can't be reached, the retry prompt shows this message; its callback
        // finishes the activity only when finishOnCancel is set.
        r.setRetry("서버에 접속할 수 없습니다.\n잠시 후 다시 시도해주세요.", () -> LoginSession.finishIf(finishOnCancel, f));
        r.execute(true, retry);
    }

    public static void checkLogin(boolean finishOnCancel, AppCompatActivity f, String id, String password, LoginListener listener) {
        login(LoginRequest.LoginAction.CHECK, finishOnCancel, f, id, password, listener);
    }

    public static void checkLoginRetry(boolean finishOnCancel, AppCompatActivity f, String id, String password, boolean retry, LoginListener listener) {
        loginWithRetry(LoginRequest.LoginAction.CHECK, finishOnCancel, f, id, password, retry, listener);
    }

    public static void logout(AppCompatActivity f, boolean force) {
        final LoginRequest r = new LoginRequest(f, LoginRequest.LoginAction.LOGOUT) {
            @Override
            public void onResponse(int code, PlanResponse result) {
                // A non-"Y" status shows the server message and keeps the session unless force is
                // set; with force, or on "Y", the account is cleared, the logout toast is shown
                // and LoginActivity is opened.
                if (!result.getStatus().equals("Y") && !force) {
                    new MessageDialog(getContext())
                            .setTopText(result.getMessage())
                            .show();
                } else {
                    LoginSession.redirectToLogin(f, true, true);
                }
            }
        };

        r.execute(true, true);
    }

    private static void performLogout(Context ctx, boolean goToLogin, boolean clearPass) {
        // clearPass only controls the toast; the account is cleared either way.
        if (clearPass) {
            ToastUtil.showToast(ctx, "로그아웃되었습니다.");
        }

        PrefStore.clearAccount(ctx);
        PrefStore.resetLoginSettings(ctx);

        if (goToLogin) {
            final Intent it = new Intent(ctx, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK lets this start from a non-activity context and
            // starts the login screen in a cleared task, dropping the existing back stack.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ctx.startActivity(it);

            if (ctx instanceof Activity) {
                ((Activity) ctx).finish();
            }
        }
    }

    public static void showMessage(final AppCompatActivity f, String msg) {
        MessageDialog2.Builder builder = new MessageDialog2.Builder();
        builder.setMessage(msg);
        builder.setPositiveButton("확인", null);
        MessageDialog2 dialog = builder.build();
        dialog.setCancelable(false);
        // The dialog can't be cancelled, so closing it by its button or any other dismiss always
        // logs out and opens the login screen.
        dialog.setDismissListener(new DismissCallback() {
            @Override
            public void onDismiss(DialogInterface di) {
                logoutSession(f, true, true);
            }
        });

        dialog.show2(f.getSupportFragmentManager(), MessageDialog2.class.getSimpleName());
    }

    public static void logoutSession(Context ctx, boolean goToLogin, boolean clearPass) {
        performLogout(ctx, goToLogin, clearPass);
    }
}
