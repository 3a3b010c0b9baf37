/*
 * Shows the picked sheets as text rows from its own copy of them. setItems replaces the copy,
 * addNotice and onNoticeAdded append or refresh rows, and removeNotice, row taps and confirmReset
 * take sheets out. The RecyclerView it is attached to supplies the context for the reset dialog.
 */
package app.notice.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.layout.binding.StringItemBinding;
import app.plan.PlanInfo2;

/**
 * The picked data-room sheets ("선택된 서식지"), each with its count. A tap on a row takes that
 * sheet out (its count goes to 0); when the last one goes, the deselect listener runs.
 */
public final class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {
    /**
     * Filled by copying from the caller's lists, so later changes to those lists only show after
     * setItems or addNotice runs.
     */
    private final List<PlanInfo2> items = new ArrayList<>();
    private Runnable deSelectedListener;
    private RecyclerView recyclerView;

    public void setItems(List<PlanInfo2> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void addNotice(PlanInfo2 item) {
        // A sheet that is already present, as PlanInfo2 equality decides, is not added twice.
        if (!items.contains(item)) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void removeNotice(PlanInfo2 item) {
        int index = items.indexOf(item);
        // A sheet that is not in the list leaves the list unchanged.
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    /** A count changed in the sheet list: the row shows the new count. */
    public void onNoticeAdded(PlanInfo2 item) {
        int index = items.indexOf(item);
        if (index >= 0) notifyItemChanged(index);
        else addNotice(item);
    }

    /** The rows are drawn afresh; the picked sheets stay. */
    public void clearSelection() {
        notifyDataSetChanged();
    }

    public void setDeSelectedListener(Runnable listener) {
        this.deSelectedListener = listener;
    }

    /** Asks before the reset; on yes the list empties and then the action runs. */
    public void confirmReset(Runnable action) {
        // Needs the adapter to be attached first, because only onAttachedToRecyclerView sets
        // recyclerView.
        new AlertDialog.Builder(recyclerView.getContext())
                .setMessage("선택하신 항목을 초기화하시겠습니까?")
                .setNegativeButton("취소", null)
                .setPositiveButton("확인", (dialog, which) -> {
                    items.clear();
                    notifyDataSetChanged();
                    // Runs after the list is emptied; the deselect listener is not called on this
                    // path.
                    action.run();
                })
                .show();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NoticeViewHolder holder = new NoticeViewHolder(StringItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than at creation, because rows shift as
            // sheets are removed; NO_POSITION means the row has no current place in the data, so
            // the tap is ignored.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // The count is reset to 0 on the removed sheet object itself.
            items.remove(position).setCount(0);
            notifyItemRemoved(position);
            // Fires only when a tap empties the list, not after removeNotice or confirmReset.
            if (items.isEmpty() && deSelectedListener != null) deSelectedListener.run();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
        PlanInfo2 item = items.get(position);
        // A sheet with a null or empty id shows its label instead. With count 3 and id A the row
        // reads "A 3장"; with count 1 it reads just "A".
        String title = item.getId() == null || item.getId().isEmpty() ? item.getLabel() : item.getId();
        holder.binding.tvItemText.setText(item.getCount() > 1 ? title + " " + item.getCount() + "장" : title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class NoticeViewHolder extends RecyclerView.ViewHolder {
        final StringItemBinding binding;

        NoticeViewHolder(StringItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
