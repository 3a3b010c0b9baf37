package api

import kotlinx.coroutines.runBlocking
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import okhttp3.MultipartBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.core.monkeysphone.MonkeyApplication
import retrofit2.Call
import sjw.core.monkeysphone.data.network.retrofit.ApiResponse
import standin.StandInServer
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Every call of the Retrofit API reaches the stand-in and comes back decoded; what it saves comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MonkeyApplication::class)
class ServerCallsTest {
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

    private val api = DatabaseModule.create(RestClientFactory.create(
        HttpClientFactory.create(HttpSettingsFactory.create()), ResponseConverterFactory.create()))

    private suspend fun call(method: java.lang.reflect.Method, vararg args: Any?): ApiResponse<*> =
        suspendCoroutineUninterceptedOrReturn { method.invoke(api, *args, it) }

    @Test
    fun everyCallDecodes() = runBlocking {
        for (method in MonkeyPhoneApi::class.java.declaredMethods) {
            val args = method.genericParameterTypes.indices.filter { method.parameterTypes[it] != kotlin.coroutines.Continuation::class.java }.map { i ->
                when (method.parameterTypes[i]) {
                    Int::class.javaPrimitiveType -> 1
                    Map::class.java -> mapOf("tk_idx" to "1", "md_model" to "SM-S921N", "m_idx" to "7", "dcd_idx" to "1")
                    List::class.java -> listOf(MultipartBody.Part.createFormData("E_m_id", "demo@shop.example"))
                    else -> "1"
                }
            }.toTypedArray()
            if (method.returnType == Call::class.java) {
                assertNotNull(method.name, (method.invoke(api, *args) as Call<*>).execute().body())
            } else {
                val response = call(method, *args)
                assertEquals(method.name + ": " + response, ApiResponse.Success::class, response::class)
            }
        }
    }

    @Test
    fun savedBookmarksComeBack() = runBlocking {
        api.saveBookmark("7", "MOBILE", "3").unwrap()
        api.saveBookmark("7", "MOBILE", "2").unwrap()
        api.deleteBookmark("7", "MOBILE", "3").unwrap()
        assertEquals(listOf("\"2\""), api.getBookmarkList("7", "MOBILE").unwrap().list.map { it["productIdx"].toString() })
    }

    @Test
    fun selectedDiscountCardsAreCheckedAsTheFormBuilderReadsThem() {
        val found = api.getSelectDiscountCards(mapOf("dcd_idx_arr" to "1", "tk_idx" to "1")).execute().body()!!
        assertEquals("Y", found.flag)
        assertEquals(listOf("CREDIT"), found.cards.map { it.type })
        assertEquals("N", api.getSelectDiscountCards(mapOf("dcd_idx_arr" to "999", "tk_idx" to "1")).execute().body()!!.flag)
    }
}
