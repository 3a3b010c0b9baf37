package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

/**
 * A spinner-like field whose items are checked together (the phone search's subsidy kinds): a tap
 * opens the checks; confirming shows the checked ones as one comma list ("전체" for all or none),
 * hands it to the checked listener, then runs the click listener.
 */
class CheckSpinner(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var items: List<String> = emptyList()
    private val checked = linkedSetOf<String>()
    private var checkedListener: ((View, String) -> Unit)? = null
    private var clickListener: (() -> Unit)? = null

    init {
        setOnClickListener { showChoices() }
    }

    /** "SUBSIDY" lists the subsidy kinds. */
    fun setSpinnerMode(mode: String) {
        items = if (mode == "SUBSIDY") listOf(GONGSI, CHOICE, MNP) else emptyList()
    }

    /** Shows the saved choice and checks its kinds. */
    fun setSelectedItem(item: String) {
        text = item
        checked.clear()
        checked.addAll(item.replace(" ", "").split(",").filter { it.isNotEmpty() && it != ALL })
    }

    /** A saved choice by its code: "ALL" checks every kind. */
    fun setSaveSelectedItemList(code: String) {
        if (code == "ALL") {
            checked.clear()
            checked.addAll(listOf(GONGSI, CHOICE, MNP))
        }
    }

    fun setOnCheckedSpinner(listener: (View, String) -> Unit) {
        checkedListener = listener
    }

    fun setSpinnersClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    private fun showChoices() {
        val marks = BooleanArray(items.size) { items[it] in checked }
        AlertDialog.Builder(context)
            .setMultiChoiceItems(items.toTypedArray(), marks) { _, which, isChecked -> marks[which] = isChecked }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                checked.clear()
                items.filterIndexed { i, _ -> marks[i] }.forEach { checked.add(it) }
                val item = if (checked.isEmpty() || checked.size == items.size) ALL else checked.joinToString(",")
                text = item
                checkedListener?.invoke(this, item)
                clickListener?.invoke()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private companion object {
        const val ALL = "전체"
        const val GONGSI = "공시지원"
        const val CHOICE = "선택약정"
        const val MNP = "전환지원금"
    }
}
