/*
 * Draws a filled circle bullet in a paragraph's leading margin and reserves room for it. Sizes are
 * given in dp and turned into pixels lazily on first use. drawLeadingMargin paints only on the
 * line where this span starts. It switches the paint to fill, and to the resource color when
 * wantColor is set, then restores both. buildText joins strings into one SpannableStringBuilder,
 * passing each one through StringUtil.fromHtml. It marks the first line of each string with a copy
 * of this span and each later line with a fixed 16 dp margin. equals and hashCode compare only the
 * constructor arguments, so a copy equals its original.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.core.monkeysphone.R

/**
 * MonkeyBulletSpan
 *
 * A replacement of BulletSpan.
 *
 * @param bulletRadius  radius of bullet in dp
 *
 * @param gapWidth  distance between bullet and text in dp
 *
 * @param colorRes resource id of bullet color
 *
 */
class MonkeyBulletSpan(
    private val context: Context,
    private val bulletRadius: Int,
    private val gapWidth: Int,
    private val wantColor: Boolean,
    private val colorRes: Int
) : LeadingMarginSpan {

    /**
     * Resolved on first access, which in drawing happens only when wantColor is true.
     */
    private val color: Int by lazy {
        ContextCompat.getColor(context, colorRes)
    }

    private val bulletRadiusPx: Int by lazy {
        dpToPx(bulletRadius)
    }

    private val gapWidthPx: Int by lazy {
        dpToPx(gapWidth)
    }

    /**
     * toInt truncates. For example, 3 dp at density 2.0 gives 6 px, and 3 dp at density 1.5 gives
     * 4.5, which becomes 4 px.
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Divides pixels by densityDpi/160 to get dp. For example, 8 px at 320 dpi gives 4.0. If the
     * lookup throws, the result stays 0, which makes the ratio in drawLeadingMargin 0.
     */
    private fun toDensityIndependent(context: Context, densityPixel: Int) : Float {
        var density: Float = 0.0F
        try {
            density = densityPixel / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        } catch (e : Exception) { }
        return density
    }

    /**
     * Built once on the first hardware-accelerated draw and centred on the origin, so each later
     * draw reuses it by translating the canvas.
     */
    private var circlePath: Path? = null

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int,
        first: Boolean, layout: Layout?
    ) {
        // The layout calls this for every line of the paragraph, and comparing the span's start
        // with the line's start limits drawing to the first line.
        if ((text as Spanned).getSpanStart(this) == start) {
            val style: Paint.Style = paint.style
            val oldColor: Int = paint.color

            paint.style = Paint.Style.FILL
            if (wantColor) {
                paint.color = color
            }

            val listStartMargin = context.resources.getDimensionPixelSize(R.dimen.monkey_space_quarter)
            // The ratio is the dimension's dp value divided by 10. For example, a 4 dp dimension
            // gives a ratio of 0.4.
            val ratio = toDensityIndependent(context, listStartMargin) / 10f
            // With a layout, the centre sits radius×ratio above the baseline of the line holding
            // start: baseline 100, radius 6 px and ratio 0.4 give 97.6. Without a layout, it sits
            // midway between top and bottom.
            val bullet_top = layout?.run {
                getLineBaseline(getLineForOffset(start)) - bulletRadiusPx * ratio
            } ?: ((bottom + top) / 2f)
            // The centre is moved one radius from x in direction dir, so the circle's edge touches
            // x, and dir of -1 moves it left.
            val bullet_left = (x + dir * bulletRadiusPx).toFloat()

            if (canvas.isHardwareAccelerated) {
                if (circlePath == null) {
                    circlePath = Path().apply {
                        addCircle(0f, 0f, bulletRadiusPx.toFloat(), Path.Direction.CW)
                    }
                }
                // save and restore keep the translation from shifting anything drawn later on this
                // canvas.
                canvas.save()
                canvas.translate(bullet_left, bullet_top)
                canvas.drawPath(circlePath!!, paint)
                canvas.restore()
            } else {
                canvas.drawCircle(bullet_left, bullet_top, bulletRadiusPx.toFloat(), paint)
            }
            if (wantColor) {
                paint.color = oldColor
            }
            paint.style = style
        }
    }

    fun copy(context: Context = this.context,
             bulletRadius: Int = this.bulletRadius,
             gapWidth: Int = this.gapWidth,
             wantColor: Boolean = this.wantColor,
             colorRes: Int = this.colorRes) = MonkeyBulletSpan(context, bulletRadius, gapWidth, wantColor, colorRes)

    /**
     * The margin is the bullet's diameter plus the gap, the same for every line. For example,
     * radius 3 dp and gap 8 dp at density 2 give 12 + 16 = 28 px.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 2 * bulletRadiusPx + gapWidthPx
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonkeyBulletSpan) return false

        if (context != other.context) return false
        if (bulletRadius != other.bulletRadius) return false
        if (gapWidth != other.gapWidth) return false
        if (wantColor != other.wantColor) return false
        if (colorRes != other.colorRes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + bulletRadius
        result = 31 * result + gapWidth
        result = 31 * result + wantColor.hashCode()
        result = 31 * result + colorRes
        return result
    }

    override fun toString(): String =
        "MonkeyBulletSpan(context=$context, bulletRadius=$bulletRadius, gapWidth=$gapWidth, wantColor=$wantColor, colorRes=$colorRes)"

    /**
     * runCatching swallows any failure, and whatever was appended before it is still returned.
     */
    fun buildText(vararg texts: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val result = runCatching {
            for (j in texts.indices) {
                if (texts[j].contains("\n")) {
                    val split = TextUtils.split(texts[j], "\n")
                    for (i in split.indices) {
                        val start = builder.length
                        val textHtml = StringUtil.fromHtml(split[i])
                        builder.append(textHtml)
                        // A newline follows every line except the last line of the last string.
                        // For example, buildText("a\nb", "c") gives "a\nb\nc", with bullets on a
                        // and c and a plain margin on b.
                        if (j != texts.size - 1 || i != split.size - 1) {
                            builder.append("\n")
                        }
                        // Apply bullet span only to the first line
                        if (i == 0) {
                            // Each span covers only the first character of its line.
                            builder.setSpan(
                                copy(),
                                start,
                                start + 1,
                                Spanned.SPAN_MARK_MARK
                            )
                        } else {
                            // The 16 dp indent for continuation lines is recomputed for every such
                            // line.
                            val standardLeadingMargin = dpToPx(16)
                            builder.setSpan(
                                LeadingMarginSpan.Standard(standardLeadingMargin),
                                start,
                                start + 1,
                                Spanned.SPAN_MARK_MARK
                            )
                        }

                    }
                } else {
                    val start = builder.length
                    val textHtml = StringUtil.fromHtml(texts[j])
                    builder.append(textHtml)

                    // Add newline between items except for last one
                    if (j != texts.size - 1) {
                        builder.append("\n")
                    }
                    builder.setSpan(copy(), start, start + 1, Spanned.SPAN_MARK_MARK)
                }
            }
        }
        return builder
    }

    companion object {
        const val DEFAULT_MARGIN: Int = 8
    }
}
