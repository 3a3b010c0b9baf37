/*
 * Holds one category row and draws a SelectableItem into it: the title text, the row's selected
 * state, and a like icon shown only for one fixed title. The name view's padding from the layout
 * is captured once at construction. Rows without the icon restore that padding, which undoes the
 * larger inset left by the icon row on a recycled holder. Holders come from Companion.create,
 * which inflates the row without attaching it, since RecyclerView attaches rows itself.
 */
package app.ui.adapter;

import app.core.monkeysphone.R;
import app.layout.binding.LikeItemBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SelectableItem;
import util.ViewUtils;

public final class LikeItemViewHolder extends RecyclerView.ViewHolder {
    private final LikeItemBinding binding;

    /**
     * The four values are in the order left, top, right, bottom, the same order setPadding takes.
     */
    private final int[] namePadding;

    public static final Companion Companion = new Companion(null);

    public static final int defaultSpan = 8;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final LikeItemViewHolder create(ViewGroup parent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
            LikeItemBinding inflate = LikeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            return new LikeItemViewHolder(inflate);
        }
    }

    public LikeItemViewHolder(LikeItemBinding binding) {
        super(binding.getRoot());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        this.namePadding = new int[]{binding.tvListItemName.getPaddingLeft(), binding.tvListItemName.getPaddingTop(), binding.tvListItemName.getPaddingRight(), binding.tvListItemName.getPaddingBottom()};
    }

    public final void bind(SelectableItem data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        // Only a row whose title equals this fixed label shows the icon. That row's name gets a
        // large left padding and zero padding on the other three sides.
        if (kotlin.jvm.internal.Intrinsics.areEqual(data.getTitle(), "즐겨찾기")) {
            ImageView imageView = this.binding.ivListItemLike;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "ivListItemLike");
            ViewUtils.show(imageView, false, 1, null);
            this.binding.tvListItemName.setPadding(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_large), 0, 0, 0);
        } else {
            ImageView imageView2 = this.binding.ivListItemLike;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView2, "ivListItemLike");
            ViewUtils.hide(imageView2, false, 1, null);
            // Restores the layout's own padding. Without this, a holder last used for the labelled
            // row would keep that row's inset.
            this.binding.tvListItemName.setPadding(namePadding[0], namePadding[1], namePadding[2], namePadding[3]);
        }
        this.binding.tvListItemName.setText(data.getTitle());
        ConstraintLayout root = this.binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Selection is drawn through the root view's selected state, so the layout's state-based
        // styling decides how a selected row looks.
        ViewUtils.setSelectedState(root, data.isSelected());
    }

    public final LikeItemBinding getBinding() {
        return this.binding;
    }
}
