/*
 * Shows a list of strings, one per row, through ListAdapter. Equal text counts both as the same
 * row and as unchanged content, so DiffUtil only inserts, removes or moves rows and never rebinds
 * one in place. The diff callback's Object overloads cast to String and hand off to typed
 * overloads that reject null. Holders come from StringViewHolder.Companion.create and have no
 * click handling.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

public final class StringAdapter extends ListAdapter {
    public static final Companion Companion = new Companion(null);
    private static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Hands off to the String overload below. An element that is not a String fails the
            // cast with ClassCastException.
            return areContentsTheSame((String) oldItem, (String) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areItemsTheSame((String) oldItem, (String) newItem);
        }

        public boolean areContentsTheSame(String oldItem, String newItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
        }

        // Uses the same test as areContentsTheSame, so a row found in both lists is never reported
        // as changed.
        public boolean areItemsTheSame(String oldItem, String newItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
        }
    };

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public StringAdapter() {
        super(diffCallback);
    }

    public void bindItem(StringViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        String text = (String) getItem(position);
        Object item = getItem(position);
        // Fails with a null check if the list holds a null at this position.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        holder.bind((String) item);
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        return StringViewHolder.Companion.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object holder = viewHolder;
        bindItem((StringViewHolder) holder, position);
    }
}
