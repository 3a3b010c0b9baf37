/*
 * Runs MonkeyPhoneApi against a MockWebServer and checks which exception unwrap() throws for each
 * kind of failure. api() points ApiConfig's server property at the mock server's root, builds the
 * HTTP client with a chosen read timeout and assembles the API on top of it. failure() makes one
 * getAppShowGuideStatus call and returns what that call threw. Queued responses go to calls in
 * order, so each test enqueues exactly the replies its calls use.
 */
package sjw.core.monkeysphone.data.network.retrofit

import android.content.Context
import android.net.ConnectivityManager
import api.ApiConfig
import api.MonkeyPhoneApi
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.MissingFieldException
import networkmodule.DatabaseModule
import networkmodule.HttpClientFactory
import networkmodule.HttpSettingsFactory
import networkmodule.ResponseConverterFactory
import networkmodule.RestClientFactory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.core.monkeysphone.MonkeyApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sjw.core.monkeysphone.data.exception.ClientException
import sjw.core.monkeysphone.data.exception.NetworkBadConnectionException
import sjw.core.monkeysphone.data.exception.NetworkBadUrlException
import sjw.core.monkeysphone.data.exception.NetworkSocketTimeoutException
import sjw.core.monkeysphone.data.exception.ServerException
import java.util.concurrent.TimeUnit

/** How a failed call comes out of ApiResponse.unwrap(): one typed error per kind of failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MonkeyApplication::class)
class ApiResponseErrorsTest {
    private val web = MockWebServer()

    private fun api(readTimeoutMs: Long = 10_000): MonkeyPhoneApi {
        // Set before the REST client is assembled, so the API is built against the mock server's
        // address.
        System.setProperty(ApiConfig.SERVER_PROPERTY, web.url("/").toString())
        // Only the read timeout changes; 300 ms lets the no-response case fail quickly instead of
        // waiting 10 seconds.
        val client = HttpClientFactory.create(HttpSettingsFactory.create()).newBuilder().readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS).build()
        return DatabaseModule.create(RestClientFactory.create(client, ResponseConverterFactory.create()))
    }

    private fun failure(api: MonkeyPhoneApi): Throwable = runBlocking {
        // If the call succeeds instead of throwing, the !! fails the test with a
        // NullPointerException.
        runCatching { api.getAppShowGuideStatus().unwrap() }.exceptionOrNull()!!
    }

    @Test
    fun httpErrorsByClass() {
        // The 404 answers the first call and the 503 the second; both calls use the same api.
        web.enqueue(MockResponse().setResponseCode(404).setBody("no such page"))
        web.enqueue(MockResponse().setResponseCode(503))
        val api = api()
        val notFound = failure(api)
        // The client error's message is expected to hold both the code and the body text.
        assertTrue(notFound is ClientException && notFound.message!!.contains("error code : 404") && notFound.message!!.contains("no such page"))
        assertTrue(failure(api) is ServerException)
    }

    @Test
    fun missingFieldGetsTheUserMessage() {
        // The body has only PAGS_show_transmission, so deserialising it leaves PAGS_show_appUse
        // missing.
        web.enqueue(MockResponse().setBody("""{"PAGS_show_transmission":"Y"}"""))
        val error = failure(api())
        assertTrue(error is MissingFieldException)
        // The message is the user-facing text, while missingFields still names the absent field.
        assertEquals("데이터 전송 파라미터의 타입이 맞지 않습니다.\n관리자에게 문의해주세요.", error.message)
        assertTrue((error as MissingFieldException).missingFields.contains("PAGS_show_appUse"))
    }

    @Test
    fun networkFailures() {
        // NO_RESPONSE keeps the connection open with no reply, so the 300 ms read timeout fires.
        web.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        assertTrue(failure(api(readTimeoutMs = 300)) is NetworkSocketTimeoutException)
        val api = api()
        // After shutdown, nothing answers at the address this api was built with.
        web.shutdown()
        assertTrue(failure(api) is NetworkBadUrlException)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the same failed call comes out as NetworkBadConnectionException,
        // so the connectivity state decides which of the two exceptions is thrown.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertTrue(failure(api) is NetworkBadConnectionException)
    }
}
