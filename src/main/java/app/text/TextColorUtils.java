package app.text;

import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Text colour helpers: a colour resource on a whole TextView, or a colour over a range of its
 * text.
 */
public final class TextColorUtils {
    private TextColorUtils() {
    }

    /** Colours the characters from start to end of the view's current text. */
    public static void applyTextColor(TextView view, int color, int start, int end, int flags) {
        SpannableString text = new SpannableString(view.getText());
        text.setSpan(new ForegroundColorSpan(color), start, end, flags);
        view.setText(text);
    }

    /** Puts a background colour behind the characters from start to end. */
    public static void applyBackgroundColor(TextView view, int color, int start, int end, int flags) {
        SpannableString text = new SpannableString(view.getText());
        text.setSpan(new BackgroundColorSpan(color), start, end, flags);
        view.setText(text);
    }

    /** Sets the text colour from a colour resource. */
    public static void setTextColor(TextView view, int colorRes) {
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    public static void setColor(TextView view, int colorRes) {
        setTextColor(view, colorRes);
    }
}
