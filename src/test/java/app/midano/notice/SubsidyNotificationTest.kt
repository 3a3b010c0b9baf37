/*
 * Builds a PriceRepository on the app's network factories, pointed at the StandInRule server, and
 * checks two reads. One is NoticeViewModel's loaded notice and holiday flag; the other is one
 * day's price changes from fetchDailyChanges. The view model gets the holiday flag through its
 * SavedStateHandle and loads without being asked. The test therefore polls uiState until it leaves
 * Loading before it casts to Success.
 */
package app.midano.notice

import app.core.monkeysphone.MainLooperWait.waitFor
import app.core.monkeysphone.StandInRule
import androidx.lifecycle.SavedStateHandle
import app.carrier.Carrier
import app.plan.UiState
import app.support.price.PriceChange
import kotlinx.coroutines.runBlocking
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import price.PriceRepository

/** The subsidy notification's data from the stand-in: its notice texts and a day's changes with their flags. */
@RunWith(RobolectricTestRunner::class)
class SubsidyNotificationTest {
    @get:Rule val server = StandInRule()
    private lateinit var repository: PriceRepository

    @Before
    fun start() {
        // Runs before each test, so each test gets a repository of its own built on a new client.
        val client = HttpClientFactory.create(HttpSettingsFactory.create())
        repository = PriceRepository(DatabaseModule.create(RestClientFactory.create(client, ResponseConverterFactory.create())))
    }

    @Test
    fun notificationLoadsItsNoticeAndADaysChangesCarryTheirFlags() {
        val viewModel = NoticeViewModel(repository, SavedStateHandle(mapOf(NoticeViewModel.Key.holiday to true)))
        waitFor { viewModel.uiState.value !is UiState.Loading }
        // If loading ends in any state other than Success, this cast throws instead of failing an
        // assertion.
        val loaded = (viewModel.uiState.value as UiState.Success).value
        assertEquals("오늘도 좋은 하루 되세요", loaded.notice.greeting)
        assertTrue(viewModel.isHoliday())

        // runBlocking waits for the suspend call, and filterIsInstance drops any entry in changes
        // that is not a PriceChange.
        val day = runBlocking { repository.fetchDailyChanges("2024-02-01") }.changes.filterIsInstance<PriceChange>()
        // first throws NoSuchElementException if no SKT change carries that model number.
        val s24 = day.first { it.carrier == Carrier.SKT && it.modelNumber == "SM-S921N" }
        assertEquals("450000", s24.prevGongsiPrice)
        // All four flags are checked in one assertion: gongsi up and not down, gongsi confirmable,
        // and conversion unconfirmed.
        assertTrue(s24.gongsiUp && !s24.gongsiDown && s24.gongsiConfirmable && s24.conversionUnconfirmed)
    }
}
