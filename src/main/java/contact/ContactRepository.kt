package contact

import api.MonkeyPhoneApi
import customer.FaqQuestionsResponse
import customer.WriteInquiryResponse

/** The customer-centre calls: the FAQ list and sending an inquiry. */
class ContactRepository(private val api: MonkeyPhoneApi) {
    suspend fun faqs(): FaqQuestionsResponse = api.getFaQuestions().unwrap()

    suspend fun writeInquiry(params: Map<String, String>): WriteInquiryResponse = api.writeInquiry(params).unwrap()
}
