/*
 * Holds a row's binding and writes an item's title into it, while Companion.create inflates the
 * row layout against its parent without attaching it.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.layout.binding.ItemClickEventBinding;
import app.model.ItemData;

/** A row of ClickEventAdapter: the item's title, and the area whose tap hands the title on. */
public final class ClickEventViewHolder extends RecyclerView.ViewHolder {

    public static final Companion Companion = new Companion();

    private final ItemClickEventBinding binding;

    public ClickEventViewHolder(ItemClickEventBinding binding) {
        // The root view is what RecyclerView measures, recycles and attaches.
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Only the title is set, so nothing else in the row changes between items.
     */
    public void bind(ItemData data) {
        binding.tvTitle.setText(data.getTitle());
    }

    public ItemClickEventBinding getBinding() {
        return binding;
    }

    public static final class Companion {
        private Companion() {
        }

        public ClickEventViewHolder create(ViewGroup parent) {
            // RecyclerView attaches the row itself, so inflating with attachToRoot true would give
            // the view a parent twice.
            return new ClickEventViewHolder(ItemClickEventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
