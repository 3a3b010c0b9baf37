/*
 * Shows a list of insurance plans as rows: submit swaps the list and updateEnabled the discount
 * flag, each redrawing every row, and binding reads both to fill the texts and decide which rows
 * are enabled.
 */
package insurance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.monkeysphone.R
import insurance.model.InsuranceItemSelection

/**
 * The plans of one panel of the insurance picker: name, cover and monthly fee; a tap hands the
 * plan on. While the discount is applied only the phone-replacement pass (폰교체 패스) rows are
 * enabled.
 */
class InsuranceListAdapter(private val onClick: (InsuranceItemSelection) -> Unit) :
    RecyclerView.Adapter<InsuranceListAdapter.Holder>() {

    /**
     * Looks up the three text views once per row view, so rebinding a recycled row does not search
     * the layout again.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.product_name)
        val premium: TextView = view.findViewById(R.id.product_premium)
        val price: TextView = view.findViewById(R.id.product_price)
    }

    /**
     * Replaced as a whole by submit; the adapter never edits it in place.
     */
    private var items: List<InsuranceItemSelection> = emptyList()
    private var discountApplied = false

    fun submit(items: List<InsuranceItemSelection>) {
        this.items = items
        // No per-item diff is done, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun updateEnabled(discountApplied: Boolean) {
        this.discountApplied = discountApplied
        notifyDataSetChanged()
    }

    fun notifyDataChanged() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.listview_item_product, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.contract.name
        holder.premium.text = item.contract.title
        // The fee from getDiscount(true) gets thousands separators: 33000 shows as 월 33,000원.
        holder.price.text = "월 %,d원".format(item.contract.getDiscount(true))
        // With the discount off every row is enabled; with it on, a name must contain both words,
        // so "폰교체 패스" stays enabled while "폰교체 안심" does not.
        holder.itemView.isEnabled = !discountApplied ||
            (item.contract.name.contains("폰교체") && item.contract.name.contains("패스"))
        // The click hands on the whole selection, code and category included, not just the
        // contract.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
