package extension

import android.widget.ImageView
import app.ui.StringUtil
import com.bumptech.glide.Glide

/** Loads the picture at the URL (a server path is taken on the server) into the view; an empty URL leaves it empty. */
fun ImageView.loadUrl(url: String) {
    if (url.isEmpty()) setImageDrawable(null) else Glide.with(this).load(StringUtil.toImageUrl(context, url)).into(this)
}
