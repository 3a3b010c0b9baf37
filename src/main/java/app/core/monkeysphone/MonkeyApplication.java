package app.core.monkeysphone;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Process-wide singleton that watches the process lifecycle. resumed is true only while the last
 * event was ON_RESUME. Its base, BaseApplication, builds the DI component (DaggerAppComponent).
 */
public final class MonkeyApplication extends BaseApplication implements LifecycleEventObserver {
    private static MonkeyApplication instance;

    private boolean resumed;
    public static final Companion Companion = new Companion();
    public static final int STABILITY = 8;
    // Listeners run once on the next resume and are then discarded.
    private ArrayList<OnResumeListener> listeners = new ArrayList<>();

    public interface OnResumeListener {
        void onResume();
    }

    public static final MonkeyApplication getInstance() {
        return instance;
    }

    public final boolean isResumed() {
        return this.resumed;
    }

    /**
     * A listener added here waits for the next ON_RESUME event. It does not run at once, even if
     * the process is already resumed.
     */
    public final void addResumeListener(OnResumeListener listener) {
        this.listeners.add(listener);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Context getAppContext() {
            // Valid only after onCreate has set instance.
            MonkeyApplication monkeyApplication = MonkeyApplication.instance;
            return monkeyApplication.getApplicationContext();
        }
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Any other event clears the flag, not only ON_PAUSE.
        this.resumed = event == Lifecycle.Event.ON_RESUME;
        if (this.resumed) {
            ArrayList<OnResumeListener> pending = new ArrayList<>(this.listeners);
            // Clearing before the loop makes each listener run exactly once; listeners added
            // during dispatch wait for the next resume.
            this.listeners.clear();
            Iterator<OnResumeListener> it = pending.iterator();
            while (it.hasNext()) {
                OnResumeListener next = it.next();
                next.onResume();
            }
        }
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered after instance is set, so getInstance is already set when the first event
        // arrives.
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(this);
    }
}
