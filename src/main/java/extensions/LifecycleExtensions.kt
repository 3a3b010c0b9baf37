package extensions

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/** Collects the flow while the owner is at least started. */
fun <T> LifecycleOwner.collectWithUiStateOnLifecycle(flow: Flow<T>, action: suspend (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }
}

fun <T> LifecycleOwner.collectWith(flow: Flow<T>, action: suspend (T) -> Unit) = collectWithUiStateOnLifecycle(flow, action)

/** Hands each value of the flow that is a T to the action while the owner is at least started. */
inline fun <reified T> LifecycleOwner.observe(flow: Flow<*>, noinline action: suspend (T) -> Unit) =
    collectWithUiStateOnLifecycle(flow.filterIsInstance<T>(), action)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Clips the view to a rounded rectangle of the radius in pixels. */
fun View.setRadius(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    clipToOutline = true
}
