package util

import android.view.View

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

/** A click listener that ignores a tap within 500 ms of the last one. */
fun View.setOnSafeClickListener(action: (View) -> Unit) {
    ViewUtils.`setClickListener$default`(this, 0L, { view: View -> action(view) }, 1, null)
}
