// Stand-in for Firebase Remote Config (Firebase is not served here): the one instance, holding no
// settings. With no server to fetch from, a fetch activates nothing and no update ever comes.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /** Told the keys of settings that changed. */
    public interface OnUpdateListener {
        void onUpdate(Set<String> keys);
    }

    private final List<OnUpdateListener> listeners = new ArrayList<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Whether fetched settings were activated; with no server, none are. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** A setting as a flag: false when it is not set. */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    /** A setting as text: "" when it is not set. */
    public String getString(String key) {
        return "";
    }

    public synchronized void addOnUpdateListener(OnUpdateListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeOnUpdateListener(OnUpdateListener listener) {
        listeners.remove(listener);
    }
}
