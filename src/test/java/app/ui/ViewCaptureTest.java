/*
 * Renders a blue view of a known size through ViewCapture and inspects the file handed to its
 * callback. In image mode it checks for a JPEG of the same size. In PDF mode it checks for a file
 * that starts with the PDF header.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewCaptureTest {

    /**
     * The capture helper builds a blue view, captures it and runs posted work so the callback can
     * fire; it keeps the first file of each callback, so an empty list means no callback ran.
     */
    private List<File> capture(ViewCapture.CaptureMode mode, int width, int height) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setBackgroundColor(Color.BLUE);
        // layout alone sets the view's size, without attaching it to the activity's window.
        view.layout(0, 0, width, height);
        List<File> files = new ArrayList<>();
        ViewCapture capture = new ViewCapture(activity, "quote").setMode(mode);
        capture.setCallback(captured -> files.add(captured[0]));
        capture.capture(view, false, false, null);
        ShadowLooper.idleMainLooper();
        return files;
    }

    @Test
    public void imageModeWritesTheViewAsAJpeg() throws Exception {
        List<File> files = capture(ViewCapture.CaptureMode.MODE_IMAGE, 120, 80);

        assertEquals(1, files.size());
        // The file name is the prefix given to the constructor, an underscore, digits and .jpg.
        assertTrue(files.get(0).getName().matches("quote_\\d+\\.jpg"));
        byte[] bytes = Files.readAllBytes(files.get(0).toPath());
        Bitmap jpeg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The JPEG keeps the laid-out size, 120 by 80.
        assertEquals(120, jpeg.getWidth());
        assertEquals(80, jpeg.getHeight());
    }

    @Test
    public void pdfModeWrapsTheJpegInAPdfPage() throws Exception {
        List<File> files = capture(ViewCapture.CaptureMode.MODE_PDF, 200, 100);

        assertEquals(1, files.size());
        File pdf = files.get(0);
        assertTrue(pdf.getName().endsWith("_pdf.pdf"));
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        // Every PDF file starts with the four ASCII bytes "%PDF".
        assertEquals("%PDF", new String(bytes, 0, 4, "US-ASCII"));
    }
}
