package device;

import android.content.Context;
import android.os.Build;

/**
 * Tells whether the app runs on an emulator, from the build's fingerprint, model, maker and
 * product names; the side panels' recorder button is refused there.
 */
public class EmulatorDetector {

    public interface Callback {
        void onResult(boolean isEmulator);
    }

    private EmulatorDetector() {
    }

    public static EmulatorDetector with(Context context) {
        return new EmulatorDetector();
    }

    public void detect(Callback callback) {
        callback.onResult(isEmulator());
    }

    static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.contains("sdk") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }
}
