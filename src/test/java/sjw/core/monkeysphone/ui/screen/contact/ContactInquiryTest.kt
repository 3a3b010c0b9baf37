package sjw.core.monkeysphone.ui.screen.contact

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import api.ApiConfig
import app.contact.inquiry.InquiryType
import app.core.monkeysphone.MonkeyApplication
import app.plan.UiState
import contact.ContactRepository
import kotlinx.coroutines.flow.StateFlow
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** The contact screen's job against the stand-in server: the FAQ list comes in, a picked and checked inquiry goes out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MonkeyApplication::class)
class ContactInquiryTest {
    companion object {
        private lateinit var server: StandInServer

        @JvmStatic @BeforeClass
        fun start() {
            server = StandInServer.start(0)
            System.setProperty(ApiConfig.SERVER_PROPERTY, server.url())
        }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }

    private fun <T> StateFlow<UiState<T>>.await(): UiState<T> {
        val end = System.currentTimeMillis() + 10_000
        while ((value == UiState.Loading || value == UiState.Hidden) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value
    }

    @Test
    fun faqLoadsAndTheInquiryIsSent() {
        val api = DatabaseModule.create(RestClientFactory.create(HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create()))
        val vm = ContactViewModel(ContactRepository(api), SavedStateHandle())

        val faq = vm.faqState().await() as UiState.Success
        assertTrue(faq.value.items.isNotEmpty())

        vm.selectInquiryType(InquiryType.ERROR)
        assertEquals(InquiryType.ERROR, vm.insuranceState().value)
        vm.send(InquiryType.ERROR.label, "01012345678", "앱이 멈춰요", "7", "모델명 : X")
        val sent = vm.submitState().await()
        assertTrue(sent.toString(), sent is UiState.Success)
    }
}
