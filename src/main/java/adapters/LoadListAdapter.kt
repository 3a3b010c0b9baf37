/*
 * Holds the rows of one saved-consultation list, mobile or cable as fixed at construction, shows
 * each as a fee item and tracks edit-mode selection by order id. Rows come in through addItems and
 * leave through removeItems or clearItems. Both removals drop matching selections, adjust the
 * shown total and tell the load-request listener whether the list is empty. Tap and long-press
 * handlers are attached once per holder and read the listeners and modes when they fire, so later
 * setter calls take effect without rebinding.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.layout.binding.FeeItem
import app.plan.OrderDetail
import app.ui.StringUtil
import app.zaltalix.ZaltaLixDialog

/**
 * The saved-consultation list of [ZaltaLixDialog] (mobile or cable rows). A tap opens the row,
 * or in edit mode selects it for deletion; a long press asks to delete that row.
 */
class LoadListAdapter(private val isMobile: Boolean) : RecyclerView.Adapter<LoadListAdapter.Holder>() {

    fun interface OnItemClickListener {
        fun onItemClick(detail: OrderDetail, isMobile: Boolean)
    }

    fun interface OnDeleteItemListener {
        fun onDelete(idxList: StringBuilder, uids: Array<String>)
    }

    class Holder(val binding: FeeItem) : RecyclerView.ViewHolder(binding.root)

    /**
     * Display order; adapter positions index straight into this list.
     */
    private val items = ArrayList<OrderDetail>()
    /**
     * Order ids in the order they were picked, so deleteSelectedItems joins them in that order; a
     * set keeps a repeated tap from adding an id twice.
     */
    private val selected = LinkedHashSet<String>()
    private var editMode = false
    private var overwriteMode = false
    private var total: String? = null
    private var fragment: Fragment? = null
    private var mobileOffset = 0
    private var cableOffset = 0
    private var itemClickListener: OnItemClickListener? = null
    private var deleteListener: OnDeleteItemListener? = null
    private var loadRequestListener: ZaltaLixDialog.OnLoadRequestListener? = null

    fun setOverwriteMode(overwrite: Boolean) { overwriteMode = overwrite }
    fun setFragment(fragment: Fragment) { this.fragment = fragment }
    fun setOnItemClickListener(listener: OnItemClickListener) { itemClickListener = listener }
    fun setOnDeleteItemListener(listener: OnDeleteItemListener) { deleteListener = listener }
    fun setOnLoadRequestListener(listener: ZaltaLixDialog.OnLoadRequestListener) { loadRequestListener = listener }

    /** The total the server reported with the first page. */
    fun setListInfo(info: String?) { total = info }

    fun updatePaging(refresh: Boolean, mobileOffset: Int, cableOffset: Int) {
        this.mobileOffset = mobileOffset
        this.cableOffset = cableOffset
    }

    /**
     * start is read before addAll, so only the new range is announced and existing rows keep their
     * views.
     */
    fun addItems(list: List<OrderDetail>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Drops the rows with these ids, lowers the total by as many and reports whether the list is now empty. */
    fun removeItems(vararg uids: String) {
        val before = items.size
        items.removeAll { it.orderId in uids }
        selected.removeAll(uids.toSet())
        // Subtracts the number of rows actually removed, e.g. total "10", 5 rows before and 4
        // after gives "9"; a null or non-numeric total is left unchanged, and coerceAtLeast keeps
        // it from going below 0.
        total?.toIntOrNull()?.let { total = (it - (before - items.size)).coerceAtLeast(0).toString() }
        notifyDataSetChanged()
        loadRequestListener?.onLoadRequest(items.isEmpty(), isMobile)
    }

    fun clearItems() {
        items.clear()
        selected.clear()
        // Setting "0" rather than null makes getCountText show 0 instead of falling back to the
        // row count.
        total = "0"
        notifyDataSetChanged()
        loadRequestListener?.onLoadRequest(true, isMobile)
    }

    /** The server's total (lowered by each deletion), or the rows held when it is unknown; "0" once a deletion emptied the list. */
    fun getCountText(afterDelete: Boolean): String =
        if (afterDelete && items.isEmpty()) "0" else if (StringUtil.isEmpty(total)) items.size.toString() else total!!

    fun setEditMode(edit: Boolean) {
        editMode = edit
        // Selection only exists in edit mode; the full rebind clears every row's activated look.
        if (!edit) selected.clear()
        notifyDataSetChanged()
    }

    fun isEditMode(): Boolean = editMode

    /**
     * This is the live set, so it keeps changing as rows are tapped.
     */
    fun getSelectedSet(): Set<String> = selected

    /** Hands the selected ids, comma-joined for the request and as an array for removal, to [callback]. */
    fun deleteSelectedItems(callback: OnDeleteItemListener) {
        // Copies the selection first, so the callback gets a fixed list even if it removes items.
        val uids = selected.toTypedArray()
        callback.onDelete(StringBuilder(uids.joinToString(",")), uids)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(FeeItem.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.topLabel.visibility = View.GONE
        holder.binding.topLine.visibility = View.GONE
        holder.binding.topBadge.visibility = View.GONE
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // A holder can have no position while its row is being removed; the tap is then
            // ignored.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = items[pos]
            if (editMode) {
                // Toggles the row: remove returns false when the id was not selected, and only
                // then is it added.
                if (!selected.remove(item.orderId)) selected.add(item.orderId)
                notifyItemChanged(pos)
            } else {
                itemClickListener?.onItemClick(item, isMobile)
            }
        }
        holder.itemView.setOnLongClickListener {
            val pos = holder.bindingAdapterPosition
            // Returning false leaves the long press unconsumed, so overwrite or edit mode never
            // asks for a single-row delete.
            if (pos == RecyclerView.NO_POSITION || overwriteMode || editMode) return@setOnLongClickListener false
            val id = items[pos].orderId
            // The single id is passed in the same two forms deleteSelectedItems uses, so one
            // listener can handle both paths.
            deleteListener?.onDelete(StringBuilder(id), arrayOf(id))
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val b = holder.binding
        b.tvTitle.text = if (StringUtil.isEmpty(item.address)) "제목없음" else item.address
        b.tvDetails.text = listOf(item.zip, item.productName, item.price, item.phone)
            .filter { !StringUtil.isEmpty(it) }.joinToString("\n")
        // Holders are reused, so a row without a carrier must clear the image left by an earlier
        // row.
        item.carrier?.let { b.ivCarrier.setImageResource(it.secondaryResId) } ?: b.ivCarrier.setImageDrawable(null)
        b.ivTargetCarrier.visibility = if (item.targetCarrier == null) View.GONE else View.VISIBLE
        item.targetCarrier?.let { b.ivTargetCarrier.setImageResource(it.secondaryResId) }
        // The highlight shows only for a selected row while in edit mode.
        holder.itemView.isActivated = editMode && item.orderId in selected
    }
}
