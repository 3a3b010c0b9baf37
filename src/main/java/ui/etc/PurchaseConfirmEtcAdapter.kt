/*
 * Holds its own copy of the rows, which setItems replaces whole. Each holder inflates one
 * TextRowBinding and gets that row's name, label and price strings.
 */
package ui.etc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.layout.binding.TextRowBinding
import app.model.EtcItem

/** The add-on rows of the purchase confirmation: each row's name, label and price, as the joined-device page shows them. */
class PurchaseConfirmEtcAdapter : RecyclerView.Adapter<PurchaseConfirmEtcAdapter.Holder>() {

    private val items = ArrayList<EtcItem>()

    fun setItems(list: List<EtcItem>) {
        // Copying into the adapter's own list keeps later changes to the caller's list out; no
        // diff is computed, so every row is redrawn.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * attachToParent is false because the RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.tvItemBugaName.text = item.name
        holder.binding.tvItemBugaLabel.text = item.label
        holder.binding.tvItemBugaPrice.text = item.price
    }

    override fun getItemCount(): Int = items.size

    class Holder(val binding: TextRowBinding) : RecyclerView.ViewHolder(binding.root)
}
