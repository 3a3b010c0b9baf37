/*
 * Dialog base that captures its own view as a screenshot, either once or as a numbered sequence. A
 * caller first runs configure or configureSequence, which store the mode and post-capture callback
 * and set the configured flag. A subclass then calls startCapture, which shows a progress message,
 * makes the preview visible and schedules captureShot on the main thread 500 ms later. When
 * ViewCapture reports completion, onSingleDone or onSequenceDone hides the message and preview
 * and, if configured, dismisses the dialog; in sequence mode this happens only after the last
 * capture.
 */
package app.dialog;

import app.ui.MessageDialog;
import app.ui.PhotoHost;
import app.ui.ViewCapture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class ScreenshotBase extends HiltDialogFragment implements PhotoHost {

    /**
     * Set by either configure method; the done handlers close the dialog only when this is true.
     */
    boolean configured = false;
    ViewCapture.CaptureMode callback;
    ViewCapture.CaptureCallback postCallback = null;

    private boolean sequenceMode = false;
    private int sequenceLimit = 0;
    /**
     * One-based position of the current capture in a sequence; onSequenceDone advances it until it
     * equals sequenceLimit.
     */
    private int sequenceIndex = 1;

    private void onSequenceDone(MessageDialog messageDialog) {
        messageDialog.dismiss();

        setPreviewVisible(false);
        if(isConfigured()) {
            // dismiss once the last capture of the sequence is done
            if (sequenceIndex == sequenceLimit) {
                dismiss();
            } else {
                // Example: with a limit of 3 the index goes 1, 2, 3, and the third completion
                // dismisses instead of incrementing.
                sequenceIndex++;
            }
        }
    }

    private void onSingleDone(MessageDialog messageDialog) {
        messageDialog.dismiss();

        setPreviewVisible(false);
        if(isConfigured()) {
            dismiss();
        }
    }

    private void captureShot(Context context, ViewCapture.CaptureMode mode, ViewCapture.CaptureCallback postCallback, String qualifier, MessageDialog messageDialog) {
        ViewCapture capture = new ViewCapture(context, "screenShot");
        capture.setMode(mode);
        if(postCallback != null)
            capture.setCallback(postCallback);
        if(sequenceMode) {
            // Sequence captures hide the footer and pass false as the fourth captureNamed
            // argument, where single captures pass true.
            capture.setFooterHidden(true);
            capture.captureNamed(qualifier, getView(), true, false, () -> onSequenceDone(messageDialog));
        } else {
            capture.captureNamed(qualifier, getView(), true, true, () -> onSingleDone(messageDialog));
        }
    }

    protected void startCapture(Context context, ViewCapture.CaptureMode mode, String qualifier, ViewCapture.CaptureCallback postCallback) {
        MessageDialog texts = new MessageDialog(context);
        texts.setTopText("화면을 캡쳐중입니다.");

        if(sequenceMode) {
            // Only the first capture of a sequence shows the message, but each completion still
            // dismisses the dialog object it was handed.
            if(sequenceIndex == 1)
                texts.show();
        } else {
            texts.show();
        }

        setPreviewVisible(true);
        new Handler(Looper.getMainLooper()).postDelayed(() -> captureShot(context, mode, postCallback, qualifier, texts), 500);
    }

    public ViewCapture.CaptureMode getCallback() {
        return callback;
    }

    public ViewCapture.CaptureCallback getPostCallback() {
        return postCallback;
    }

    public boolean isConfigured() {
        return configured;
    }

    public void configure(ViewCapture.CaptureMode mode, ViewCapture.CaptureCallback postCallback) {
        this.configured = true;
        this.callback = mode;
        this.postCallback = postCallback;
    }

    public void configureSequence(ViewCapture.CaptureMode mode, boolean sequenceMode, int sequenceLimit,ViewCapture.CaptureCallback postCallback) {
        this.configured = true;
        this.callback = mode;
        this.postCallback = postCallback;
        this.sequenceMode = sequenceMode;
        this.sequenceLimit = sequenceLimit;
    }
}
