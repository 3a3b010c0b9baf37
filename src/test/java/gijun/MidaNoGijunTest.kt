/*
 * Checks the changes-by-criterion screen. Choosing a day in the date picker loads eight changes
 * from the StandInServer, and tapping a kind filter leaves one. The server is started and its URL
 * set in ApiConfig before each test and stopped after.
 */
package gijun

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import api.ApiConfig
import app.core.monkeysphone.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/** The changes by criterion: the day's changes of the kind picked only. */
@RunWith(RobolectricTestRunner::class)
class MidaNoGijunTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start(0)
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url())
    }

    @After
    fun stop() = server.stop()

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms between checks. It returns
     * the count it ends with, so a mismatch shows the real number.
     */
    private fun countAfterLoad(list: RecyclerView, expected: Int): Int {
        for (i in 0 until 500) {
            if (list.adapter!!.itemCount == expected) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return list.adapter!!.itemCount
    }

    @Test
    fun pickedKindKeepsOnlyItsChanges() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MidaNoGijunFragment()
        // commitNow attaches the fragment at once, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        view.findViewById<android.widget.TextView>(R.id.tvMidaNoGijunDate)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based.
        picker.updateDate(2024, 1, 1)
        // Confirming the date starts the load.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val list = view.findViewById<RecyclerView>(R.id.rvMidaNoGijun)!!
        assertEquals(8, countAfterLoad(list, 8))

        // The third child of the kinds row is the kind tapped, and the list then holds only its
        // one change.
        view.findViewById<LinearLayout>(R.id.llMidaNoGijunKinds)!!.getChildAt(2).performClick()
        assertEquals(1, countAfterLoad(list, 1))
    }
}
