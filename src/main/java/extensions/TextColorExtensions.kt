package extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.monkeysphone.R

/** Colours the label's characters from start to end (end left out; cut to the text's length) in the hint colour. */
fun TextView.applyTextColor(start: Int, end: Int) {
    val label = SpannableString(text)
    val to = minOf(end, label.length)
    if (start < to) label.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.mida_no_sub_carrier)), start, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = label
}

/** Colours the characters from start to end (end left out) in the given colour. */
fun TextView.setPartialTextColor(color: Int, start: Int, end: Int) {
    app.text.TextColorUtils.applyTextColor(this, color, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
