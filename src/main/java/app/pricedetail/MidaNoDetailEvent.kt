package app.pricedetail

import app.carrier.Carrier
import app.phone.PhoneSpec
import calendar.CalendarDate

/** What the support-price detail asks its screen to open. */
sealed class MidaNoDetailEvent {
    /** The spec sheet of the phone compared (none picked yet when null). */
    data class ShowSpec(val spec: PhoneSpec?) : MidaNoDetailEvent()

    /** The phone search for the carriers, opened on the model (code, name) compared. */
    data class ShowValvoriaSearch(val carrier: Carrier, val subCarrier: Carrier, val models: Pair<String, String>) : MidaNoDetailEvent()

    /** The carrier picker; the model code is looked up again under the carrier picked. */
    data class ShowCarrierPicker(val code: String) : MidaNoDetailEvent()

    /** The sub-carrier picker of the carrier. */
    data class ShowSubCarrierPicker(val carrier: Carrier, val code: String) : MidaNoDetailEvent()

    /** The day picker, on the day shown, kept between the first and last days of the history. */
    data class ShowDatePicker(val selection: CalendarDate, val startDate: String, val endDate: String) : MidaNoDetailEvent()

    /** Compare the model (its code) with the changes shown. */
    data class Compare(val code: String) : MidaNoDetailEvent()
}
