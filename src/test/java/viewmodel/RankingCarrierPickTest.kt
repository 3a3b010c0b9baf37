/*
 * Checks that RankingViewModel reports a failed pick on uiEvents. The test collects every event in
 * a coroutine, calls selectPlan for SKT, and expects Loading followed by an Error. Its
 * StandInServer is started before the view model exists, and both are torn down after the test.
 */
package viewmodel

import android.app.Application
import api.ApiConfig
import app.carrier.Carrier
import app.core.monkeysphone.MainLooperWait.waitFor
import app.plan.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/** A ranked phone picked under a carrier that doesn't sell it: an error, not a quote (RankingToQuoteTest opens the quote of one it sells). */
@RunWith(RobolectricTestRunner::class)
class RankingCarrierPickTest {
    private val server = StandInServer.start(0).also { System.setProperty(ApiConfig.SERVER_PROPERTY, it.url()) }
    /**
     * With Unconfined, launch starts the collector at once on the calling thread, so it is already
     * collecting when selectPlan runs.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun stop() {
        // The collect never ends on its own, so the scope is cancelled first to stop it before the
        // server goes away.
        scope.cancel()
        server.stop()
    }

    @Test
    fun aPhoneTheCarrierDoesntSellGivesAnError() {
        val viewModel = RankingViewModel(RuntimeEnvironment.getApplication() as Application)
        val events = mutableListOf<UiState<Any>>()
        scope.launch { viewModel.uiEvents.collect { events.add(it) } }
        viewModel.selectPlan(Carrier.SKT, null, "999")
        // Two events are needed: the loading state and the outcome that follows it.
        waitFor { events.size > 1 }
        assertEquals(UiState.Loading, events[0])
        // The error is checked by type only, since its message comes from the server's reply.
        assertTrue(events[1] is UiState.Error)
    }
}
