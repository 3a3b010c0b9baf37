package app.core.monkeysphone;

import android.view.View;
import android.view.ViewGroup;

/** The first view of a kind under a root (the root itself included), depth first; null when there is none. */
public final class FirstView {
    private FirstView() {
    }

    public static <T extends View> T of(View root, Class<T> kind) {
        if (kind.isInstance(root)) return kind.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = of(((ViewGroup) root).getChildAt(i), kind);
            if (found != null) return found;
        }
        return null;
    }
}
