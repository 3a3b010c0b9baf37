package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Remote settings read from Firebase Remote Config. */
class RemoteConfigSource(private val remoteConfig: FirebaseRemoteConfig) : RemoteConfigRepository
