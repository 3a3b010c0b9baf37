/*
 * Shows toasts with a custom layout and keeps a single current toast, so a message that arrives
 * while a toast is visible is merged into it. Every public overload ends in showToastWithGravity.
 * That method checks visibility on the caller's thread and then posts to the main looper, so the
 * toast itself is always built on the main thread.
 */
package app.ui;

import app.core.monkeysphone.R;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 토스트 메시지 보여주는 util.
 */
public abstract class ToastUtil {
    /**
     * The last toast created; shared by all calls and read to decide whether to merge.
     */
    public static Toast currentToast;

    private static void displayToast(boolean visible, String message, Context context, int length, int gravity, int yPos) {
        StringBuilder builder = new StringBuilder();

        if (visible) {
            TextView textView = currentToast.getView().findViewById(R.id.textView_message);
            String prev = textView.getText().toString();
            // Merging example: showing "Saved" and then "Error" gives "Saved\nError"; if the shown
            // text already contains the new message, only the new message is kept.
            if (!prev.equals(message) && !prev.contains(message)) {
                builder.append(prev);
            }

            if (builder.length() > 0)
                builder.append("\n");
            // The old toast is cancelled even when context is null, and in that case nothing
            // replaces it.
            currentToast.cancel();
        }

        builder.append(message);
        
        if (context != null) {
            currentToast = new Toast(context);
            currentToast.setView(View.inflate(context, R.layout.toast_info, null));
            TextView textView = currentToast.getView().findViewById(R.id.textView_message);
            textView.setText(builder);

            // On API 24 and 25 the duration is left unset, so the toast keeps its default.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N && Build.VERSION.SDK_INT != 25) {
                currentToast.setDuration(length);
            }
            currentToast.setGravity(gravity, 0, yPos);
            currentToast.show();
        }
    }
    
    /**
     * 기본 토스트
     */
    public static void showToast(Context context, String message) {
        // yPos comes before length, so 0, 0 means no vertical offset and length 0, which is
        // Toast.LENGTH_SHORT.
        ToastUtil.showToastWithGravity(context, message, Gravity.CENTER, 0, 0);
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    /**
     * 정렬위치를 지정해서 토스트
     * @param gravity 정렬위치
     */
    public static void showToastFor(Context context, String message, int gravity) {
        ToastUtil.showToastWithGravity(context, message, gravity, 0, 0);
    }

    /**
     * 정렬위치와 보여짐 시간 지정용
     * @param gravity 정렬위치
     * @param length 보여짐 시간
     */
    public static void showToastWithDuration(Context context, String message, int gravity, int length) {
        // yPos is 0; only gravity and length vary.
        ToastUtil.showToastWithGravity(context, message, gravity, 0, length);
    }

    public static void showToastAt(Context context, String message, int gravity, int length) {
        showToastWithDuration(context, message, gravity, length);
    }

    public static void showToastWithOffset(Context context, String message, int gravity, int length) {
        showToastWithDuration(context, message, gravity, length);
    }

    /**
     * 토스트 위치 조절용
     * @param gravity 정렬위치
     * @param yPos y 위치
     * @param length 보여짐 시간
     */
    public static void showToastWithGravity(Context context, String message, int gravity, int yPos, int length) {

        boolean visible = false;
        
        // Visibility is read at call time, before the post, so a toast that disappears in between
        // is still treated as visible and merged.
        if (currentToast != null && currentToast.getView() != null && currentToast.getView().isShown()) {
            visible = true;
        }
        
        boolean finalVisible = visible;
        new Handler(Looper.getMainLooper()).post(() -> displayToast(finalVisible, message, context, length, gravity, yPos));
    }
}
