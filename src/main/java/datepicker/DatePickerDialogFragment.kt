package datepicker

import android.content.DialogInterface
import app.ui.dialog.DatePickerDialog
import app.ui.dialog.DatePickerListener
import calendar.CalendarDate
import callback.DatePickerCallback

/**
 * The day picker of the simple support-price setting: [DatePickerDialog] told through a
 * [DatePickerCallback], with an action run when it closes; [setDateRange] sets the first day it allows.
 */
class DatePickerDialogFragment : DatePickerDialog() {
    private var onDismiss: (() -> Unit)? = null

    fun setCallback(callback: DatePickerCallback) = setOnDatePickedListener(object : DatePickerListener {
        override fun onDatePicked(yyyy: Int, mm: Int, dd: Int, index: Int) = callback.onDateSet(yyyy, mm, dd, index)

        override fun onCancel() = callback.onCancel()
    })

    fun setOnDismiss(action: () -> Unit) {
        onDismiss = action
    }

    fun setDateRange(start: CalendarDate?) = setDateLimit(start)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    companion object {
        fun newInstance(date: CalendarDate, limitStart: Boolean, limitEnd: Boolean): DatePickerDialogFragment =
            DatePickerDialogFragment().apply { arguments = DatePickerDialog.arguments(date, limitStart, limitEnd) }
    }
}
