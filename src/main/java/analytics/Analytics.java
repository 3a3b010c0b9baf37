package analytics;

import android.content.Context;

import app.ui.StringUtil;

/** Screen events for usage analytics; no analytics service is served here, so they go to the log. */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(Context context, String event) {
        StringUtil.logEvent(context, event, "");
    }
}
