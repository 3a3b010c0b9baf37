package obvavia.signup2

import android.os.Looper
import api.ApiConfig
import app.core.monkeysphone.MainLooperWait.waitFor
import board.BoardRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signup.type.FilterMode
import signup.type.SignupType
import standin.StandInServer

/** The partner sign-up form's view model against the stand-in server: terms, a file's terms before its picker, the form handed to the preview. */
@RunWith(RobolectricTestRunner::class)
class PartnerSignupFormTest {
    private val server = StandInServer.start(0)

    @After
    fun stop() = server.stop()

    private fun viewModel(url: String): SignupViewModel {
        System.setProperty(ApiConfig.SERVER_PROPERTY, url)
        val api = DatabaseModule.create(RestClientFactory.create(HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create()))
        return SignupViewModel(BoardRepository(api))
    }

    private fun SignupViewModel.collect(): Channel<SignupEvent> {
        val seen = Channel<SignupEvent>(Channel.UNLIMITED)
        MainScope().launch { event.collect { seen.trySend(it) } }
        return seen
    }

    @Test
    fun fileTermsComeFirstAndTheFormGoesToThePreviewWithItsFiles() {
        val vm = viewModel(server.url())
        val seen = vm.collect()
        waitFor { vm.uiState.value.companyTerm.isNotEmpty() }
        assertEquals("서비스 이용약관", vm.uiState.value.serviceTerm)

        vm.onCompanyFileClick()
        vm.onCeoFileClick()
        vm.setNameSignPath("/name.png")
        vm.setSignPath("/sign.png")
        vm.setCompanyFilePath("/licence.jpg")
        vm.setCeoFilePath(null)
        vm.requestPreview(FilterMode.COMPANY, SignupType.CHANGE, "010-1234-5678", "123-45-67890", "샘플상사", "홍길동",
            "02-123-4567", "shop@shop.example", "02-123-4568", "이전대리점", "김대리", "010-0000-0000", "국민은행",
            "123456789", "홍길동", "800101")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SignupEvent.ShowCompanyFileTerm("사업자등록증 정보 수집·이용 동의"), seen.tryReceive().getOrNull())
        assertEquals(SignupEvent.ShowPrivateFileTerm("신분증 정보 수집·이용 동의"), seen.tryReceive().getOrNull())
        val preview = seen.tryReceive().getOrNull() as SignupEvent.NavigateToPreview
        assertEquals(FilterMode.COMPANY, preview.serviceType)
        assertEquals("/licence.jpg", preview.companyFilePath)
        assertEquals("", preview.ownerIdentificationFilePath)
        assertEquals("/sign.png", preview.signPath)
    }

    @Test
    fun termsThatCannotBeLoadedBecomeAMessage() {
        val stopped = StandInServer.start(0).also { it.stop() }
        val vm = viewModel(stopped.url())
        val seen = vm.collect()
        waitFor { !seen.isEmpty }
        assertTrue(seen.tryReceive().getOrNull() is PopupMessage)
    }
}
