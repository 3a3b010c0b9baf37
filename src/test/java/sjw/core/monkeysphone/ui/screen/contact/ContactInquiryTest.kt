/*
 * Sends an inquiry through ContactActivity against a StandInServer. The server property is set
 * when the test instance is built, before the screen exists, and the server is stopped after each
 * test. The test picks the error type on ContactTypeBottomSheet, fills in the phone and content
 * fields, taps the send button and polls until the screen finishes.
 */
package sjw.core.monkeysphone.ui.screen.contact

import android.os.Looper
import android.widget.EditText
import api.ApiConfig
import app.core.monkeysphone.R
import app.ui.PrefStore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

/** The inquiry screen: a type picked on its sheet, a phone and a text, sent to the server; the screen then closes. */
@RunWith(RobolectricTestRunner::class)
class ContactInquiryTest {
    private val server = StandInServer.start(0).also { System.setProperty(ApiConfig.SERVER_PROPERTY, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun anInquiryOfAPickedTypeIsSent() {
        PrefStore.setUserIndex(org.robolectric.RuntimeEnvironment.getApplication(), "7")
        val screen = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the double-tap guard
        screen.findViewById<android.view.View>(R.id.tv_contact_type)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found on the activity's fragment manager under its class name.
        val sheet = screen.supportFragmentManager.findFragmentByTag(app.contact.inquiry.ContactTypeBottomSheet::class.java.name)!!
        sheet.requireView().findViewById<android.view.View>(R.id.tv_contact_type_error)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.contact_phone)!!.setText("01012345678")
        screen.findViewById<EditText>(R.id.contact_content)!!.setText("앱이 멈춰요")
        // Another second passes so the send button is also past its guard when tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<android.view.View>(R.id.btn_dlg_ok)!!.performClick()
        // The loop alternates between advancing the main looper 200 ms and a real 20 ms sleep, so
        // work on other threads can finish and its posted results can run. It gives up after 10
        // seconds of wall time, and the assertion then fails.
        val end = System.currentTimeMillis() + 10_000
        while (!screen.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        assertTrue(screen.isFinishing)
    }
}
