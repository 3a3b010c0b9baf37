/*
 * Claims touches for this layout before its children see them when they land on a registered child
 * group or near a registered text view. onInterceptTouchEvent compares raw screen coordinates,
 * testing the child group first, then the text view's vertically widened bounds. A hit on the text
 * view also notifies the listener with true. All three setters must run before the first touch, or
 * interception throws an uninitialized-property exception.
 */
package sjw.core.monkeysphone.ui.screen.danmalrenewal;

import listener.FilterMode;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewutil.ViewUtils;

public final class PassMnpTouchCustomConstraintLayout extends ConstraintLayout {
    private final Context hostContext;
    private FilterMode onNotifyClickedMnpListener;
    private ViewGroup childView;
    private TextView mnpTextView;

    public PassMnpTouchCustomConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.hostContext = context;
    }

    // Checks the point against the view's on-screen bounds, grown up and down by a dimension resource.
    private final boolean isPointInExpandedBounds(View view, int x, int y) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getDrawingRect(rect);
        view.getLocationOnScreen(location);
        int dimensionPixelSize = view.getContext().getResources().getDimensionPixelSize(app.core.monkeysphone.R.dimen.mnp_touch_margin);
        // Moves the drawing rect from view-local to screen coordinates so it matches the raw event
        // position.
        rect.offset(location[0], location[1]);
        // Only the top and bottom edges grow, e.g. a margin of 12px turns a view spanning y
        // 300..340 into 288..352; the horizontal range is unchanged.
        rect.top -= dimensionPixelSize;
        rect.bottom += dimensionPixelSize;
        return rect.contains(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // A null event falls through and is not intercepted.
        if (motionEvent != null) {
            ViewGroup childViewGroup = this.childView;
            if (childViewGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("childViewGroup");
                childViewGroup = null;
            }
            ViewGroup viewGroup = childViewGroup;
            // Tested before the text view, so a touch inside the child group is claimed without
            // notifying the listener, even where the two areas overlap.
            if (ViewUtils.isPointInsideView(viewGroup, (int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                return true;
            }
            TextView textView = this.mnpTextView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textView");
                textView = null;
            }
            if (isPointInExpandedBounds(textView, (int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                FilterMode listener = this.onNotifyClickedMnpListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onNotifyClickedMnpListener");
                    listener = null;
                }
                listener.onNotifyClicked(true);
                return true;
            }
        }
        // Returning false lets the event go on to the children as usual.
        return false;
    }

    public final void setChildView(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "childViewGroup");
        this.childView = viewGroup;
    }

    public final void setMnpTextView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        this.mnpTextView = textView;
    }

    /**
     * The listener receives true each time a touch lands in the text view's widened area.
     */
    public final void setOnNotifyClickedMnpListener(FilterMode listener) {
        Intrinsics.checkNotNullParameter(listener, "onNotifyClickedMnpListener");
        this.onNotifyClickedMnpListener = listener;
    }
}
