package permission;

import android.Manifest;

/** A runtime permission group that a screen asks for. */
public enum PermissionType {
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO);

    private final String[] permissions;

    PermissionType(String... permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }
}
