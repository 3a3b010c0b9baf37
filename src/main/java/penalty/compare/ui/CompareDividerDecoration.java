/*
 * Draws a thin horizontal bar beneath RecyclerView rows, inset equally from both sides by a
 * dimension resource and colored by a color resource. The color, inset, thickness and Paint are
 * each resolved once, on first use, from the context given to the constructor. The Paint reads the
 * color through this instance, so the lazy chain makes sure the color exists before the Paint is
 * built. onDraw walks the attached children and hands each qualifying one to drawDivider.
 */
package penalty.compare.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.monkeysphone.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CompareDividerDecoration extends RecyclerView.ItemDecoration {
    private final Lazy dividerColor;
    private final Lazy insetStart;
    private final Lazy strokeWidth;
    private final Lazy dividerPaint;

    public CompareDividerDecoration(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.dividerColor = LazyKt.lazy(() -> resolveDividerColor(context));
        this.insetStart = LazyKt.lazy(() -> resolveInsetStart(context));
        this.strokeWidth = LazyKt.lazy(() -> resolveStrokeWidth(context));
        // Passing this lets the Paint read the lazily resolved color, and nothing is resolved
        // until the first draw.
        this.dividerPaint = LazyKt.lazy(() -> createDividerPaint(this));
    }

    private final void drawDivider(Canvas canvas, View view) {
        // The same inset is subtracted from both edges, so a row spanning 0 to 1080 with a 32px
        // inset gets a bar from 32 to 1048.
        int startX = view.getLeft() + getInsetStart();
        int endX = view.getRight() - getInsetStart();
        // The bar starts at the row's bottom edge and extends downward by the stroke width,
        // because the paint fills a rectangle rather than stroking a line.
        float lineY = (float)view.getBottom();
        canvas.drawRect((float)startX, lineY, (float)endX, lineY + getStrokeWidth(), getDividerPaint());
    }

    private final int getDividerColor() {
        return ((Number) this.dividerColor.getValue()).intValue();
    }

    private final int getInsetStart() {
        return ((Number) this.insetStart.getValue()).intValue();
    }

    private final Paint getDividerPaint() {
        return (Paint) this.dividerPaint.getValue();
    }

    private final float getStrokeWidth() {
        return ((Number) this.strokeWidth.getValue()).floatValue();
    }

    private static final int resolveDividerColor(Context context) {
        return ResourcesCompat.getColor(context.getResources(), R.color.penalty_compare_divider, null);
    }

    private static final int resolveInsetStart(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.penalty_compare_divider_inset_start);
    }

    private static final Paint createDividerPaint(CompareDividerDecoration decoration) {
        Paint paint = new Paint();
        paint.setColor(decoration.getDividerColor());
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // With FILL style this width does not size the bar; the drawn thickness comes from
        // getStrokeWidth in drawDivider.
        paint.setStrokeWidth(2.0f);
        return paint;
    }

    // 2dp in pixels.
    private static final float resolveStrokeWidth(Context context) {
        return TypedValue.applyDimension(
                1,
                2.0f,
                context.getResources().getDisplayMetrics()
        );
    }

    // Draws a divider under every item except the last two.
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDraw(canvas, parent, state);
        int childCount = parent.getChildCount();
        int index = 0;

        while(index < childCount) {
            View child = parent.getChildAt(index);
            int adapterPosition = parent.getChildAdapterPosition(child);
            RecyclerView.Adapter adapter = parent.getAdapter();
            // With no adapter every visible child gets a bar; otherwise the last two adapter
            // positions are skipped, so with 6 items positions 4 and 5 get none.
            if (adapter == null || (adapterPosition != adapter.getItemCount() - 1 && adapterPosition != adapter.getItemCount() - 2)) {
                Intrinsics.checkNotNull(child);
                drawDivider(canvas, child);
            }

            ++index;
        }
    }
}
