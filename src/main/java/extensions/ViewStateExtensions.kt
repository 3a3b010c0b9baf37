package extensions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** A click listener that ignores taps within the 500 ms default interval. */
fun View.onSingleClick(action: (View) -> Unit) {
    util.ViewUtils.setOnIntervalClickListener(this, action)
}

fun View.setThrottledClickListener(action: (View) -> Unit) = onSingleClick(action)

/** Tints the background with the colour resource. */
fun View.setBackgroundTintRes(colorRes: Int) {
    util.ViewUtils.setTint(this, colorRes)
}

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** Shown when visible is true, gone otherwise. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setClickListener(listener: View.OnClickListener) {
    setOnClickListener(listener)
}

fun View.resetSelected() {
    isSelected = false
}

fun View.updateSelected(selected: Boolean) {
    isSelected = selected
}

/** Hands each value of a flow to the action while the owner is at least started. */
object Navigator {
    fun <T> observe(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit) {
        owner.collectWithUiStateOnLifecycle(flow, action)
    }
}

fun View.select() {
    isSelected = true
}
