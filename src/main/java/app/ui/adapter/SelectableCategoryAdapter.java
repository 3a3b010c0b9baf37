/*
 * Keeps a mutable list of SelectableItem categories, tracks which index is selected, and reports
 * the chosen item to a callback. selectedIndex is set to 1, the second row, by the constructor,
 * setItems and resetSelection. A tap on a row other than selectedIndex marks it, unmarks the
 * previous one and notifies only those two positions. resetSelection clears every mark and sets
 * resetPending; the next refreshSelection or tap then re-marks a row and calls the callback. Rows
 * are never edited in place; copyOf builds a replacement with the wanted mark.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SelectableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SelectableCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Receives the newly selected SelectableItem, or the current one on a plain refresh.
     */
    private final kotlin.jvm.functions.Function1 selectedListener;
    private final List items;
    /**
     * Can be 1 while the list holds fewer than two items, so every read of it is either clamped or
     * checked against the size.
     */
    private int selectedIndex;
    /**
     * True from resetSelection until the next tap or non-empty refreshSelection. While it is true,
     * no row carries a mark.
     */
    private boolean resetPending;

    public SelectableCategoryAdapter(kotlin.jvm.functions.Function1 selectedCategory) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedCategory, "selectedCategory");
        this.selectedListener = selectedCategory;
        this.items = new ArrayList();
        this.selectedIndex = 1;
    }

    private static final void onItemClicked(SelectableCategoryAdapter adapter, LikeItemViewHolder holder, View view) {
        if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // True when the tapped row is not at selectedIndex. A tap on the row at selectedIndex does
        // nothing unless a reset is pending.
        boolean isSelectedIndex = adapter.selectedIndex != holder.getBindingAdapterPosition();
        if (isSelectedIndex) {
            final int previousIndex = adapter.selectedIndex;
            // The initial index can lie past the end of a one-item list.
            final boolean hasPrevious = previousIndex < adapter.items.size();
            // Example: selectedIndex 1 and a tap on row 3. Row 3 is replaced with a marked copy
            // and row 1 with an unmarked copy. Positions 3 and 1 are notified, and the callback
            // gets row 3.
            adapter.selectedIndex = holder.getBindingAdapterPosition();
            adapter.resetPending = false;
            SelectableItem selectedItem = (SelectableItem) adapter.items.get(adapter.selectedIndex);
            SelectableItem updatedSelectedItem = copyOf((SelectableItem) selectedItem, true);
            SelectableItem previousItem = hasPrevious ? (SelectableItem) adapter.items.get(previousIndex) : null;
            SelectableItem updatedPreviousItem = hasPrevious ? copyOf((SelectableItem) previousItem, false) : null;
            List list = adapter.items;
            list.set(adapter.selectedIndex, updatedSelectedItem);
            if (hasPrevious) {
                adapter.items.set(previousIndex, updatedPreviousItem);
            }
            adapter.notifyItemChanged(adapter.selectedIndex);
            if (hasPrevious) {
                adapter.notifyItemChanged(previousIndex);
            }
            kotlin.jvm.functions.Function1 listener =
                    adapter.selectedListener;
            listener.invoke(adapter.items.get(adapter.selectedIndex));
        } else if (adapter.resetPending) {
            // Reset case: the tapped row already sits at selectedIndex, 1 after a reset. No other
            // row is marked, so only this one is re-marked and notified.
            adapter.selectedIndex = holder.getBindingAdapterPosition();
            SelectableItem selectedItem = (SelectableItem) adapter.items.get(adapter.selectedIndex);
            SelectableItem updatedSelectedItem = copyOf((SelectableItem) selectedItem, true);
            List list = adapter.items;
            list.set(adapter.selectedIndex, updatedSelectedItem);
            adapter.notifyItemChanged(adapter.selectedIndex);
            adapter.resetPending = false;
            kotlin.jvm.functions.Function1 listener =
                    adapter.selectedListener;
            listener.invoke(adapter.items.get(adapter.selectedIndex));
        }
    }

    public final void resetSelection() {
        Iterable selectables = this.items;
        // The new list is sized to the current item count.
        Collection deselected = new ArrayList<SelectableItem>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectables, 10));
        for (Iterator iterator = selectables.iterator(); iterator.hasNext();) {
            deselected.add(copyOf((SelectableItem) iterator.next(), false));
        }
        this.items.clear();
        this.items.addAll((ArrayList) deselected);
        // The index returns to 1, but no row carries a mark until refreshSelection or a tap.
        // notifyDataSetChanged rebinds every row so all marks disappear on screen.
        this.selectedIndex = 1;
        this.resetPending = true;
        notifyDataSetChanged();
    }

    public void bindItem(LikeItemViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // Skips binding when the list is empty.
        if (getItemCount() > 0) {
            holder.bind((SelectableItem) this.items.get(position));
        }
    }

    @Override
    public LikeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        final LikeItemViewHolder holder = LikeItemViewHolder.Companion.create(parent);
        holder.getBinding().listItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SelectableCategoryAdapter.onItemClicked(SelectableCategoryAdapter.this, holder, view);
                }
            });
        return holder;
    }

    public final void refreshSelection() {
        // An empty list has nothing to report, so the callback is not called.
        if (this.items.isEmpty()) {
            return;
        }

        // After a reset, the item at index 1 becomes the selected one again
        if (this.resetPending) {
            int index = 0;
            // 1 normally, 0 in a one-item list: a size of 1 gives min(1, 0) = 0.
            final int restoredIndex = Math.min(1, this.items.size() - 1);
            final Collection deselected = new ArrayList<SelectableItem>();
            for (Iterator iterator = items.iterator(); iterator.hasNext(); ++index) {
                Object next = iterator.next();
                // index only goes negative after int overflow, so this guards lists past
                // Integer.MAX_VALUE elements.
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                }
                SelectableItem verifiedData = copyOf((SelectableItem) next, index == restoredIndex);
                deselected.add(verifiedData);
            }
            this.items.clear();
            this.items.addAll((ArrayList) deselected);
            this.selectedIndex = restoredIndex;
            this.resetPending = false;
            kotlin.jvm.functions.Function1 listener =
                    selectedListener;
            // Reads index 1, or index 0 when the list holds a single item.
            listener.invoke(this.items.get(restoredIndex));
            notifyDataSetChanged();
            return;
        }

        // Without a pending reset, marks stay as they are and the current choice is reported
        // again. The index is clamped to the last row, so a one-item list with selectedIndex 1
        // reports row 0.
        final kotlin.jvm.functions.Function1 listener = this.selectedListener;
        listener.invoke(this.items.get(Math.min(this.selectedIndex, this.items.size() - 1)));
    }

    public final void setItems(List newDataList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newDataList, "newDataList");
        // The given items are added into this adapter's own list, keeping their marks as given.
        // resetPending is left unchanged, so an earlier reset still applies at the next refresh.
        this.items.clear();
        this.items.addAll(newDataList);
        this.selectedIndex = 1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object holder = viewHolder;
        bindItem((LikeItemViewHolder) holder, position);
    }

    /** The row with its selection mark set or cleared. */
    private static SelectableItem copyOf(SelectableItem item, boolean selected) {
        return new SelectableItem(item.getCode(), item.getTitle(), item.getOrder(), item.getHidden(), selected);
    }
}
