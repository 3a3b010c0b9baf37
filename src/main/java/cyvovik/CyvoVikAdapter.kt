/*
 * rows is the one list the adapter shows. The items setter fills it, toggle inserts or removes a
 * content-row copy right after a title, and onBindViewHolder picks the visible views by each row's
 * itemType. filterMode is filled by markRead from both the setter and toggle, and setCheckedMap
 * replaces it whole; setSelectAll only changes how later toggles behave.
 */
package cyvovik

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.monkeysphone.R
import app.ui.StringUtil
import com.squareup.picasso.Picasso
import notice.UrgentNoticeModel

/**
 * The urgent notices: a title row per notice, marked while unread, and under an open title its
 * content row. Tapping a title opens or closes its content and marks the notice read; the codes of
 * the read notices are kept in [filterMode]. Unless every notice may stay open ([setSelectAll]),
 * opening one closes the others.
 */
class CyvoVikAdapter : RecyclerView.Adapter<CyvoVikAdapter.Holder>() {

    private val rows = ArrayList<UrgentNoticeModel>()

    /** The codes of the read notices, each stored under itself. */
    val filterMode = HashMap<String, String>()

    private var selectAll = false

    /**
     * Reading gives the live row list, content rows included.
     */
    var items: List<UrgentNoticeModel>
        get() = rows
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            rows.clear()
            rows.addAll(value)
            // Only titles whose isChecked is already false go to markRead, so their codes enter
            // filterMode while titles still showing the unread mark stay out.
            value.filter { it.itemType == ItemType.TITLE && !it.isChecked }.forEach { markRead(it) }
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvUrgentNoticeTitle)
        val unread: View = view.findViewById(R.id.tvUrgentNoticeUnread)
        val content: TextView = view.findViewById(R.id.tvUrgentNoticeContent)
        val image: ImageView = view.findViewById(R.id.ivUrgentNoticeImage)
    }

    fun setCheckedMap(map: Map<String, String>) {
        filterMode.clear()
        filterMode.putAll(map)
    }

    fun setSelectAll(all: Boolean) {
        selectAll = all
    }

    private fun markRead(model: UrgentNoticeModel) {
        // isChecked true is what shows the unread mark in onBindViewHolder, so clearing it hides
        // the mark on the next bind.
        model.isChecked = false
        val code = model.carrier.code.toString()
        filterMode[code] = code
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun toggle(model: UrgentNoticeModel) {
        val position = rows.indexOf(model)
        if (position < 0) return
        if (model.isExpanded) {
            model.isExpanded = false
            // Only the row right after the title is removed, and only when it is a content row.
            if (rows.getOrNull(position + 1)?.itemType == ItemType.CONTENT) rows.removeAt(position + 1)
        } else {
            // Example with selectAll false and rows [T1, C1, T2]: tapping T2 removes C1, giving
            // [T1, T2], then inserts C2 after T2, giving [T1, T2, C2].
            if (!selectAll) {
                rows.removeAll { it.itemType == ItemType.CONTENT }
                rows.forEach { it.isExpanded = false }
            }
            model.isExpanded = true
            markRead(model)
            // The index is looked up again because removing content rows above the title can shift
            // it, which makes the position taken at the start stale.
            rows.add(rows.indexOf(model) + 1, model.copy(itemType = ItemType.CONTENT))
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_urgent_notice, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = rows[position]
        val notice = model.carrier
        val isTitle = model.itemType == ItemType.TITLE
        holder.title.visibility = if (isTitle) View.VISIBLE else View.GONE
        holder.unread.visibility = if (isTitle && model.isChecked) View.VISIBLE else View.GONE
        holder.content.visibility = if (isTitle) View.GONE else View.VISIBLE
        holder.title.text = notice.title
        holder.content.text = notice.content
        // Reset on every bind because holders are reused; only a content row with a non-empty
        // image path shows the image again.
        holder.image.visibility = View.GONE
        if (!isTitle && !StringUtil.isEmpty(notice.imagePath)) {
            holder.image.visibility = View.VISIBLE
            Picasso.get().load(StringUtil.toImageUrl(holder.itemView.context, notice.imagePath)).into(holder.image)
        }
        holder.itemView.setOnClickListener { if (isTitle) toggle(model) }
    }
}
