package viewutil;

import android.graphics.Rect;
import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Whether the screen point (x, y) lies inside the view's on-screen bounds. */
    public static boolean isPointInsideView(View view, int x, int y) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getDrawingRect(rect);
        view.getLocationOnScreen(location);
        rect.offset(location[0], location[1]);
        return rect.contains(x, y);
    }
}
