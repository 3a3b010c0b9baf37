package app.telecom.list

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.ApiConfig
import app.carrier.Carrier
import app.core.monkeysphone.MonkeyApplication
import app.plan.DiscountType
import app.plan.UiState
import kotlinx.coroutines.launch
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import telecom.TelecomRepository

/**
 * The phone search against the stand-in server: the carrier's makers come in behind the favourites,
 * typed text finds its devices with their subsidy, the issue filter keeps the event devices, a
 * favourite comes back marked and alone under the favourites, and a picked device comes back as the carrier sells it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MonkeyApplication::class)
class DeviceSearchTest {
    companion object {
        private lateinit var server: StandInServer

        @JvmStatic @BeforeClass
        fun start() {
            server = StandInServer.start(0)
            System.setProperty(ApiConfig.SERVER_PROPERTY, server.url())
        }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun <T> loaded(state: UiState<T>): T? = (state as? UiState.Success<T>)?.data

    @Test
    fun searchesTheListAndPicksOne() {
        val api = DatabaseModule.create(RestClientFactory.create(HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create()))
        val vm = PhoneListViewModel(TelecomRepository(api), SavedStateHandle(mapOf(PhoneListViewModel.COMPARE_TYPE_KEY to Carrier.KT)))
        waitFor { loaded(vm.getCategoryFlow().value) != null }
        assertEquals(listOf("즐겨찾기", "삼성", "애플"), loaded(vm.getCategoryFlow().value)!!.map { it.title })

        vm.setSearchText("갤럭시")
        vm.loadDiscountList(false, "7")
        waitFor { loaded(vm.getTrendFlow().value) != null }
        val found = loaded(vm.getTrendFlow().value)!!
        assertEquals(listOf("갤럭시 S24", "갤럭시 Z 플립6"), found.map { it.modelName })
        assertEquals(950000, found[0].gongsiValue)

        val events = mutableListOf<ValvoriaListState>()
        vm.viewModelScope.launch { vm.getEventFlow().collect { events.add(it) } }
        vm.onIssueAmountSelected("이벤트")
        waitFor { events.size == 2 }
        assertEquals(listOf("갤럭시 S24"), (events[1] as ValvoriaListState.Success).items.map { it.modelName })

        vm.setIssueType("전체")
        vm.addFavorite("7", "VALVORIA", "2")
        waitFor { loaded(vm.getAddFavoriteFlow().value) != null }
        vm.loadDiscountList(false, "7")
        waitFor { loaded(vm.getTrendFlow().value)?.let { list -> list.any { it.checked } } == true }
        assertEquals(listOf("2"), loaded(vm.getTrendFlow().value)!!.filter { it.checked }.map { it.psIdx })
        vm.setCompareModeEnabled(true)
        vm.loadFilteredList("7", "VALVORIA")
        waitFor { loaded(vm.getCompareFlow().value) != null }
        assertEquals(listOf("갤럭시 Z 플립6"), loaded(vm.getCompareFlow().value)!!.map { it.name })

        vm.updateDiscount(found[1].psIdx, false, DiscountType.CHOICE)
        waitFor { loaded(vm.getProductDetailFlow().value) != null }
        val pick = loaded(vm.getProductDetailFlow().value)!!
        assertEquals("202", pick.product.mdIdx)
        assertEquals(DiscountType.CHOICE, pick.discount)
    }
}
