/*
 * Renders a View into a JPEG in the app's storage directory, optionally with a watermark; in PDF
 * mode it also places that image centered on an A4 iText page with a timestamp footer. capture and
 * captureNamed post captureView to the main looper. captureView saves the image, then hands the
 * file to the callback, opens a share sheet, or calls savePdf, whose result travels through
 * SaveResultHandler. The progress dialog, error toast and completion runnable are posted to the
 * main thread too. setMode must be called before capturing: with no mode the JPEG is written but
 * nothing is delivered.
 */
package app.ui;

import app.core.monkeysphone.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.pdf.form.PdfFormEditor;
import app.plan.FontSettings;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ViewCapture {

    public enum CaptureMode { MODE_IMAGE, MODE_PDF }

    public interface CaptureCallback {
        void onCaptured(File... capturedFiles);
    }

    private CaptureMode mode;
    private Context context;
    private ProgressDialog progressDialog;
    private CaptureCallback callback;
    private File directory;
    /**
     * Changed by the unique-name loop in captureView, so later captures on the same instance start
     * from the last suffixed name.
     */
    private String fileName;
    private String label = "";
    private String footerText = "";
    private boolean footerHidden = false;

    public ViewCapture(Context context, String baseName) {
        this.context = context;
        directory = StorageUtils.getStorageDir(context);
        // label still holds its initial empty string here, so the suffix is empty and the name is
        // baseName_<millis>.jpg; labels passed to captureNamed do not reach the file name.
        String labelSuffix = !StringUtil.isEmpty(label) ? ("_" + label) : "";
        fileName = baseName + labelSuffix + "_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * These static accessors let SaveResultHandler and NotFoundMessageTask reach private state.
     */
    static Context getContext(ViewCapture capture) {
        return capture.context;
    }

    static CaptureCallback getCallback(ViewCapture capture) {
        return capture.callback;
    }

    static void postRunnable(ViewCapture capture, Runnable runnable) {
        capture.postToMainThread(runnable);
    }

    public ViewCapture setMode(CaptureMode mode) {
        this.mode = mode;
        return this;
    }

    public ViewCapture setFooterText(String text) {
        footerText = text;
        return this;
    }

    public void setCallback(CaptureCallback callback) {
        this.callback = callback;
    }

    public void capture(View view, boolean isLandscape, boolean addWatermark, Runnable onComplete) {
        captureNamed(label, view, isLandscape, addWatermark, onComplete);
    }

    public void captureNamed(String namedLabel, View view, boolean isLandscape, boolean addWatermark, Runnable onComplete) {
        // Posting defers the capture to the main looper, so this method returns before the file
        // exists.
        postToMainThread(() -> captureView(namedLabel, view, addWatermark, isLandscape, onComplete));
    }

    public void setFooterHidden(boolean hidden) {
        footerHidden = hidden;
    }

    /**
     * Draws a 7-point footer with the print time and the optional footer text. Any failure, such
     * as the font asset not loading, is swallowed, so the PDF is still saved, just without the
     * footer. Identity-H with an embedded font lets the Gothic font render non-Latin text.
     */
    private void writeTimestamp(PdfContentByte cb, String footer, boolean isLandscape) {
        try {
            long timestamp = System.currentTimeMillis();
            String formatted = new SimpleDateFormat(context.getString(R.string.appointment_card_timestamp_pattern), Locale.getDefault())
                    .format(new Date(timestamp));
            BaseFont baseFont = BaseFont.createFont(
                    PdfFormEditor.copyFontAsset(context, FontSettings.Font.GOTHIC),
                    "Identity-H", true
            );
            cb.saveState();
            cb.beginText();
            cb.setFontAndSize(baseFont, 7);
            String footerSuffix = (footer != null && footer.length() > 0) ? (" / " + footer) : "";
            String text = "출력시간 : " + formatted + footerSuffix;
            // In landscape the text is rotated 90 degrees and anchored at x 580, y 40, running up
            // along the right edge of the 595-point-wide A4 page. Otherwise it starts 20 points in
            // from the bottom-left corner.
            if (isLandscape) {
                cb.showTextAligned(Element.ALIGN_LEFT, text, 580, 40, 90);
            } else {
                cb.showTextAligned(Element.ALIGN_LEFT, text, 20, 20, 0); // 왼쪽 아래
            }
            cb.endText();
            cb.restoreState();
        } catch (Exception e) {}
    }

    private Bitmap loadWatermark() {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.watermark);
    }

    /**
     * The PDF path replaces .jpg in the image path, so /dir/card_1.jpg becomes
     * /dir/card_1_pdf.pdf. The page uses the default Document size, which is A4 in iText. Only the
     * image's own width and height decide rotation, and the footer follows that rotation rather
     * than isLandscape.
     */
    private void savePdf(String imagePath, int width, int height, boolean isLandscape, FileSavedCallback callback) {
        String pdfPath = imagePath.replace(".jpg", "") + "_pdf.pdf";
        FileOutputStream pdfOut = null;
        try {
            setBusy(true);
            boolean rotateResult = false;
            Document a4 = new Document();
            pdfOut = new FileOutputStream(pdfPath);
            PdfWriter writer = PdfWriter.getInstance(a4, pdfOut);
            a4.open();
            Image img = Image.getInstance(imagePath);

            // An image wider than it is tall is turned 90 degrees to fit the portrait page.
            if (width > height) {
                img.setRotationDegrees(90.0F);
                rotateResult = true;
            }

            // Leaves a 4% margin on each side: on A4 (595 x 842 points) the box is about 547 x
            // 775.
            float widthF = a4.getPageSize().getWidth() * 0.92F;
            float heightF = a4.getPageSize().getHeight() * 0.92F;
            // A rotated image is fitted with the box's width and height swapped, because its sides
            // trade places once it is turned.
            if (rotateResult) {
                img.scaleToFit(heightF, widthF);
            } else {
                img.scaleToFit(widthF, heightF);
            }
            // Centers the image on the page.
            float left = (a4.getPageSize().getWidth() - img.getScaledWidth()) / 2;
            float bottom = (a4.getPageSize().getHeight() - img.getScaledHeight()) / 2;
            img.setAbsolutePosition(left, bottom);
            a4.add(img);
            if (!footerHidden) {
                writeTimestamp(writer.getDirectContent(), footerText, rotateResult);
            }
            a4.newPage();
            a4.close();
            setBusy(false);
            // The callback runs only on success. After an exception the save error is shown instead.
            if (callback != null) callback.onSaved(pdfPath);
        } catch (Exception e) {
            e.printStackTrace();
            // Closes and deletes the partial PDF so a failed save leaves only the JPEG;
            // showSaveError then reports the failure to the callback with a null file.
            if (pdfOut != null) {
                try {
                    pdfOut.close();
                } catch (IOException ignored) {
                }
                new File(pdfPath).delete();
            }
            setBusy(false);
            postToMainThread(this::showSaveError);
        }
    }

    /**
     * Runs on the main thread. It renders the view into a fresh bitmap over its background (white
     * if it has none) and adds the watermark. It then writes a JPEG under a name not yet used in
     * the directory and delivers the result by mode. onComplete is posted after delivery, so in
     * PDF mode it runs after the file delivery posted by SaveResultHandler.
     */
    private void captureView(String label, View view, boolean addWatermark, boolean isLandscape, Runnable onComplete) {
        this.label = label;
        setBusy(true);
        int width = view.getWidth();
        int height = view.getHeight();
        view.setDrawingCacheEnabled(true);
        view.getDrawingCache(true);
        // The Canvas draws into a mutable ARGB_8888 bitmap; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);

        // 워터마크 그리기
        if (addWatermark) {
            Bitmap watermark = loadWatermark();
            int newWidth;
            int newHeight;
            float left;
            float top;
            // Landscape keeps the watermark's aspect ratio, sizes it to 40% of the view height and
            // places it 70 px from the right edge. Example: a 1000x600 view with a 400x200
            // watermark gives height 240, width 480, left 450, top 333.3.
            if (width > height) {
                newHeight = (int) (height / 2.5F);
                newWidth = (watermark.getWidth() * newHeight) / watermark.getHeight();
                left = width - newWidth - 70;
                top = height / 1.8f;
            } else {
                newWidth = (int) (width / 2.5F);
                newHeight = (int) (height / 2.5F);
                left = width / 1.8f;
                top = height / 1.8f;
            }
            Bitmap resized = Bitmap.createScaledBitmap(watermark, newWidth, newHeight, true);
            canvas.drawBitmap(resized, left, top, new Paint());
        }

        boolean saveFailed = false;
        try {
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory, fileName);
            // Each pass strips the previous "(i-1)" and puts "(i)" before the extension, so at most
            // one counter is present. The loop gives up after 99 tries.
            for (int i = 1; i < 100 && file.exists(); i++) {
                if (fileName.contains("(" + (i - 1) + ")")) {
                    fileName = fileName.replace("(" + (i - 1) + ")", "");
                }
                // Example: if a.jpg exists, a(1).jpg is tried, then a(2).jpg, and so on.
                fileName = fileName.replace(".jpg", "") + "(" + i + ").jpg";
                file = new File(directory, fileName);
            }
            file.createNewFile();
            OutputStream os = new FileOutputStream(file);
            // Compresses the bitmap as a JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            saveFailed = true;
            postToMainThread(this::showSaveError);
        }
        // Rebuilt from the storage directory and the final fileName, including any counter the
        // loop added.
        File saved = new File(StorageUtils.getStorageDir(context), fileName);

        // Nothing is delivered after a write failure, because showSaveError has already sent null
        // to the callback.
        if (!saveFailed && mode == CaptureMode.MODE_PDF) {
            savePdf(saved.getAbsolutePath(), bitmap.getWidth(), bitmap.getHeight(), isLandscape, new SaveResultHandler(this));
        } else if (!saveFailed && mode == CaptureMode.MODE_IMAGE) {
            if (callback != null) {
                callback.onCaptured(saved);
            } else {
                ArrayList<File> files = new ArrayList<>();
                files.add(saved);
                StringUtil.shareFiles(context, StringUtil.toUris(context, files));
            }
        }
        view.setDrawingCacheEnabled(false);
        if (onComplete != null) postToMainThread(onComplete);
        setBusy(false);
    }

    private void showProgress(boolean show) {
        // The dialog is created on first use and then reused.
        if (progressDialog == null) progressDialog = new ProgressDialog(context);
        if (show) progressDialog.show();
        else progressDialog.dismiss();
    }

    private void postToMainThread(Runnable task) {
        // Each call makes a new Handler, but all of them post to the main looper's single queue,
        // so tasks run in the order they were posted.
        new Handler(Looper.getMainLooper()).post(task::run);
    }

    private void setBusy(boolean isBusy) {
        // Posted rather than called directly, so the dialog is touched only on the main thread,
        // whichever thread calls setBusy.
        postToMainThread(() -> showProgress(isBusy));
    }

    /**
     * Shows a fixed error toast, then passes a single null file to the callback so it can tell a
     * failed capture from a successful one.
     */
    private void showSaveError() {
        app.ui.ToastUtil.showToast(context, "\uc2a4\ud06c\ub9b0\uc0f7 \ucd2c\uc601 \uc911 \ubb38\uc81c\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4.");
        if (callback != null) callback.onCaptured((File) null);
    }

    /**
     * Implemented by SaveResultHandler; savePdf calls onSaved with the PDF path only after the
     * document has been closed.
     */
    interface FileSavedCallback {
        void onSaved(String path);
    }

}
