package util;

import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

/**
 * View helpers shared by the screens.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Sets a click listener that ignores a tap coming within interval ms of the last handled one.
     * Bit 1 of mask leaves interval unset, so the 500 ms default applies.
     */
    public static void setClickListener$default(View view, long interval, Function1 action, int mask, Object marker) {
        final long gap = (mask & 1) != 0 ? 500L : interval;
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (last != 0 && now - last < gap) {
                    return;
                }
                last = now;
                action.invoke(v);
            }
        });
    }

    /** setClickListener$default under the names other callers give it. */
    public static void setClickListener(View view, long interval, Function1<? super View, ?> action, int mask, Object marker) {
        setClickListener$default(view, interval, action, mask, marker);
    }

    public static void setOnClickWithDefaults(View view, long interval, Function1<? super View, ?> action, int mask, Object marker) {
        setClickListener$default(view, interval, action, mask, marker);
    }

    public static void setOnClick(View view, long interval, Function1<? super View, ?> action, int mask, Object marker) {
        setClickListener$default(view, interval, action, mask, marker);
    }

    public static void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Shows the view when the flag holds, else leaves it out (visibleOrGone). */
    public static void setVisible(View view, boolean visible) {
        visibleOrGone(view, visible);
    }

    public static void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void invisible(View view) {
        setInvisible(view);
    }

    public static void goneIf(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static void invisibleIf(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    /** Shows the view when the flag holds, else leaves it out of sight without freeing its space. */
    public static void visibleIf(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void visibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the view; the int and Object parameters are Kotlin's default-argument mask and marker.
     * Bit 1 of mask leaves invisible unset: the view is then gone rather than invisible.
     */
    public static void hide(View view, boolean invisible, int mask, Object marker) {
        view.setVisibility((mask & 1) == 0 && invisible ? View.INVISIBLE : View.GONE);
    }

    /** hide under the name another caller gives it. */
    public static void setVisibilityWithDefaults(View view, boolean invisible, int mask, Object marker) {
        hide(view, invisible, mask, marker);
    }

    public static void show(View view, boolean animate, int mask, Object marker) {
        view.setVisibility(View.VISIBLE);
    }

    public static void makeVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** Hides every view the group references (a Group's own visibility reaches them at layout only). */
    public static void hideGroup(androidx.constraintlayout.widget.Group group) {
        group.setVisibility(View.GONE);
        for (int id : group.getReferencedIds()) {
            View view = group.getRootView().findViewById(id);
            if (view != null) view.setVisibility(View.GONE);
        }
    }

    public static void setSelectedState(View view, boolean selected) {
        view.setSelected(selected);
    }

    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    /** A click listener that ignores taps within the 500 ms default interval. */
    public static void setOnIntervalClickListener(View view, Function1<? super View, ?> action) {
        setClickListener$default(view, 0L, action, 1, null);
    }

    public static void setOnClick(View view, Function1<? super View, ?> action) {
        setOnIntervalClickListener(view, action);
    }

    /** Tints the view's background with the colour resource. */
    public static void setTint(View view, int colorRes) {
        view.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), colorRes)));
    }

    public static void setBackgroundTint(View view, int colorRes) {
        setTint(view, colorRes);
    }

    /** Adds each button's grown touch area to the row's delegate. */
    public static void addTouchAreas(app.ui.touch.ExpandedTouchDelegate delegate, java.util.List<app.ui.touch.DelegateArea> areas) {
        for (app.ui.touch.DelegateArea area : areas) {
            delegate.addArea(area);
        }
    }
}
