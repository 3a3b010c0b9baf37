package app.ui.adapter;

import app.layout.binding.LikeItemBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SelectableItem;
import app.util.view.ViewUtils;

public final class LikeItemViewHolder extends RecyclerView.F_2 {
    private final LikeItemBinding binding;

    public static final Companion Companion = new Companion(null);

    public static final int defaultSpan = 8;

    public static final class Companion {
        private Companion() {
        }

        public Companion(I5.k_2 marker) {
            this();
        }

        /**
         * Inflated with attachToRoot false; the parent list adds the view itself.
         */
        public final LikeItemViewHolder create(ViewGroup parent) {
            I5.t_2.e(parent, "parent");
            LikeItemBinding inflate = LikeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            I5.t_2.d(inflate, "inflate(...)");
            return new LikeItemViewHolder(inflate);
        }
    }

    public LikeItemViewHolder(LikeItemBinding binding) {
        I5.t_2.e(binding, "binding");
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(SelectableItem data) {
        I5.t_2.e(data, "data");
        // Exact string equality on the title picks the first branch; every other title goes to the
        // second.
        if (I5.t_2.a(data.getTitle(), "즐겨찾기")) {
            ImageView imageView = this.binding.ivListItemLike;
            I5.t_2.d(imageView, "ivListItemLike");
            ViewUtils.setVisible(imageView, false, 1, null);
            // Start padding comes from a dimension resource; the other three sides are set to 0.
            this.binding.tvListItemName.setPadding(a.getContext().getResources().getDimensionPixelSize(2131165372), 0, 0, 0);
        } else {
            ImageView imageView2 = this.binding.ivListItemLike;
            I5.t_2.d(imageView2, "ivListItemLike");
            ViewUtils.setGone(imageView2, false, 1, null);
        }
        this.binding.tvListItemName.setText(data.getTitle());
        ConstraintLayout root = this.binding.getRoot();
        I5.t_2.d(root, "getRoot(...)");
        // The root's selected state follows the item on every bind, so a reused holder never keeps
        // the previous item's highlight.
        ViewUtils.setSelected(root, data.isSelected());
    }

    public final LikeItemBinding getBinding() {
        return this.binding;
    }
}
