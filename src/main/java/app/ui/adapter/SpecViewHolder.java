/*
 * Holds one inflated ItemValvoriaBinding and fills it from an ItemData: the title goes into
 * tvTitle as given, and the value goes into tvValue after passing through TextFormatter.format.
 * Holders are made through Companion.create, which inflates the layout against the parent. bind is
 * then called for each item shown. It overwrites both text views every time, so a reused holder
 * keeps nothing from its previous item.
 */
package app.ui.adapter;

import app.model.ItemData;

import app.layout.binding.ItemValvoriaBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import text.TextFormatter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for the sub item.
 */
public final class SpecViewHolder extends RecyclerView.ViewHolder {

    /**
     * ViewHolder's static instances.
     */
    public static final Companion Companion = new Companion(null);

    public static final int MAX_SPACING = 8;

    /**
     * ViewHolder's view binding object.
     */
    private final ItemValvoriaBinding binding;

    public SpecViewHolder(ItemValvoriaBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    /**
     * Bind data from [data].
     */
    public final void bind(ItemData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ItemValvoriaBinding itemValvoriaBinding = this.binding;
        itemValvoriaBinding.tvTitle.setText(data.getTitle());
        itemValvoriaBinding.tvValue.setText(TextFormatter.format(data.getValue()));
    }

    public final ItemValvoriaBinding getBinding() {
        return this.binding;
    }

    public static final class Companion {
        private Companion() {
        }

        public final SpecViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because RecyclerView adds the item view itself; passing parent
            // still lets the layout root take its layout params from it.
            ItemValvoriaBinding itemValvoriaBinding = ItemValvoriaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(itemValvoriaBinding, "inflate(...)");
            return new SpecViewHolder(itemValvoriaBinding);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
