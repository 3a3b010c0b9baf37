package app.ui;

import android.os.SystemClock;
import android.view.View;

/**
 * 중복 클릭 방지 OnClickListener
 * 직전 클릭 후 400ms 이내의 클릭은 무시
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime = 0;

    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        // Updated on every click, even ignored ones. Taps under 400ms apart therefore keep
        // suppressing each other.
        lastClickTime = currentClickTime;

        if (elapsedTime > 400) {
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
