package summary

import android.graphics.Bitmap

/**
 * The seller and customer block of a quote as its print result takes it: the date shown, the
 * seller's name, the customer's phone and name, and the signature (null without one).
 */
data class CustomerInfo(
    val date: String,
    val sellerName: String,
    val customerPhone: String,
    val customerName: String,
    val signature: Bitmap?,
)
