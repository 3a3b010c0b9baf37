/*
 * Base activity for screens that need a stored user index. It routes every back press to a
 * subclass hook and turns multi-permission results into the parallel arrays that AudioRecorder
 * takes. Each time the window gains focus it checks the session again: first for a user index,
 * then for the expiry flag. An expired flag shows a dialog that cannot be dismissed, and its only
 * button restarts the app at MainActivity with the task cleared.
 */
package app.core.monkeysphone;

import permission.AudioRecorder;
import app.ui.LoginSession;
import app.ui.PrefStore;
import app.ui.StringUtil;
import app.dialog.MessageDialog2;

import sjw.core.monkeysphone.ui.screen.main.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

public abstract class BaseAuthActivity extends AppCompatActivity {

    /**
     * Subclasses must assign this before any permission result arrives, because handlePermissions
     * calls it without a null check.
     */
    protected AudioRecorder recorder;
    /* 권한 요청 콜백 lambda */
    protected final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
                handlePermissions(isGranted);
            });

    /**
     * Created enabled, so it takes every back press from the default handling, which would finish
     * the activity, and hands it to onCustomBackPressed.
     */
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onCustomBackPressed();
        }
    };

    private void registerOnBackPressedCallback() {
        // Tying the callback to this activity as lifecycle owner means it is active only while the
        // activity is started and is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /* 권한 처리 결과를 전달한다. */
    private void handlePermissions(Map<String, Boolean> isGranted) {
        // Both arrays are filled in one pass over the same entry set, so perms[i] and result[i]
        // always describe the same permission; for example, one granted and one denied entry give
        // GRANTED and DENIED in the map's iteration order.
        String[] perms = new String[isGranted.keySet().size()];
        int[] result = new int[isGranted.values().size()];
        int num = 0;
        for (Map.Entry<String, Boolean> entry : isGranted.entrySet()) {
            perms[num] = entry.getKey();
            result[num] = entry.getValue() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            num++;
        }
        recorder.handlePermissions(perms, result);
    }

    /**
     * The only reaction to a back press is this hook; nothing finishes the activity unless the
     * subclass does so.
     */
    protected abstract void onCustomBackPressed();
    public final BaseAuthActivity asBaseActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerOnBackPressedCallback();
    }

    private static void goToMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK with NEW_TASK makes MainActivity the only activity in a fresh task, so back
        // cannot return to the screen that launched it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private void showVipExpiredDialog(Context context) {
        // When the caller is already MainActivity no dialog is shown, because the button would
        // only restart the same screen.
        if (!(context instanceof MainActivity)) {
            MessageDialog2.Builder dialogBuilder = new MessageDialog2.Builder();
            dialogBuilder.setMessage("사용기간이 만료되었습니다.\nVIP인증이 필요합니다.");
            dialogBuilder.setPositiveButton("확인", () -> {
                goToMain(context);
            });
            MessageDialog2 dialog = dialogBuilder.build();
            // Back and outside touches cannot close the dialog, so the positive button, and with
            // it the move to MainActivity, is the only way out.
            dialog.setCancelable(false);
            dialog.setCancelableOnTouchOutside(false);
            dialog.show(getSupportFragmentManager(), MessageDialog2.class.getSimpleName());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, for example when returning from another app or after a dialog
        // over this window closes.
        if (hasFocus) {
            // An empty user index is treated as a logout from this device, and the return skips
            // the expiry check.
            if (StringUtil.isEmpty(PrefStore.getUserIndex(this))) {  // 다른 기기에서 로그인 혹은 로그아웃
                LoginSession.showMessage(this, "다른 기기에서 로그인을 요청하여 현재 기기에서 로그아웃합니다.");
                return;
            }
            String payExpire = PrefStore.getPref(this, "mPayExpire");
            // Only the exact value "Y" counts as expired; any other stored value lets the screen
            // stay.
            if (payExpire.equals("Y")) {
                showVipExpiredDialog(this);
                return;
            }
        }
    }
}
