/*
 * Passes an already written PDF file to the print framework unchanged: onLayout answers with
 * document info named by name, and onWrite copies the file at path into the descriptor the
 * framework gives, then reports all pages written or the failure.
 */
package app.print;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Hands a finished PDF file to the Android print framework as it is. */
public class PdfPrintAdapter extends PrintDocumentAdapter {
    private final String path;
    private final String name;

    public PdfPrintAdapter(Context context, String path, String name) {
        this.path = path;
        this.name = name;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // No page count is set, so the framework treats it as unknown; true reports the layout as
        // changed.
        callback.onLayoutFinished(new PrintDocumentInfo.Builder(name)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
        try (InputStream in = new FileInputStream(path);
             OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of file: a 20,000-byte file goes
            // as 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (Exception e) {
            // Any exception, such as a path that doesn't exist, ends in onWriteFailed with its
            // message, which can be null.
            callback.onWriteFailed(e.getMessage());
        }
    }
}
