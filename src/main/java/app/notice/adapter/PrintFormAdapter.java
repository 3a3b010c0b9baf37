/*
 * Edits per-item counts for one slice of a keyed set of grouped PlanInfo2 lists. groupMap maps
 * each key to an ItemGroup of sublists. updateGroup stores a sublist and loadGroup copies one into
 * items for display; both hold the same objects, so count edits made through a row also change
 * groupMap. A title tap toggles a row between 0 and 1 and reports an add or delete. The count
 * field and the up/down buttons change the count and report it through onChangeCountListener.
 * clearSelection and emitResult act on all of groupMap, and the three listeners must be set before
 * rows are touched.
 */
package app.notice.adapter;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.layout.binding.PrintFormItemBinding;
import app.plan.PlanInfo2;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;
import receipt.model.ItemGroup;
import org.jetbrains.annotations.NotNull;
import receipt.util.ReceiptItems;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PrintFormAdapter extends RecyclerView.Adapter<PrintFormAdapter.PrintFormViewHolder> {
    
    /**
     * For each key, an ItemGroup whose lists hold the sublists addressed by index. LinkedHashMap
     * keeps keys in insertion order, and replaceGroupMap can swap the whole map.
     */
    private Map<String, ItemGroup> groupMap = new LinkedHashMap<>();
    
    /**
     * These are the displayed rows: the same PlanInfo2 objects as one sublist of groupMap, not
     * copies of them.
     */
    private final List<PlanInfo2> items = new ArrayList<>();
    private OnChangeCountListener onChangeCountListener;
    private OnItemAddListener onItemAddListener;
    private OnItemDeleteListener onItemDeleteListener;

    /**
     * Called once per holder from onCreateViewHolder. Each handler looks up its row with
     * getAdapterPosition when the event fires, so it follows the holder through recycling.
     */
    private final void bindListeners(PrintFormViewHolder viewHolder, Context context) {
        PrintFormItemBinding binding = viewHolder.getBinding();
        
        // 제목 클릭 리스너
        binding.titleText.setOnClickListener(view -> {
            PlanInfo2 item = items.get(viewHolder.getAdapterPosition());
            // A title tap toggles the row: a positive count drops to 0 and reports a delete, and a
            // zero count becomes 1 and reports an add. The matching listener must already be set,
            // or the uninitialized-property check throws.
            if (item.getCount() > 0) {
                item.setCount(0);
                OnItemDeleteListener listener = onItemDeleteListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onItemDeleteListener");
                    listener = null;
                }
                listener.onItemDelete(item);
            } else {
                item.setCount(1);
                OnItemAddListener listener = onItemAddListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onItemAddListener");
                    listener = null;
                }
                listener.onItemAdd(item);
            }
            // Rebinding the row lets updateButtons show or hide the count controls for the new
            // count.
            notifyItemChanged(viewHolder.getAdapterPosition());
        });
        
        // TextWatcher 설정
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
            
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    PlanInfo2 item = items.get(viewHolder.getAdapterPosition());
                    // empty text counts as 1; a null text fails to parse
                    int newCount = ((editable != null) && (editable.length() == 0)) 
                        ? 1 
                        : Integer.parseInt(String.valueOf(editable));
                    item.setCount(newCount);
                    
                    // Only positive counts are reported. Typing 0 stores 0 with no callback, and
                    // because nothing is rebound here, the controls stay visible.
                    if (item.getCount() > 0) {
                        OnChangeCountListener listener = onChangeCountListener;
                        if (listener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("onChangeCountListener");
                            listener = null;
                        }
                        listener.onChangeCount(item);
                    }
                } catch (NumberFormatException e) {
                    // Text that does not parse leaves the count unchanged and only shows a toast
                    // asking for new input.
                    ToastUtil.showToast(context, "다시입력해주세요.");
                }
            }
        };
        
        binding.etPrintFormCount.removeTextChangedListener(textWatcher);
        // The watcher sits on the EditText, so setText from bind() or from the up/down buttons
        // also runs afterTextChanged. That stores the parsed count and calls onChangeCountListener
        // when it is positive.
        binding.etPrintFormCount.addTextChangedListener(textWatcher);
        
        // 증감 버튼 리스너
        View.OnClickListener countClickListener = v -> {
            PlanInfo2 item = items.get(viewHolder.getAdapterPosition());
            // Both stepper buttons share this handler and are told apart by identity: the up
            // button adds one, and any other view subtracts one.
            if (Intrinsics.areEqual(v, binding.btnPrintFormUp)) {
                item.setCount(item.getCount() + 1);
                binding.etPrintFormCount.setText(
                    new SpannableStringBuilder(String.valueOf(item.getCount()))
                );
            } else {
                // Down never goes below 1; for example, a count of 1 stays 1. The count reaches 0
                // only through the title tap or by typing.
                item.setCount(Math.max(item.getCount() - 1, 1));
                binding.etPrintFormCount.setText(
                    new SpannableStringBuilder(String.valueOf(item.getCount()))
                );
            }
        };
        
        binding.btnPrintFormUp.setOnClickListener(countClickListener);
        binding.btnPrintFormDown.setOnClickListener(countClickListener);
    }

    /**
     * Returns false when any item in sublist index of key has options[0] equal to carrier and
     * options[1] equal to carrier2, compared by reference. An unknown key gives true, and index
     * must be within the group's lists or get throws.
     */
    public final boolean isSlotFree(@NotNull String key, int index, @NotNull Carrier carrier, @NotNull Carrier carrier2) {
        Intrinsics.checkNotNullParameter(key, "key");
        ItemGroup printFormGroup = groupMap.get(key);
        if (printFormGroup != null) {
            List<List<PlanInfo2>> list = printFormGroup.getLists();
            if (list != null) {
                Iterable<PlanInfo2> iterable = list.get(index);
                if (iterable != null) {
                    for (PlanInfo2 planInfo2 : iterable) {
                        if (planInfo2.getOptions()[0] == carrier && planInfo2.getOptions()[1] == carrier2) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /** Every sheet of every group goes back to a count of 0. */
    public final void clearSelection() {
        // The displayed items are the same objects as these, so notifyDataSetChanged then shows
        // them unchecked with the controls hidden.
        for (ItemGroup group : groupMap.values()) {
            for (Object list : group.getLists()) {
                for (PlanInfo2 item : (List<PlanInfo2>) list) {
                    item.setCount(0);
                }
            }
        }
        notifyDataSetChanged();
    }

    public final boolean isNewKey(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // True for keys that neither updateGroup nor the map given to replaceGroupMap has added.
        return !groupMap.containsKey(key);
    }

    public final void emitResult(@NotNull OnCompleteListener onCompleteListener) {
        Intrinsics.checkNotNullParameter(onCompleteListener, "onCompleteListener");
        // Nothing is reported while the displayed list is empty, even if groupMap holds counted
        // items. Otherwise ReceiptItems gathers the result from all of groupMap, not just the
        // visible rows.
        if (!items.isEmpty()) {
            ArrayList<PlanInfo2> collectedPositiveItems = ReceiptItems.collectPositiveItems(groupMap);
            onCompleteListener.onComplete(collectedPositiveItems);
        }
    }

    public final Map<String, ItemGroup> getGroupMap() {
        // Returns the live map held by the field; replaceGroupMap empties this same instance
        // before switching to a new one.
        return groupMap;
    }

    public void bindItem(@NotNull PrintFormViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only the empty list is guarded; otherwise position is assumed to be valid.
        if (items.size() > 0) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(@NotNull PrintFormViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NotNull
    public PrintFormViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        PrintFormViewHolder viewHolder = PrintFormViewHolder.Companion.create(parent);
        
        int margin8dp = parent.getContext().getResources().getDimensionPixelSize(R.dimen.detail_group_gap);
        // The title gets equal padding on both sides from the same dimension; top and bottom stay
        // zero.
        viewHolder.getBinding().titleText.setPadding(margin8dp, 0, margin8dp, 0);
        
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The listeners keep the parent's context so the parse-error toast can be shown.
        bindListeners(viewHolder, context);
        
        return viewHolder;
    }

    public final void loadGroup(int index, @NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // items is cleared first, so an unknown key leaves the list empty and the view blank.
        items.clear();
        ItemGroup printFormGroup = groupMap.get(key);
        List<List<PlanInfo2>> list = printFormGroup != null ? printFormGroup.getLists() : null;
        if (list != null) {
            // Copies references from the sublist, not the items. A later updateGroup on this index
            // replaces the sublist but does not reach items until loadGroup runs again.
            items.addAll(list.get(index));
        }
        notifyDataSetChanged();
    }

    public final void reindexItems(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        ItemGroup printFormGroup = groupMap.get(key);
        
        if (printFormGroup != null) {
            // Positions run across all sublists in order; for example, sublists of 2 and 3 items
            // get positions 0,1 and 2,3,4. An unknown key changes nothing.
            int count = 0;
            for (List<PlanInfo2> subList : (List<List<PlanInfo2>>) printFormGroup.getLists()) {
                Iterator<PlanInfo2> it = subList.iterator();
                while (it.hasNext()) {
                    PlanInfo2 next = it.next();
                    next.setPosition(count);
                    count++;
                }
            }
        }
    }

    public final void updateGroup(@NotNull List<PlanInfo2> newDataList, int index, @NotNull String key, int groupCount) {
        Intrinsics.checkNotNullParameter(newDataList, "newDataList");
        Intrinsics.checkNotNullParameter(key, "key");
        
        // A new key gets groupCount empty sublists; for a key that already exists, groupCount is
        // ignored.
        if (groupMap.get(key) == null) {
            List<List<PlanInfo2>> newGroups = new ArrayList<>(groupCount);
            for (int i = 0; i < groupCount; i++) {
                newGroups.add(new ArrayList<>());
            }
            groupMap.put(key, new ItemGroup(newGroups));
        }
        
        ItemGroup printFormGroup = groupMap.get(key);
        if (printFormGroup != null) {
            List<List<PlanInfo2>> list = printFormGroup.getLists();
            if (list != null) {
                // Stores newDataList itself, so later changes to that list show up in groupMap.
                // index must be below the number of sublists, or set throws.
                list.set(index, newDataList);
            }
        }
    }

    public final void setOnChangeCountListener(@NotNull OnChangeCountListener listener) {
        Intrinsics.checkNotNullParameter(listener, "onChangeCountListener");
        this.onChangeCountListener = listener;
    }

    public final void setOnItemAddListener(@NotNull OnItemAddListener listener) {
        Intrinsics.checkNotNullParameter(listener, "onItemAddListener");
        this.onItemAddListener = listener;
    }

    public final void setOnItemDeleteListener(@NotNull OnItemDeleteListener listener) {
        Intrinsics.checkNotNullParameter(listener, "onItemDeleteListener");
        this.onItemDeleteListener = listener;
    }

    public final void replaceGroupMap(@NotNull Map<String, ItemGroup> telecomMap) {
        Intrinsics.checkNotNullParameter(telecomMap, "telecomMap");
        // The old map is emptied in place before the field moves to telecomMap, so any reference
        // obtained earlier from getGroupMap ends up empty.
        groupMap.clear();
        groupMap = telecomMap;
    }

    public static final class PrintFormViewHolder extends RecyclerView.ViewHolder {
        public static final int MARGIN_DP = 8;
        @NotNull
        public static final PrintFormViewHolderCompanion Companion = new PrintFormViewHolderCompanion(null);
        private final PrintFormItemBinding binding;
        
        public PrintFormViewHolder(@NotNull PrintFormItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
        
        public final void bind(@NotNull PlanInfo2 data) {
            Intrinsics.checkNotNullParameter(data, "data");
            
            PrintFormItemBinding binding = this.binding;
            // An empty or blank id falls back to label for the title text.
            if ((data.getId().length() == 0) || StringUtil.isBlank(data.getId())) {
                binding.titleText.setText(data.getLabel());
            } else {
                binding.titleText.setText(data.getId());
            }
            
            // Setting the text fires the row's watcher, so binding a row with a positive count
            // also reports it through onChangeCountListener.
            binding.etPrintFormCount.setText(
                new SpannableStringBuilder(String.valueOf(data.getCount()))
            );
            updateButtons(data);
        }
        
        private final void updateButtons(PlanInfo2 data) {
            PrintFormItemBinding binding = this.binding;
            // A count above zero shows the checked icon and the stepper controls. Zero or less
            // shows the unchecked icon and hides the controls with setGone.
            if (data.getCount() > 0) {
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_form_checked, 0, 0, 0
                );
                ImageView btnPrintFormUp = binding.btnPrintFormUp;
                Intrinsics.checkNotNullExpressionValue(btnPrintFormUp, "btnPrintFormUp");
                ViewUtils.show(btnPrintFormUp, false, 1, null);
                
                EditText etPrintFormCount = binding.etPrintFormCount;
                Intrinsics.checkNotNullExpressionValue(etPrintFormCount, "etPrintFormCount");
                ViewUtils.show(etPrintFormCount, false, 1, null);
                
                ImageView btnPrintFormDown = binding.btnPrintFormDown;
                Intrinsics.checkNotNullExpressionValue(btnPrintFormDown, "btnPrintFormDown");
                ViewUtils.show(btnPrintFormDown, false, 1, null);
            } else {
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_form_unchecked, 0, 0, 0
                );
                ImageView btnPrintFormUp = binding.btnPrintFormUp;
                Intrinsics.checkNotNullExpressionValue(btnPrintFormUp, "btnPrintFormUp");
                ViewUtils.setGone(btnPrintFormUp);
                
                EditText etPrintFormCount = binding.etPrintFormCount;
                Intrinsics.checkNotNullExpressionValue(etPrintFormCount, "etPrintFormCount");
                ViewUtils.setGone(etPrintFormCount);
                
                ImageView btnPrintFormDown = binding.btnPrintFormDown;
                Intrinsics.checkNotNullExpressionValue(btnPrintFormDown, "btnPrintFormDown");
                ViewUtils.setGone(btnPrintFormDown);
            }
        }
        
        public final PrintFormItemBinding getBinding() {
            return binding;
        }
        
        public static final class PrintFormViewHolderCompanion {
            private PrintFormViewHolderCompanion() {
            }
            
            public final PrintFormViewHolder create(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                PrintFormItemBinding binding = PrintFormItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), 
                    parent, 
                    false
                );
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new PrintFormViewHolder(binding);
            }

            public PrintFormViewHolderCompanion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
