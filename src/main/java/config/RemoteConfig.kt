package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's remote settings, as the quote screen's view model reads them. */
interface RemoteConfigRepository

/** Remote settings read from Firebase Remote Config. */
class RemoteConfigSource(private val remoteConfig: FirebaseRemoteConfig) : RemoteConfigRepository
