package app.ui;

import android.os.SystemClock;
import android.view.View;

public final class ThrottledClickListener implements View.OnClickListener {

    private int intervalMillis;
    private long lastClickTime;
    private H5.l_2 onSingleClick;

    public ThrottledClickListener(
            int intervalMillis,
            H5.l_2 onSingleClick
    ) {
        this.intervalMillis = intervalMillis;
        this.onSingleClick = onSingleClick;
    }

    @Override
    public void onClick(View view) {
        final long currentTime = SystemClock.elapsedRealtime();
        final long lastTime = lastClickTime;

        if(currentTime - lastTime < intervalMillis) {
            return;
        }

        // Only accepted clicks move the window. With intervalMillis 500, taps at 1000, 1300 and
        // 1600 fire at 1000 and 1600.
        lastClickTime = currentTime;

        this.onSingleClick.i(view);
    }
}
