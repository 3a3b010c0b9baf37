/*
 * Checks the partner sign-up in two ways. SignupPdfForm writes the sign-up state onto the bundled
 * PDF, and its values are read back from the first page. The Config view model, given the same
 * state through its SavedStateHandle, answers requestSignup and submitSignup with loading, PDF
 * creation, end of loading and success, in that order. The server starts with the class, but only
 * the second test points ApiConfig at it, and both stop it afterwards.
 */
package obvavia.signup

import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import api.ApiConfig
import app.core.monkeysphone.MainLooperWait.waitFor
import board.BoardRepository
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
import pdf.SignupPdfForm
import signup.type.FilterMode
import signup.type.SignupType
import standin.StandInServer

/** The partner sign-up preview: the form printed on the sign-up PDF, and the application sent with its files. */
@RunWith(RobolectricTestRunner::class)
class PartnerSignupPreviewTest {
    private val server = StandInServer.start(0)
    /**
     * Every field has a fixed value, so the PDF text and the CreatePdf event can be matched
     * against known values.
     */
    private val state = SignupState(FilterMode.COMPANY, SignupType.NEW, "shop@shop.example", "010-1234-5678", "", "샘플상사", "홍길동",
        "02-123-4567", "02-123-4568", "biz@shop.example", "국민은행", "123456789", "홍길동", "800101", "", "123-45-67890", "", "", "", "", "")

    @After
    fun stop() = server.stop()

    @Test
    fun theFormIsPrintedOnTheSignupPdf() {
        val context = RuntimeEnvironment.getApplication()
        var filled: File? = null
        runBlocking {
            // The success callback keeps the written file. The error callback rethrows, so a
            // failure ends the test instead of leaving filled null.
            SignupPdfForm(context, context.assets.open("obvavia_signup.pdf"), state).fill("obvavia_signup_save.pdf", { filled = it }) { throw it }
        }
        // The first page's text is extracted with PdfReader and PdfTextExtractor and must contain
        // three of the state's values; the whole text serves as the failure message.
        val text = PdfTextExtractor(PdfReader(filled!!.path)).getTextFromPage(1)
        assertTrue(text, text.contains("123-45-67890") && text.contains("02-123-4568") && text.contains("biz@shop.example"))
    }

    @Test
    fun signingUpFillsThePdfThenSendsTheApplication() {
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url())
        val api = DatabaseModule.create(RestClientFactory.create(HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create()))
        val vm = Config(BoardRepository(api), SavedStateHandle(mapOf(Config.stateKey to state)))
        val seen = mutableListOf<FragmentInjector>()
        // The collector runs on MainScope and starts before the calls below, so no event is
        // missed.
        MainScope().launch { vm.events.collect { seen.add(it) } }

        vm.requestSignup()
        // Three bytes are sent as the file, and the other two arguments are left null.
        vm.submitSignup(byteArrayOf(1, 2, 3), null, null)
        // Waiting for at least four events lets the exact list comparison below catch an extra or
        // a wrong event.
        waitFor { seen.size >= 4 }
        assertEquals(listOf(FragmentInjector.ShowLoading, FragmentInjector.CreatePdf(state), FragmentInjector.HideLoading, FragmentInjector.Success), seen)
    }
}
