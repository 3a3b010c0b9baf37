/*
 * Lays out a vertical, centred pair: an icon above a full-width label capped at maxLines lines.
 * The setters only forward to those two views.
 */
package sjw.core.monkeysphone.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Menu button: an icon above a label (android.R.id.text1) of at most maxLines lines.
 */
public class MainButtonView extends LinearLayout {
    private final ImageView icon;
    private final TextView text;

    public MainButtonView(Context context, int maxLines) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        // Zero height with weight 1 lets the icon take all the height the label does not use.
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        text = new TextView(context);
        text.setId(android.R.id.text1);
        text.setGravity(Gravity.CENTER);
        text.setMaxLines(maxLines);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setText(String label) {
        text.setText(label);
    }

    public void setTextVisibility(int visibility) {
        text.setVisibility(visibility);
    }

    /** Height of the label area in pixels. */
    public void setTextSize(int px) {
        // Text size is 30% of the given height, in raw pixels with no density scaling, so 100
        // gives 30 px text.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, px * 0.3f);
    }
}
