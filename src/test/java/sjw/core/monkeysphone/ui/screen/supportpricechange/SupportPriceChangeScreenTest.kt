/*
 * Robolectric tests of the support-price change screen (MidaNoChangeActivity), each test talking
 * to its own StandInServer whose address goes into ApiConfig.SERVER_PROPERTY before the activity
 * is built. The first test walks the daily fragment through a full round trip: it waits out the
 * first load, picks a day in the date dialog, taps the first listed change, checks the detail
 * fragment's arguments and views, then presses the screen's back arrow. The second test checks
 * that destroying the activity leaves no fragments behind.
 */
package sjw.core.monkeysphone.ui.screen.supportpricechange

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiConfig
import app.core.monkeysphone.MainLooperWait.waitFor
import app.core.monkeysphone.R
import app.pricedetail.MidaNoDetailFragment
import app.support.price.PriceChange
import calendar.CalendarDate
import daily.SupportPriceDailyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pricedetail.DetailArgs
import standin.StandInServer

/** The support-price change screen as the hub opens it: a change tapped in the picked day's list opens its detail in the screen, and back returns to the list. */
@RunWith(RobolectricTestRunner::class)
class SupportPriceChangeScreenTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server. Port 0 lets the
     * system pick a free port, and the property is set before any activity is built.
     */
    private val server = StandInServer.start(0).also { System.setProperty(ApiConfig.SERVER_PROPERTY, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun tappedChangeOpensItsDetailAndBackReturns() {
        // setup() runs create, start and resume, so the screen's fragments are attached and have
        // views when the next lines look them up.
        val screen = Robolectric.buildActivity(MidaNoChangeActivity::class.java).setup().get()
        // single() fails the test if the screen holds no daily fragment or more than one.
        val daily = screen.supportFragmentManager.fragments.filterIsInstance<SupportPriceDailyFragment>().single()
        val empty = daily.requireView().findViewById<TextView>(R.id.tvSupportPriceDailyEmpty)!!
        // The first load must reach its empty-list text before a day is picked, so that load has
        // settled before the list is checked for rows.
        waitFor { empty.text.toString() == "변동 사항이 없습니다." }
        daily.requireView().findViewById<TextView>(R.id.tvSupportPriceDailyDate)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2024, 1, 1)
        // The dialog's date listener fires only on the positive button, so this click is what
        // hands the picked day to the fragment.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val list = daily.requireView().findViewById<RecyclerView>(R.id.rvSupportPriceDaily)!!
        // The ?: 0 covers the time before the list has an adapter at all.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Posted tasks run first; then measuring with 0 (unspecified) and laying out in a
        // 1000×2000 box makes the list create its rows, without which getChildAt(0) would be null.
        ShadowLooper.idleMainLooper()
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()

        waitFor { screen.supportFragmentManager.fragments.any { it is MidaNoDetailFragment && it.isVisible } }
        assertTrue(daily.isHidden)
        // It is opened on the change tapped and the day picked (the picker's months count from 0).
        val opened = screen.supportFragmentManager.fragments.filterIsInstance<MidaNoDetailFragment>().single()
        assertEquals(CalendarDate(2024, 2, 1), opened.requireArguments().getParcelable<CalendarDate>(DetailArgs.calendarDate))
        assertEquals("SM-S921N", opened.requireArguments().getParcelable<PriceChange>(DetailArgs.dailyChange)!!.modelNumber)
        // The detail shows the device it compares: its ten colour thumbs and its spec, the spec button put away.
        val detail = opened.requireView()
        waitFor { detail.findViewById<View>(R.id.btnSpecAction)!!.visibility == View.GONE }
        assertEquals(10, detail.findViewById<ViewGroup>(R.id.llCompareThumb)!!.childCount)
        // The screen's own back arrow, not the system back key.
        screen.findViewById<View>(R.id.ivMidaNoChangePrev)!!.performClick()
        // none() requires the detail fragment to be removed, not merely hidden.
        waitFor { screen.supportFragmentManager.fragments.none { it is MidaNoDetailFragment } }
        assertFalse(daily.isHidden)
    }

    @Test
    fun closingTheScreenRemovesItsFragments() {
        val controller = Robolectric.buildActivity(MidaNoChangeActivity::class.java).setup()
        // The lifecycle is walked in order down to destroy, after which the fragment manager must
        // hold nothing.
        controller.pause().stop().destroy()
        assertTrue(controller.get().supportFragmentManager.fragments.isEmpty())
    }
}
