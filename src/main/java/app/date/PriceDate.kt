/*
 * Keeps one calendar day as three ints and renders it with DateUtil's dot formatter; the parcel
 * writes and reads them in the same year, month, day order.
 */
package app.date

import android.os.Parcel
import android.os.Parcelable
import app.promotion2.DateUtil
import java.time.LocalDate

/** A day of the support-price criteria (the start or end of the period), shown dotted (2024. 02. 01). */
data class PriceDate(val year: Int, val month: Int, val day: Int) : Parcelable {
    /**
     * Rebuilt on each read; LocalDate.of throws for an impossible day such as month 13.
     */
    val formatted: String get() = DateUtil.getDotFormatter().format(LocalDate.of(year, month, day).atStartOfDay())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(year)
        dest.writeInt(month)
        dest.writeInt(day)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PriceDate> {
        override fun createFromParcel(source: Parcel) = PriceDate(source.readInt(), source.readInt(), source.readInt())
        override fun newArray(size: Int) = arrayOfNulls<PriceDate>(size)
    }
}
