/*
 * Holds one text row and sets its text view from a String. create inflates the row layout with the
 * parent's context and does not attach it, leaving that to RecyclerView.
 */
package app.ui.adapter;

import app.layout.binding.StringItemBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class StringViewHolder extends RecyclerView.ViewHolder {
    private final StringItemBinding binding;

    public static final Companion Companion = new Companion(null);

    public static final int defaultSpan = 8;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final StringViewHolder create(ViewGroup parent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
            StringItemBinding inflate = StringItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            return new StringViewHolder(inflate);
        }
    }

    public StringViewHolder(StringItemBinding binding) {
        super(binding.getRoot());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(String data) {
        // A null string is rejected here, before it reaches the text view.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        this.binding.tvItemText.setText(data);
    }
}
