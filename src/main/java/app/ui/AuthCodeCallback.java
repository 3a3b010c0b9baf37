/*
 * Sends the device code the user types into the code dialog to the server for checking. The login
 * response message travels with it as the m_idx value, and AuthCodeResult handles the reply.
 */
package app.ui;

import androidx.fragment.app.DialogFragment;

import app.dialog.CodeInputDialog;
import app.plan.parser.AuthCodeRequest;

class AuthCodeCallback implements PermissionResultCallback {
    final String id;
    final String password;
    final AuthRequest request;
    final CodeInputDialog dialog;
    final String message;

    AuthCodeCallback(AuthRequest request, CodeInputDialog dialog, String id, String password, String message) {
        this.request = request;
        this.dialog = dialog;
        this.id = id;
        this.password = password;
        this.message = message;
    }

    @Override
    public void onPermissionsResult(DialogFragment item, String[] values) {
        final AuthCodeRequest r = new AuthCodeResult(this, request.fragment, AuthCodeRequest.AuthCodeAction.CHECK);

        r.addParam("m_idx", message);
        // Only the first entered value is sent, so values must hold at least one element.
        r.addParam("m_logincode", values[0]);
        r.execute(true, true);
    }
}
