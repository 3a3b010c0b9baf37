package sjw.core.monkeysphone.ui.screen.supportpricechange

import app.support.price.PriceChange
import calendar.CalendarDate

/** What the support-price change screen shows next: the daily list, or one change's detail. */
sealed class MidaNoChangeEvent {
    object ShowDaily : MidaNoChangeEvent()

    data class ShowDetail(val dailyChange: PriceChange, val calendarDate: CalendarDate) : MidaNoChangeEvent()
}
