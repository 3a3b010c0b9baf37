/*
 * Callback through which a ScreenshotBase instance is handed back once captured.
 */
package app.dialog;

public interface ScreenshotListener {
    public void onCaptured(ScreenshotBase instance);
}
