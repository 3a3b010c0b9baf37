package permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.MessageDialog;

/**
 * Asks for the recording permission through the screen's permission launcher. Granted, the
 * listener is told recording may start; denied, it is told so, and on request the screen offers the
 * app settings or closes.
 */
public class AudioRecorder {
    /** What the screen hears of the request; each step has a default that does nothing. */
    public interface Listener {
        default void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        }

        default void onPermissionGranted() {
        }

        default void onPermissionDenied() {
        }

        default void onRecordingStarted() {
        }

        default void onRecordingStopped() {
        }
    }

    private final Activity activity;
    private ActivityResultLauncher<String[]> launcher;
    private Listener listener = new Listener() {
    };
    private PermissionType permission = PermissionType.RECORD_AUDIO;
    private boolean showSettings = true;
    private boolean finishOnDenied;
    private boolean showRationale;
    private boolean pending;

    public AudioRecorder(Activity activity) {
        this.activity = activity;
    }

    public void setLauncher(ActivityResultLauncher<String[]> launcher) {
        this.launcher = launcher;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPermission(PermissionType permission) {
        this.permission = permission;
    }

    public void setShowSettings(boolean showSettings) {
        this.showSettings = showSettings;
    }

    public void setFinishOnDenied(boolean finishOnDenied) {
        this.finishOnDenied = finishOnDenied;
    }

    /** Set, a permission the system says needs explaining is explained before it is asked for. */
    public void setShowRationale(boolean showRationale) {
        this.showRationale = showRationale;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /** Starts at once when the permission is held, else asks for it. */
    public void request() {
        for (String name : permission.getPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                pending = true;
                if (showRationale && ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.setTopText("상담을 녹음하려면 녹음 권한이 필요합니다.");
                    dialog.setPositiveButton(v -> launcher.launch(permission.getPermissions()));
                    dialog.show();
                    return;
                }
                launcher.launch(permission.getPermissions());
                return;
            }
        }
        granted();
    }

    /** The launcher's answer, handed on to the screen's listener. */
    public void handlePermissions(String[] permissions, int[] grantResults) {
        pending = false;
        listener.onRequestPermissionsResult(permissions, grantResults);
    }

    /** Decides between granted and denied once the screen passes the answer back. */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            listener.onPermissionDenied();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionDenied();
                if (showSettings) {
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.setTopText("녹음 권한이 필요합니다.\n설정에서 권한을 허용해주세요.");
                    dialog.setPositiveButton(v -> activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName()))));
                    dialog.setNegativeButton(null);
                    dialog.show();
                } else if (finishOnDenied) {
                    activity.finish();
                }
                return;
            }
        }
        granted();
    }

    private void granted() {
        listener.onPermissionGranted();
        listener.onRecordingStarted();
    }
}
