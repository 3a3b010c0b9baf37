package app.cardissue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.dialog.ScreenshotBase;
import app.ui.ViewCapture;

/**
 * Base of the card sheets. A sheet the print panel configures is in capture mode: it lays itself
 * out for the page, saves its card as a file and hands the file to the panel's callback.
 */
public abstract class BaseDetailFragment extends ScreenshotBase {

    /** The view a capture takes. */
    public abstract View getCaptureView();

    public boolean isCaptureMode() {
        return isConfigured();
    }

    protected View captureTarget() {
        return getCaptureView();
    }

    protected ViewCapture.CaptureCallback captureCallback() {
        return getPostCallback();
    }

    /**
     * Saves the view as a file named after name, in the print panel's mode, and hands the files on;
     * as ScreenshotBase's own capture does, the sheet is first laid out for the page and captured once
     * that layout is drawn, and, shown only to be captured, is then taken away.
     */
    protected void saveCapture(Context context, View view, String name, ViewCapture.CaptureCallback callback) {
        ViewCapture capture = new ViewCapture(context, name);
        capture.setMode(getCallback());
        capture.setCallback(callback);
        setPreviewVisible(true);
        new Handler(Looper.getMainLooper()).postDelayed(() -> capture.captureNamed(name, view, false, false, this::dismiss), 500);
    }

    /** Styles the sheet's fields for editing a card already applied (isUpdateMode) or for a new one. */
    protected void updateUiState(boolean isUpdateMode) {
    }

    /** Lays the sheet out for a capture, or back for the screen. */
    protected void onCaptureModeChanged(boolean capture) {
    }

    @Override
    public View getPreviewView() {
        return getCaptureView();
    }

    @Override
    public void setPreviewVisible(boolean visible) {
        onCaptureModeChanged(visible);
    }
}
