/*
 * Tests the sales ranking screen and its RankingViewModel against a server started for each test.
 * start waits until the first load has nine models, so each test begins from the all-carrier list.
 * The Compose tests tap by coordinates: tap aims at the centre of a tab, assuming the tabs have
 * equal widths. tapLowestRow probes upward from the bottom until the table answers, and it returns
 * a height that is reused to hit that row's spec button. sortOrdersAndPeriods drives the view
 * model directly.
 */
package ranking

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import api.ApiConfig
import app.carrier.Carrier
import app.core.monkeysphone.MainLooperWait.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import parser.RankingParser.PeriodType
import standin.StandInServer
import theme.Theme
import viewmodel.RankingViewModel

/** The sales ranking against the stand-in server: carrier tabs, periods and sort orders. */
@RunWith(RobolectricTestRunner::class)
class RankingTest {
    private lateinit var server: StandInServer
    private lateinit var viewModel: RankingViewModel

    @Before
    fun start() {
        server = StandInServer.start(0)
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url())
        viewModel = RankingViewModel(RuntimeEnvironment.getApplication() as Application)
        // Nine models is the full all-carrier list, and the carrier tab test checks for this count
        // again after returning to the all tab.
        waitFor { names().size == 9 }
    }

    @After
    fun stop() = server.stop()

    /**
     * The model names of the rows currently in the UI state, in order.
     */
    private fun names() = viewModel.uiState.value.rankingList.items.map { it.modelName }

    /**
     * The tab row has one tab per main carrier plus the all tab. If there are three main carriers,
     * tab 2 is centred at width × 2.5 / 4.
     */
    private fun tap(view: ComposeView, tab: Int) =
        tapAt(view, view.width * (tab + 0.5f) / (Carrier.getMainCarriers().size + 1), view.height / 2f)

    private fun tapAt(view: ComposeView, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }

    /** From the bottom up, the first tap that lands on the table opens the lowest row shown; the height it landed at. */
    private fun tapLowestRow(view: ComposeView, events: List<RankingEvent>): Float {
        var y = view.height - 1f
        // Moves 8 pixels up per tap and stops at the first event or at the top. Because y is
        // lowered after each tap, the returned y is 8 pixels above the height that was tapped. If
        // events is not empty at the start, no tap is made and height - 1 is returned.
        while (events.isEmpty() && y > 0) {
            tapAt(view, view.width * 0.1f, y)
            y -= 8
        }
        return y
    }

    @Test
    fun rowOpensItsQuoteAndItsSpecButtonTheSpec() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val events = mutableListOf<RankingEvent>()
        val view = ComposeView(activity).apply { setContent { Theme { RankingContent(viewModel, false) { events.add(it) } } } }
        activity.setContentView(view)
        ShadowLooper.idleMainLooper()
        val y = tapLowestRow(view, events)
        // single fails the test unless exactly one event was recorded, and that event must be a
        // row click.
        val click = events.single() as RankingEvent.ItemClick
        assertTrue(click.item in viewModel.uiState.value.rankingList.items)
        // y + 8 is the height that opened the row; 24 pixels above it, near the right edge, is
        // where the test expects the spec button.
        tapAt(view, view.width * 0.95f, y + 8 - 24)
        assertEquals(RankingEvent.ShowDetail(click.item), events.last())
    }

    /** The rows below the screen scroll up into it: dragged to the end, the lowest row is the last ranked. */
    @Test
    fun rowsBelowTheScreenScrollIntoView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val events = mutableListOf<RankingEvent>()
        val view = ComposeView(activity).apply { setContent { Theme { RankingContent(viewModel, false) { events.add(it) } } } }
        activity.setContentView(view)
        ShadowLooper.idleMainLooper()
        val time = SystemClock.uptimeMillis()
        // A drag from near the bottom to the top in 20 moves, each one twentieth of the height up
        // and 20 ms apart, scrolls the list toward its end.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, view.height - 10f, 0))
        for (i in 1..20) view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, 10f, view.height - 10f - i * view.height / 20f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, 10f, 0f, 0))
        ShadowLooper.idleMainLooper()
        tapLowestRow(view, events)
        assertEquals(viewModel.uiState.value.rankingList.items.last(), (events.single() as RankingEvent.ItemClick).item)
    }

    @Test
    fun carrierTabShowsThatCarriersRankingAndAllTabEveryCarrier() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = ComposeView(activity).apply { setContent { Theme { TelecomTabs(viewModel) } } }
        activity.setContentView(view)
        ShadowLooper.idleMainLooper()
        // The tabs start in all-carrier mode.
        assertTrue(viewModel.uiState.value.isAllTelecomMode)

        // Tab 2 is KT's tab, as the filter assertion below expects.
        tap(view, 2)
        waitFor { !viewModel.uiState.value.isAllTelecomMode }
        assertEquals(Carrier.KT, viewModel.filter)
        assertEquals(listOf("갤럭시 Z 플립6", "갤럭시 S24 울트라", "아이폰 15"), names())
        assertTrue(viewModel.uiState.value.rankingList.items.all { it.telecom == Carrier.KT })
        // A row opens the quote of KT's own model (KT's models are the stand-in's 2xx), which a KT quote loads.
        assertTrue(viewModel.uiState.value.rankingList.items.all { it.phoneModelIdx.startsWith("2") })

        tap(view, 0)
        waitFor { viewModel.uiState.value.isAllTelecomMode && names().size == 9 }
    }

    @Test
    fun sortOrdersAndPeriods() {
        // The test follows setSortOption with reload(true) to fetch the list with that sort,
        // highest price first.
        viewModel.setSortOption("출고가 높은순")
        viewModel.reload(true)
        waitFor { names().first() == "갤럭시 S24 울트라" && names().last() == "갤럭시 A35" }
        viewModel.setSortOption("출고가 낮은순")
        // No reload follows here; the test expects setPeriod to fetch the day's list with the new
        // sort, giving three models priced from low to high.
        viewModel.setPeriod(PeriodType.DAY)
        waitFor { names() == listOf("갤럭시 A35", "아이폰 15", "갤럭시 Z 플립6") }
        viewModel.setSortOption("판매순위순")
        viewModel.setPeriod(PeriodType.WEEK)
        // The week's list, sorted by sales rank, has two models, ranked 1 and 2.
        waitFor { names() == listOf("갤럭시 S24 울트라", "갤럭시 Z 플립6") }
        assertEquals(listOf(1, 2), viewModel.uiState.value.rankingList.items.map { it.rank })
    }
}
