package app.ext

import android.widget.ImageView

/** Shows an image resource in an image view. */
object ImageLoader {
    fun load(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }
}
