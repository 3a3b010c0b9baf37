/*
 * Holds one device row's binding and a horizontal tag list whose adapter belongs to the holder.
 * The constructor wires that list once, so later binds only submit new lists. resetViews blanks a
 * recycled row, and bind fills it from a FavoriteItem.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.layout.binding.FavoriteItemBinding;
import app.telecom.list.FavoriteItem;

/** A row of the compare screens' device list: name, model, tags, event button and favourite mark. */
public final class FavoriteItemViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    private final FavoriteItemBinding binding;
    /**
     * One tag adapter per holder, kept while the row is recycled for other items.
     */
    private final StringAdapter tagAdapter = new StringAdapter();

    public FavoriteItemViewHolder(FavoriteItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Horizontal, so the tags run along a single line inside the row.
        binding.rvHashTagItem.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvHashTagItem.setAdapter(tagAdapter);
    }

    public FavoriteItemBinding getBinding() {
        return binding;
    }

    /** Clears what a recycled row showed for its last item. */
    public void resetViews() {
        binding.tvModelName.setText("");
        binding.tvSubName.setText("");
        binding.tvEventBtn.setVisibility(View.GONE);
        binding.favoriteButton.setSelected(false);
        tagAdapter.submitList(null);
    }

    public void bind(FavoriteItem item) {
        binding.tvModelName.setText(item.getName());
        binding.tvSubName.setText(item.getPhone());
        // The event button shows only for an exact "Y"; null or any other value hides it.
        binding.tvEventBtn.setVisibility("Y".equals(item.getEventYn()) ? View.VISIBLE : View.GONE);
        // The selected state marks the favourite.
        binding.favoriteButton.setSelected(item.isFavorite());
        tagAdapter.submitList(item.getTags());
    }

    public static final class Companion {
        private Companion() {
        }

        public FavoriteItemViewHolder create(ViewGroup parent) {
            return new FavoriteItemViewHolder(FavoriteItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
