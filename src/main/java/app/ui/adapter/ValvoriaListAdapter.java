/*
 * Backs a RecyclerView of ValvoriaItem rows, diffing submitted lists by psIdx and turning row
 * clicks into callbacks. onCreateViewHolder wires each holder once, and its handlers look up the
 * item by the holder's current position at click time, so a rebound holder reports the item it now
 * shows. A row click picks a DiscountType from the item's show type and prices, stores it in
 * adapter-wide state and passes it with the MNP flag to the item listener. A favorite click flips
 * checked on a copy, reports it through favoriteSwitch and submits a new list, whose diff rebinds
 * only the selection through a TRUE payload.
 */
package app.ui.adapter;

import app.core.monkeysphone.R;
import app.plan.DiscountType;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.OneShotPreDrawListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

import sjw.core.monkeysphone.ui.screen.danmalrenewal.PassMnpTouchCustomConstraintLayout;

import app.telecom.list.ValvoriaItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import util.ViewUtils;

import app.ui.touch.DelegateArea;
import app.ui.touch.ExpandedTouchDelegate;

/**
 * Adapter for the list of valvoria items.
 */
public final class ValvoriaListAdapter extends ListAdapter<ValvoriaItem, PlanViewHolder> {
    public static final Companion Companion = new Companion(null);

    private static final DiffUtil.ItemCallback<ValvoriaItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ValvoriaItem>() {
        @Override
        public boolean areContentsTheSame(ValvoriaItem oldItem, ValvoriaItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(ValvoriaItem oldItem, ValvoriaItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is psIdx alone, so an item whose other fields change keeps its row and is
            // treated as a change, not as a removal plus an insertion.
            return Intrinsics.areEqual(oldItem.getPsIdx(), newItem.getPsIdx());
        }

        @Override
        public Object getChangePayload(ValvoriaItem oldItem, ValvoriaItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Called only for rows matched by psIdx whose contents differ. A checked difference
            // returns TRUE even when other fields changed too, so bindPayloads then updates just
            // the selection. Returning null makes RecyclerView run a full bind.
            if (oldItem.getChecked() != newItem.getChecked()) {
                return Boolean.TRUE;
            }
            return null;
        }
    };

    public static final int MAX_FAVORITES = 8;

    /**
     * Last MNP state reported by any row's layoutContent; it is shared by all rows and sent with
     * every item click.
     */
    private boolean mnpSelected;
    /**
     * Invoked as (newChecked, psIdx) on each favorite toggle.
     */
    private final Function2 favoriteSwitch;
    /**
     * Starts at NONE; a show type that matches no case leaves the previous click's value in place.
     */
    private DiscountType selectedOption;
    /**
     * The listener fields stay null until their setters run; a click that reaches a null one
     * throws UninitializedPropertyAccessException through Intrinsics.
     */
    private OnClickListItemListener itemClickListener;
    private OnShowValvoriaSpecListener showSpecListener;
    private OnEventButtonClickListener eventButtonListener;

    /** Adapter with the callback used to toggle an item's favorite state. */
    public ValvoriaListAdapter(Function2 switchFavoriteItem) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(switchFavoriteItem, "switchFavoriteItem");
        this.favoriteSwitch = switchFavoriteItem;
        this.selectedOption = DiscountType.NONE;
    }

    private static final void setMnpSelected(ValvoriaListAdapter this$0, boolean selected) {
        this$0.mnpSelected = selected;
    }

    /**
     * Handles a list item click.
     */
    private static final void onItemClick(ValvoriaListAdapter this$0, PlanViewHolder holder, View view) {
        // The position is read when the click happens, since the same holder is rebound to other
        // positions.
        ValvoriaItem item = (ValvoriaItem) this$0.getItem(holder.getBindingAdapterPosition());
        // GONGSI and GONGSI_ALL force GONGSI, and CHOICE forces CHOICE. ALL and GONGSI_CHOICE
        // compare prices: by the numeric gongsiValue when useGongsiValue is set, and by the
        // gongsiPrice string otherwise. A null show type throws NullPointerException in this
        // string switch.
        switch (item.getShowType()) {
            case "ALL":
                if (item.getUseGongsiValue()) {
                    Intrinsics.checkNotNull(item);
                    this$0.updateOptionByCount(item);
                    break;
                } else {
                    Intrinsics.checkNotNull(item);
                    this$0.updateOptionByLevel(item);
                    break;
                }
            case "GONGSI":
                this$0.selectedOption = DiscountType.GONGSI;
                break;
            case "GONGSI_ALL":
                this$0.selectedOption = DiscountType.GONGSI;
                break;
            case "GONGSI_CHOICE":
                if (item.getUseGongsiValue()) {
                    Intrinsics.checkNotNull(item);
                    this$0.updateOptionByCount(item);
                    break;
                } else {
                    Intrinsics.checkNotNull(item);
                    this$0.updateOptionByLevel(item);
                    break;
                }
            case "CHOICE":
                this$0.selectedOption = DiscountType.CHOICE;
                break;
        }
        // setItemClickListener must have run before the first row click.
        OnClickListItemListener onClickListItemListener = this$0.itemClickListener;
        if (onClickListItemListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onClickListItemListener");
            onClickListItemListener = null;
        }
        OnClickListItemListener onClickListItemListener2 = onClickListItemListener;
        Intrinsics.checkNotNull(item);
        onClickListItemListener2.onItemSelected(item, this$0.mnpSelected, this$0.selectedOption);
    }

    private static final void onShowSpecClick(ValvoriaListAdapter this$0, PlanViewHolder holder, View v) {
        ValvoriaItem item = (ValvoriaItem) this$0.getItem(holder.getBindingAdapterPosition());
        OnShowValvoriaSpecListener onShowValvoriaSpecListener = this$0.showSpecListener;
        if (onShowValvoriaSpecListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onShowValvoriaSpecListener");
            onShowValvoriaSpecListener = null;
        }
        // The spec listener receives psIdx as its title argument and the model name as its
        // message.
        onShowValvoriaSpecListener.onShowSpec(item.getPsIdx(), item.getModelName());
    }

    private static final void onEventButtonClick(ValvoriaListAdapter this$0, PlanViewHolder holder, View v) {
        ValvoriaItem item = (ValvoriaItem) this$0.getItem(holder.getBindingAdapterPosition());
        OnEventButtonClickListener onEventButtonClickListener = this$0.eventButtonListener;
        if (onEventButtonClickListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onClickEventBtnListener");
            onEventButtonClickListener = null;
        }
        // Only psIdx is forwarded, in the parameter that the interface calls eventImagePath.
        onEventButtonClickListener.onEventClick(item.getPsIdx());
    }

    /**
     * Toggles the favorite state for this plan.
     */
    private static final void onFavoriteClick(PlanViewHolder holder, ValvoriaListAdapter this$0, View v) {
        int position = holder.getBindingAdapterPosition();
        ValvoriaItem old = this$0.getItem(position);
        // copy gets every current field unchanged, and only copiedItem's checked is flipped. old
        // is left as it is, so the diff between the old and new lists sees the checked change and
        // sends the TRUE payload.
        ValvoriaItem copiedItem = old.copy(old.getModelCode(), old.getPsIdx(), old.getModelName(), old.getSubName(),
                old.getReleasePrice(), old.getPlanName(), old.getHashTags(), old.getKeywords(), old.getSituationTags(),
                old.getEventYn(), old.getGongsiPrice(), old.getMnpPrice(), old.getChoicePrice(), old.getMonthPrice(),
                old.getChecked(), old.getShowType(), old.getTelecomEtong(), old.getGongsiValue(), old.getUseGongsiValue());
        String key = old.getPsIdx();
        // The callback gets the new value: an item that was checked is reported as (false, psIdx),
        // and an unchecked one as (true, psIdx).
        if (copiedItem.getChecked()) {
            copiedItem.setChecked(false);
            this$0.favoriteSwitch.invoke(false, key);
        } else {
            copiedItem.setChecked(true);
            this$0.favoriteSwitch.invoke(true, key);
        }
        List currentList = this$0.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        // submitList needs a different list instance, so the current list is copied and only the
        // clicked slot is replaced; every other item stays the same object.
        List listCopy = CollectionsKt.toMutableList((java.util.Collection) currentList);
        listCopy.set(position, copiedItem);
        this$0.submitList(listCopy);
    }

    /**
     * Fixed cases come first: gongsiPrice "0" or "18" with choicePrice "0" gives GONGSI, and
     * gongsiPrice "18" with a positive choicePrice gives CHOICE. Otherwise CHOICE wins only when
     * gongsiValue is strictly below choicePrice. For example, 10 against "25" gives CHOICE, while
     * 25 or 30 against "25" gives GONGSI. A choicePrice that is not an integer string makes
     * parseInt throw NumberFormatException.
     */
    private final void updateOptionByCount(ValvoriaItem item) {
        if ((Intrinsics.areEqual(item.getGongsiPrice(), "0") && Intrinsics.areEqual(item.getChoicePrice(), "0"))
                || (Intrinsics.areEqual(item.getGongsiPrice(), "18") && Intrinsics.areEqual(item.getChoicePrice(), "0"))) {
            selectedOption = DiscountType.GONGSI;
            return;
        }
        if (Intrinsics.areEqual(item.getGongsiPrice(), "18") && Integer.parseInt(item.getChoicePrice()) > 0) {
            selectedOption = DiscountType.CHOICE;
            return;
        }
        if (item.getGongsiValue() <= Integer.parseInt(item.getChoicePrice())
                && item.getGongsiValue() != Integer.parseInt(item.getChoicePrice())) {
            if (item.getGongsiValue() < Integer.parseInt(item.getChoicePrice())) {
                selectedOption = DiscountType.CHOICE;
                return;
            }
            return;
        }
        // Reached when gongsiValue is equal to or above choicePrice.
        selectedOption = DiscountType.GONGSI;
    }

    /**
     * Makes the same decision as updateOptionByCount, but the last comparison parses gongsiPrice
     * instead of using gongsiValue. For example, "12" against choicePrice "15" gives CHOICE, and
     * "15" against "15" gives GONGSI. Past the fixed cases, both strings must parse as integers.
     */
    private final void updateOptionByLevel(ValvoriaItem item) {
        if ((Intrinsics.areEqual(item.getGongsiPrice(), "0") && Intrinsics.areEqual(item.getChoicePrice(), "0"))
                || (Intrinsics.areEqual(item.getGongsiPrice(), "18") && Intrinsics.areEqual(item.getChoicePrice(), "0"))) {
            selectedOption = DiscountType.GONGSI;
            return;
        }
        if (Intrinsics.areEqual(item.getGongsiPrice(), "18") && Integer.parseInt(item.getChoicePrice()) > 0) {
            selectedOption = DiscountType.CHOICE;
            return;
        }
        if (Integer.parseInt(item.getGongsiPrice()) <= Integer.parseInt(item.getChoicePrice())
                && Integer.parseInt(item.getGongsiPrice()) != Integer.parseInt(item.getChoicePrice())) {
            if (Integer.parseInt(item.getGongsiPrice()) < Integer.parseInt(item.getChoicePrice())) {
                selectedOption = DiscountType.CHOICE;
                return;
            }
            return;
        }
        selectedOption = DiscountType.GONGSI;
    }

    public void bindItem(PlanViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // initAdapter runs on the holder before every full bind, and the row's context is passed
        // to bind along with the item.
        holder.initAdapter();
        Object obj = getItem(position);
        Intrinsics.checkNotNullExpressionValue(obj, "getItem(...)");
        ValvoriaItem targetItem = (ValvoriaItem) obj;
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        holder.bind(targetItem, context);
    }

    public void bindPayloads(PlanViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // A non-empty payload list means a partial update. Only a TRUE entry, which DIFF_CALLBACK
        // produces for a checked change, refreshes the selection from the item now at this
        // position, and the full bind is skipped. Other payload values are ignored.
        if (!payloads.isEmpty()) {
            for (Object obj : payloads) {
                if (obj instanceof Boolean) {
                    Boolean bool = (Boolean) obj;
                    if (bool.booleanValue()) {
                        Object payloadItem = getItem(position);
                        ValvoriaItem targetItem = (ValvoriaItem) payloadItem;
                        holder.setSelected(targetItem.getChecked());
                    }
                }
            }
            return;
        }
        // With no payloads, the base RecyclerView.Adapter implementation forwards to the
        // two-argument onBindViewHolder, which runs bindItem.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final PlanViewHolder holder = PlanViewHolder.Companion.create(parent);
        PassMnpTouchCustomConstraintLayout root = holder.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ExpandedTouchDelegate touchDelegate = new ExpandedTouchDelegate(root);
        // layoutContent gets the hash-tag list and the MNP text view it works with, and it reports
        // MNP selection into the adapter's shared mnpSelected.
        holder.getBinding().layoutContent.setChildView(holder.getBinding().rvHashTagItem);
        holder.getBinding().layoutContent.setMnpTextView(holder.getBinding().tvMnpBtn);
        holder.getBinding().layoutContent.setOnNotifyClickedMnpListener(selected -> setMnpSelected(this, selected));
        PassMnpTouchCustomConstraintLayout rootView = holder.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
        // The touch area is set up just before the first draw, once the row has been laid out.
        // OneShotPreDrawListener removes itself after running, so this happens once per holder.
        OneShotPreDrawListener.add(rootView, new TouchDelegateRunnable(rootView, touchDelegate, holder));
        holder.getBinding().layoutContent.setOnClickListener(v -> onItemClick(this, holder, v));
        holder.getBinding().btnSpec.setOnClickListener(v -> onShowSpecClick(this, holder, v));
        holder.getBinding().tvEventBtn.setOnClickListener(v -> onEventButtonClick(this, holder, v));
        holder.getBinding().btnCheck.setOnClickListener(v -> onFavoriteClick(holder, this, v));
        return holder;
    }

    /**
     * Enlarges the touch area of the event button once the row is laid out.
     */
    public static final class TouchDelegateRunnable implements Runnable {

        final View view;
        final ExpandedTouchDelegate delegate;
        final PlanViewHolder holder;

        public TouchDelegateRunnable(View view, ExpandedTouchDelegate touchDelegate,
                PlanViewHolder holder) {
            this.view = view;
            this.delegate = touchDelegate;
            this.holder = holder;
        }

        @Override
        public final void run() {
            // The mnp_touch_margin dimension, in pixels, is how far the event button's touch area
            // is extended.
            int margin = this.view.getContext().getResources().getDimensionPixelSize(R.dimen.mnp_touch_margin);
            ExpandedTouchDelegate expandedTouchDelegate = this.delegate;
            TextView eventButton = this.holder.getBinding().tvEventBtn;
            Intrinsics.checkNotNullExpressionValue(eventButton, "tvEventBtn");
            // The event button is the only registered area. The delegate is attached to the root
            // after it is filled, so the root passes touches in that area on through its touch
            // delegate.
            java.util.List availableDelegateList = CollectionsKt.listOf(new DelegateArea[]{new DelegateArea(eventButton, margin)});
            ViewUtils.addTouchAreas(expandedTouchDelegate, availableDelegateList);
            this.view.setTouchDelegate(this.delegate);
        }
    }

    /**
     * Each setter rejects null and must be called before the matching control is clicked.
     */
    public final void setEventButtonListener(OnEventButtonClickListener onEventButtonClickListener) {
        Intrinsics.checkNotNullParameter(onEventButtonClickListener, "onClickEventBtnListener");
        this.eventButtonListener = onEventButtonClickListener;
    }

    public final void setItemClickListener(OnClickListItemListener onClickListItemListener) {
        Intrinsics.checkNotNullParameter(onClickListItemListener, "onClickListItemListener");
        this.itemClickListener = onClickListItemListener;
    }

    public final void setShowSpecListener(OnShowValvoriaSpecListener onShowValvoriaSpecListener) {
        Intrinsics.checkNotNullParameter(onShowValvoriaSpecListener, "onShowValvoriaSpecListener");
        this.showSpecListener = onShowValvoriaSpecListener;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position, List payloads) {
        // Every bind that carries payloads goes through bindPayloads.
        bindPayloads(holder, position, payloads);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
