// Stand-in for the crop library the photo picker calls (not served here): it asks the device's own
// crop screen (the com.android.camera.action.CROP intent) to crop the picked image into the output
// file, no bigger than the maximum size.
package crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class CropRequest {
    private final Uri source;
    private final Uri output;
    private int maxWidth = -1;
    private int maxHeight = -1;

    private CropRequest(Uri source, Uri output) {
        this.source = source;
        this.output = output;
    }

    public static CropRequest of(Uri source, Uri output) {
        return new CropRequest(source, output);
    }

    /** A size of -1 or less leaves that side unbounded. */
    public CropRequest withMaxSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        if (maxWidth > 0) intent.putExtra("outputX", maxWidth);
        if (maxHeight > 0) intent.putExtra("outputY", maxHeight);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
