/*
 * Keeps an editable copy of a support-price criterion: type, dates and valvoria live in fields
 * seeded from the saved-state argument, while telecom and change selections are changed through
 * the objects held by the initial state. Only the date setters republish state; the other edits
 * reach the dialog through submit, which rebuilds the state and sends it as a Result. Picker, tab
 * and result requests go out as one-shot DetailEvents on a buffered channel.
 */
package midano

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.date.PriceDate
import app.plan.ProductItem
import app.plan.UiState
import calendar.CalendarDate
import datetime.DateTimeUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import pricestate.PriceGijunState
import support.pricegijun.PriceGijunChangeType
import support.pricegijun.PriceGijunSettingDate
import support.pricegijun.PriceGijunSettingType
import support.pricegijun.PriceGijunSettingValvoria
import java.time.LocalDateTime

/**
 * The simple setting dialog's view model: one criterion at a time (the tab picked, the period on
 * the first tab without one), starting from the state in its arguments.
 */
class DetailBottomSheet(savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        const val ARG_DETAIL_STATE = "detail_state"
    }

    /**
     * A missing argument gives a default PriceGijunState, so the sheet always starts from some
     * state; a null type in it falls back to DATE.
     */
    private val initial: PriceGijunState = savedStateHandle.get<PriceGijunState>(ARG_DETAIL_STATE) ?: PriceGijunState()
    private var type: PriceGijunSettingType = initial.type ?: PriceGijunSettingType.DATE
    private var startDate: PriceDate? = initial.date?.startDate
    private var endDate: PriceDate? = initial.date?.endDate
    private var valvoria: PriceGijunSettingValvoria? = initial.valvoria

    /**
     * Seeded from current(), so the first value already reflects the argument.
     */
    private val mutableState = MutableStateFlow<UiState<PriceGijunState>>(UiState.Success(current()))
    val state: StateFlow<UiState<PriceGijunState>> = mutableState

    /**
     * trySend on a buffered channel queues events while nothing collects, and drops an event
     * instead of suspending once the buffer is full.
     */
    private val eventChannel = Channel<DetailEvent>(Channel.BUFFERED)
    val events: Flow<DetailEvent> = eventChannel.receiveAsFlow()

    val startDateHint = "시작일"
    val endDateHint = "종료일"

    /**
     * Null until a start date is set.
     */
    val selectedStartDate: CalendarDate? get() = startDate?.let(::toCalendar)

    fun onTabSelected(tab: PriceGijunSettingType) {
        type = tab
        eventChannel.trySend(DetailEvent.Tab(tab))
    }

    fun onStartDateClick() {
        // Opens on the start date if set, otherwise on today in Korea time.
        eventChannel.trySend(DetailEvent.StartDatePicker(selectedStartDate ?: today()))
    }

    fun onEndDateClick() = requestEndDate()

    fun requestEndDate() {
        // Opens on the end date, then the start date, then today; isLimited is always true from
        // here.
        eventChannel.trySend(DetailEvent.DatePicker(endDate?.let(::toCalendar) ?: selectedStartDate ?: today(), true))
    }

    fun setStartDate(year: Int, month: Int, day: Int, requestCode: Int) {
        // Replaces only the start; the end date is left as it was.
        startDate = PriceDate(year, month, day)
        publish()
    }

    fun setEndDate(year: Int, month: Int, day: Int, requestCode: Int) {
        endDate = PriceDate(year, month, day)
        publish()
    }

    /**
     * Clears both dates without publishing, so state keeps showing the old period until a date is
     * set again, while submit already sends none.
     */
    fun resetDatePair() {
        startDate = null
        endDate = null
    }

    fun onValvoriaSelected(item: ProductItem) {
        // Not published either; the new value reaches the dialog only through submit.
        valvoria = PriceGijunSettingValvoria(item)
    }

    /**
     * These act on the telecom and change objects held by initial, not on fields of this class.
     */
    fun resetTelecoms() = initial.telecom.clear()

    fun isLastTelecomSelected(): Boolean = initial.telecom.hasSingleSelection()

    fun onTelItemSelected(index: Int) = initial.telecom.toggle(index)

    fun isAllSelected(): Boolean = initial.telecom.isAllSelected()

    fun clearSelections() = initial.change.fillDefaults()

    fun isLastChangeSelected(): Boolean = initial.change.hasSingleSelection()

    fun changeItemSelect(type: PriceGijunChangeType) = initial.change.toggleChange(type)

    /**
     * True only when every change item is selected; an empty map also counts as all selected.
     */
    fun isAllChangeSelected(): Boolean = initial.change.items.values.all { it.isSelected }

    fun submit() {
        eventChannel.trySend(DetailEvent.Result(current()))
    }

    private fun publish() {
        mutableState.value = UiState.Success(current())
    }

    /**
     * The date is null only when both ends are null: a start of 2024-03-01 with no end gives a
     * date whose end is null.
     */
    private fun current(): PriceGijunState = initial.copy(
        type = type,
        date = if (startDate == null && endDate == null) null else PriceGijunSettingDate(startDate, endDate),
        valvoria = valvoria,
    )

    private fun toCalendar(date: PriceDate) = CalendarDate(date.year, date.month, date.day)

    /**
     * Converts the current time with toKoreaTime and keeps only its date part.
     */
    private fun today() = CalendarDate(DateTimeUtils.toKoreaTime(LocalDateTime.now()).toLocalDate())
}
