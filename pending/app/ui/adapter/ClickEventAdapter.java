package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h_2;
import androidx.recyclerview.widget.q_2;

import app.model.ItemData;

public final class ClickEventAdapter extends q_2 {

    public static final Companion Companion = new Companion(null);
    private final kotlin.jvm.functions.Function1 clickEventListener;
    /**
     * Rows are matched by title alone, so two items with the same title count as the same row, and
     * only the content check below decides whether it is rebound.
     */
    private static final h_2.f_2 diffCallback =
            new h_2.f_2() {
                @Override
                public boolean a(Object oldItem, Object newItem) {
                    return areContentsTheSame((ItemData) oldItem, (ItemData) newItem);
                }

                @Override
                public boolean b(Object oldItem, Object newItem) {
                    return areItemsTheSame((ItemData) oldItem, (ItemData) newItem);
                }

                public boolean areContentsTheSame(ItemData oldItem, ItemData newItem) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
                    // Content check uses whole-item equality, so a change in any field rebinds the
                    // row.
                    return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
                }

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

    public ClickEventAdapter(kotlin.jvm.functions.Function1 clickEventItem) {
        super(diffCallback);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickEventItem, "clickEventItem");
        this.clickEventListener = clickEventItem;
    }

    /**
     * The item is looked up when the click happens, not when the holder is created, because the
     * same holder is reused for other items.
     */
    private static final void onLikeClicked(ClickEventAdapter clickEventAdapter, ClickEventViewHolder eventViewHolder, View view) {
        String title;

        title = ((ItemData) clickEventAdapter.G(eventViewHolder.k())).getTitle();
        // Only the title is handed to the listener, not the whole item.
        clickEventAdapter.clickEventListener.i(title);
    }

    public void bindItem(ClickEventViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = G(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        holder.bind((ItemData) item);
    }

    @Override
    public ClickEventViewHolder w(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        final ClickEventViewHolder eventViewHolder = ClickEventViewHolder.Companion.create(parent);
        // Attached once per created holder rather than on every bind.
        eventViewHolder.getBinding().clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ClickEventAdapter.onLikeClicked(ClickEventAdapter.this, eventViewHolder, view);
                }

            });
        return eventViewHolder;
    }

    @Override
    public void u(RecyclerView.ViewHolder viewHolder, int position) {
        Object holder = viewHolder;
        bindItem((ClickEventViewHolder) holder, position);
    }
}
