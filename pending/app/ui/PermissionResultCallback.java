package app.ui;

import androidx.fragment.app.m_2;

/**
 * Receives the source object and the permissions that were denied.
 */
public interface PermissionResultCallback {
    void onPermissionsResult(m_2 source, String[] deniedPermissions);
}
