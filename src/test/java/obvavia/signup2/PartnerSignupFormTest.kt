/*
 * Tests the partner sign-up flow in two ways: by driving the view model directly and reading back
 * its events, and by tapping through the whole form from the hub's menu to the preview. viewModel
 * builds the REST stack after it sets ApiConfig.SERVER_PROPERTY to a server's URL. collect copies
 * each event the view model emits into a channel that the test reads without blocking. Events are
 * delivered on the main looper, so a test idles the looper before it reads the channel. The UI
 * test uses idle to move the clock one second between taps, and sign draws and saves one signature
 * pad per call.
 */
package obvavia.signup2

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import api.ApiConfig
import app.core.monkeysphone.AppRun
import app.core.monkeysphone.MainLooperWait.await
import app.core.monkeysphone.MainLooperWait.waitFor
import app.core.monkeysphone.R
import app.ui.PrefStore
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import obvavia.signup.ObvaviaPreviewFragment
import com.squareup.picasso.PicassoProvider
import signature.SignatureDialog
import sjw.core.monkeysphone.ui.screen.main.MainActivity
import java.time.Duration
import signup.type.FilterMode
import signup.type.SignupType
import standin.StandInServer

/** The partner sign-up form from the hub and its view model against the stand-in server: terms, a file's terms before its picker, the form handed to the preview. */
@RunWith(RobolectricTestRunner::class)
class PartnerSignupFormTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own server, and
     * stop closes it after the test.
     */
    private val server = StandInServer.start(0)

    @After
    fun stop() = server.stop()

    /**
     * The property is set before the client, converter and database layers are built; the returned
     * view model sits on a BoardRepository over that stack.
     */
    private fun viewModel(url: String): SignupViewModel {
        System.setProperty(ApiConfig.SERVER_PROPERTY, url)
        val api = DatabaseModule.create(RestClientFactory.create(HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create()))
        return SignupViewModel(BoardRepository(api))
    }

    /**
     * The collector runs on MainScope, so nothing reaches the channel until the main looper runs.
     * The unlimited capacity means trySend never drops an event for lack of room.
     */
    private fun SignupViewModel.collect(): Channel<SignupEvent> {
        val seen = Channel<SignupEvent>(Channel.UNLIMITED)
        MainScope().launch { event.collect { seen.trySend(it) } }
        return seen
    }

    @Test
    fun fileTermsComeFirstAndTheFormGoesToThePreviewWithItsFiles() {
        val vm = viewModel(server.url())
        val seen = vm.collect()
        // The terms arrive after the view model is created, so the test waits until the company
        // term has text before it checks the service term.
        waitFor { vm.uiState.value.companyTerm.isNotEmpty() }
        assertEquals("서비스 이용약관", vm.uiState.value.serviceTerm)

        // The test expects these two clicks to yield the company-file and ID-file term events, and
        // both must come out ahead of the preview event in the asserts below.
        vm.onCompanyFileClick()
        vm.onCeoFileClick()
        vm.setNameSignPath("/name.png")
        vm.setSignPath("/sign.png")
        vm.setCompanyFilePath("/licence.jpg")
        // The test expects a null ID-file path to reach the preview as an empty string, not as
        // null.
        vm.setCeoFilePath(null)
        vm.requestPreview(FilterMode.COMPANY, SignupType.CHANGE, "010-1234-5678", "123-45-67890", "샘플상사", "홍길동",
            "02-123-4567", "shop@shop.example", "02-123-4568", "이전대리점", "김대리", "010-0000-0000", "국민은행",
            "123456789", "홍길동", "800101")
        // Runs the queued coroutines so the events are already in the channel; tryReceive does not
        // wait, and getOrNull gives null for an empty channel.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SignupEvent.ShowCompanyFileTerm("사업자등록증 정보 수집·이용 동의"), seen.tryReceive().getOrNull())
        assertEquals(SignupEvent.ShowPrivateFileTerm("신분증 정보 수집·이용 동의"), seen.tryReceive().getOrNull())
        // The cast fails the test if the third event is anything other than the preview
        // navigation.
        val preview = seen.tryReceive().getOrNull() as SignupEvent.NavigateToPreview
        assertEquals(FilterMode.COMPANY, preview.serviceType)
        assertEquals("/licence.jpg", preview.companyFilePath)
        assertEquals("", preview.ownerIdentificationFilePath)
        assertEquals("/sign.png", preview.signPath)
    }

    @Test
    fun termsThatCannotBeLoadedBecomeAMessage() {
        // A server that is started and stopped at once yields a URL that nothing answers, so the
        // terms request fails.
        val stopped = StandInServer.start(0).also { it.stop() }
        val vm = viewModel(stopped.url())
        val seen = vm.collect()
        // Waits for the first event of any kind, which must be a PopupMessage rather than loaded
        // terms.
        waitFor { !seen.isEmpty }
        assertTrue(seen.tryReceive().getOrNull() is PopupMessage)
    }

    @Test
    fun aFormSignedTwiceShowsBothSignaturesAndOpensItsPreview() {
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url())
        // Stores the user index returned by AppRun.signUp in PrefStore before the hub activity is
        // built.
        PrefStore.setUserIndex(RuntimeEnvironment.getApplication(), AppRun.signUp("shop@shop.example", "secret"))
        Robolectric.buildContentProvider(PicassoProvider::class.java).create() // as the device starts the picture loader
        val hub = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = hub.findViewById<ViewGroup>(R.id.main_menu)!!
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.first { it.text == hub.getString(R.string.main_partner_signup) }.performClick()
        // await keeps polling until the dialog is in the hub's fragment manager under its
        // class-name tag; the !! fails the test if it never appears.
        val form = await { hub.supportFragmentManager.findFragmentByTag(ObvaviaSignupDialog::class.java.name) as ObvaviaSignupDialog? }!!
        idle()
        val root = form.requireView()
        // The service type, sign-up type and both consent buttons are tapped in this order, before
        // the phone number is typed and the go-to-sign-up button is tapped.
        for (id in listOf(R.id.btnObvaviaSignupServiceTypePrivate, R.id.btnObvaviaSignupTypeNew, R.id.btnObvaviaSignupTermsAgree, R.id.btnObvaviaSignupPrivacyAgree)) {
            root.findViewById<View>(id)!!.performClick()
        }
        root.findViewById<EditText>(R.id.etObvaviaSignupPhone)!!.setText("01012345678")
        root.findViewById<View>(R.id.btnObvaviaGoToSignUp)!!.performClick()
        // The business number is typed without hyphens, and the preview is expected to show it as
        // 123-45-67890.
        mapOf(
            R.id.etObvaviaSignupConfirmCompanyNumber to "1234567890", R.id.etObvaviaSignupConfirmEmail to "partner@shop.example",
            R.id.etObvaviaSignupConfirmCeoName to "홍길동", R.id.etObvaviaSignupConfirmStoreName to "샘플상사",
            R.id.etObvaviaSignupConfirmStorePhone to "0212345678", R.id.etObvaviaSignupConfirmStoreFax to "0212345679",
            R.id.etObvaviaSignupConfirmBankName to "국민은행", R.id.etObvaviaSignupConfirmBankAccount to "123456789",
            R.id.etObvaviaSignupConfirmBankOwner to "홍길동", R.id.etObvaviaSignupConfirmBankOwnerBirth to "800101",
        ).forEach { (id, text) -> root.findViewById<EditText>(id)!!.setText(text) }
        root.findViewById<View>(R.id.btnObvaviaSignupConfirmFinanceAgree)!!.performClick()
        // Moves time past the buttons' double-tap guard, so the signature tap that follows is not
        // ignored.
        idle()
        root.findViewById<View>(R.id.clObvaviaSignupConfirmSignature)!!.performClick()
        sign(form.childFragmentManager) // the name pad, which leads on to the signature pad
        sign(form.childFragmentManager)
        val name = root.findViewById<ImageView>(R.id.ivObvaviaSignupConfirmSignatureName)!!
        val signature = root.findViewById<ImageView>(R.id.ivObvaviaSignupConfirmSignature)!!
        // Each poll idles for one second, because the two images are set only after the picture
        // loader hands on its results.
        waitFor { idle(); name.drawable != null && signature.drawable != null }

        root.findViewById<View>(R.id.btnObvaviaSignupConfirmShowPreview)!!.performClick()
        val preview = await { (hub.supportFragmentManager.findFragmentByTag(ObvaviaPreviewFragment::class.java.name) as ObvaviaPreviewFragment?)?.view }!!
        assertEquals("123-45-67890", preview.findViewById<TextView>(R.id.tvObvaviaPreviewBusinessNumber)!!.text.toString())
        // The owner's signature also reaches the preview as a picture, so the test polls with
        // idling again.
        waitFor { idle(); preview.findViewById<ImageView>(R.id.ivObvaviaPreviewOwnerSign)!!.drawable != null }
    }

    /** Time goes on, past the buttons' double-tap guard and the picture loader's batching. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

    /** A stroke on the open signature pad, saved. */
    private fun sign(fragments: FragmentManager) {
        // Waits until the pad's view is attached and laid out with a width, so that the touch
        // events below land on a measured surface.
        val pad = await { (fragments.findFragmentByTag(SignatureDialog::class.java.name) as SignatureDialog?)?.view?.takeIf { it.isAttachedToWindow && it.width > 0 } }!! as ViewGroup
        // The pad's second child is the drawing surface. Its third child holds the button row, and
        // the third button in that row saves.
        val surface = pad.getChildAt(1)
        val now = SystemClock.uptimeMillis()
        // Down at x 10, a move to 80 and up at 120, all at y 40 and with one timestamp, make a
        // single horizontal stroke.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 120f)) {
            surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 40f, 0))
        }
        ((pad.getChildAt(2) as ViewGroup).getChildAt(2)).performClick()
        // The pad's view detaches once the save has closed it, and sign returns only after that.
        waitFor { !pad.isAttachedToWindow }
    }
}
