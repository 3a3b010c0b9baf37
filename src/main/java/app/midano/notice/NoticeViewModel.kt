package app.midano.notice

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.PriceNotice
import app.plan.UiState
import app.support.price.MidaNoDailyChanges
import datetime.DateTimeUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import price.PriceRepository
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The subsidy notification: loads the notice texts and today's support-price changes (Korean
 * date) once. Its arguments say whether today is a holiday and whether the "hide today" option
 * is offered.
 */
class NoticeViewModel(private val repository: PriceRepository, private val savedStateHandle: SavedStateHandle) : ViewModel() {
    object Key {
        const val holiday = "holiday"
        const val hideToday = "hideToday"
    }

    data class NoticeState(val notice: PriceNotice, val dailyChanges: MidaNoDailyChanges)

    private val state = MutableStateFlow<UiState<NoticeState>>(UiState.Idle)
    val uiState: StateFlow<UiState<NoticeState>> = state

    val hideToday: StateFlow<Boolean> = savedStateHandle.getStateFlow(Key.hideToday, false)

    init {
        load()
    }

    fun isHoliday(): Boolean = savedStateHandle[Key.holiday] ?: false

    private fun load() {
        state.value = UiState.Loading
        viewModelScope.launch {
            state.value = try {
                val today = DateTimeFormatter.ISO_LOCAL_DATE.format(DateTimeUtils.toKoreaTime(LocalDateTime.now()))
                UiState.Success(NoticeState(repository.fetchPriceNotice(), repository.fetchDailyChanges(today)))
            } catch (e: Exception) {
                UiState.Error(e)
            }
        }
    }
}
/** View-model keys: each marks its view model as one the component builds. */
object MidaNoViewModelKey { @JvmStatic fun provide(): Boolean = true }
