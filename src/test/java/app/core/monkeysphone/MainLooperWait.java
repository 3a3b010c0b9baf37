package app.core.monkeysphone;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Runs the main looper until a condition holds (replies come on other threads), for at most about ten seconds. */
public final class MainLooperWait {
    private MainLooperWait() {
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
