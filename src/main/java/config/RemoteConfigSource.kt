/*
 * Wraps a FirebaseRemoteConfig for RemoteConfigRepository: fetch waits on its fetch-and-activate
 * task, getValue reads booleans, and configFlow turns its update callbacks into a flow.
 */
package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Remote settings read from Firebase Remote Config. */
class RemoteConfigSource(private val remoteConfig: FirebaseRemoteConfig) : RemoteConfigRepository {
    override suspend fun fetch() {
        // Resumes on completion whether the task succeeded or failed, so a failed fetch is not
        // reported to the caller.
        suspendCancellableCoroutine<Unit> { cont ->
            remoteConfig.fetchAndActivate().addOnCompleteListener { cont.resume(Unit) }
        }
    }

    override fun getValue(key: String): Any? = remoteConfig.getBoolean(key)

    override fun configFlow(): Flow<Map<String, Any?>> = callbackFlow {
        val listener = FirebaseRemoteConfig.OnUpdateListener { keys ->
            trySend(keys.associateWith { remoteConfig.getString(it) })
        }
        remoteConfig.addOnUpdateListener(listener)
        // The listener is registered only while the flow is collected, and cancelling the
        // collector removes it.
        awaitClose { remoteConfig.removeOnUpdateListener(listener) }
    }
}
