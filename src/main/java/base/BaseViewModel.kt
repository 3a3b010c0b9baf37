package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * View model base: one-off events (loading, errors, results) go out through [errorHandler] and
 * reach the screen as [events]; a failed job's handler runs on the view model's scope.
 */
abstract class BaseViewModel : ViewModel() {
    protected val errorHandler = Channel<Any>(Channel.UNLIMITED)

    /** The same channel, under the name the screens' view models send their events to. */
    protected val eventChannel: Channel<Any> get() = errorHandler

    val events: Flow<Any> = errorHandler.receiveAsFlow()

    protected fun createExceptionHandler(handler: suspend (CoroutineContext, Throwable) -> Unit) =
        CoroutineExceptionHandler { context, throwable -> viewModelScope.launch { handler(context, throwable) } }
}
