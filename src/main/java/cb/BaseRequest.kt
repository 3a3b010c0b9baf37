package cb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.core.monkeysphone.R
import model.FrequentText

/**
 * The frequent texts of FrequentTextDialog: a tap selects or deselects a row, its buttons ask to
 * edit or delete it, and its handle drags it to another place. The selected texts, in list order,
 * are what the dialog applies; at most [MAX_ITEMS] texts can be kept.
 */
class BaseRequest(
    private val onEditClick: (Int, FrequentText) -> Unit,
    private val onDeleteClick: (Int, FrequentText) -> Unit,
) : RecyclerView.Adapter<BaseRequest.Holder>() {

    private val items = ArrayList<FrequentText>()
    private val selected = HashSet<Int>()
    private var touchHelper: ItemTouchHelper? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tvSangyongguText)
        val edit: View = view.findViewById(R.id.btnSangyongguEdit)
        val delete: View = view.findViewById(R.id.btnSangyongguDelete)
        val handle: View = view.findViewById(R.id.ivSangyongguHandle)
    }

    fun attachItemTouchHelper(helper: ItemTouchHelper) {
        touchHelper = helper
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<FrequentText>) {
        items.clear()
        items.addAll(list)
        selected.clear()
        notifyDataSetChanged()
    }

    fun addItem(item: FrequentText) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun removeItem(index: Int, item: FrequentText) {
        val position = if (items.getOrNull(index)?.id == item.id) index else items.indexOfFirst { it.id == item.id }
        if (position < 0) return
        items.removeAt(position)
        selected.remove(item.id)
        notifyItemRemoved(position)
    }

    fun updateItem(index: Int, item: FrequentText) {
        val position = if (items.getOrNull(index)?.id == item.id) index else items.indexOfFirst { it.id == item.id }
        if (position < 0) return
        items[position] = item
        notifyItemChanged(position)
    }

    fun isEmpty() = items.isEmpty()

    fun isFull() = items.size >= MAX_ITEMS

    /** The selected texts in list order. */
    fun getItems(): List<String> = items.filter { it.id in selected }.map { it.text }

    /** The indexes of all texts in list order, comma-separated. */
    fun getEditId() = items.joinToString(",") { it.id.toString() }

    /** The sort keys 1, 2, … matching [getEditId], comma-separated. */
    fun getEditText() = items.indices.joinToString(",") { (it + 1).toString() }

    /** Moves a row; a position outside the list (such as NO_POSITION) moves nothing. */
    fun moveItem(from: Int, to: Int): Boolean {
        if (from !in items.indices || to !in items.indices) return false
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
        return true
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_sangyonggu, parent, false))

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.text
        holder.itemView.isSelected = item.id in selected
        holder.text.setOnClickListener {
            if (!selected.add(item.id)) selected.remove(item.id)
            holder.itemView.isSelected = item.id in selected
        }
        holder.edit.setOnClickListener { onEditClick(holder.bindingAdapterPosition, item) }
        holder.delete.setOnClickListener { onDeleteClick(holder.bindingAdapterPosition, item) }
        holder.handle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) touchHelper?.startDrag(holder)
            false
        }
    }

    companion object {
        const val MAX_ITEMS = 20
    }
}
