package midano

import calendar.CalendarDate
import pricestate.PriceGijunState
import support.pricegijun.PriceGijunSettingType

/** What the simple support-price setting dialog is asked to do once. */
sealed class DetailEvent {
    /** Pick the start of the period (its end is asked for next). */
    data class StartDatePicker(val date: CalendarDate) : DetailEvent()

    /** Pick the end of the period (kept within the last year when isLimited). */
    data class DatePicker(val date: CalendarDate, val isLimited: Boolean) : DetailEvent()

    /** Show the criterion's tab. */
    data class Tab(val tab: PriceGijunSettingType) : DetailEvent()

    /** Hand the criterion picked to the dialog's listener. */
    data class Result(val state: PriceGijunState) : DetailEvent()
}
