/*
 * Static helpers that read string resources through the given context, filling format arguments in
 * order.
 */
package app.util;

import android.content.Context;

/** Text resources read through a context. */
public final class ContextTextUtils {
    private ContextTextUtils() {
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getFormattedString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }
}
