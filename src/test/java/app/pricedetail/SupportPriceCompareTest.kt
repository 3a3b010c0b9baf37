/*
 * Runs ProductItemViewModel against a local server started for each test. The view model is built
 * from the same client chain the app uses and opened with an SKT daily change and a calendar date
 * in its saved state. The test awaits two flows: compareFlow gives the phone's spec texts and
 * midaNoFlow gives the detail's plan rows. The paging calls are checked last, once the rows are
 * loaded.
 */
package app.pricedetail

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import api.ApiConfig
import app.carrier.Carrier
import app.plan.UiState
import app.support.price.PriceChange
import calendar.CalendarDate
import kotlinx.coroutines.flow.StateFlow
import member.MemberRepository
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import order.OrderRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import policy.PolicyRepository
import price.PriceRepository
import pricedetail.DetailArgs
import standin.StandInServer

/** The support-price detail opened on a change: the phone compared with its spec texts, and its plan rows paged. */
@RunWith(RobolectricTestRunner::class)
class SupportPriceCompareTest {
    /**
     * Port 0 lets the server take any free port; its url is read later for the API property.
     */
    private val server = StandInServer.start(0)

    @After
    fun stop() = server.stop()

    /**
     * Idles the main looper and sleeps 20 ms per round for up to 10 seconds while the flow is Idle
     * or Loading. It then returns whatever value the flow holds, so a timeout shows up as a failed
     * cast to Success.
     */
    private fun <T> StateFlow<UiState<T>>.await(): UiState<T> {
        val end = System.currentTimeMillis() + 10_000
        while ((value == UiState.Idle || value == UiState.Loading) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value
    }

    @Test
    fun openedChangeComparesItsPhoneAndPagesItsPlanRows() {
        // Set before any client is built from the chain below.
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url())
        val api = DatabaseModule.create(RestClientFactory.create(HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create()))
        val args = mapOf(DetailArgs.dailyChange to PriceChange(Carrier.SKT, modelName = "갤럭시 S24", modelNumber = "SM-S921N"),
            DetailArgs.calendarDate to CalendarDate(2024, 2, 1))
        val viewModel = ProductItemViewModel(PriceRepository(api), MemberRepository(api), PolicyRepository(api), OrderRepository(api), SavedStateHandle(args))

        val spec = (viewModel.compareFlow.await() as UiState.Success).value.valvoriaSpec.spec!!
        assertEquals("5G", spec.network)
        assertEquals("1,155,000원", spec.releasePrice)
        assertEquals("삼성", spec.manufacturer)
        assertEquals("256GB / RAM 8GB", spec.memory)

        val detail = (viewModel.midaNoFlow.await() as UiState.Success).value
        // The detail's date is expected to be one day before the calendar date passed in.
        assertEquals("2024-01-31", detail.date)
        assertEquals(listOf("5G 프라임", "5G 슬림"), detail.items.map { it.dalmelinText })
        assertTrue(detail.items[0].gongsiUp && detail.items[1].gongsiDown)
        // Both rows fit the first page, so the next page is past the end.
        assertEquals(2, viewModel.pageSize)
        assertTrue(viewModel.isFirstPage())
        viewModel.nextPage()
        assertTrue(viewModel.isLastPage(1))
        assertFalse(viewModel.isFirstPage())
    }
}
