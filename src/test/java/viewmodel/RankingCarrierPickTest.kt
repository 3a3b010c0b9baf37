package viewmodel

import android.app.Application
import api.ApiConfig
import app.carrier.Carrier
import app.plan.PlanInfo
import app.plan.ProductItem
import app.plan.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/** A ranked phone picked under other carriers: its model and plan load for the quote, or an error. */
@RunWith(RobolectricTestRunner::class)
class RankingCarrierPickTest {
    private lateinit var server: StandInServer
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun start() {
        server = StandInServer.start(0)
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url())
    }

    @After
    fun stop() {
        scope.cancel()
        server.stop()
    }

    private fun pick(viewModel: RankingViewModel, specIdx: String): List<UiState<Any>> {
        val events = mutableListOf<UiState<Any>>()
        scope.launch { viewModel.uiEvents.collect { events.add(it) } }
        viewModel.selectPlan(Carrier.SKT, null, specIdx)
        for (i in 0 until 500) {
            if (events.size > 1) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return events
    }

    @Test
    fun pickedPhoneLoadsItsModelAndPlanElseAnError() {
        val viewModel = RankingViewModel(RuntimeEnvironment.getApplication() as Application)
        val found = pick(viewModel, "1")
        assertEquals(UiState.Loading, found[0])
        assertTrue((found[1] as UiState.Success<*>).value is PlanInfo)
        assertEquals("SM-S921N", (viewModel.phoneState.value!!.items[0] as ProductItem).code)

        val missing = pick(RankingViewModel(RuntimeEnvironment.getApplication() as Application), "999")
        assertTrue(missing[1] is UiState.Error)
    }
}
