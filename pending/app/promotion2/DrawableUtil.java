package app.promotion2;

import V.m_2;
import V.p_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.core.content.res.ResourcesCompat;

import o0.Q_2;

public abstract class DrawableUtil {
    /**
     * Turns a drawable resource into a bitmap painter that is size by size pixels, or the
     * drawable's intrinsic size when size is left out.
     */
    public static final t0.c_2 drawableResourceToPainter(int resId, int size, m_2 composer, int changed, int defaults) {
        composer.T(1255171270);
        // Bit 2 of defaults marks size as omitted, and -1 then stands for the intrinsic width and
        // height.
        if ((defaults & 2) != 0) {
            size = -1;
        }
        if (p_2.H()) {
            p_2.Q(1255171270, changed, -1, "sjw.core.monkeysphone.util.drawableResourceToPainter (DrawableUtil.kt:21)");
        }
        Context context = (Context) composer.n(AndroidCompositionLocals_androidKt.getLocalContext());
        composer.T(-518878351);
        // The painter is remembered and rebuilt only when the resource id changes.
        boolean invalid = false;
        if ((((changed & 0xe) ^ 6) > 4 && composer.i(resId)) || (changed & 6) == 4) {
            invalid = true;
        }
        Object remembered = composer.g();
        if (invalid || remembered == m_2.a.a()) {
            Resources resources = context.getResources();
            Drawable drawable = ResourcesCompat.getDrawable(resources, resId, null);
            // A missing resource throws rather than producing an empty painter.
            if (drawable == null) {
                throw new IllegalArgumentException("Drawable not found for id: " + resId);
            }
            // The bounds and the bitmap use the same width and height, so the drawable fills the
            // whole bitmap. For example, size 48 gives a 48 by 48 bitmap.
            if (size == -1) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } else {
                drawable.setBounds(0, 0, size, size);
            }
            Bitmap bitmap = androidx.core.graphics.drawable.DrawableKt.toBitmap$default(drawable, size == -1 ? drawable.getIntrinsicWidth() : size, size == -1 ? drawable.getIntrinsicHeight() : size, null, 4, null);
            remembered = new t0.a_2(Q_2.c(bitmap), 0L, 0L, 6, null);
            composer.K(remembered);
        }
        t0.a_2 painter = (t0.a_2) remembered;
        composer.J();
        if (p_2.H()) {
            p_2.P();
        }
        composer.J();
        return painter;
    }
}
