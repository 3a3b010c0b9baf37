package configmodule

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The Remote Config instance the component's RemoteConfigSource wraps. */
object SecurityModule {
    @JvmStatic
    fun create(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
