package app.ext

import android.widget.ImageView
import app.ui.StringUtil
import com.bumptech.glide.Glide

/** Shows an image resource, or an image the server names by path or URL, in an image view. */
object ImageLoader {
    fun load(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }

    fun load(view: ImageView, url: String) {
        Glide.with(view).load(StringUtil.toFullUrl(view.context, url)).into(view)
    }
}
