package config

import kotlinx.coroutines.flow.Flow

/** The app's remote settings, as the quote screen's view model reads them. */
interface RemoteConfigRepository {
    /** Fetches the settings and makes the fetched ones current. */
    suspend fun fetch()

    /** A flag setting's current value (false when it is not set). */
    fun getValue(key: String): Any?

    /** Each later update of the settings: the changed keys with their new values as text. */
    fun configFlow(): Flow<Map<String, Any?>>
}
