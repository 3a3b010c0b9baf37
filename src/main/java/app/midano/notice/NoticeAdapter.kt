/*
 * Lists a day's support-price changes in a RecyclerView. submitList keeps only the PriceChange
 * entries of whatever list it gets and redraws every row. Each bound row passes its price fields
 * to PriceNoticeBinder and reports taps through onItemClick.
 */
package app.midano.notice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.monkeysphone.R
import app.pricechange.PriceNoticeBinder
import app.support.price.PriceChange

/** A day's support-price changes (the subsidy notification, the daily list): one row a model, prices before and after and the change notices. */
class NoticeAdapter : RecyclerView.Adapter<NoticeAdapter.ChangeHolder>() {
    /**
     * Replaced whole by submitList and never changed in place; row positions index straight into
     * it.
     */
    private var changes: List<PriceChange> = emptyList()

    /** Called with the change of a tapped row. */
    var onItemClick: ((PriceChange) -> Unit)? = null

    /**
     * Looks up each view of item_mida_no_notice once, when the row is created, so binding a row
     * does no lookups.
     */
    class ChangeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val carrier: ImageView = view.findViewById(R.id.ivItemMidaNoNoticeCarrier)
        val model: TextView = view.findViewById(R.id.tvItemMidaNoNoticeModel)
        val modelNum: TextView = view.findViewById(R.id.tvItemMidaNoNoticeModelNum)
        val chulgo: TextView = view.findViewById(R.id.tvItemMidaNoNoticeChulgo)
        val chulgoNotice: TextView = view.findViewById(R.id.tvItemMidaNoNoticeChulgoNotice)
        val gongsi: TextView = view.findViewById(R.id.tvItemMidaNoNoticeGongsi)
        val gongsiNotice: TextView = view.findViewById(R.id.tvItemMidaNoNoticeGongsiNotice)
        val conversion: TextView = view.findViewById(R.id.tvItemMidaNoNoticeConversion)
        val conversionNotice: TextView = view.findViewById(R.id.tvItemMidaNoNoticeConversionNotice)
    }

    /** Shows the changes (PriceChange rows) of the list given. */
    fun submitList(list: List<*>) {
        // Entries of any other type are dropped, so a list of 5 items with 2 non-PriceChange
        // entries shows 3 rows.
        changes = list.filterIsInstance<PriceChange>()
        // The whole list may differ from the last one, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = changes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangeHolder =
        ChangeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mida_no_notice, parent, false))

    override fun onBindViewHolder(holder: ChangeHolder, position: Int) {
        val change = changes[position]
        val context = holder.itemView.context
        holder.carrier.setImageResource(change.carrier.iconResId)
        PriceNoticeBinder.bindModel(change, holder.model, holder.modelNum)
        PriceNoticeBinder.bindChulgoPrice(context, change, holder.chulgo)
        PriceNoticeBinder.bindGongsiPrice(context, change, holder.gongsi)
        PriceNoticeBinder.bindConversionPrice(context, change, holder.conversion)
        PriceNoticeBinder.bindNotices(change, holder.chulgoNotice, holder.gongsiNotice, holder.conversionNotice)
        // Set again on every bind so a recycled row reports the change it now shows; with no
        // callback set, a tap does nothing.
        holder.itemView.setOnClickListener { onItemClick?.invoke(change) }
    }
}
