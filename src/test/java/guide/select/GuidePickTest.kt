/*
 * Checks the guide picker end to end. GuideSelectViewModel, built on a repository over a REST
 * client aimed at the StandInServer, reaches a success state with four flags. Selecting the ETC
 * kind emits a result whose guides all share the carrier's section, and GuideResultFragment shows
 * one row per guide. The server is started and ApiConfig pointed at it before each test, and
 * stopped after.
 */
package guide.select

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import api.ApiConfig
import app.carrier.Carrier
import app.core.monkeysphone.MainLooperWait.waitFor
import app.core.monkeysphone.R
import app.network.ApiRepository
import app.plan.GuideResultFragment
import app.plan.GuideType
import app.plan.UiState
import guide.GuideRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/** The guide picker against the stand-in: the kinds offered, a kind's guides for the carrier, listed in the result screen. */
@RunWith(RobolectricTestRunner::class)
class GuidePickTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start(0)
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url())
    }

    @After
    fun stop() = server.stop()

    @Test
    fun pickedKindListsTheCarriersGuides() {
        // The API is assembled by hand from HTTP settings, an HTTP client and a REST client with
        // its converter, with nothing injected.
        val client = HttpClientFactory.create(HttpSettingsFactory.create())
        val api = DatabaseModule.create(RestClientFactory.create(client, ResponseConverterFactory.create()))
        val args = mapOf(GuideSelectViewModel.KEY_IS_DIRECT to false, GuideSelectViewModel.KEY_CARRIER to Carrier.KT)
        val viewModel = GuideSelectViewModel(GuideRepository(ApiRepository(api)), SavedStateHandle(args))
        // The first load starts without a call, so the state is polled until it turns to Success.
        waitFor { viewModel.uiState.value is UiState.Success }
        assertEquals(listOf("Y", "Y", "Y", "Y"), (viewModel.uiState.value as UiState.Success).value.flags)

        val results = mutableListOf<ApiResult>()
        // The collector starts before selectGuide so the emitted result is not missed.
        // Dispatchers.Unconfined runs it straight away on the calling thread up to its first
        // suspension.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { viewModel.event.collect { results.add(it) } }
        viewModel.selectGuide(GuideType.ETC)
        waitFor { results.isNotEmpty() }
        // Cancelling ends the collection, which otherwise never completes.
        scope.cancel()
        val result = results[0] as ApiResult.Result
        assertFalse(result.isSingle)
        // Every guide in the result belongs to the one section for Carrier.KT.
        assertEquals(listOf("KT"), result.guideList.map { it.section }.distinct())

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GuideResultFragment.newInstance(result.guideType, result.guideList, result.selection)
            .show(activity.supportFragmentManager, "guides")
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("guides") as GuideResultFragment
        val rows = dialog.requireView().findViewById<LinearLayout>(R.id.llGuideResultList)!!
        // There is one row per guide, each prefixed with its section and a middle dot.
        assertEquals(result.guideList.size, rows.childCount)
        assertEquals("KT · ${result.guideList[0].title}", (rows.getChildAt(0) as TextView).text)
    }
}
