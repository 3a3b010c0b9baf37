package networkmodule

import api.ApiConfig
import api.MonkeyPhoneApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import sjw.core.monkeysphone.data.network.retrofit.ApiResponseCallAdapterFactory
import java.util.concurrent.TimeUnit

/** The HTTP settings the client is built with: request lines go to the log. */
object HttpSettingsFactory {
    @JvmStatic
    fun create(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
}

object HttpClientFactory {
    @JvmStatic
    fun create(settings: HttpLoggingInterceptor): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(settings)
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
}

/** JSON bodies; keys the response classes don't name are skipped. */
object ResponseConverterFactory {
    @JvmStatic
    fun create(): Converter.Factory = Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())
}

/** Retrofit on the server address of ApiConfig, with suspend calls answered as ApiResponse. */
object RestClientFactory {
    @JvmStatic
    fun create(client: OkHttpClient, converter: Converter.Factory): Retrofit = Retrofit.Builder()
        .baseUrl(ApiConfig.INSTANCE.baseUrl)
        .client(client)
        .addConverterFactory(converter)
        .addCallAdapterFactory(ApiResponseCallAdapterFactory())
        .build()
}

/** The API the app's repositories share (remote.ApiProvider in the component). */
object DatabaseModule {
    @JvmStatic
    fun create(retrofit: Retrofit): MonkeyPhoneApi = retrofit.create(MonkeyPhoneApi::class.java)
}
