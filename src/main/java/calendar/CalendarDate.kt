/*
 * Carries a picked day between screens as three ints, month 1 to 12 as LocalDate's monthValue
 * gives it. writeToParcel and createFromParcel must keep the same year, month, day order.
 */
package calendar

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

/** The day picked on the support-price calendar, handed on to the detail screen. */
data class CalendarDate(val year: Int, val month: Int, val day: Int) : Parcelable {
    constructor(date: LocalDate) : this(date.year, date.monthValue, date.dayOfMonth)

    /**
     * LocalDate.of throws for an impossible day, such as month 2 day 30, so such a value fails
     * only here.
     */
    fun toLocalDate(): LocalDate = LocalDate.of(year, month, day)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(year)
        dest.writeInt(month)
        dest.writeInt(day)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CalendarDate> {
        override fun createFromParcel(source: Parcel) = CalendarDate(source.readInt(), source.readInt(), source.readInt())
        override fun newArray(size: Int) = arrayOfNulls<CalendarDate>(size)
    }
}
