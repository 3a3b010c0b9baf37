package ranking

import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import app.carrier.Carrier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import theme.Theme
import viewmodel.RankingViewModel

/** The ranking's carrier tabs: a tapped carrier tab filters by that carrier, the first tab goes back to all carriers. */
@RunWith(RobolectricTestRunner::class)
class RankingTabsTest {
    private fun tap(view: ComposeView, tab: Int) {
        val x = view.width * (tab + 0.5f) / (Carrier.getMainCarriers().size + 1)
        val y = view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun carrierTabFiltersAndAllTabReturnsToAllCarriers() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = RankingViewModel()
        val view = ComposeView(activity).apply { setContent { Theme { TelecomTabs(viewModel) } } }
        activity.setContentView(view)
        ShadowLooper.idleMainLooper()
        assertTrue(viewModel.isAllTelecomMode)

        tap(view, 2)
        assertEquals(Carrier.KT, viewModel.filter)
        assertFalse(viewModel.isAllTelecomMode)

        tap(view, 0)
        assertTrue(viewModel.isAllTelecomMode)
        assertEquals(Carrier.KT, viewModel.filter)
    }
}
