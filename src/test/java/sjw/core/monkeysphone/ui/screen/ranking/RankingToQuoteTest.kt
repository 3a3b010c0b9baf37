/*
 * Taps a row of the Compose ranking list, picks SKT in the carrier picker, and checks the quote
 * screen that opens. The test starts its own StandInServer with port 0 and sets ApiConfig's system
 * property to its URL before the activity is built; it stops the server after each test. The list
 * is drawn by Compose and has no row views to click, so rows are found by blind taps. list() digs
 * the picker's ListView out of its dialog.
 */
package sjw.core.monkeysphone.ui.screen.ranking

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.compose.ui.platform.ComposeView
import api.ApiConfig
import app.carrier.Carrier
import app.core.monkeysphone.MainLooperWait.waitFor
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import app.picker.ModelPickerDialog
import androidx.lifecycle.ViewModelProvider
import parser.RankingParser.PeriodType
import viewmodel.RankingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import app.core.monkeysphone.ui.screen.detailmobile.QuoteWorkEnds

/** A phone picked on the ranking screen, once its carrier is chosen, opens its quote on that carrier's model and plan. */
@RunWith(RobolectricTestRunner::class)
class RankingToQuoteTest {
    @get:org.junit.Rule val workEnds = QuoteWorkEnds()
    /**
     * The property is set while the test object is built, before any activity reads the server
     * address.
     */
    private val server = StandInServer.start(0).also { System.setProperty(ApiConfig.SERVER_PROPERTY, it.url()) }

    @After
    fun stop() = server.stop()

    /**
     * Depth-first: returns the view itself if it is a ListView, otherwise the first ListView found
     * among its children, or null.
     */
    private fun list(view: View): ListView? = view as? ListView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { list(group.getChildAt(it)) } }

    @Test
    fun pickedPhoneOpensItsQuote() {
        val screen = Robolectric.buildActivity(RankingActivity::class.java).setup().get()
        val view = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // The day's ranking (its lowest row, the Z Flip6, is sold by every carrier).
        val viewModel = ViewModelProvider(screen)[RankingViewModel::class.java]
        // Waiting for the first load's nine items before switching periods makes the count of
        // three below come from the day's list.
        waitFor { viewModel.uiState.value.rankingList.items.size == 9 }
        viewModel.setPeriod(PeriodType.DAY)
        waitFor { viewModel.uiState.value.rankingList.items.size == 3 }
        var picker: ModelPickerDialog? = null
        // From the bottom up, the first tap that lands on a row asks for the carrier.
        for (i in 0 until 2000) {
            if (picker != null) break
            ShadowLooper.idleMainLooper()
            // y climbs 8 px per try from the bottom edge for 60 tries, then starts over; try 61
            // taps at height − 1 − 8, the same spot as try 1.
            val y = view.height - 1f - (i % 60) * 8
            val time = SystemClock.uptimeMillis()
            // DOWN and UP 10 ms apart, at a tenth of the view's width, make one tap.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.width * 0.1f, y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, view.width * 0.1f, y, 0))
            ShadowLooper.idleMainLooper()
            picker = screen.supportFragmentManager.fragments.filterIsInstance<ModelPickerDialog>().firstOrNull()
            if (picker == null) Thread.sleep(5)
        }
        // Clicks the row at SKT's index in the main carrier list, so the picker's rows must follow
        // that list's order.
        list(picker!!.requireDialog().window!!.decorView)!!.performItemClick(null, Carrier.getMainCarriers().indexOf(Carrier.SKT), 0)

        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val quote = shadowOf(screen).nextStartedActivity
        assertEquals(MobileDetailActivity::class.java.name, quote.component!!.className)
        assertEquals(Carrier.SKT, quote.getSerializableExtra("telecom"))
        // The Z Flip6 as SKT sells it.
        assertEquals("102", quote.getStringExtra("phoneModelIdx"))
        // For the plan index, only non-emptiness is checked.
        assertTrue(quote.getStringExtra("dalmelinIdx")!!.isNotEmpty())
    }
}
