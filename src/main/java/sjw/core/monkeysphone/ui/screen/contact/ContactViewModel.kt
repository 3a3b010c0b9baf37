package sjw.core.monkeysphone.ui.screen.contact

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contact.inquiry.InquiryType
import app.plan.UiState
import contact.ContactRepository
import customer.WriteInquiryResponse
import faq.FaqContent
import faq.FaqItemType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The contact screen's state: the picked inquiry type, the phone digits, the FAQ list (kept across
 * recreation) and the sending of the inquiry.
 */
class ContactViewModel(
    private val repository: ContactRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    data class FaqItems(val items: List<FaqContent>)

    private val submit = MutableStateFlow<UiState<WriteInquiryResponse>>(UiState.Hidden)
    private val faq = MutableStateFlow<UiState<FaqItems>>(UiState.Hidden)
    private val type = MutableStateFlow(InquiryType.NOTHING)
    private val eventChannel = Channel<ContactEvent>(Channel.BUFFERED)

    init {
        val saved = savedStateHandle.get<ArrayList<FaqContent>>(KEY_FAQ)
        if (saved != null) faq.value = UiState.Success(FaqItems(saved)) else loadFaq()
    }

    fun submitState(): StateFlow<UiState<WriteInquiryResponse>> = submit
    fun faqState(): StateFlow<UiState<FaqItems>> = faq
    fun insuranceState(): StateFlow<InquiryType> = type
    fun events(): Flow<ContactEvent> = eventChannel.receiveAsFlow()

    fun phone(): String = savedStateHandle.get<String>(KEY_PHONE) ?: ""

    fun updatePhone(phone: String) {
        savedStateHandle[KEY_PHONE] = phone
    }

    fun onTypeClick() {
        eventChannel.trySend(ContactEvent.ShowPicker)
    }

    fun selectInquiryType(inquiryType: InquiryType) {
        type.value = inquiryType
    }

    fun submit(member: String, phone: String, content: String, typeLabel: String, device: String) {
        eventChannel.trySend(ContactEvent.Submit(typeLabel, phone, content, member, device))
    }

    /** Sends the inquiry to the customer centre. */
    fun send(typeLabel: String, phone: String, content: String, member: String, device: String) {
        submit.value = UiState.Loading
        viewModelScope.launch {
            submit.value = try {
                UiState.Success(repository.writeInquiry(mapOf("m_idx" to member, "type" to typeLabel, "phone" to phone, "content" to content, "device" to device)))
            } catch (e: Exception) {
                UiState.Failure(e)
            }
        }
    }

    fun saveItems(items: List<FaqContent>) {
        savedStateHandle[KEY_FAQ] = ArrayList(items)
    }

    private fun loadFaq() {
        faq.value = UiState.Loading
        viewModelScope.launch {
            faq.value = try {
                UiState.Success(FaqItems(repository.faqs().list.map {
                    FaqContent(it.str("FAQ_idx")?.toIntOrNull() ?: 0, it.str("FAQ_question"), it.str("FAQ_answer"), FaqItemType.QUESTION, false)
                }))
            } catch (e: Exception) {
                UiState.Failure(e)
            }
        }
    }

    private fun JsonObject.str(key: String): String? =
        (this[key] as? JsonPrimitive)?.content

    private companion object {
        const val KEY_PHONE = "contact_phone"
        const val KEY_FAQ = "contact_faq"
    }
}
