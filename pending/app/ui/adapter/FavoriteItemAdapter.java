package app.ui.adapter;

import app.telecom.list.FavoriteItem;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.J_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h_2;
import androidx.recyclerview.widget.q_2;

import java.util.List;

import sjw.core.monkeysphone.widget.PassTouchCustomConstraintLayout;
import app.ui.touch.ExpandedTouchDelegate;

/**
 * Rows are matched by id, and contents by whole-item equality.
 */
public final class FavoriteItemAdapter extends q_2 {
    public static final Companion Companion = new Companion(null);

    public static final int maxTags = 8;
    private final kotlin.jvm.functions.Function2 favoriteSwitchListener;
    private static final h_2.f_2 diffCallback = new h_2.f_2() {
            @Override
            public boolean a(Object oldItem, Object newItem) {
                return areContentsTheSame((FavoriteItem) oldItem, (FavoriteItem) newItem);
            }

            @Override
            public boolean b(Object oldItem, Object newItem) {
                return areItemsTheSame((FavoriteItem) oldItem, (FavoriteItem) newItem);
            }

            public boolean areItemsTheSame(FavoriteItem oldItem, FavoriteItem newItem) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((FavoriteItem) oldItem), "oldItem");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((FavoriteItem) newItem), "newItem");
                return kotlin.jvm.internal.Intrinsics.areEqual(((FavoriteItem) oldItem).getId(), ((FavoriteItem) newItem).getId());
            }

            public boolean areContentsTheSame(FavoriteItem oldItem, FavoriteItem newItem) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((FavoriteItem) oldItem), "oldItem");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(((FavoriteItem) newItem), "newItem");
                return kotlin.jvm.internal.Intrinsics.areEqual(((FavoriteItem) oldItem), ((FavoriteItem) newItem));
            }
        };
    /**
     * These three stay null until their setters are called; each click handler checks for null
     * before use.
     */
    private OnItemActionListener compareListener;
    private OnShowValvoriaSpecListener specListener;
    private OnEventButtonClickListener eventListener;

    public FavoriteItemAdapter(kotlin.jvm.functions.Function2 switchFavoriteItem) {
        super(diffCallback);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(switchFavoriteItem, "switchFavoriteItem");
        this.favoriteSwitchListener = switchFavoriteItem;
    }

    /**
     * The listener is called first with the new state and the id. Then the changed item goes into
     * a new list built from the current one, at the same position, and that list is submitted.
     */
    private static final void onFavoriteClicked(SpecViewHolder holder, FavoriteItemAdapter adapter, View view) {
        int position = holder.k();
        FavoriteItem item = FavoriteItem.copy((FavoriteItem) adapter.G(position), null, null, null, null, null, false, 63, null);
        String id = FavoriteItem.copy((FavoriteItem) adapter.G(position), null, null, null, null, null, false, 63, null).getId();
        // The listener always receives the flipped value: TRUE when the item was not a favorite
        // before the click.
        if (item.isFavorite()) {
            item.setFavorite(false);
            adapter.favoriteSwitchListener.n(Boolean.FALSE, id);
        } else {
            item.setFavorite(true);
            adapter.favoriteSwitchListener.n(Boolean.TRUE, id);
        }

        List dataList = adapter.F();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dataList, "getCurrentList(...)");
        // A new list is built rather than editing the current one in place.
        final List newDataList = kotlin.collections.CollectionsKt.C0(dataList);
        newDataList.set(position, item);
        adapter.I(newDataList);
    }

    private static final void onCompareClicked(FavoriteItemAdapter adapter, SpecViewHolder holder, View view) {
        Object item;
        OnItemActionListener onItemActionListener = adapter.compareListener;
        if (onItemActionListener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onClickCompareItemListener");
            onItemActionListener = null;
        }
        item = adapter.G(holder.k());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        onItemActionListener.onItemClick((FavoriteItem) item);
    }

    private static final void onEventClicked(FavoriteItemAdapter adapter, SpecViewHolder holder, View view) {
        FavoriteItem item = (FavoriteItem) adapter.G(holder.k());
        OnEventButtonClickListener onEventButtonClickListener = adapter.eventListener;
        if (onEventButtonClickListener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onClickEventBtnListener");
            onEventButtonClickListener = null;
        }
        String id = item.getId();
        onEventButtonClickListener.onEventClick(id);
    }

    private static final void onShowSpecClicked(FavoriteItemAdapter adapter, SpecViewHolder holder, View view) {
        FavoriteItem item = (FavoriteItem) adapter.G(holder.k());
        OnShowValvoriaSpecListener onShowValvoriaSpecListener = adapter.specListener;
        if (onShowValvoriaSpecListener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onShowValvoriaSpecListener");
            onShowValvoriaSpecListener = null;
        }
        String id = item.getId();
        onShowValvoriaSpecListener.onShowSpec(id, item.getSpec());
    }

    public void bindItem(SpecViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // resetViews runs before bind so that nothing from the item previously shown in this
        // reused holder remains.
        holder.resetViews();
        FavoriteItem item = (FavoriteItem) G(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        holder.bind((FavoriteItem) item);
    }

    @Override
    public SpecViewHolder w(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        final SpecViewHolder holder = SpecViewHolder.Companion.create(parent);
        PassTouchCustomConstraintLayout root = holder.getBinding().getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // One delegate per created holder. The event button's area is added later by
        // TouchDelegateRunnable, which is passed to J_2.a together with the root.
        ExpandedTouchDelegate delegate = new ExpandedTouchDelegate(root);
        PassTouchCustomConstraintLayout root2 = holder.getBinding().getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
        J_2.a(root2, new TouchDelegateRunnable(root2, delegate, holder));
        PassTouchCustomConstraintLayout compareItemLayout = holder.getBinding().compareItemLayout;
        RecyclerView rvHashTagItem = holder.getBinding().rvHashTagItem;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rvHashTagItem, "rvHashTagItem");
        // The hashtag list is registered as the child view of the compare layout.
        compareItemLayout.setChildView(rvHashTagItem);
        // All four listeners are attached once per holder. Each one reads its item when the click
        // happens.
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
    public void u(RecyclerView.ViewHolder viewHolder, int position) {
        Object holder = viewHolder;
        bindItem((SpecViewHolder) holder, position);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
