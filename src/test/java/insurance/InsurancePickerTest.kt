/*
 * Checks InsuranceViewModel against the StandInServer for a Carrier.KT phone with a name, maker
 * and factory price. It loads one category, offers only the Android plan the phone can take and no
 * iOS plan, and shows every plan once the filter goes to ALL. On submit it emits an event carrying
 * the picked plan. The server URL is set in ApiConfig as the field is built, and the server stops
 * after each test.
 */
package insurance

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.ApiConfig
import app.carrier.Carrier
import app.core.monkeysphone.MainLooperWait.waitFor
import app.core.monkeysphone.MonkeyApplication
import insurance.repository.InsuranceRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The insurance picker's job against the stand-in server: a carrier's categories and plans come
 * in, only the plans the phone can take are offered until the filter is switched off, and a picked
 * plan goes out with its eligibility.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MonkeyApplication::class)
class InsurancePickerTest {
    private val server = StandInServer.start(0).also { System.setProperty(ApiConfig.SERVER_PROPERTY, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun offersWhatThePhoneCanTakeAndHandsOnThePick() {
        val api = DatabaseModule.create(RestClientFactory.create(HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create()))
        // The phone details reach the view model only through its SavedStateHandle.
        val vm = InsuranceViewModel(InsuranceRepository(api), SavedStateHandle(mapOf(
            InsuranceViewModel.keyTelecom to Carrier.KT,
            InsuranceViewModel.keyPhoneName to "Galaxy S25",
            InsuranceViewModel.keyPhoneMaker to "삼성",
            InsuranceViewModel.keyPhoneFactoryPrice to 900000,
        )))
        val events = mutableListOf<Any>()
        // Both collectors run in viewModelScope for the whole test: one keeps uiState collected
        // while its value is read, and the other records every event.
        vm.viewModelScope.launch { vm.uiState.collect() }
        vm.viewModelScope.launch { vm.events.collect { events.add(it) } }
        // Loading ends once the category and plans have arrived, so the assertions below see the
        // first result.
        waitFor { !vm.uiState.value.isLoading }

        val state = vm.uiState.value
        assertEquals(listOf("분실/파손"), state.items.map { it.name })
        assertEquals(listOf("폰케어 라이트"), state.filteredAndroidInsurances.map { it.contract.name })
        assertTrue(state.filteredIosInsurances.isEmpty())

        // refreshSelection moves filterMode to ALL, after which both Android plans and the iOS
        // plan are listed.
        vm.refreshSelection()
        waitFor { vm.uiState.value.filterMode == FilterMode.ALL }
        // A set is compared because the order of the two Android plans is not checked.
        assertEquals(setOf("폰케어 플러스", "폰케어 라이트"), vm.uiState.value.filteredAndroidInsurances.map { it.contract.name }.toSet())
        assertEquals(listOf("애플케어 플러스"), vm.uiState.value.filteredIosInsurances.map { it.contract.name })

        // The plan comes from the unfiltered list and is one the default filter hid.
        vm.submitInsurance(vm.uiState.value.filteredAndroidInsurances.first { it.contract.name == "폰케어 플러스" }, false)
        waitFor { events.any { it is InsuranceEvent.Submit } }
        val submit = events.first { it is InsuranceEvent.Submit } as InsuranceEvent.Submit
        assertEquals("폰케어 플러스", submit.insurance.name)
        // The event reports isForRent as true for this plan.
        assertTrue(submit.isForRent)
    }
}
