/*
 * Wires a DetailMobileViewModel to the real card repository, remote data source, REST client and
 * HTTP client chain while a class-wide StandInRule runs, then checks what the model's two state
 * flows deliver. The test calls loadCard and drains cardState through awaitData, then calls
 * submitFields and drains fieldState the same way. awaitData collects a flow on the main
 * dispatcher and idles Robolectric's main looper until a Success arrives.
 */
package app.core.monkeysphone.ui.screen.detailmobile

import android.os.Looper
import app.card.model.CardData
import app.card.model.CardData2
import app.card.model.SimpleCardDataList
import app.card.repository.CardRepositoryImpl
import app.core.monkeysphone.MonkeyApplication
import app.core.monkeysphone.StandInRule
import app.plan.UiState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.RemoteConfigSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.CardRemoteDataSource

/** The quote's card loads, through its view model and the card repository, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MonkeyApplication::class)
class QuoteCardLoadTest {
    companion object {
        @ClassRule @JvmField val server = StandInRule()
    }

    /**
     * JUnit makes a new instance per test, so each test builds its own view model and client
     * chain.
     */
    private val viewModel = DetailMobileViewModel(CardRepositoryImpl(CardRemoteDataSource(DatabaseModule.create(RestClientFactory.create(
        HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create())))), RemoteConfigSource(FirebaseRemoteConfig.getInstance()))

    /**
     * Returns the first Success value a UiState flow reaches, rethrowing an Error's cause instead.
     */
    private fun <T> awaitData(state: StateFlow<UiState<T>>): T {
        var last: UiState<T> = UiState.Idle
        // Under Robolectric, Dispatchers.Main runs on the main looper, so this collector only
        // advances when the loop below idles that looper.
        val job = CoroutineScope(Dispatchers.Main).launch { state.collect { last = it } }
        // At most 500 rounds with 10 ms sleeps, roughly five seconds; if no Success arrives by
        // then, the cast on the return line throws.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            (last as? UiState.Error)?.let { throw it.error }
            if (last is UiState.Success) break
            Thread.sleep(10)
        }
        // Stops the collector so it does not outlive this call.
        job.cancel()
        return (last as UiState.Success<T>).data
    }

    @Test
    fun cardComesWithItsPromotionStackedOnItsTierAndStorageCardsListPerCarrier() {
        viewModel.loadCard("1")
        val card: CardData = awaitData(viewModel.cardState)
        assertEquals("SKT 제휴카드", card.name)
        assertArrayEquals(intArrayOf(24, 36), card.installmentMonths)
        assertEquals(300000, card.minimumAmount)
        assertEquals(listOf(15000, 20000), card.banners.map { it.width })
        // the promotion's 10,000 won goes on top of the 15,000 won tier at the same 300,000 won spending
        val promotion = card.promotions[0]
        assertEquals(listOf(25000), promotion.items.map { it.width })
        assertEquals(12, promotion.discount)

        // The storage-card kind code plus tk_idx "1" asks for the storage cards listed under that
        // carrier index.
        viewModel.submitFields(mapOf("dcd_type" to CardData.CardKind.STORAGECARD.code, "tk_idx" to "1"))
        val list: SimpleCardDataList = awaitData(viewModel.fieldState)
        assertEquals("Y", list.result)
        // Each list entry is cast to CardData2 before its name is read, so any other entry type
        // fails the test.
        assertEquals(listOf("4"), list.list.map { (it as CardData2).name })
    }
}
