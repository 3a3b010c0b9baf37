/*
 * Handles the server's verdict on an entered device code. On status "Y" it closes the code dialog
 * and repeats the full login with the credentials and listener kept by the original AuthRequest.
 */
package app.ui;

import android.content.Context;

import app.plan.parser.AuthCodeRequest;
import app.plan.parser.LoginRequest;
import app.plan.parser.PlanResponse;

class AuthCodeResult extends AuthCodeRequest {
    final AuthCodeCallback callback;

    AuthCodeResult(AuthCodeCallback callback, Context context, AuthCodeAction action) {
        super(context, action);
        this.callback = callback;
    }

    @Override
    public void onResponse(int code, PlanResponse result) {
        if (result.getStatus().equals("Y")) {
            callback.dialog.dismiss2();
            LoginSession.login(LoginRequest.LoginAction.LOGIN,
                    callback.request.finishOnCancel,
                    callback.request.fragment,
                    callback.id,
                    callback.password,
                    callback.request.listener);
        } else {
            // The dialog is not dismissed here; only the server message is shown as a toast.
            ToastUtil.showToast(callback.request.fragment, result.getMessage());
        }
    }
}
