package analytics;

import android.content.Context;
import android.util.Log;

/**
 * The app's usage events (button clicks, screens opened). The analytics service they went to is
 * not served here, so this stand-in writes each event to the log and sends nothing.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    /** Records one user action, e.g. "상세상담 녹음기 클릭". */
    public static void logEvent(Context context, String event) {
        Log.i(TAG, event);
    }

    /** Records that a screen or dialog was shown. */
    public static void logScreen(Context context, String screen) {
        Log.i(TAG, "screen: " + screen);
    }
}
