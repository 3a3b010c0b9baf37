// Stand-in for Firebase Remote Config (Firebase is not served here): the one instance, holding no settings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }
}
