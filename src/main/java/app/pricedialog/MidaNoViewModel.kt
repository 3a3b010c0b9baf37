/*
 * The view model holds the setting read from the saved state under args, or a fresh
 * PriceGijunSetting when there is none. The period's ends, the phone and which end is being picked
 * live in its own fields, and current() rebuilds a copy of the setting from them. requestStartDate
 * and requestEndDate open a picker through the event channel, and setPickedDate files the picked
 * day under the end that pickingStart marks. loadDetail republishes current() to uiState, and
 * applyFilter sends it as a Submit event. The carrier and change toggles act on the held setting's
 * own telecomSetting and changeSetting, which current() passes on as they are, since it overrides
 * only the date and phone.
 */
package app.pricedialog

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
import support.pricegijun.PriceGijunChangeType
import support.pricegijun.PriceGijunSettingDate
import support.pricegijun.PriceGijunSettingValvoria
import support.setting.PriceGijunSetting
import java.time.LocalDateTime

/**
 * The detail setting dialog's criteria, starting from the setting in its arguments: the period
 * (its start picked first, then its end), the carriers, the phone and the kinds of change.
 */
class MidaNoViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        const val args = "mida_no_setting"
    }

    private val setting: PriceGijunSetting = savedStateHandle.get<PriceGijunSetting>(args) ?: PriceGijunSetting()
    private var startDate: PriceDate? = setting.dateSetting?.startDate
    private var endDate: PriceDate? = setting.dateSetting?.endDate
    private var valvoria: PriceGijunSettingValvoria? = setting.valvoriaSetting
    /**
     * Tells setPickedDate which end a picked day fills.
     */
    private var pickingStart = true

    private val state = MutableStateFlow<UiState<PriceGijunSetting>>(UiState.Success(setting))
    val uiState: StateFlow<UiState<PriceGijunSetting>> = state

    /**
     * Buffered, so events sent with trySend wait for a collector until the buffer is full.
     */
    private val eventChannel = Channel<DetailEvent>(Channel.BUFFERED)
    val events: Flow<DetailEvent> = eventChannel.receiveAsFlow()

    val startDateHint = "시작일"
    val endDateHint = "종료일"

    /** The first day the open picker allows: the start of the period when its end is picked (none: a year back). */
    var dateLimit: CalendarDate? = null
        private set

    fun requestStartDate() {
        pickingStart = true
        // The start has no lower limit of its own.
        dateLimit = null
        eventChannel.trySend(DetailEvent.OpenDate(startDate?.let(::toCalendar) ?: today(), true))
    }

    fun requestEndDate() {
        pickingStart = false
        // The end may not precede the start, so the start becomes the picker's first allowed day;
        // with no start there is no limit.
        dateLimit = startDate?.let(::toCalendar)
        // Opens on the end if set, else on the start, else on today.
        eventChannel.trySend(DetailEvent.OpenDate(endDate?.let(::toCalendar) ?: dateLimit ?: today(), true))
    }

    /** A picked start asks for the end next (an end before it is dropped); a picked end shows the period. */
    fun setPickedDate(year: Int, month: Int, day: Int, index: Int) {
        val date = PriceDate(year, month, day)
        if (pickingStart) {
            startDate = date
            // Example: a start moved to day 10 of a month whose stored end is day 1 clears the
            // end; an end of day 10 itself stays, as the check is strictly earlier.
            if (endDate?.let { toCalendar(it).toLocalDate() < toCalendar(date).toLocalDate() } == true) endDate = null
            dateLimit = toCalendar(date)
            // Goes straight on to picking the end, opening on the kept end or the new start.
            eventChannel.trySend(DetailEvent.OpenEdit(endDate?.let(::toCalendar) ?: toCalendar(date)))
        } else {
            endDate = date
            // Only this branch publishes; a picked start waits for its end.
            loadDetail()
        }
    }

    fun setEditedDate(year: Int, month: Int, day: Int, index: Int) {
        // Stores the end without checking it against the start or publishing, so it shows only at
        // the next loadDetail or applyFilter.
        endDate = PriceDate(year, month, day)
    }

    /** Shows the criteria as they now stand. */
    fun loadDetail() {
        state.value = UiState.Success(current())
    }

    fun resetDates() {
        // Nothing is published here; current() turns two null ends into no date setting.
        startDate = null
        endDate = null
        dateLimit = null
    }

    fun selectAllValvoria() {
        // Null stands for every phone, so current() passes no phone setting.
        valvoria = null
        loadDetail()
    }

    fun selectValvoria(item: ProductItem) {
        valvoria = PriceGijunSettingValvoria(item)
        loadDetail()
    }

    fun clearTelecomSelection() = setting.telecomSetting.clear()

    fun hasSingleTelecomSelected(): Boolean = setting.telecomSetting.hasSingleSelection()

    fun toggleTelecom(index: Int) = setting.telecomSetting.toggle(index)

    fun isEveryTelecomSelected(): Boolean = setting.telecomSetting.isAllSelected()

    fun clearChangeSelection() = setting.changeSetting.fillDefaults()

    fun hasSingleChangeSelected(): Boolean = setting.changeSetting.hasSingleSelection()

    fun toggleChangeType(type: PriceGijunChangeType) = setting.changeSetting.toggleChange(type)

    fun isEveryChangeSelected(): Boolean = setting.changeSetting.items.values.all { it.isSelected }

    fun applyFilter() {
        eventChannel.trySend(DetailEvent.Submit(current()))
    }

    /**
     * One end set still yields a PriceGijunSettingDate, with the other end null inside it.
     */
    private fun current(): PriceGijunSetting = setting.copy(
        dateSetting = if (startDate == null && endDate == null) null else PriceGijunSettingDate(startDate, endDate),
        valvoriaSetting = valvoria,
    )

    private fun toCalendar(date: PriceDate) = CalendarDate(date.year, date.month, date.day)

    private fun today() = CalendarDate(DateTimeUtils.toKoreaTime(LocalDateTime.now()).toLocalDate())
}
