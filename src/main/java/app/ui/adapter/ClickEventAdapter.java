/*
 * Shows a list of ItemData rows and reports the title of a tapped row to a callback given at
 * construction. DiffUtil treats two entries as the same row when their titles match, and as
 * unchanged when the whole items are equal. Each view holder gets its click handler once, when it
 * is created. The handler looks up the holder's adapter position at tap time, so it follows the
 * holder through recycling and list updates.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.model.ItemData;

public final class ClickEventAdapter extends ListAdapter<ItemData, ClickEventViewHolder> {

    public static final Companion Companion = new Companion(null);
    private final kotlin.jvm.functions.Function1 clickEventListener;
    /**
     * The title serves as the row identity. Two entries with equal titles in one list therefore
     * look to DiffUtil like the same row.
     */
    private static final DiffUtil.ItemCallback<ItemData> diffCallback =
            new DiffUtil.ItemCallback<ItemData>() {
                @Override
                public boolean areContentsTheSame(ItemData oldItem, ItemData newItem) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
                    return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
                }

                @Override
                public boolean areItemsTheSame(ItemData oldItem, ItemData newItem) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
                    return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
                }
            };

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The callback receives one argument, the tapped row's title, and must not be null.
     */
    public ClickEventAdapter(kotlin.jvm.functions.Function1 clickEventItem) {
        super(diffCallback);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickEventItem, "clickEventItem");
        this.clickEventListener = clickEventItem;
    }

    private static final void onLikeClicked(ClickEventAdapter clickEventAdapter, ClickEventViewHolder eventViewHolder, View view) {
        String title;

        // NO_POSITION means the holder is being removed, or the list changed and has not been laid
        // out yet. The tap is dropped rather than reading an index that may point at another row.
        if (eventViewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        title = ((ItemData) clickEventAdapter.getItem(eventViewHolder.getBindingAdapterPosition())).getTitle();
        clickEventAdapter.clickEventListener.invoke(title);
    }

    public void bindItem(ClickEventViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getItem(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        holder.bind((ItemData) item);
    }

    @Override
    public ClickEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        final ClickEventViewHolder eventViewHolder = ClickEventViewHolder.Companion.create(parent);
        // Attached here, once per holder, rather than in bindItem, so rebinding a recycled holder
        // never stacks new listeners.
        eventViewHolder.getBinding().clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ClickEventAdapter.onLikeClicked(ClickEventAdapter.this, eventViewHolder, view);
                }

            });
        return eventViewHolder;
    }

    @Override
    public void onBindViewHolder(ClickEventViewHolder viewHolder, int position) {
        Object holder = viewHolder;
        bindItem((ClickEventViewHolder) holder, position);
    }
}
