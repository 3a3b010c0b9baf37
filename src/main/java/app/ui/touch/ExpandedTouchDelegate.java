package app.ui.touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A touch delegate of a row's root that hands a touch near one of its small buttons to that
 * button: each area is the button's bounds in the root, grown by its margin.
 */
public final class ExpandedTouchDelegate extends TouchDelegate {
    private final View root;
    private final List<DelegateArea> areas = new ArrayList<>();
    private DelegateArea target;

    public ExpandedTouchDelegate(View root) {
        super(new Rect(), root);
        this.root = root;
    }

    public void addArea(DelegateArea area) {
        areas.add(area);
    }

    private Rect boundsOf(DelegateArea area) {
        Rect rect = new Rect();
        area.view.getDrawingRect(rect);
        ((ViewGroup) root).offsetDescendantRectToMyCoords(area.view, rect);
        rect.inset(-area.margin, -area.margin);
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            target = null;
            for (DelegateArea area : areas) {
                if (area.view.isShown() && boundsOf(area).contains((int) event.getX(), (int) event.getY())) {
                    target = area;
                    break;
                }
            }
        }
        if (target == null) {
            return false;
        }
        DelegateArea area = target;
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            target = null;
        }
        // The touch goes to the button at its centre, so the button takes it as its own.
        MotionEvent copy = MotionEvent.obtain(event);
        copy.setLocation(area.view.getWidth() / 2f, area.view.getHeight() / 2f);
        boolean handled = area.view.dispatchTouchEvent(copy);
        copy.recycle();
        return handled;
    }
}
