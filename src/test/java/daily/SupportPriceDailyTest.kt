package daily

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import api.ApiConfig
import app.core.monkeysphone.R
import calendar.CalendarDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeEvent
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeViewModel
import standin.StandInServer

/** The daily support-price changes: a day picked on the calendar lists its changes, a tapped one opens its detail. */
@RunWith(RobolectricTestRunner::class)
class SupportPriceDailyTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start(0)
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url())
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 500) {
            if (condition()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun pickedDayListsItsChangesAndATappedOneOpensItsDetail() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SupportPriceDailyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val empty = fragment.requireView().findViewById<TextView>(R.id.tvSupportPriceDailyEmpty)!!
        waitFor { empty.text.isNotEmpty() }
        assertEquals("변동 사항이 없습니다.", empty.text.toString())

        fragment.requireView().findViewById<TextView>(R.id.tvSupportPriceDailyDate)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2024, 1, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvSupportPriceDaily)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        ShadowLooper.idleMainLooper()
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()

        val viewModel = ViewModelProvider(activity)[MidaNoChangeViewModel::class.java]
        val detail = runBlocking { viewModel.events.first() } as MidaNoChangeEvent.ShowDetail
        assertEquals(CalendarDate(2024, 2, 1), detail.calendarDate)
        assertEquals("SM-S921N", detail.dailyChange.modelNumber)
    }
}
