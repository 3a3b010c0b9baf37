package app.core.monkeysphone.ui.screen.detailmobile;

import android.os.Looper;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Shadows;

import java.util.Set;

/**
 * Waits, after each test, until the threads that it started have ended: the quote's DetailLoader,
 * BundleApplyTask and form posts each run on {@code new Thread(...)}, and OkHttp runs a call on a
 * thread named after the call. So no late reply posts onto the next test's main looper.
 */
public class QuoteWorkEnds implements TestRule {
    private Set<Thread> before = Set.of();

    private static boolean running(Set<Thread> before) {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> !before.contains(t) && t.getName().matches("Thread-\\d+|OkHttp http.*"));
    }

    /** Whether the threads started since the test began have ended and the main looper has run what they posted. */
    public boolean settled() {
        return settledSince(before);
    }

    /** The same for the threads started since those were running (a quote opened within a test). */
    static boolean settledSince(Set<Thread> before) {
        return !running(before) && Shadows.shadowOf(Looper.getMainLooper()).isIdle();
    }

    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                before = Thread.getAllStackTraces().keySet();
                try {
                    test.evaluate();
                } finally {
                    for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && running(before); ) {
                        Thread.sleep(20);
                    }
                }
            }
        };
    }
}
