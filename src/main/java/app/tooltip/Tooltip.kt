/*
 * Builds and shows a text bubble in a popup next to an anchor view. The chained setters on Tooltip
 * only record settings. show() then builds a TextView with a Bubble background and wraps it in a
 * PopupWindow held by a TooltipView. It places the popup on the anchor's next posted frame, once
 * the anchor has a size. Dismissal, by tap, timer or caller, goes through TooltipView.dismiss,
 * which fades out first when a FadeAnimation was set.
 */
package app.tooltip

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * A text bubble pointing at a view: above or below it (position), its arrow at the view's start,
 * centre or end (align), shown in a popup window until tapped or timed out.
 */
class Tooltip private constructor(private val fragment: Fragment, private val anchor: View) {

    enum class Align { START, CENTER, END }
    enum class Position { TOP, BOTTOM }

    /**
     * As ARGB ints, -1 is opaque white and textColor's -0x1000000 is opaque black.
     */
    private var color = -1
    private var align = Align.CENTER
    private var position = Position.TOP
    /**
     * With the arrow sizes at 0, no arrow space is reserved and the arrow path collapses to
     * nothing.
     */
    private var arrowWidth = 0
    private var arrowHeight = 0
    private var radius = 0
    /**
     * Both arrays are ordered left, top, right, bottom. Placement reads margin[0] for START,
     * margin[2] for END, margin[3] above for TOP and margin[1] below for BOTTOM.
     */
    private val padding = IntArray(4)
    private val margin = IntArray(4)
    private var typeface: Typeface? = null
    private var text: CharSequence = ""
    /**
     * A textSize of 0 keeps the TextView's default size, because show applies only a positive
     * size.
     */
    private var textUnit = 0
    private var textSize = 0f
    private var textColor = -0x1000000
    private var clickToDismiss = true
    private var autoDismiss = false
    private var duration = 0L
    private var animation: FadeAnimation? = null

    fun backgroundColor(color: Int) = apply { this.color = color }
    fun align(align: Align) = apply { this.align = align }
    fun position(position: Position) = apply { this.position = position }
    fun arrowWidth(width: Int) = apply { arrowWidth = width }
    fun arrowHeight(height: Int) = apply { arrowHeight = height }
    fun cornerRadius(radius: Int) = apply { this.radius = radius }
    /**
     * copyInto overwrites the values inside the same fixed array.
     */
    fun padding(left: Int, top: Int, right: Int, bottom: Int) = apply { intArrayOf(left, top, right, bottom).copyInto(padding) }
    fun margin(left: Int, top: Int, right: Int, bottom: Int) = apply { intArrayOf(left, top, right, bottom).copyInto(margin) }
    fun typeface(typeface: Typeface) = apply { this.typeface = typeface }
    fun text(text: CharSequence) = apply { this.text = text }
    fun textSize(unit: Int, size: Int) = apply { textUnit = unit; textSize = size.toFloat() }
    fun textColor(color: Int) = apply { textColor = color }
    fun clickToDismiss(dismiss: Boolean) = apply { clickToDismiss = dismiss }
    fun autoDismiss(dismiss: Boolean, millis: Long) = apply { autoDismiss = dismiss; duration = millis }
    fun animation(animation: FadeAnimation) = apply { this.animation = animation }

    fun show(): TooltipView {
        val label = TextView(fragment.requireContext())
        label.text = text
        label.setTextColor(textColor)
        if (textSize > 0) label.setTextSize(textUnit, textSize)
        typeface?.let { label.typeface = it }
        // The arrow's height is added to the padding on the side facing the anchor, so text stays
        // clear of it. For example, TOP with bottom padding 8 and arrowHeight 10 gives a bottom
        // padding of 18.
        val arrowSpace = if (position == Position.TOP) intArrayOf(0, arrowHeight) else intArrayOf(arrowHeight, 0)
        label.setPadding(padding[0], padding[1] + arrowSpace[0], padding[2], padding[3] + arrowSpace[1])
        label.background = Bubble(color, radius.toFloat(), arrowWidth.toFloat(), arrowHeight.toFloat(), align, position)
        val view = TooltipView(PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), label, animation)
        if (clickToDismiss) label.setOnClickListener { view.dismiss() }
        // Posted so the anchor has been measured. If the anchor is no longer attached, nothing is
        // shown, and dismiss later returns early.
        anchor.post {
            if (anchor.windowToken == null) return@post
            label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // x is the offset from the anchor's left edge. For example, CENTER with an anchor 200
            // wide and a label 120 wide gives 40. The offset goes negative when the label is wider
            // than the anchor.
            val x = when (align) {
                Align.START -> margin[0]
                Align.CENTER -> (anchor.width - label.measuredWidth) / 2
                Align.END -> anchor.width - label.measuredWidth - margin[2]
            }
            // showAsDropDown starts below the anchor, so TOP moves up by the anchor's height, the
            // label's height and the margin. For example, 48 + 60 + 4 gives y = -112, leaving the
            // bubble 4px above the anchor.
            val y = if (position == Position.TOP) -(anchor.height + label.measuredHeight + margin[3]) else margin[1]
            view.popup.showAsDropDown(anchor, x, y)
            animation?.fadeIn(label)
            // The timer starts when the popup shows, and calling dismiss after a tap has already
            // closed it does nothing.
            if (autoDismiss) anchor.postDelayed({ view.dismiss() }, duration)
        }
        return view
    }

    /** The bubble: a rounded box in the colour, its arrow toward the anchor. */
    private class Bubble(color: Int, private val radius: Float, private val arrowWidth: Float, private val arrowHeight: Float,
                         private val align: Align, private val position: Position) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

        override fun draw(canvas: Canvas) {
            val b = bounds
            val top = position == Position.TOP
            // The box leaves arrowHeight free on the same side as the padding added in show.
            val box = RectF(b.left.toFloat(), b.top + if (top) 0f else arrowHeight, b.right.toFloat(), b.bottom - if (top) arrowHeight else 0f)
            canvas.drawRoundRect(box, radius, radius, paint)
            // START and END inset the arrow by the corner radius, so its base sits on the straight
            // edge. For example, radius 8 and arrowWidth 12 from left 0 give cx 14.
            val cx = when (align) {
                Align.START -> box.left + radius + arrowWidth / 2
                Align.CENTER -> box.centerX()
                Align.END -> box.right - radius - arrowWidth / 2
            }
            // The triangle's base lies on the box edge and its tip on the bounds edge facing the
            // anchor.
            val base = if (top) box.bottom else box.top
            val tip = if (top) b.bottom.toFloat() else b.top.toFloat()
            canvas.drawPath(Path().apply { moveTo(cx - arrowWidth / 2, base); lineTo(cx + arrowWidth / 2, base); lineTo(cx, tip); close() }, paint)
        }

        /**
         * One paint draws both the box and the arrow, so alpha and filters affect both.
         */
        override fun setAlpha(alpha: Int) { paint.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    companion object {
        fun on(fragment: Fragment, anchor: View) = Tooltip(fragment, anchor)

        /** Fades the bubble in when shown and out when dismissed. */
        class FadeAnimation(private val millis: Long = 300L) {
            fun fadeIn(view: View) {
                view.alpha = 0f
                view.animate().alpha(1f).setDuration(millis).start()
            }

            fun fadeOut(view: View, end: Runnable) {
                view.animate().alpha(0f).setDuration(millis).withEndAction(end).start()
            }
        }

        /** A shown tooltip. */
        class TooltipView internal constructor(internal val popup: PopupWindow, private val content: View, private val animation: FadeAnimation?) {
            /**
             * With an animation, the popup closes only after the fade-out ends.
             */
            fun dismiss() {
                if (!popup.isShowing) return
                if (animation == null) popup.dismiss() else animation.fadeOut(content) { popup.dismiss() }
            }
        }
    }
}
