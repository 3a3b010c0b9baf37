/*
 * Writes a small file named like a recording into the app folder and opens the save screen on it,
 * then follows the discard button. The confirm screen is requested for a result, built from the
 * captured intent and accepted. Its OK is then delivered back to the save screen by hand.
 */
package sjw.core.monkeysphone.ui.screen.recorder

import android.app.Activity
import android.os.Looper
import app.core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sjw.core.monkeysphone.ui.screen.recorder.save.RecorderSaveActivity
import util.storage.StorageUtils
import java.io.File

/** Discarding a recording from the save screen: it asks first, and once confirmed the file is gone and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class RecordingDiscardTest {
    @Test
    fun confirmedDiscardDeletesTheRecording() {
        val context = RuntimeEnvironment.getApplication()
        // mkdirs creates the app folder if it is missing, so the write can succeed.
        val recorded = File(File(StorageUtils.getAppDirPath(context)).apply { mkdirs() }, "monkey_4712.mp3").apply { writeText("take") }
        val save = Robolectric.buildActivity(RecorderSaveActivity::class.java, RecorderSaveActivity.createIntent(context, recorded.path)).setup().get()

        save.findViewById<android.view.View>(R.id.btn_discard)!!.performClick()
        val ask = shadowOf(save).nextStartedActivityForResult
        assertEquals(RecorderDiscardConfirmActivity::class.java.name, ask.intent.component!!.className)
        // The started activity is only recorded, not launched, so the confirm screen is built here
        // from the captured intent.
        val confirm = Robolectric.buildActivity(RecorderDiscardConfirmActivity::class.java, ask.intent).setup().get()
        confirm.findViewById<android.view.View>(R.id.btn_ok)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)
        assertTrue(confirm.isFinishing)

        // Delivers RESULT_OK for the captured request; the idle after it lets the save screen's
        // delete and finish run.
        shadowOf(save).receiveResult(ask.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(recorded.exists())
        assertTrue(save.isFinishing)
    }
}
