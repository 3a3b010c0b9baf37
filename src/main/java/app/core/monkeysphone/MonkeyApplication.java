package app.core.monkeysphone;

import android.app.Application;

/**
 * The members of the application class that the network part uses (ApiResponse asks it for a
 * context); the full class, on BaseApplication, waits in pending/ with the start part.
 */
public final class MonkeyApplication extends Application {
    private static MonkeyApplication instance;

    public static final MonkeyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
