package sjw.core.monkeysphone.ui.screen.supportpricechange

import app.carrier.Carrier
import app.support.price.PriceChange
import calendar.CalendarDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The support-price change screen's view model: a picked change opens its detail, closing goes back to the daily list. */
@RunWith(RobolectricTestRunner::class)
class MidaNoChangeRoutingTest {
    @Test
    fun pickedChangeOpensItsDetailAndCloseReturnsToDaily() = runBlocking {
        val viewModel = MidaNoChangeViewModel()
        val change = PriceChange(Carrier.SKT)
        val date = CalendarDate(2024, 2, 1)
        viewModel.saveDailyChange(change, date).join()
        val detail = viewModel.events.first() as MidaNoChangeEvent.ShowDetail
        assertSame(change, detail.dailyChange)
        assertSame(date, detail.calendarDate)
        viewModel.emitCloseEvent().join()
        assertEquals(MidaNoChangeEvent.ShowDaily, viewModel.events.first())
    }
}
