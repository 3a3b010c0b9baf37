/*
 * Draws a solid horizontal divider below every RecyclerView item. getItemOffsets reserves
 * dividerHeight pixels under each item, and onDraw fills that reserved strip for each attached
 * child. Both rely on the same dividerHeight, so the painted strip matches the gap exactly.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BottomDividerDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    private int dividerColor;
    private Drawable divider;
    private Paint paint;

    public BottomDividerDecoration(int dividerColor, int dividerHeight) {
        this.dividerColor = dividerColor;
        this.dividerHeight = dividerHeight;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(dividerColor);
        this.divider = null;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                 @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adds to any bottom offset left by the superclass call rather than replacing it.
        outRect.bottom += dividerHeight;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The divider spans the list's content width, excluding the horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The strip starts just below the child's bottom margin, which is where the offset
            // reserved in getItemOffsets begins.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;

            // The constructor leaves divider null, so in that case the strip is filled with the
            // anti-aliased paint in dividerColor.
            if (divider == null) {
                c.drawRect(left, top, right, bottom, paint);
            } else {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
