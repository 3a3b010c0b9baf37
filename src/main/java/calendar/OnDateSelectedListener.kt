package calendar

/** Told the day picked on a date picker (month 1 to 12, day of week 1 Monday to 7 Sunday), or that it was cancelled. */
interface OnDateSelectedListener {
    fun onDateSelected(year: Int, month: Int, day: Int, dayOfWeek: Int)

    fun onCancel()
}
