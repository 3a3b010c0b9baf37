/*
 * Shows a list of carrier entries in a RecyclerView, binding each row from a CarrierInfo and
 * passing tapped entries to a callback given at construction. The adapter owns one item list.
 * submitItems replaces its whole content and redraws every row, and getItemCount and binding both
 * read from that list. onCreateViewHolder inflates a full-width row and attaches a click handler
 * once per holder. On a tap, the handler looks up the row's current position in the list and hands
 * that item to the callback.
 */
package app.plan3;

import kotlin.jvm.functions.Function1;

import app.layout.binding.ItemGulhabBinding;

import app.contract.CarrierInfo;


import util.ViewUtils;

import kotlin.Unit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class GulhabAdapter extends RecyclerView.Adapter {
    private final Function1 onGulhabClick;
    private final ArrayList items;

    public GulhabAdapter(Function1 onGulhabClick) {
        super();
        this.onGulhabClick = onGulhabClick;
        this.items = new ArrayList();
    }

    /**
     * Reads the holder's position at tap time rather than one captured at creation, because
     * holders are recycled across rows. NO_POSITION, such as for a row being removed after a data
     * change, makes the tap do nothing. Returns Unit to fit the Kotlin function shape of the click
     * lambda.
     */
    private static final Unit handleItemClick(GulhabAdapter adapter, GulhabViewHolder holder, View view) {
        Function1 callback = adapter.onGulhabClick;
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return Unit.INSTANCE;
        }
        Object item = adapter.items.get(position);
        callback.invoke(item);
        return Unit.INSTANCE;
    }

    public void bindHolder(GulhabViewHolder holder, int position) {
        Object item = this.items.get(position);
        // The list is raw, so every item passed to submitItems must be a CarrierInfo or this cast
        // fails at bind time.
        holder.bind((CarrierInfo) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GulhabViewHolder) holder, position);
    }

    @Override
    public GulhabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemGulhabBinding binding = ItemGulhabBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the list's width and
        // sizes its height to content.
        binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        GulhabViewHolder holder = new GulhabViewHolder(binding);
        ConstraintLayout root = binding.getRoot();
        // The listener is attached here, once per holder, and not in bind, so rebinding a recycled
        // row never stacks listeners; the item is resolved per tap by handleItemClick.
        ViewUtils.setOnClick(root, 0, view -> handleItemClick(this, holder, (View) view), 1, null);
        return holder;
    }

    /**
     * Contents are copied into the adapter's own list, so later changes to newList don't show
     * until it is submitted again; notifyDataSetChanged rebinds every visible row.
     */
    public final void submitItems(List newList) {
        items.clear();
        items.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class GulhabViewHolder extends RecyclerView.ViewHolder {
        private final ItemGulhabBinding binding;

        public GulhabViewHolder(ItemGulhabBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(CarrierInfo gulhab) {
            ItemGulhabBinding binding = this.binding;
            String type = gulhab.getType();
            // The icon text breaks at every space, so a type "A B" is shown as "A" over "B".
            String formattedType = type.replace(" ", "\n");
            // The possibility label is shown only for possible entries and hidden otherwise, so a
            // recycled row never keeps the previous entry's state.
            if (gulhab.isPossible()) {
                TextView possibility = binding.tvGulhabPossibility;
                ViewUtils.show(possibility, false, 1, null);
            } else {
                TextView possibility = binding.tvGulhabPossibility;
                ViewUtils.hide(possibility, false, 1, null);
            }
            // The colour resource is resolved to a colour int for setTextColor, while setTint
            // below takes the resource id itself; both come from the same getColorRes.
            int color = ResourcesCompat.getColor(itemView.getContext().getResources(), gulhab.getColorRes(), null);
            binding.tvGulhabTitle.setText(gulhab.getTitle());
            binding.tvGulhabDescription.setText(gulhab.getDescription());
            binding.tvGulhabIcon.setText(formattedType);
            AppCompatTextView icon = binding.tvGulhabIcon;
            ViewUtils.setTint(icon, gulhab.getColorRes());
            binding.tvGulhabIcon.setTextColor(color);
        }
    }
}
