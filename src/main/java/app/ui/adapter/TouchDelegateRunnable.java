/*
 * Runs once per FavoriteItemViewHolder before the row root first draws, when the event button has
 * been laid out. It adds the button as an enlarged area on the given ExpandedTouchDelegate, then
 * installs that delegate on the root. The enlargement margin is a dimension resource read in
 * pixels, so it follows screen density.
 */
package app.ui.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.core.monkeysphone.R;
import app.ui.touch.DelegateArea;
import app.ui.touch.ExpandedTouchDelegate;
import util.ViewUtils;

// Enlarges the touch area of the event button once the view is laid out
public final class TouchDelegateRunnable implements Runnable {
    final View view;
    final ExpandedTouchDelegate delegate;
    final FavoriteItemViewHolder holder;

    public TouchDelegateRunnable(View v, ExpandedTouchDelegate touchDelegate, FavoriteItemViewHolder viewHolder) {
        this.view = v;
        this.delegate = touchDelegate;
        this.holder = viewHolder;
    }

    @Override
    public final void run() {
        Resources resources = view.getContext().getResources();
        // The margin by which the area extends past the button, converted to pixels for this
        // display.
        int contentRect = resources.getDimensionPixelSize(R.dimen.mnp_touch_margin);
        ExpandedTouchDelegate expandedTouchDelegate = this.delegate;
        TextView tvEventBtn = holder.getBinding().tvEventBtn;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvEventBtn, "tvEventBtn");
        ViewUtils.addTouchAreas(
                expandedTouchDelegate, kotlin.collections.CollectionsKt.listOf(new DelegateArea[]{new DelegateArea(tvEventBtn, contentRect)}));
        // Installed after the area is added, so the root already has the button's enlarged region
        // when it starts handing touches to the delegate.
        view.setTouchDelegate(this.delegate);
    }
}
