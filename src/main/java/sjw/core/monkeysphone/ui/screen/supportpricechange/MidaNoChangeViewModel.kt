/*
 * Each method launches a coroutine in viewModelScope that sends one MidaNoChangeEvent to the
 * inherited eventChannel, and MidaNoChangeActivity observes these to open the detail view or
 * return to the daily list.
 */
package sjw.core.monkeysphone.ui.screen.supportpricechange

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import calendar.CalendarDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.support.price.PriceChange

class MidaNoChangeViewModel : BaseViewModel() {

    fun saveDailyChange(dailyChange: PriceChange, calendarDate: CalendarDate): Job = viewModelScope.launch {
        eventChannel.send(MidaNoChangeEvent.ShowDetail(dailyChange, calendarDate))
    }

    fun emitCloseEvent(): Job = viewModelScope.launch {
        eventChannel.send(MidaNoChangeEvent.ShowDaily)
    }
}
