/*
 * Shows each PlanInfo2 as a single-line, bold text row built in code, and opens a
 * ReceiptImageFragment dialog for the tapped item. items stays null until setItems runs, so
 * setItems must precede any call to getItemCount.
 */
package app.core.monkeysphone;

import app.dialog.ReceiptImageFragment;
import app.plan.PlanInfo2;

import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ItemListAdapter extends RecyclerView.Adapter {
    PlanInfo2[] items;
    AppCompatActivity activity;

    public ItemListAdapter(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The row text is the item's id.
     */
    public void bindItem(TextViewHolder holder, int position) {
        PlanInfo2 item = this.items[position];

        ((TextView) holder.itemView).setText(item.getId());
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(this.activity);
        // -16777216 is 0xFF000000, opaque black. Size unit 0 is pixels, which matches
        // getDimensionPixelSize.
        textView.setTextColor(-16777216);
        textView.setTextSize(0, (float) this.activity.getResources().getDimensionPixelSize(R.dimen.font_size_20));
        // Style 1 is bold; Linkify mask 1 turns web URLs in the text into links.
        textView.setTypeface(null, 1);
        textView.setBackgroundResource(R.drawable.selector_item_bg);
        Linkify.addLinks(textView, 1);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Gravity 16 centres the text vertically; the check icon sits to the left of the text.
        textView.setGravity(16);
        textView.setPadding(this.activity.getResources().getDimensionPixelSize(R.dimen.view_height_15), 0, 0, 0);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_check_green, 0, 0, 0);
        textView.setCompoundDrawablePadding(this.activity.getResources().getDimensionPixelSize(R.dimen.view_height_5));
        textView.setLayoutParams(new RecyclerView.LayoutParams(-1, this.activity.getResources().getDimensionPixelSize(R.dimen.view_height_40)));
        final TextViewHolder holder = new TextViewHolder(textView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position is read when the click happens, so it follows the row's current
                // binding.
                new ReceiptImageFragment.ReceiptImageFragmentBuilder(ItemListAdapter.this.items[holder.getBindingAdapterPosition()]).build().show(ItemListAdapter.this.activity.getSupportFragmentManager(), ReceiptImageFragment.class.getSimpleName());
            }
        });
        return holder;
    }

    public void setItems(ArrayList items2) {
        // Copies the list into an array, so later changes to the list do not reach the adapter.
        // The adapter is not notified here.
        this.items = (PlanInfo2[]) items2.toArray(new PlanInfo2[items2.size()]);
    }

    @Override
    public int getItemCount() {
        return this.items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((TextViewHolder) viewHolder, position);
    }
}
