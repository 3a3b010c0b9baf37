/*
 * Click listener that passes the clicked View to a Kotlin Function1 only when intervalMillis or
 * more have elapsed since the last passed click.
 */
package app.ui;

import android.os.SystemClock;
import android.view.View;

public final class ThrottledClickListener implements View.OnClickListener {

    private int intervalMillis;
    private long lastClickTime;
    private kotlin.jvm.functions.Function1 onSingleClick;

    public ThrottledClickListener(
            int intervalMillis,
            kotlin.jvm.functions.Function1 onSingleClick
    ) {
        this.intervalMillis = intervalMillis;
        this.onSingleClick = onSingleClick;
    }

    @Override
    public void onClick(View view) {
        final long currentTime = SystemClock.elapsedRealtime();
        final long lastTime = lastClickTime;

        // lastClickTime starts at 0 and is updated only for passed clicks, so blocked taps never
        // extend the wait.
        if(currentTime - lastTime < intervalMillis) {
            return;
        }

        lastClickTime = currentTime;

        this.onSingleClick.invoke(view);
    }
}
