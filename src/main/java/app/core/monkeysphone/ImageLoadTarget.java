/*
 * Receives Picasso's result for one row image. It sizes the ImageView, shows the bitmap, stores it
 * in the adapter's bitmapCache under the URL, and stores the chosen LayoutParams in the view tag
 * for later binds. A progress dialog is shown from load start until success or failure.
 */
package app.core.monkeysphone;

import app.ui.ProgressDialog;
import app.ui.StringUtil;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class ImageLoadTarget implements Target {
    final ImageLoadLayoutListener listener;
    /**
     * Created in onPrepareLoad; it stays null if Picasso never calls that method.
     */
    ProgressDialog progressDialog;

    public ImageLoadTarget(ImageLoadLayoutListener listener) {
        this.listener = listener;
    }

    @Override // com.squareup.picasso.Target
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The default is MATCH_PARENT width and WRAP_CONTENT height, used when the bitmap is no
        // wider than the view.
        int[] newDimensions = {-1, -2};

        if (bitmap != null && bitmap.getWidth() > this.listener.imageView.getWidth()) {
            if (bitmap.getWidth() > this.listener.imageView.getWidth()) {
                newDimensions = StringUtil.getScaledSize(this.listener.adapter.context, bitmap.getWidth(), bitmap.getHeight(), this.listener.imageView.getWidth());
            }

            // Caps the height at 4000 px. The size is recomputed with height and width swapped and
            // a target of 4000, then the result is swapped back so index 1 is again the height.
            if (newDimensions[1] > 4000) {
                newDimensions = StringUtil.getScaledSize(this.listener.adapter.context, bitmap.getHeight(), bitmap.getWidth(), 4000);
                int temp = newDimensions[0];
                newDimensions[0] = newDimensions[1];
                newDimensions[1] = temp;
            }
        }

        // Only the height from newDimensions is used; the width stays MATCH_PARENT, centred with
        // gravity 17.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, newDimensions[1]);
        params.gravity = 17;
        this.listener.imageView.setLayoutParams(params);
        // This replaces the target previously kept in the tag; bindViewHolder reuses these params
        // on later binds.
        this.listener.imageView.setTag(params);
        this.listener.imageView.setImageBitmap(bitmap);
        // The cache is updated without notifying the adapter.
        this.listener.adapter.bitmapCache.put(this.listener.url, bitmap);

        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    @Override // com.squareup.picasso.Target
    public void onPrepareLoad(Drawable drawable) {
        this.progressDialog = new ProgressDialog(this.listener.adapter.context);
        this.progressDialog.show();
    }

    @Override // com.squareup.picasso.Target
    public void onBitmapFailed(Exception exception, Drawable drawable) {
        // Nothing is cached on failure, so a later bind of the expanded row starts a new load.
        exception.printStackTrace();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }
}
