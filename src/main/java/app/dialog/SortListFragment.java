/*
 * Dialog that loads a preset list from the server, lets the user reorder it by dragging, and saves
 * the new order. onCreateView inflates the binding and starts loadPresets, whose response fills
 * the RecyclerView through populateList and toggles the empty view. populateList attaches an
 * ItemTouchHelper built on a ReorderCallback around the SortAdapter, which implements its
 * OnMoveListener and swaps entries in the shared items list. The save button sends the reordered
 * ids plus values taken in load order as a PRESET_SORT request, notifies the SortListener on
 * response and closes the dialog at once. bmcMode chooses the request parameters and holder class.
 */
package app.dialog;

import app.R;
import app.carrier.Carrier;
import app.layout.binding.DialogSortListBinding;
import app.layout.binding.ItemSortListBinding;
import app.plan.OrderDetail;
import app.plan.parser.PlanListParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.ui.BottomDividerDecoration;
import app.ui.StringUtil;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Collections;

public class SortListFragment extends BaseDialog {

    public interface SortListener {
        public void onSortChanged();
    }

    private DialogSortListBinding binding;
    /**
     * Passed to the parsers and the adapter; it has to be set through setBmcMode before the view
     * is created, because onCreateView starts loading right away.
     */
    private boolean bmcMode;
    /**
     * Created in populateList; drag handles reach it through getItemTouchHelper to start drags.
     */
    private ItemTouchHelper itemTouchHelper;
    private SortListener listener;

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void loadPresets() {
        final ArrayList items = new ArrayList();
        PlanListParser parser = new PlanListParser(requireContext(), bmcMode, PlanListParser.ActionType.PRESET_LIST) {
            @Override
            public void onResponse(int code, PlanResponse state) {
                // The response can arrive after onDestroyView has cleared the binding, so it is
                // dropped rather than touching views that no longer exist.
                if (binding == null) {
                    return;
                }
                ArrayList items2 = state.getItems();
                // This same list is handed to the adapter, so drag swaps reorder it directly.
                items.addAll(items2);
                populateList(bmcMode, items);

                // Only this response's size decides emptiness; an empty result shows the empty
                // view and hides the list.
                setEmptyState(SortListFragment.this, items2.size() == 0);
            }
        };
        parser.execute(true, true);
    }

    private void populateList(boolean isBmc, ArrayList  items) {
        RecyclerView listView = binding.recyclerView;
        // Turning off change animations stops rows from cross-fading when they are rebound.
        if (listView.getItemAnimator() != null && listView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        listView.addItemDecoration(new BottomDividerDecoration(0xFFD7D7D7,
                getResources().getDimensionPixelSize(R.dimen.bottom_divider_size)));

        // The ReorderCallback wraps this adapter, so drag moves arrive at SortAdapter.onMove.
        SortAdapter adapter = new SortAdapter(isBmc, items);
        itemTouchHelper = new ItemTouchHelper(new ReorderCallback(adapter));
        itemTouchHelper.attachToRecyclerView(listView);
        listView.setAdapter(adapter);
    }

    private void toggleEmptyView(boolean show) {
        binding.recyclerView.setVisibility(!show ? View.VISIBLE : View.INVISIBLE);
        binding.emptyView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    class SortAdapter extends RecyclerView.Adapter implements ReorderCallback.OnMoveListener {

        boolean bmc;
        ArrayList items;
        /**
         * Copy taken at construction; onMove only touches items, so this list keeps the load order
         * used for the sort values.
         */
        ArrayList sortItems = new ArrayList();

        public SortAdapter(boolean isBmc, ArrayList items) {
            bmc = isBmc;
            this.items = items;
            sortItems.addAll(items);
        }

        public void bindItem(ItemHolder holder, int position) {
            ItemHolder.bindItem(holder, (OrderDetail) items.get(position));
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemHolder createdHolder;
            if(bmc) {
                createdHolder = new CheckedItemHolder(ItemSortListBinding.inflate(LayoutInflater.from(requireContext())));
            } else {
                createdHolder = new PlainItemHolder(ItemSortListBinding.inflate(LayoutInflater.from(requireContext())));
            }

            // Tints the drag handle background grey; SRC_IN keeps the drawable's shape and
            // replaces its colour.
            ItemHolder.getBinding(createdHolder).dragHandle.getBackground().setColorFilter(0xFFAAAAAA, PorterDuff.Mode.SRC_IN);
            ItemHolder touchedHolder = createdHolder;
            ItemHolder.getBinding(createdHolder).dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A press on the handle starts the drag immediately instead of waiting for a
                    // long press; returning false leaves the event to other handlers.
                    if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        getItemTouchHelper(SortListFragment.this).startDrag(touchedHolder);
                    }

                    return false;
                }
            });

            // Runs for every created holder, each time replacing the save button's listener with
            // an equivalent one that reads this adapter's lists.
            getBinding(SortListFragment.this).btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ids in the new order, sort values in the original order
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sb2 = new StringBuilder();
                    // Example: rows loaded as A (id 1, name x) and B (id 2, name y), then swapped
                    // by drag, give "2,1" here and "x,y" from sortItems below.
                    for(int i = 0; i < items.size(); i++) {
                        if(sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(((OrderDetail)items.get(i)).getOrderId());
                    }

                    for(int i = 0; i < sortItems.size(); i++) {
                        if(sb2.length() > 0) {
                            sb2.append(",");
                        }
                        sb2.append(((OrderDetail)sortItems.get(i)).getUserName());
                    }

                    ServerRequest request = new PlanListParser(requireContext(), bmc, PlanListParser.ActionType.PRESET_SORT) {
                        @Override
                        public void onResponse(int code, PlanResponse state) {
                            // Runs when the server answers, after the dialog was already dismissed
                            // below.
                            getListener(SortListFragment.this).onSortChanged();
                        }
                    };

                    // The ids go under a different parameter name depending on bmc.
                    if(bmc) {
                        request.addParam("BMC_idx_arr", sb.toString());
                    } else {
                        request.addParam("BMCC_idx_arr", sb.toString());
                    }

                    request.addParam("sort_arr", sb2.toString());
                    request.execute(true, false);
                    dismiss();
                }
            });

            return createdHolder;
        }

        @Override
        public boolean onMove(int from, int to) {
            // Swaps the two entries of items in place and reports the move so the RecyclerView
            // animates it; sortItems is left untouched.
            Collections.swap(items, from, to);
            notifyItemMoved(from, to);
            return true;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemHolder) holder, position);
        }
    }

    /**
     * Neither holder subclass adds anything to ItemHolder; the adapter picks CheckedItemHolder in
     * bmc mode and PlainItemHolder otherwise.
     */
    static class PlainItemHolder extends ItemHolder {

        public PlainItemHolder(ItemSortListBinding binding) {
            super(binding);
        }
    }

    static class CheckedItemHolder extends ItemHolder {

        public CheckedItemHolder(ItemSortListBinding binding) {
            super(binding);
        }
    }

    abstract static class ItemHolder extends RecyclerView.ViewHolder {

        private final ItemSortListBinding binding;

        public ItemHolder(ItemSortListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Rows are inflated without a parent, so their layout params are set here to fill the
            // list width and wrap the content height.
            this.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        static ItemSortListBinding getBinding(ItemHolder holder) {
            return holder.binding;
        }

        static void bindItem(ItemHolder holder, OrderDetail group) {
            holder.bind(group);
        }

        private void bind(OrderDetail item) {

            int iconId = iconFor(item.getCarrier());

            binding.carrierIcon.setImageResource(iconId);
            if(item.getTargetCarrier() == null) {
                binding.targetCarrierIcon.setVisibility(View.GONE);
            } else {
                binding.targetCarrierIcon.setVisibility(View.VISIBLE);
                // SKT and KT get their own icons; any other non-null target carrier falls through
                // to the LG icon.
                int iconId2 = item.getTargetCarrier() == Carrier.SKT ? R.drawable.icon_skt : (item.getTargetCarrier() == Carrier.KT ? R.drawable.icon_kt : R.drawable.icon_lg);
                binding.targetCarrierIcon.setImageResource(iconId2);
            }

            // A fixed placeholder title replaces the address whenever StringUtil.O returns true
            // for it.
            binding.titleText.setText(StringUtil.O(item.getAddress()) ? "제목없음" : item.getAddress());
        }

        protected int iconFor(Carrier carrier) {
            // Overridable icon choice; the base uses the carrier's secondary resource.
            return carrier.getSecondaryResId();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a late parser response sees null and returns early.
        binding = null;
    }

    // ----------------------------------------------------------------
    // Lifecycle & View
    // ----------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogSortListBinding.inflate(inflater);

        loadPresets();

        binding.btnClose.setOnClickListener(this::onCloseClicked);
        return binding.getRoot();
    }

    @Override
    protected int getDialogHeight() {
        // Padding is the larger of popup_padding and twice StringUtil.F; for example 24 px against
        // 2 × 16 gives 32 px, subtracted from the StringUtil.q value.
        int finalPadding = Math.max(requireContext().getResources().getDimensionPixelSize(R.dimen.popup_padding), StringUtil.F(requireContext()) * 2);
        return StringUtil.q(requireDialog().getWindow().getWindowManager()) - finalPadding;
    }

    @Override
    protected int getDialogWidth() {
        int finalPadding = Math.max(requireContext().getResources().getDimensionPixelSize(R.dimen.popup_padding), StringUtil.F(requireContext()) * 2);
        // Half of the StringUtil.s value minus the same padding, truncated to int; for example
        // 1000 with 32 px padding gives 468.
        return (int) (StringUtil.s(requireDialog().getWindow().getWindowManager()) * 0.5 - finalPadding);
    }

    // ----------------------------------------------------------------
    // Public API
    // ----------------------------------------------------------------

    public void setBmcMode(boolean bmc) {
        this.bmcMode = bmc;
    }

    // ----------------------------------------------------------------
    // Static helpers
    // ----------------------------------------------------------------

    static DialogSortListBinding getBinding(SortListFragment fragment) {
        // These package-level accessors let the adapter and anonymous listeners reach the
        // fragment's private state.
        return fragment.binding;
    }

    static ItemTouchHelper getItemTouchHelper(SortListFragment fragment) {
        return fragment.itemTouchHelper;
    }

    static SortListener getListener(SortListFragment fragment) {
        return fragment.listener;
    }

    static void updateList(SortListFragment fragment, boolean bmc, ArrayList items) {
        fragment.populateList(bmc, items);
    }

    static void setEmptyState(SortListFragment fragment, boolean show) {
        fragment.toggleEmptyView(show);
    }

    static boolean isBmcMode(SortListFragment fragment) {
        return fragment.bmcMode;
    }

    public void setSortListener(SortListener listener) {
        this.listener = listener;
    }
}
