package app.plan

/**
 * State of a screen's load or submit. Not sealed: a screen handles only the states that its flow
 * emits.
 */
abstract class UiState<out T> {
    object Idle : UiState<Nothing>()
    object Hidden : UiState<Nothing>()
    object Loading : UiState<Nothing>()

    data class Success<out T>(val value: T) : UiState<T>() {
        val data: T get() = value
    }

    data class Failure(val error: Throwable) : UiState<Nothing>()
    data class Error(val error: Throwable) : UiState<Nothing>()
}
