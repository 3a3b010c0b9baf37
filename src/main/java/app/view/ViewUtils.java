package app.view;

import android.view.View;

/** Visibility and selection helpers; the int and Object parameters are Kotlin's default-argument mask and marker. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Bit 1 of mask leaves invisible unset: the view is then gone rather than invisible. */
    public static void hide(View view, boolean invisible, int mask, Object marker) {
        view.setVisibility((mask & 1) == 0 && invisible ? View.INVISIBLE : View.GONE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view, boolean animate, int mask, Object marker) {
        view.setVisibility(View.VISIBLE);
    }

    public static void makeVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setSelectedState(View view, boolean selected) {
        view.setSelected(selected);
    }
}
