package app.ui.adapter;

import app.layout.binding.StringItemBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class StringViewHolder extends RecyclerView.F_2 {
    private final StringItemBinding binding;

    public static final Companion Companion = new Companion(null);

    public static final int defaultSpan = 8;

    public static final class Companion {
        private Companion() {
        }

        public Companion(I5.k_2 marker) {
            this();
        }

        /**
         * Inflated with attachToRoot false; the parent list adds the view itself.
         */
        public final StringViewHolder create(ViewGroup parent) {
            I5.t_2.e(parent, "parent");
            StringItemBinding inflate = StringItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            I5.t_2.d(inflate, "inflate(...)");
            return new StringViewHolder(inflate);
        }
    }

    public StringViewHolder(StringItemBinding binding) {
        I5.t_2.e(binding, "binding");
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Sets only the text, so each bind fully replaces what a reused holder showed before.
     */
    public final void bind(String data) {
        I5.t_2.e(data, "data");
        this.binding.tvItemText.setText(data);
    }
}
