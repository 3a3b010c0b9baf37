package app.dialog;

/** The Hilt component's injector for the capture dialogs (ScreenshotBase and its subclasses). */
public interface CaptureCallback {
    void onCaptured(ScreenshotBase screenshotBase);
}
