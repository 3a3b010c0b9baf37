/*
 * Receives the PDF path from ViewCapture.savePdf and forwards it on the main thread. An empty or
 * missing path posts a not-found toast. Otherwise the file goes to the capture's callback when one
 * is set; the callback is read again when the posted task runs.
 */
package app.ui;

import java.io.File;

class SaveResultHandler implements ViewCapture.FileSavedCallback {

    final ViewCapture viewCapture;

    SaveResultHandler(ViewCapture vc) {
        this.viewCapture = vc;
    }

    private void deliverFile(String path) {
        ViewCapture.getCallback(viewCapture).onCaptured(new File(path));
    }

    @Override
    public void onSaved(String path) {
        if (StringUtil.isEmpty(path) || !new File(path).exists()) {
            ViewCapture.postRunnable(viewCapture, new NotFoundMessageTask(this));
            return;
        }
        if (ViewCapture.getCallback(viewCapture) != null) {
            ViewCapture.postRunnable(viewCapture, () -> deliverFile(path));
        }
    }
}
