package datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import calendar.CalendarDate
import calendar.OnDateSelectedListener
import java.time.LocalDate
import java.time.ZoneId

/**
 * Picks a day of the support-price history: it opens on the day given and, when asked, keeps the
 * pick between the start and end days (yyyy-MM-dd) given.
 */
class PriceDatePickerDialog : DialogFragment() {
    private var listener: OnDateSelectedListener? = null

    fun setOnDateSelectedListener(listener: OnDateSelectedListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val selection = args.getParcelable<CalendarDate>(KEY_SELECTION)!!
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            listener?.onDateSelected(year, month + 1, day, LocalDate.of(year, month + 1, day).dayOfWeek.value)
        }, selection.year, selection.month - 1, selection.day)
        if (args.getBoolean(KEY_LIMIT_START)) millis(args.getString(KEY_START))?.let { dialog.datePicker.minDate = it }
        if (args.getBoolean(KEY_LIMIT_END)) millis(args.getString(KEY_END))?.let { dialog.datePicker.maxDate = it }
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel()
    }

    private fun millis(date: String?): Long? =
        if (date.isNullOrEmpty()) null
        else LocalDate.parse(date.take(10)).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    companion object {
        private const val KEY_SELECTION = "price_date_selection"
        private const val KEY_START = "price_date_start"
        private const val KEY_END = "price_date_end"
        private const val KEY_LIMIT_START = "price_date_limit_start"
        private const val KEY_LIMIT_END = "price_date_limit_end"

        fun newInstance(selection: CalendarDate, startDate: String, endDate: String, limitStart: Boolean, limitEnd: Boolean) =
            PriceDatePickerDialog().apply {
                arguments = bundleOf(KEY_SELECTION to selection, KEY_START to startDate, KEY_END to endDate,
                    KEY_LIMIT_START to limitStart, KEY_LIMIT_END to limitEnd)
            }
    }
}
