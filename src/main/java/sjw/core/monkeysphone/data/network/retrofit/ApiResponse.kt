/*
 * Represents the outcome of an API call, either a Success holding data or one of three Failure
 * kinds. unwrap returns the data or throws through throwIfFailure. The Failure error property
 * translates the raw cause into an app exception type that callers can catch by category. Because
 * Success has an internal constructor, code outside this module creates successes through the
 * companion success function.
 */
package sjw.core.monkeysphone.data.network.retrofit

import kotlinx.serialization.MissingFieldException
import app.core.monkeysphone.MonkeyApplication
import sjw.core.monkeysphone.data.exception.ClientException
import sjw.core.monkeysphone.data.exception.EmptyFileException
import sjw.core.monkeysphone.data.exception.NetworkBadConnectionException
import sjw.core.monkeysphone.data.exception.NetworkBadUrlException
import sjw.core.monkeysphone.data.exception.NetworkSocketTimeoutException
import sjw.core.monkeysphone.data.exception.ServerException
import app.ui.StringUtil
import java.io.FileNotFoundException
import java.net.SocketTimeoutException

sealed interface ApiResponse<out T> {
    fun unwrap(): T {
        throwIfFailure()
        // If execution reaches this line, the value is not a Failure, and the sealed hierarchy
        // leaves only Success.
        return (this as Success<T>).data
    }

    data class Success<out T> internal constructor(val data: T) : ApiResponse<T>

    sealed interface Failure : ApiResponse<Nothing> {

        /**
         * This getter builds a new exception on every read.
         */
        val error: Throwable
            get() = when (val failure = this) {
                is NetworkError -> {
                    val networkThrowable = failure.throwable
                    // The order of checks matters: a timeout is reported as a timeout even when
                    // the device is offline, and an offline FileNotFoundException becomes a
                    // bad-connection error rather than an empty-file error.
                    when {
                        networkThrowable is SocketTimeoutException -> NetworkSocketTimeoutException()
                        !StringUtil.isNetworkConnected(MonkeyApplication.getInstance()) -> NetworkBadConnectionException()
                        networkThrowable is FileNotFoundException -> EmptyFileException()
                        else -> NetworkBadUrlException()
                    }
                }

                is HttpError -> {
                    val errorMessage =
                        "error code : " + failure.statusCode + "\nmessage : " + failure.message + "\nbody : " + failure.body
                    when {
                        // The status code is classified by its first digit as text. For example,
                        // 404 gives ClientException, 503 gives ServerException, and 302 falls
                        // through to IllegalStateException.
                        failure.statusCode.toString().startsWith("4") ->
                            ClientException(errorMessage)

                        failure.statusCode.toString().startsWith("5") ->
                            ServerException(errorMessage)

                        else -> IllegalStateException(errorMessage)
                    }
                }

                is UnknownApiError -> {
                    val unknownApiThrowable = failure.throwable
                    if (unknownApiThrowable is MissingFieldException) {
                        unknownApiThrowable.printStackTrace()
                        // The missing field names are kept, the original is attached as the cause,
                        // and the message is replaced with a user-facing one.
                        MissingFieldException(
                            unknownApiThrowable.missingFields,
                            "데이터 전송 파라미터의 타입이 맞지 않습니다.\n관리자에게 문의해주세요.",
                            unknownApiThrowable,
                        )
                    } else {
                        unknownApiThrowable
                    }
                }
            }

        /**
         * The return type is narrowed to Nothing because throwIfFailure always throws for a
         * Failure, so the inherited cast is never reached.
         */
        override fun unwrap(): Nothing = super.unwrap()

        data class NetworkError(val throwable: Throwable) : Failure

        data class HttpError(val statusCode: Int, val message: String, val body: String) : Failure

        data class UnknownApiError(val throwable: Throwable) : Failure
    }

    companion object {
        fun <T : Any?> success(data: T): ApiResponse<T> = Success(data)
    }
}

/** Throws the typed error of a failure; a success passes. */
private fun ApiResponse<*>.throwIfFailure() {
    if (this is ApiResponse.Failure) throw error
}
