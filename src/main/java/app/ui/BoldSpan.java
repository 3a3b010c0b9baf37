package app.ui;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets the typeface style of a text range: bold by default, or the given style on the given
 * family (the paint's own family when null), at the given text size in pixels when one is given.
 */
public class BoldSpan extends MetricAffectingSpan {
    private final Typeface family;
    private final int style;
    private final Float textSize;

    public BoldSpan() {
        this(null, Typeface.BOLD, null);
    }

    public BoldSpan(Typeface family, int style, Float textSize) {
        this.family = family;
        this.style = style;
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        Typeface base = family != null ? family : paint.getTypeface();
        paint.setTypeface(Typeface.create(base, style));
        if (textSize != null) {
            paint.setTextSize(textSize);
        }
    }
}
