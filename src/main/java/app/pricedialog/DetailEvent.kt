package app.pricedialog

import calendar.CalendarDate
import support.setting.PriceGijunSetting

/** What the support-price detail setting dialog is asked to do once. */
sealed class DetailEvent {
    /** Pick the end of the period just started, opening on the day given. */
    data class OpenEdit(val date: CalendarDate) : DetailEvent()

    /** Pick a day of the period (kept within the last year when isFromYear). */
    data class OpenDate(val date: CalendarDate, val isFromYear: Boolean) : DetailEvent()

    /** Hand the setting picked to the dialog's listener. */
    data class Submit(val setting: PriceGijunSetting) : DetailEvent()
}
