package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import calendar.CalendarDate
import datetime.DateTimeUtils
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/** Told the day picked (month 1 to 12, with its day of week, 1 Monday to 7 Sunday), or that the pick was cancelled. */
interface DatePickerListener {
    fun onDatePicked(yyyy: Int, mm: Int, dd: Int, index: Int)

    fun onCancel()
}

/**
 * Picks a day of the support-price criteria, opening on the day given. With limitStart the pick
 * starts at the day [setDateLimit] gives (a year back without one: the history goes back a year),
 * with limitEnd it ends today (Korean date). [setOnInit] runs as the picker is built.
 */
open class DatePickerDialog : DialogFragment() {
    private var listener: DatePickerListener? = null
    private var onInit: (() -> Unit)? = null
    private var limit: CalendarDate? = null

    fun setOnDatePickedListener(listener: DatePickerListener) {
        this.listener = listener
    }

    fun setOnInit(action: () -> Unit) {
        onInit = action
    }

    fun setDateLimit(date: CalendarDate?) {
        limit = date
        (dialog as? android.app.DatePickerDialog)?.let { applyLimits(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val date = requireArguments().getParcelable<CalendarDate>(KEY_DATE) ?: CalendarDate(today())
        onInit?.invoke()
        val picker = android.app.DatePickerDialog(requireContext(), { _, year, month, day ->
            listener?.onDatePicked(year, month + 1, day, LocalDate.of(year, month + 1, day).dayOfWeek.value)
        }, date.year, date.month - 1, date.day)
        applyLimits(picker)
        return picker
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel()
    }

    private fun applyLimits(picker: android.app.DatePickerDialog) {
        val args = requireArguments()
        if (args.getBoolean(KEY_LIMIT_START)) firstDay()?.let { picker.datePicker.minDate = millis(it) }
        if (args.getBoolean(KEY_LIMIT_END)) lastDay()?.let { picker.datePicker.maxDate = millis(it) }
    }

    /** The first day a limited pick allows; none leaves the start open. */
    protected open fun firstDay(): LocalDate? = limit?.toLocalDate() ?: today().minusYears(1)

    /** The last day a limited pick allows; none leaves the end open. */
    protected open fun lastDay(): LocalDate? = today()

    private fun millis(day: LocalDate): Long = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun today(): LocalDate = DateTimeUtils.toKoreaTime(LocalDateTime.now()).toLocalDate()

    companion object {
        private const val KEY_DATE = "date_picker_date"
        private const val KEY_LIMIT_START = "date_picker_limit_start"
        private const val KEY_LIMIT_END = "date_picker_limit_end"

        fun arguments(date: CalendarDate, limitStart: Boolean, limitEnd: Boolean): Bundle =
            bundleOf(KEY_DATE to date, KEY_LIMIT_START to limitStart, KEY_LIMIT_END to limitEnd)

        fun newInstance(date: CalendarDate, limitStart: Boolean, limitEnd: Boolean): DatePickerDialog =
            DatePickerDialog().apply { arguments = arguments(date, limitStart, limitEnd) }
    }
}
