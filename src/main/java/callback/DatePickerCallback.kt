package callback

/** Told the day picked (month 1 to 12, with the picker's code: the day of week), or that the pick was cancelled. */
interface DatePickerCallback {
    fun onDateSet(year: Int, month: Int, day: Int, requestCode: Int)

    fun onCancel()
}
