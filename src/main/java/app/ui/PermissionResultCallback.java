/*
 * Callback taking the source DialogFragment and a deniedPermissions array of names.
 */
package app.ui;

import androidx.fragment.app.DialogFragment;

public interface PermissionResultCallback {
    void onPermissionsResult(DialogFragment source, String[] deniedPermissions);
}
