// Stand-in for Firebase Crashlytics (Firebase is not served here): the one instance, writing each
// recorded exception to the log, as there is no crash-report service.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("Crashlytics", "recorded", throwable);
    }
}
