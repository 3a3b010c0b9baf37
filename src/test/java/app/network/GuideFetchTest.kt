/*
 * Calls three guide fetches of ApiRepository through the app's client factories against the
 * StandInRule server, with MonkeyApplication as the application, and checks one field of each
 * response. The repository is lazy, so it is built on first use inside the test body, after the
 * rule is running.
 */
package app.network

import app.core.monkeysphone.StandInRule
import guidebook.response.GuidebookAppUsageSectionResponse
import kotlinx.coroutines.runBlocking
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.core.monkeysphone.MonkeyApplication

/** The guide fetches of ApiRepository, through the app's Retrofit client, against the stand-in (the flags and the other guides: GuidePickTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MonkeyApplication::class)
class GuideFetchTest {
    @get:Rule val server = StandInRule()

    private val repository by lazy { ApiRepository(DatabaseModule.create(RestClientFactory.create(
        HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create()))) }

    @Test
    fun guidesComeBackPerCarrier() = runBlocking {
        // Every item of fetchSpecs' list must be a GuidebookAppUsageSectionResponse, or the cast
        // throws. The carrier names must also come back in exactly this order.
        assertEquals(listOf("SKT", "KT", "LGU+"), repository.fetchSpecs().list.map { (it as GuidebookAppUsageSectionResponse).telecomName })
        // list[1] is the second entry; if the list is shorter, the index throws before the size is
        // compared.
        assertEquals(2, repository.fetchPrinters().list[1].guides.size)
        assertEquals("사진", repository.fetchOrders().list[1].sectionName)
    }
}
