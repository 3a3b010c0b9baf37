package datepicker

import androidx.core.os.bundleOf
import app.ui.dialog.DatePickerDialog
import app.ui.dialog.DatePickerListener
import calendar.CalendarDate
import calendar.OnDateSelectedListener
import java.time.LocalDate

/**
 * Picks a day of the support-price history: the shared day picker, opening on the day given and,
 * when asked, keeping the pick between the start and end days (yyyy-MM-dd) given.
 */
class PriceDatePickerDialog : DatePickerDialog() {
    fun setOnDateSelectedListener(listener: OnDateSelectedListener) = setOnDatePickedListener(object : DatePickerListener {
        override fun onDatePicked(yyyy: Int, mm: Int, dd: Int, index: Int) = listener.onDateSelected(yyyy, mm, dd, index)

        override fun onCancel() = listener.onCancel()
    })

    override fun firstDay(): LocalDate? = day(requireArguments().getString(KEY_START))

    override fun lastDay(): LocalDate? = day(requireArguments().getString(KEY_END))

    private fun day(date: String?): LocalDate? = if (date.isNullOrEmpty()) null else LocalDate.parse(date.take(10))

    companion object {
        private const val KEY_START = "price_date_start"
        private const val KEY_END = "price_date_end"

        fun newInstance(selection: CalendarDate, startDate: String, endDate: String, limitStart: Boolean, limitEnd: Boolean) =
            PriceDatePickerDialog().apply {
                arguments = DatePickerDialog.arguments(selection, limitStart, limitEnd).apply {
                    putAll(bundleOf(KEY_START to startDate, KEY_END to endDate))
                }
            }
    }
}
