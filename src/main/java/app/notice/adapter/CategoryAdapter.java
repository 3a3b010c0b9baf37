/*
 * Shows a list of ProfileInfo entries as single-choice rows, each displaying the entry's phone
 * text. selectedPosition is the only selection state. Binding compares each position against it,
 * and a row tap moves it, refreshes the old and new rows, then reports the newly selected profile.
 * replaceItems swaps the whole list and resets the selection to the first row. Row width, height,
 * padding and text size are applied when each holder is created.
 */
package app.notice.adapter;

import app.core.monkeysphone.R;
import app.layout.binding.CategoryItemBinding;
import app.plan.ProfileInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import util.ViewUtils;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    
    private final List<ProfileInfo> items = new ArrayList<>();
    /**
     * Defaults to 0, so the first row shows as selected until a tap or replaceItems changes it. It
     * is never range-checked against items.
     */
    private int selectedPosition;
    /**
     * Must be set before any row is tapped, because a tap with no listener throws from the
     * uninitialized-property check.
     */
    private OnCategoryClickListener onCategoryClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(@NotNull CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only the empty list is guarded; otherwise position is trusted to be within items.
        if (items.size() > 0) {
            holder.bind(items.get(position), selectedPosition == position);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull CategoryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    @NotNull
    public CategoryViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CategoryViewHolder viewHolder = CategoryViewHolder.Companion.create(parent);
        
        int margin8dp = parent.getContext().getResources().getDimensionPixelSize(R.dimen.detail_group_gap);
        // Only left padding is set; the other three sides are zero.
        viewHolder.itemView.setPadding(margin8dp, 0, 0, 0);
        
        // -1 is MATCH_PARENT for the width; the height is a fixed pixel size from resources.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
            -1, 
            parent.getContext().getResources().getDimensionPixelSize(R.dimen.option_row_height)
        );
        viewHolder.itemView.setLayoutParams(layoutParams);
        
        // getDimensionPixelSize already returns pixels, so the unit must be COMPLEX_UNIT_PX or the
        // size would be scaled a second time.
        viewHolder.getBinding().tvCategory.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, 
            parent.getContext().getResources().getDimensionPixelSize(R.dimen.font_button)
        );
        
        viewHolder.itemView.setOnClickListener(view -> {
            int previousPosition = selectedPosition;
            // The position is read at tap time instead of being captured at creation, because the
            // holder is reused for different rows.
            int clickedPosition = viewHolder.getAdapterPosition();
            // NO_POSITION covers a holder that is being removed or not yet laid out. Tapping the
            // already selected row does nothing and fires no callback.
            if (clickedPosition != RecyclerView.NO_POSITION && previousPosition != clickedPosition) {
                selectedPosition = clickedPosition;
                // Both rows are refreshed so the old one loses the selected state and the new one
                // gains it. For example, moving from 2 to 5 rebinds rows 2 and 5 only.
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                
                OnCategoryClickListener listener = this.onCategoryClickListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onCategoryClickListener");
                    listener = null;
                }
                // Selection and row notifications happen before this call, so if it throws, the
                // new selection stays in place.
                listener.onCategoryClick(items.get(selectedPosition), selectedPosition);
            }
        });
        
        return viewHolder;
    }

    public final void replaceItems(@NotNull List<ProfileInfo> newDataList) {
        Intrinsics.checkNotNullParameter(newDataList, "newDataList");
        items.clear();
        items.addAll(newDataList);
        // Resetting to 0 keeps the selection inside the new list whenever that list is non-empty.
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public final void setOnCategoryClickListener(@NotNull OnCategoryClickListener onCategoryClickListener) {
        Intrinsics.checkNotNullParameter(onCategoryClickListener, "onCategoryClickListener");
        this.onCategoryClickListener = onCategoryClickListener;
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int MARGIN_DP = 8;
        @NotNull
        public static final CategoryViewHolderCompanion Companion = new CategoryViewHolderCompanion(null);
        private final CategoryItemBinding binding;
        
        public CategoryViewHolder(@NotNull CategoryItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
        
        /**
         * Selection is shown only through ViewUtils.setSelectedState on the root view, so every
         * rebind must pass the current flag.
         */
        public final void bind(@NotNull ProfileInfo dataList, boolean isSelected) {
            Intrinsics.checkNotNullParameter(dataList, "dataList");
            binding.tvCategory.setText(dataList.getPhone());
            
            // The binding's root view is itself a TextView.
            TextView textView = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(textView, "getRoot(...)");
            ViewUtils.setSelectedState(textView, isSelected);
        }
        
        public final CategoryItemBinding getBinding() {
            return binding;
        }
        
        public static final class CategoryViewHolderCompanion {
            private CategoryViewHolderCompanion() {
            }
            
            public final CategoryViewHolder create(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                CategoryItemBinding binding = CategoryItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), 
                    parent, 
                    false
                );
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new CategoryViewHolder(binding);
            }

            public CategoryViewHolderCompanion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
