/*
 * Follows the consultation sheet's photo from tap to saved record. Tapping the image view opens a
 * chooser dialog whose second entry starts an ACTION_OPEN_DOCUMENT request, and the picked file
 * leads to a crop request whose output the test writes itself. The cropped path becomes the image
 * view's tag, and saving the sheet stores a consultation whose memo is a media-store content
 * address. start() clears FileProvider's cached roots, points ApiConfig at a fresh StandInServer
 * and sets the user index before each test, and stop() shuts the server down.
 */
package db;

import static app.core.monkeysphone.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiConfig;
import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.plan.DetailItem;
import app.plan.OrderDetail;
import app.storage.PresetStore;
import app.ui.PrefStore;
import standin.StandInServer;

/** The consultation sheet's photo: one picked from the gallery and cropped is shown and saved with the consultation. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationPhotoTest {
    private StandInServer server;
    private AppCompatActivity activity;

    @Before
    public void start() throws Exception {
        // FileProvider keeps its roots per process; this test's data dir is its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it must be made accessible and is read with a null
        // receiver.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PrefStore.setUserIndex(activity, "7");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Writes a 40 by 30 JPEG at quality 90 into the file, creating missing parent directories, and
     * returns the same file so callers can use it inline.
     */
    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Searches the view tree depth first for the first ListView. A leaf that is neither a ListView
     * nor a ViewGroup ends the loop at once, and null means none was found.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void pickedPhotoIsShownAndSaved() throws Exception {
        // Every saved key reads as empty, so the quote starts blank apart from what is set below.
        DetailItem quote = DetailItem.readSaved(key -> "");
        quote.setCarrier(Carrier.SKT);
        // The quote hands the sheet its customer's name and phone (the row's product and price) and its signature.
        quote.setProductName("");
        quote.setPrice("");
        quote.setDiscount("");
        ConsultingFragment sheet = new ConsultingFragment.Builder(quote).build();
        sheet.show(activity.getSupportFragmentManager(), ConsultingFragment.class.getName());
        ShadowLooper.idleMainLooper();
        View photo = sheet.requireView().findViewById(R.id.imageView);
        photo.performClick();
        ShadowLooper.idleMainLooper();
        // The chooser is the latest dialog, and position 1 is its second entry, which the
        // assertion below expects to open the document picker.
        list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 0);

        ShadowActivity host = shadowOf(activity);
        Intent album = host.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, album.getAction());
        // The picked image is a real JPEG in the cache directory, handed back as a file URI.
        host.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(new File(activity.getCacheDir(), "gallery.jpg")))));
        ShadowLooper.idleMainLooper();
        Intent crop = host.getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop output URI's path begins with /files/, and stripping that prefix maps it into
        // getFilesDir. A path like /files/a/b.jpg becomes filesDir/a/b.jpg, where the cropped
        // image is written before the result arrives.
        File cropped = jpeg(new File(activity.getFilesDir(), output.getPath().substring("/files/".length())));
        // The crop result carries no data intent, so the sheet must rely on the output location it
        // asked for.
        host.receiveResult(crop, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // The image view's tag holds the path of the cropped file.
        assertEquals(cropped.getPath(), photo.getTag());

        ((EditText) sheet.requireView().findViewById(R.id.customerNameEdit)).setText("김고객");
        sheet.requireView().findViewById(R.id.btnSave).performClick();
        AtomicReference<List<OrderDetail>> rows = new AtomicReference<>();
        // The sheet removes itself once saving is done, so the stored list is read only after
        // that.
        waitFor(() -> !sheet.isAdded());
        PresetStore.Companion.getInstance().fetchList(activity, true, "", 0, 0, true, (found, total) -> rows.set(found));
        waitFor(() -> rows.get() != null);
        // The photo goes to the gallery and the consultation keeps its address there.
        assertTrue(rows.get().get(0).getMemo(), rows.get().get(0).getMemo().startsWith("content://media/"));
    }
}
