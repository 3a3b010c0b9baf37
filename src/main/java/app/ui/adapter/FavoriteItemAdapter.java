/*
 * Shows favorite product rows and turns taps on each row's favorite, compare, spec and event
 * controls into callbacks. The Function2 from the constructor receives favorite toggles as (new
 * state, product id). The other three listeners come through setters and must be set before their
 * control is tapped; a tap on an unset one throws. A favorite toggle builds a changed row and
 * submits a new list rather than editing the view, so DiffUtil, which keys rows by product id,
 * sees a content change and rebinds that one row. Each holder also gets an enlarged touch area for
 * its event button, set up before its first draw.
 */
package app.ui.adapter;

import app.telecom.list.FavoriteItem;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OneShotPreDrawListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

import sjw.core.monkeysphone.widget.PassTouchCustomConstraintLayout;
import app.ui.touch.ExpandedTouchDelegate;

public final class FavoriteItemAdapter extends ListAdapter<FavoriteItem, FavoriteItemViewHolder> {
    public static final Companion Companion = new Companion(null);

    public static final int maxTags = 8;
    private final kotlin.jvm.functions.Function2 favoriteSwitchListener;
    /**
     * Rows are identified by product id, and whether a row changed is decided by
     * FavoriteItem.equals. A row whose favorite flag differs is rebound only if equals() sees that
     * difference.
     */
    private static final DiffUtil.ItemCallback<FavoriteItem> diffCallback = new DiffUtil.ItemCallback<FavoriteItem>() {
            @Override
            public boolean areItemsTheSame(FavoriteItem oldItem, FavoriteItem newItem) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((FavoriteItem) oldItem), "oldItem");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((FavoriteItem) newItem), "newItem");
                return kotlin.jvm.internal.Intrinsics.areEqual(((FavoriteItem) oldItem).getProductId(), ((FavoriteItem) newItem).getProductId());
            }

            @Override
            public boolean areContentsTheSame(FavoriteItem oldItem, FavoriteItem newItem) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((FavoriteItem) oldItem), "oldItem");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((FavoriteItem) newItem), "newItem");
                return kotlin.jvm.internal.Intrinsics.areEqual(((FavoriteItem) oldItem), ((FavoriteItem) newItem));
            }
        };
    /**
     * These three fields stay null until their setters run. The matching click handler throws if
     * its listener is still unset.
     */
    private OnItemActionListener compareListener;
    private OnShowValvoriaSpecListener specListener;
    private OnEventButtonClickListener eventListener;

    /**
     * The callback gets (Boolean new favorite state, String product id).
     */
    public FavoriteItemAdapter(kotlin.jvm.functions.Function2 switchFavoriteItem) {
        super(diffCallback);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(switchFavoriteItem, "switchFavoriteItem");
        this.favoriteSwitchListener = switchFavoriteItem;
    }

    private static final void onFavoriteClicked(FavoriteItemViewHolder holder, FavoriteItemAdapter adapter, View view) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The new row is built with copy() and the flag is flipped on that result, not on the row
        // held by the current list. If the held row itself were changed, the old and new lists
        // would compare equal and the row would not rebind.
        FavoriteItem old = adapter.getItem(position);
        FavoriteItem item = old.copy(old.getProductId(), old.getName(), old.getPhone(), old.getEventYn(), old.getTags(), old.isFavorite());
        String id = old.getProductId();
        // Example: a row with isFavorite true becomes false, and the callback gets (FALSE, its
        // id). The callback fires before the new list is submitted.
        if (item.isFavorite()) {
            item.setFavorite(false);
            adapter.favoriteSwitchListener.invoke(Boolean.FALSE, id);
        } else {
            item.setFavorite(true);
            adapter.favoriteSwitchListener.invoke(Boolean.TRUE, id);
        }

        List dataList = adapter.getCurrentList();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dataList, "getCurrentList(...)");
        // ListAdapter's current list is read-only, so a mutable copy is made, the one slot
        // replaced and the copy submitted. The diff runs asynchronously, so the row redraws after
        // it completes.
        final List newDataList = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) dataList);
        newDataList.set(position, item);
        adapter.submitList(newDataList);
    }

    private static final void onCompareClicked(FavoriteItemAdapter adapter, FavoriteItemViewHolder holder, View view) {
        if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        Object item;
        OnItemActionListener onItemActionListener = adapter.compareListener;
        if (onItemActionListener == null) {
            // Reached only when setOnCompareClickListener was never called. The exception names
            // the missing listener.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onClickCompareItemListener");
            onItemActionListener = null;
        }
        // The compare listener receives the whole row, while the event and spec handlers below
        // pass only the id, or the id and name.
        item = adapter.getItem(holder.getBindingAdapterPosition());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        onItemActionListener.onItemClick((FavoriteItem) item);
    }

    private static final void onEventClicked(FavoriteItemAdapter adapter, FavoriteItemViewHolder holder, View view) {
        if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        FavoriteItem item = (FavoriteItem) adapter.getItem(holder.getBindingAdapterPosition());
        OnEventButtonClickListener onEventButtonClickListener = adapter.eventListener;
        if (onEventButtonClickListener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onClickEventBtnListener");
            onEventButtonClickListener = null;
        }
        String id = item.getProductId();
        // The event listener gets only the product id of the row resolved at tap time.
        onEventButtonClickListener.onEventClick(id);
    }

    private static final void onShowSpecClicked(FavoriteItemAdapter adapter, FavoriteItemViewHolder holder, View view) {
        if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        FavoriteItem item = (FavoriteItem) adapter.getItem(holder.getBindingAdapterPosition());
        OnShowValvoriaSpecListener onShowValvoriaSpecListener = adapter.specListener;
        if (onShowValvoriaSpecListener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onShowValvoriaSpecListener");
            onShowValvoriaSpecListener = null;
        }
        String id = item.getProductId();
        // The spec listener gets the product id and the display name together.
        onShowValvoriaSpecListener.onShowSpec(id, item.getName());
    }

    public void bindItem(FavoriteItemViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // resetViews runs before bind because holders are reused across rows, so each bind starts
        // from the holder's reset state.
        holder.resetViews();
        FavoriteItem item = (FavoriteItem) getItem(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        holder.bind((FavoriteItem) item);
    }

    @Override
    public FavoriteItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        final FavoriteItemViewHolder holder = FavoriteItemViewHolder.Companion.create(parent);
        PassTouchCustomConstraintLayout root = holder.getBinding().getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The delegate wraps the row root. TouchDelegateRunnable fills in its touch areas once,
        // just before the first draw, when the event button has bounds to measure.
        ExpandedTouchDelegate delegate = new ExpandedTouchDelegate(root);
        PassTouchCustomConstraintLayout root2 = holder.getBinding().getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
        OneShotPreDrawListener.add(root2, new TouchDelegateRunnable(root2, delegate, holder));
        PassTouchCustomConstraintLayout compareItemLayout = holder.getBinding().compareItemLayout;
        RecyclerView rvHashTagItem = holder.getBinding().rvHashTagItem;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rvHashTagItem, "rvHashTagItem");
        compareItemLayout.setChildView(rvHashTagItem);
        // All four click listeners are attached once per holder, and each one resolves its row at
        // tap time through getBindingAdapterPosition.
        holder.getBinding().compareItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FavoriteItemAdapter.onCompareClicked(FavoriteItemAdapter.this, holder, view);
                }
            });
        holder.getBinding().specButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FavoriteItemAdapter.onShowSpecClicked(FavoriteItemAdapter.this, holder, view);
            }
        });
        holder.getBinding().tvEventBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FavoriteItemAdapter.onEventClicked(FavoriteItemAdapter.this, holder, view);
            }
        });
        holder.getBinding().favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FavoriteItemAdapter.onFavoriteClicked(holder, FavoriteItemAdapter.this, view);
            }
        });
        return holder;
    }

    /**
     * Calling a setter again replaces the previous listener. Each listener must be set before the
     * first tap on its control.
     */
    public final void setOnCompareClickListener(OnItemActionListener onClickCompareItemListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClickCompareItemListener, "onClickCompareItemListener");
        this.compareListener = onClickCompareItemListener;
    }

    public final void setOnEventClickListener(OnEventButtonClickListener onClickEventBtnListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClickEventBtnListener, "onClickEventBtnListener");
        this.eventListener = onClickEventBtnListener;
    }

    public final void setOnShowSpecListener(OnShowValvoriaSpecListener onShowValvoriaSpecListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onShowValvoriaSpecListener, "onShowValvoriaSpecListener");
        this.specListener = onShowValvoriaSpecListener;
    }

    @Override
    public void onBindViewHolder(FavoriteItemViewHolder viewHolder, int position) {
        Object holder = viewHolder;
        bindItem((FavoriteItemViewHolder) holder, position);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
