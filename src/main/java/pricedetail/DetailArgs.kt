package pricedetail

/** Argument keys of the support-price detail: the change picked and the day it was picked on. */
object DetailArgs {
    const val calendarDate = "calendarDate"
    const val dailyChange = "dailyChange"
}
