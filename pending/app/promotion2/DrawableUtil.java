/*
 * Loads a drawable resource inside a Compose composition and returns it as a bitmap-backed
 * painter, which it caches in the composer's remembered slot. The caller passes composer
 * bookkeeping, the changed and defaults bit flags, along with the resource id and size. The body
 * opens two replace groups and closes both before returning, so any edit must keep the start and
 * end calls balanced on every path.
 */
package app.promotion2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.core.content.res.ResourcesCompat;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.painter.BitmapPainter;
import androidx.compose.ui.graphics.painter.Painter;

public abstract class DrawableUtil {
    public static final Painter drawableResourceToPainter(int resId, int size, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(1255171270);
        // When bit 2 of defaults is set the caller left size out, and -1 then means the drawable's
        // intrinsic dimensions are used.
        if ((defaults & 2) != 0) {
            size = -1;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1255171270, changed, -1, "sjw.core.monkeysphone.util.drawableResourceToPainter (DrawableUtil.kt:21)");
        }
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        composer.startReplaceGroup(-518878351);
        // The painter is remembered and rebuilt only when the resource id changes.
        boolean invalid = false;
        // invalid becomes true when the change flags for resId leave it undecided and the composer
        // reports a new value, or when the flags already mark it as changed.
        if ((((changed & 0xe) ^ 6) > 4 && composer.changed(resId)) || (changed & 6) == 4) {
            invalid = true;
        }
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            Resources resources = context.getResources();
            Drawable drawable = ResourcesCompat.getDrawable(resources, resId, null);
            // A missing drawable stops composition with IllegalArgumentException instead of
            // returning an empty painter.
            if (drawable == null) {
                throw new IllegalArgumentException("Drawable not found for id: " + resId);
            }
            // With size -1 the bounds and bitmap match the intrinsic width and height; otherwise
            // both are square, so size 48 gives a 48 by 48 bitmap.
            if (size == -1) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } else {
                drawable.setBounds(0, 0, size, size);
            }
            Bitmap bitmap = androidx.core.graphics.drawable.DrawableKt.toBitmap(drawable, size == -1 ? drawable.getIntrinsicWidth() : size, size == -1 ? drawable.getIntrinsicHeight() : size, null);
            remembered = new BitmapPainter(AndroidImageBitmap_androidKt.asImageBitmap(bitmap), 0L, 0L, 6, null);
            composer.updateRememberedValue(remembered);
        }
        BitmapPainter painter = (BitmapPainter) remembered;
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return painter;
    }
}
