/*
 * Decorates RecyclerView rows by painting each item's background and drawing a frame of 1 px
 * lines. For every visible child it draws a left line at x 0, a right line at the parent's width
 * minus its right padding, and a line along the child's bottom. The background colour and the line
 * paint come from the context captured by the constructor, but both are resolved lazily, on the
 * first layout or draw pass that needs them, and are then reused for every later call.
 */
package app.contact.inquiry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.monkeysphone.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Holds a boxed Integer; getDividerColor unboxes it.
     */
    private final Lazy dividerColor;
    /**
     * Created once and shared by every drawLine call, so no Paint is allocated per frame.
     */
    private final Lazy dividerPaint;

    public DividerDecoration(final Context context) {
        this.dividerColor = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return Integer.valueOf(DividerDecoration.resolveDividerColor(context));
            }
        });
        this.dividerPaint = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return DividerDecoration.createDividerPaint(context);
            }
        });
    }

    /**
     * The null theme means the colour is read without resolving theme attributes.
     */
    private static final int resolveDividerColor(Context context) {
        // item background color resource
        return ResourcesCompat.getColor(context.getResources(), R.color.cell_background, null);
    }

    private final int getDividerColor() {
        return ((Number) this.dividerColor.getValue()).intValue();
    }

    private final Paint getDividerPaint() {
        return (Paint) this.dividerPaint.getValue();
    }

    /**
     * The stroke width is in pixels, so the lines stay 1 px wide on every screen density.
     */
    private static final Paint createDividerPaint(Context context) {
        Paint paint = new Paint();
        // divider line color resource
        paint.setColor(ResourcesCompat.getColor(context.getResources(), R.color.divider, null));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0f);
        return paint;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // super leaves the offsets at zero, so rows get no extra spacing. Setting the background
        // here repaints every child on each layout pass, which overrides any background that was
        // bound earlier.
        view.setBackgroundColor(getDividerColor());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDraw(canvas, parent, state);
        // The x of the right-hand line, for example 1080 - 16 = 1064. The left line stays at 0 and
        // ignores the left padding.
        int width = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // The do-while below would read child 0 before testing the count, so an empty list must
        // return here.
        if (childCount <= 0) {
            return;
        }
        int i = 0;
        do {
            View childAt = parent.getChildAt(i);
            // Both vertical lines run from the parent's top (y 0) to this child's bottom, so every
            // iteration redraws the stretch already covered by the rows above it.
            canvas.drawLine(0.0f, 0.0f, 0.0f, childAt.getBottom(), getDividerPaint());
            canvas.drawLine(width, 0.0f, width, childAt.getBottom(), getDividerPaint());
            canvas.drawLine(0.0f, childAt.getBottom(), width, childAt.getBottom(), getDividerPaint());
            i++;
        } while (i < childCount);
    }
}
