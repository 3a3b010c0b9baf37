package storagemodule

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The I/O dispatcher the recordings' store (app.di.RepositoryFactory) and its users work on. */
object AccountModule {
    @JvmStatic
    fun create(): CoroutineDispatcher = Dispatchers.IO
}
