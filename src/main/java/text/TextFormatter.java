package text;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * Text helpers for server and layout strings: HTML markup to styled text, and the server's "Y"
 * success status.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    /** Styled text from HTML markup, e.g. "<b>5G</b>" in bold. */
    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** A text's markup applied, with its line breaks kept. */
    public static CharSequence format(String text) {
        return fromHtml(text == null ? "" : text.replace("\n", "<br>"));
    }

    /** Whether a server status means success. */
    public static boolean isSuccess(String status) {
        return "Y".equals(status);
    }
}
