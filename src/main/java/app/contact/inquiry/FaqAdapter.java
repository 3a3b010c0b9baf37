/*
 * Lists FAQ rows where tapping a question expands or collapses its answer. A tap inserts a copy of
 * the question, with its type changed to ANSWER, directly below it, or removes that row again. The
 * question's expanded flag is flipped and a new list is submitted, and DIFF_CALLBACK lets
 * ListAdapter work out the row changes. The rule that an expanded question is immediately followed
 * by its answer row is what toggleAnswer relies on. The view holder picks the text and colour from
 * the item's type and expanded flag.
 */
package app.contact.inquiry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.core.monkeysphone.R;
import faq.FaqContent;
import faq.FaqItemType;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import sjw.core.monkeysphone.databinding.FaqItemBinding;

import text.TextFormatter;

public final class FaqAdapter extends ListAdapter<FaqContent, FaqAdapter.FaqViewHolder> {
    public static final FaqAdapterCompanion Companion = new FaqAdapterCompanion(null);
    /**
     * Items count as the same row when their ids match, and rows are rebound when equals differs,
     * for example after the expanded flag flips.
     */
    private static final DiffUtil.ItemCallback<FaqContent> DIFF_CALLBACK = new DiffUtil.ItemCallback<FaqContent>() {
        public boolean areItemsTheSame(FaqContent oldItem, FaqContent newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }

        public boolean areContentsTheSame(FaqContent oldItem, FaqContent newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };

    public FaqAdapter() {
        super(DIFF_CALLBACK);
    }

    public void bindItem(FaqViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FaqContent item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        holder.bind(item);
    }

    /**
     * Reads the position at click time. -1 is RecyclerView.NO_POSITION, which occurs while a row
     * is being removed, and such taps are ignored. For example, with [Q0, Q1, Q2], tapping
     * collapsed Q1 (index 1) gives [Q0, Q1 expanded, A1, Q2]; tapping Q1 again removes index 2 and
     * gives [Q0, Q1, Q2].
     */
    private static final void toggleAnswer(FaqViewHolder faqViewHolder, FaqAdapter faqAdapter, View view) {
        Integer position = Integer.valueOf(faqViewHolder.getBindingAdapterPosition());
        if (position.intValue() == -1) {
            position = null;
        }
        if (position != null) {
            int index = position.intValue();
            FaqContent item = faqAdapter.getItem(index);
            // answers themselves are not expandable
            if (item.getType() == FaqItemType.ANSWER) {
                return;
            }
            List<FaqContent> currentList = faqAdapter.getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
            // getCurrentList is read-only, and submitList needs a new list instance to diff
            // against, so the list is copied.
            List<FaqContent> mutableList = CollectionsKt.toMutableList(currentList);
            if (item.isExpanded()) {
                mutableList.remove(index + 1);
            } else {
                // Under Kotlin's copy default mask, 23 keeps every field except the fourth, so
                // only the type becomes ANSWER. The answer row therefore keeps the question's id.
                mutableList.add(index + 1, FaqContent.copy$default(item, 0, null, null, FaqItemType.ANSWER, false, 23, null));
            }
            // Mask 15 keeps the first four fields and sets only the expanded flag. Changes made at
            // index + 1 do not shift index, so this set still targets the question.
            mutableList.set(index, FaqContent.copy$default(item, 0, null, null, null, !item.isExpanded(), 15, null));
            faqAdapter.submitList(mutableList);
        }
    }

    /**
     * Returns ListAdapter's current read-only list itself, not a copy.
     */
    public final List<FaqContent> getCurrentItems() {
        List<FaqContent> currentList = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        return currentList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        FaqItemBinding faqItemBindingInflate = FaqItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(faqItemBindingInflate, "inflate(...)");
        final FaqViewHolder faqViewHolder = new FaqViewHolder(faqItemBindingInflate);
        final FaqAdapter faqAdapter = this;
        // The listener is set once per holder. It looks up the position on each click, so it stays
        // correct after the holder is recycled.
        faqItemBindingInflate.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                FaqAdapter.toggleAnswer(faqViewHolder, faqAdapter, view);
            }
        });
        return faqViewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(FaqViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    public static final class FaqAdapterCompanion {
        private FaqAdapterCompanion() {
        }

        public FaqAdapterCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final class FaqViewHolder extends RecyclerView.ViewHolder {
        private final FaqItemBinding binding;

        public FaqViewHolder(FaqItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Both branches set the text colour because recycled holders keep the colour of the last
         * item they showed. A question shows its question text, highlighted when expanded. An
         * answer shows the formatted answer, and a null answer clears the text.
         */
        public final void bind(FaqContent faqContent) {
            Intrinsics.checkNotNullParameter(faqContent, "faqContent");
            FaqItemBinding root = this.binding;
            if (faqContent.getType() == FaqItemType.QUESTION) {
                root.tvContent.setText(faqContent.getQuestion());
                if (faqContent.isExpanded()) {
                    // highlighted text color resource
                    root.tvContent.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.text_highlight));
                } else {
                    // default text color resource
                    root.tvContent.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.text2));
                }
            } else {
                TextView textView = root.tvContent;
                String strC = faqContent.getAnswer();
                textView.setText(strC != null ? TextFormatter.format(strC) : null);
                root.tvContent.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.text2));
            }
        }
    }
}
