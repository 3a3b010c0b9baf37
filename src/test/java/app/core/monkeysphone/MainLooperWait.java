package app.core.monkeysphone;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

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

    /** The same wait for a value, asked for once a round (a started activity is taken as it is read), and the value. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        T found = value.get();
        for (int i = 0; i < 1000 && found == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            found = value.get();
        }
        assertNotNull(found);
        return found;
    }
}
