package app.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * The frame every composed screen body is drawn in. It adds nothing around the body: the body is
 * composed in place with the wrapper's change flags.
 */
public final class ContentWrapperKt {
    private ContentWrapperKt() {
    }

    public static void ContentWrapper(Function2<? super Composer, ? super Integer, ?> content, Composer composer, int changed) {
        content.invoke(composer, changed & 0xe);
    }
}
