package sjw.core.monkeysphone.data.network.retrofit

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import sjw.core.monkeysphone.data.exception.EmptyResponseBodyException
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets the suspend calls of api.MonkeyPhoneApi return ApiResponse: every outcome of the call,
 * failures included, arrives as a successful ApiResponse that unwrap() turns into data or a typed
 * exception.
 */
class ApiResponseCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val wrapped = getParameterUpperBound(0, returnType)
        if (getRawType(wrapped) != ApiResponse::class.java || wrapped !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, wrapped)
        return object : CallAdapter<Any, Call<ApiResponse<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<ApiResponse<Any>> = ApiResponseCall(call)
        }
    }
}

private class ApiResponseCall<T : Any>(private val delegate: Call<T>) : Call<ApiResponse<T>> {
    override fun enqueue(callback: Callback<ApiResponse<T>>) = delegate.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) =
            callback.onResponse(this@ApiResponseCall, Response.success(toApiResponse(response)))

        override fun onFailure(call: Call<T>, t: Throwable) =
            callback.onResponse(this@ApiResponseCall, Response.success(toFailure(t)))
    })

    override fun execute(): Response<ApiResponse<T>> =
        Response.success(try { toApiResponse(delegate.execute()) } catch (t: Throwable) { toFailure(t) })

    private fun toApiResponse(response: Response<T>): ApiResponse<T> {
        if (!response.isSuccessful) {
            return ApiResponse.Failure.HttpError(response.code(), response.message(), response.errorBody()?.string().orEmpty())
        }
        val body = response.body() ?: return ApiResponse.Failure.UnknownApiError(EmptyResponseBodyException())
        return ApiResponse.success(body)
    }

    private fun toFailure(t: Throwable): ApiResponse<T> =
        if (t is IOException) ApiResponse.Failure.NetworkError(t) else ApiResponse.Failure.UnknownApiError(t)

    override fun clone(): Call<ApiResponse<T>> = ApiResponseCall(delegate.clone())
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
