package app.ui.touch;

import android.view.View;

/** A view whose touch area an ExpandedTouchDelegate grows by margin pixels on every side. */
public final class DelegateArea {
    final View view;
    final int margin;

    public DelegateArea(View view, int margin) {
        this.view = view;
        this.margin = margin;
    }
}
