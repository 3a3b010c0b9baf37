package api

import kotlinx.coroutines.runBlocking
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.core.monkeysphone.MonkeyApplication
import standin.StandInServer

/** Calls of the Retrofit API whose jobs no screen test reaches: what the phone search's bookmarks save comes back; the form builder's discount-card check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MonkeyApplication::class)
class ServerCallsTest {
    /**
     * Must stay above api: initializers run from top to bottom, so the property is set before the
     * API is built.
     */
    private val server = StandInServer.start(0).also { System.setProperty(ApiConfig.SERVER_PROPERTY, it.url()) }

    @After
    fun stop() = server.stop()

    private val api = DatabaseModule.create(RestClientFactory.create(
        HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create()))

    @Test
    fun savedBookmarksComeBack() = runBlocking {
        api.saveBookmark("7", "MOBILE", "3").unwrap()
        api.saveBookmark("7", "MOBILE", "2").unwrap()
        api.deleteBookmark("7", "MOBILE", "3").unwrap()
        // Saving 3 and 2 and then deleting 3 leaves only 2. A JsonElement's toString keeps the
        // JSON quotes, so the expected value is the quoted "2".
        assertEquals(listOf("\"2\""), api.getBookmarkList("7", "MOBILE").unwrap().list.map { it["productIdx"].toString() })
    }

    @Test
    fun selectedDiscountCardsAreCheckedAsTheFormBuilderReadsThem() {
        // Index 1 is a known card and answers "Y" with one CREDIT card; index 999 answers "N".
        val found = api.getSelectDiscountCards(mapOf("dcd_idx_arr" to "1", "tk_idx" to "1")).execute().body()!!
        assertEquals("Y", found.flag)
        assertEquals(listOf("CREDIT"), found.cards.map { it.type })
        assertEquals("N", api.getSelectDiscountCards(mapOf("dcd_idx_arr" to "999", "tk_idx" to "1")).execute().body()!!.flag)
    }
}
