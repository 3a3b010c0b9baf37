package sjw.core.monkeysphone.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A row whose child list (the hash tags) passes its touches to the row: a touch inside the child
 * is taken by the row, so tapping the tags clicks the row.
 */
public final class PassTouchCustomConstraintLayout extends ConstraintLayout {
    private ViewGroup childView;

    public PassTouchCustomConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent != null && childView != null) {
            Rect rect = new Rect();
            int[] location = new int[2];
            childView.getDrawingRect(rect);
            childView.getLocationOnScreen(location);
            rect.offset(location[0], location[1]);
            return rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
        }
        return false;
    }

    public void setChildView(ViewGroup viewGroup) {
        this.childView = viewGroup;
    }
}
