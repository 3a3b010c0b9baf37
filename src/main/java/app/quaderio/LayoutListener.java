/*
 * Acts as a one-shot global-layout listener: at the first layout pass after registration it
 * unregisters itself from the view's tree observer, then runs the fragment's print callback if one
 * is set.
 */
package app.quaderio;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View view;
    final QuadeRioFragment fragment;

    LayoutListener(View view, QuadeRioFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Function0 callback = fragment.getPrintCallback();
        if (callback != null) {
            callback.invoke();
        }
    }
}
