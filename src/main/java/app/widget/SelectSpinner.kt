package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner whose listener also hears a choice of the item already shown, so a filter can be
 * picked again (a plain spinner reports only changes).
 */
class SelectSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {
    private var listener: ((AdapterView<*>?, View?, Int, Long) -> Unit)? = null

    fun setOnItemSelectedEvenIfUnchangedListener(listener: (AdapterView<*>?, View?, Int, Long) -> Unit) {
        this.listener = listener
        onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = listener(parent, view, position, id)

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun setSelection(position: Int) {
        val same = position == selectedItemPosition
        super.setSelection(position)
        if (same) listener?.invoke(this, selectedView, position, selectedItemId)
    }

    override fun setSelection(position: Int, animate: Boolean) {
        val same = position == selectedItemPosition
        super.setSelection(position, animate)
        if (same) listener?.invoke(this, selectedView, position, selectedItemId)
    }
}
