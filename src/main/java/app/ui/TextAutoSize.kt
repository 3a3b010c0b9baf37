package app.ui

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Fits the label's text to its width, between the sizes given (sp). */
fun TextView.applyAutoSize(minSize: Int, maxSize: Int) {
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minSize, maxSize, 1, TypedValue.COMPLEX_UNIT_SP)
}
