package photo;

import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.plan.ArrayUtil;
import app.ui.ToastUtil;
import picker.ListDialog;

/**
 * The reservation form's photo choice: take a photo, pick one from the gallery, or remove the one
 * shown. The photo is stored as a file in the app's files and handed on to the listener. The
 * answer arrives after this dialog has closed, so it is asked for through the activity.
 */
public class PhotoPickerDialog extends ListDialog {

    public interface OnFileSelected {
        void onFileSelected(File file);
    }

    private OnFileSelected onFileSelected;
    private Runnable onDeleteRequested;
    private FragmentActivity recreated;

    public static PhotoPickerDialog newInstance() {
        PhotoPickerDialog dialog = new PhotoPickerDialog();
        dialog.setItems(ArrayUtil.listOf("사진 촬영하기", "갤러리에서 가져오기", "삭제"));
        dialog.setOnItemClickListener((parent, view, position, id) -> dialog.onPick(position));
        return dialog;
    }

    public void setOnFileSelected(OnFileSelected onFileSelected) {
        this.onFileSelected = onFileSelected;
    }

    public void setOnDeleteRequested(Runnable onDeleteRequested) {
        this.onDeleteRequested = onDeleteRequested;
    }

    /**
     * Run as the form is built: on an activity recreated while the camera or gallery was open (a
     * rotation), the photo asked for before then reaches this listener. Nothing is launched.
     */
    public static void receivePending(FragmentActivity activity, OnFileSelected listener) {
        PhotoPickerDialog dialog = newInstance();
        dialog.recreated = activity;
        dialog.setOnFileSelected(listener);
        dialog.onPick(0);
        dialog.onPick(1);
    }

    private void onPick(int position) {
        FragmentActivity activity = recreated != null ? recreated : requireActivity();
        OnFileSelected listener = onFileSelected;
        if (position == 0) {
            launch(activity, new ActivityResultContracts.TakePicturePreview(), null, bitmap -> {
                if (bitmap != null) save(activity, listener, out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out));
            });
        } else if (position == 1) {
            launch(activity, new ActivityResultContracts.GetContent(), "image/*", (Uri uri) -> {
                if (uri != null) save(activity, listener, out -> {
                    try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                });
            });
        } else if (onDeleteRequested != null) {
            onDeleteRequested.run();
        }
    }

    private <I, O> void launch(FragmentActivity activity, ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<I> registered = activity.getActivityResultRegistry().register("photo_picker_" + contract.getClass().getSimpleName(), contract, result -> {
            launcher[0].unregister();
            callback.onActivityResult(result);
        });
        launcher[0] = registered;
        try {
            if (recreated == null) registered.launch(input);
        } catch (ActivityNotFoundException e) {
            // No camera or gallery app on the device.
            registered.unregister();
            ToastUtil.showToast(activity, "사진을 불러올 수 없습니다.");
        }
    }

    private interface Writer {
        void write(OutputStream out) throws Exception;
    }

    private static void save(FragmentActivity activity, OnFileSelected listener, Writer writer) {
        File file = new File(activity.getFilesDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            writer.write(out);
        } catch (Exception e) {
            ToastUtil.showToast(activity, "사진을 불러올 수 없습니다.");
            return;
        }
        if (listener != null) listener.onFileSelected(file);
    }
}
