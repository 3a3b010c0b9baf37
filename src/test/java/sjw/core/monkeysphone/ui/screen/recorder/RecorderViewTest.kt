/*
 * Builds a RecorderView on a plain Activity and taps its first image to go from record to pause to
 * resume. Whether the first icon has an animation is read as the recording state. Tapping the
 * second image stops recording and starts the save screen, which gets the recording's path.
 */
package sjw.core.monkeysphone.ui.screen.recorder

import android.app.Activity
import android.os.Looper
import android.widget.ImageView
import app.core.monkeysphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import sjw.core.monkeysphone.ui.screen.recorder.save.RecorderSaveActivity
import sjw.core.monkeysphone.ui.screen.recorder.save.RecorderSaveViewModel
import java.io.File
import java.time.Duration

/**
 * The recorder widget: record, pause, resume, then stop hands the file to the save screen. Only the
 * task that starts recording is run: the circle animation never ends, so the looper is not idled.
 */
@RunWith(RobolectricTestRunner::class)
class RecorderViewTest {
    @Test
    fun recordPauseResumeAndStopOpensTheSaveScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recorder = RecorderView(activity)
        fun image(id: Int): ImageView = recorder.findViewById<ImageView>(id)!!
        fun tap() {
            // Each tap first moves the clock a second, so consecutive taps are a second apart on
            // the clock the view sees.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            image(R.id.firstImage).performClick()
        }

        tap()
        var tries = 0
        // Runs main-looper tasks one at a time, or sleeps 10 ms while none is queued, until the
        // icon animates, up to 300 tries.
        while (image(R.id.firstIcon).animation == null && tries++ < 300) {
            if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() else Thread.sleep(10)
        }
        assertNotNull("recording", image(R.id.firstIcon).animation)
        tap()
        // Pausing clears the animation within the click itself, with no looper task run; resuming
        // sets it again.
        assertNull("paused", image(R.id.firstIcon).animation)
        tap()
        assertNotNull("resumed", image(R.id.firstIcon).animation)

        var stopped = false
        // The stop callback is set just before stopping, so the final check shows that the second
        // image invoked it.
        recorder.setStopRunnable { stopped = true }
        image(R.id.secondImage).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RecorderSaveActivity::class.java.name, started.component!!.className)
        // The save screen receives the recording path under the view model's key.
        val path = started.extras!!.getString(RecorderSaveViewModel.key())
        assertTrue(File(path!!).name.startsWith("monkey_"))
        assertTrue(stopped)
    }
}
