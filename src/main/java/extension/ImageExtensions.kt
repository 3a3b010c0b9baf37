package extension

import android.widget.ImageView
import app.ui.StringUtil
import com.bumptech.glide.Glide

/** Loads the picture at the URL (a server path is taken on the server) into the view; an empty URL leaves it empty. */
fun ImageView.loadUrl(url: String) {
    if (url.isEmpty()) setImageDrawable(null) else Glide.with(this).load(StringUtil.toImageUrl(context, url)).into(this)
}

/** loadUrl as the screens that take the view as an argument call it. */
object ImageLoader {
    fun load(view: ImageView, url: String) = view.loadUrl(url)
}
