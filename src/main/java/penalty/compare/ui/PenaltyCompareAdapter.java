/*
 * Shows comparison rows in a RecyclerView from a list that setItems replaces as a whole. Each row
 * is inflated through the holder's factory and bound by handing the whole list to the holder. The
 * holder picks its own entry by its binding adapter position, and it also reads the list's first
 * entry to decide whether the third price row appears. The title, total and first price switch
 * between gongsi and choice amounts depending on the item's kind, while the monthly row is shared.
 */
package penalty.compare.ui;

import app.layout.binding.PenaltyCompareItemBinding;
import app.layout.binding.PenaltyCompareItemContent;
import app.core.monkeysphone.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import penalty.cable.PenaltyCompareItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.ContextTextUtils;
import util.ViewUtils;

public final class PenaltyCompareAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter; setItems copies the elements into it, so later changes to the caller's
     * list are not seen.
     */
    private final ArrayList<PenaltyCompareItem> items = new ArrayList<>();

    public void onBindItem(PenaltyCompareViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position argument is not used; bind looks up its entry from the holder's binding
        // adapter position.
        holder.bind(items);
    }

    @Override
    public PenaltyCompareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return PenaltyCompareViewHolder.FACTORY.create(parent);
    }

    public final void setItems(List<PenaltyCompareItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        items.clear();
        items.addAll(list);
        // A full refresh is used, so every visible row is rebound after each replacement.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Every position gets its own view type.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem((PenaltyCompareViewHolder) holder, position);
    }

    public static final class PenaltyCompareViewHolder extends RecyclerView.ViewHolder {
        public static final ViewHolderFactory FACTORY = new ViewHolderFactory(null);
        public static final int MAX_ROWS = 8;
        private final PenaltyCompareItemBinding binding;

        public PenaltyCompareViewHolder(PenaltyCompareItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Takes the complete list rather than one item, because the third row depends on element 0
         * as well as on this holder's own entry.
         */
        public final void bind(ArrayList items) {
            Intrinsics.checkNotNullParameter(items, "list");
            PenaltyCompareItemContent content = binding.layoutContent;
            Object element = items.get(getBindingAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(element, "get(...)");
            PenaltyCompareItem item = (PenaltyCompareItem) element;

            ImageView coinView = content.ivPenaltyCompareCoin;
            Intrinsics.checkNotNullExpressionValue(coinView, "ivPenaltyCompareCoin");
            ViewUtils.setVisibilityWithDefaults(coinView, false, 1, null);

            Context context = itemView.getContext();
            if (item.isGongsi()) {
                TextView title = content.tvPenaltyCompareDetailTitle1;
                Intrinsics.checkNotNull(context);
                title.setText(ContextTextUtils.getString(context, R.string.penalty_result_summary_new));
            } else {
                TextView title = content.tvPenaltyCompareDetailTitle1;
                Intrinsics.checkNotNull(context);
                title.setText(ContextTextUtils.getString(context, R.string.penalty_result_summary_hold));
            }

            content.tvPenaltyCompareMonth.setText(ContextTextUtils.getFormattedString(context, R.string.penalty_result_summary_price_introduce_format, Integer.valueOf(item.getMonth())));
            TextView totalText = content.tvPenaltyCompareTotal;
            int first;
            int second;
            // The total differs by kind. Gongsi adds its amount, the monthly amount and the
            // conversion support, e.g. 100000 + 50000 + 30000 = 180000. Choice adds its amount and
            // the monthly amount, e.g. 80000 + 50000 = 130000.
            if (item.isGongsi()) {
                first = item.getGongsiAmount() + item.getMonthlyAmount();
                second = item.getConversionSupport();
            } else {
                first = item.getChoiceAmount();
                second = item.getMonthlyAmount();
            }
            totalText.setText(ContextTextUtils.getFormattedString(context, R.string.general_money_won_unit, first + second));
            // The first price row shows the kind's own amount without the monthly part, which goes
            // on the second row.
            content.tvPenaltyCompareDetailPrice1.setText(ContextTextUtils.getFormattedString(context, R.string.general_money_won_unit, item.isGongsi() ? item.getGongsiAmount() : item.getChoiceAmount()));
            content.tvPenaltyCompareDetailTitle2.setText(ContextTextUtils.getString(context, R.string.penalty_result_popup_monthly_price_title));
            content.tvPenaltyCompareDetailPrice2.setText(ContextTextUtils.getFormattedString(context, R.string.general_money_won_unit, item.getMonthlyAmount()));
            // The third row is only used when the first item carries a conversion support amount.
            if (((PenaltyCompareItem) items.get(0)).getConversionSupport() > 0) {
                // Within this case the row is shown on gongsi items and hidden on choice items.
                // When item 0 has no support, this row is hidden.
                TextView priceView3 = content.tvPenaltyCompareDetailPrice3;
                // Because element 0 decides the branch, all rows in one list take the same branch,
                // whatever their own support amount is.
                Intrinsics.checkNotNullExpressionValue(priceView3, "tvPenaltyCompareDetailPrice3");
                ViewUtils.setVisible(priceView3, item.isGongsi());
                TextView titleView3 = content.tvPenaltyCompareDetailTitle3;
                Intrinsics.checkNotNullExpressionValue(titleView3, "tvPenaltyCompareDetailTitle3");
                ViewUtils.setVisible(titleView3, item.isGongsi());
                content.tvPenaltyCompareDetailPrice3.setText(ContextTextUtils.getFormattedString(context, R.string.general_money_won_unit, item.getConversionSupport()));
                content.tvPenaltyCompareDetailTitle3.setText("전환지원");
            } else {
                // Both views are set hidden explicitly, so a row rebound after setItems does not
                // keep a third row shown by an earlier binding.
                ViewUtils.setVisible(content.tvPenaltyCompareDetailPrice3, false);
                ViewUtils.setVisible(content.tvPenaltyCompareDetailTitle3, false);
            }
        }

        public static final class ViewHolderFactory {
            private ViewHolderFactory() {
            }

            public final PenaltyCompareViewHolder create(ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Inflated with attachToRoot false, since RecyclerView attaches the row view
                // itself.
                PenaltyCompareItemBinding binding = PenaltyCompareItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                );
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                return new PenaltyCompareViewHolder(binding);
            }

            /**
             * Used only to create the shared FACTORY instance; the marker is ignored.
             */
            public ViewHolderFactory(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
