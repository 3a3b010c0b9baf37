package sjw.core.monkeysphone.ui.screen.contact

/** One-off requests from the contact view model to its screen. */
sealed class ContactEvent {
    object ShowPicker : ContactEvent()

    /** A checked inquiry, ready to be sent: type label, phone, text, member and device info. */
    data class Submit(val type: String, val phone: String, val content: String, val email: String, val extra: String) : ContactEvent()
}
