package app.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h_2;
import androidx.recyclerview.widget.q_2;

/**
 * The string value is both identity and content, so equal strings count as one item for diffing.
 */
public final class StringAdapter extends q_2 {
    public static final Companion Companion = new Companion(null);
    private static final h_2.f_2 diffCallback = new h_2.f_2() {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            return areContentsTheSame((String) oldItem, (String) newItem);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            return areItemsTheSame((String) oldItem, (String) newItem);
        }

        public boolean areContentsTheSame(String oldItem, String newItem) {
            I5.t_2.e(oldItem, "oldItem");
            I5.t_2.e(newItem, "newItem");
            return I5.t_2.a(oldItem, newItem);
        }

        public boolean areItemsTheSame(String oldItem, String newItem) {
            I5.t_2.e(oldItem, "oldItem");
            I5.t_2.e(newItem, "newItem");
            // Same check as contents: an edited string never counts as the same item, only as a
            // different one.
            return I5.t_2.a(oldItem, newItem);
        }
    };

    public static final class Companion {
        private Companion() {
        }

        public Companion(I5.k_2 marker) {
            this();
        }
    }

    public StringAdapter() {
        // Needs no listener; the rows only display text.
        super(diffCallback);
    }

    public void bindItem(StringViewHolder holder, int position) {
        I5.t_2.e(holder, "holder");
        String text = (String) G(position);
        Object item = G(position);
        I5.t_2.d(item, "getItem(...)");
        // The item is cast to String because the adapter holds only strings.
        holder.bind((String) item);
    }

    @Override
    public StringViewHolder w(ViewGroup parent, int viewType) {
        I5.t_2.e(parent, "parent");
        return StringViewHolder.Companion.create(parent);
    }

    @Override
    public void u(RecyclerView.F_2 viewHolder, int position) {
        Object holder = viewHolder;
        bindItem((StringViewHolder) holder, position);
    }
}
