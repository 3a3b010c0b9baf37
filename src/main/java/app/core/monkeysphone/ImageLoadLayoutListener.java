/*
 * A one-shot layout listener that starts a Picasso download once the row's ImageView has been laid
 * out and its width is known. The result goes to an ImageLoadTarget that updates the view and the
 * adapter's bitmapCache.
 */
package app.core.monkeysphone;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class ImageLoadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ImageListAdapter adapter;
    final ImageView imageView;
    final String url;

    public ImageLoadLayoutListener(ImageListAdapter adapter, ImageView imageView, String url) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.url = url;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Unregisters itself first, so each registration starts at most one download.
        this.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The download width is at least 1000 px; for example, a 720 px view still requests 1000.
        // A height of 0 makes Picasso keep the aspect ratio.
        int width = Math.max(1000, this.imageView.getWidth());
        ImageLoadTarget target = new ImageLoadTarget(this);
        // Picasso holds Targets only weakly, so the view tag keeps the target reachable until the
        // load finishes.
        this.imageView.setTag(target);
        // NO_CACHE and NO_STORE bypass Picasso's memory cache, which leaves the adapter's
        // bitmapCache as the only in-memory copy.
        Picasso.get().load(this.url).resize(width, 0).placeholder(R.drawable.imgplchodler).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).error(R.drawable.img_load_error).into((Target) this.imageView.getTag());
    }
}
