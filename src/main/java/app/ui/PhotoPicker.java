/*
 * Lets the user attach a photo to an ImageView, either by taking it with the camera or by choosing
 * a document image. Album picks always go through a crop step. The picture is then shrunk to about
 * 1000 px, saved as a JPEG in the app's capture folder, and its path is reported to a
 * PathListener. As a lifecycle observer, its onCreate registers the camera, album and crop result
 * launchers, and showPickerDialog relies on them. showPickerDialog resets photoPath and photoUri.
 * Each result handler then either reopens the dialog on cancel, or moves on to cropping or to
 * showPhoto. The path of the file on display is kept in the view's tag, so the old file can be
 * deleted when it is replaced or removed.
 */
package app.ui;

import app.plan.ArrayUtil;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import crop.CropRequest;

import picker.ListDialog;

import device.EmulatorDetector;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPicker implements DefaultLifecycleObserver {
    PathListener listener;
    private FragmentActivity activity;
    private ActivityResultLauncher<Intent> cameraLauncher;
    private ActivityResultLauncher<Intent> albumLauncher;
    private ActivityResultLauncher<Intent> cropLauncher;
    /**
     * Read only by downscaleBitmap, where true selects a fixed 1000x900 output instead of an
     * aspect-preserving size.
     */
    private boolean cropEnabled = true;
    private ImageView targetView;
    /**
     * Maximum crop width and height passed to CropRequest.withMaxSize; both start at -1.
     */
    private int cropWidth = -1;
    private int cropHeight = -1;
    /**
     * Label of the extra first dialog entry that removes the current photo; it is offered only
     * when the view already has a drawable or a non-empty tag.
     */
    private String originalLabel = "미적용";
    private String[] options = {"사진 촬영하기", "갤러리에서 가져오기"};
    private Uri photoUri;
    /**
     * Absolute path of the file the camera or the cropper writes into; showPhoto decodes it, may
     * overwrite it with a smaller version, and reports it.
     */
    private String photoPath;
    private final int maxSize = 1000;
    private final ActivityResultRegistry resultRegistry;
    /**
     * Decides whether a camera result is cropped via photoUri or shown directly; with its default
     * of false, camera shots go straight to showPhoto.
     */
    private boolean useUri;

    public PhotoPicker(FragmentActivity activity, ActivityResultRegistry registry, boolean cropEnabled) {
        this.activity = activity;
        setCropEnabled(cropEnabled);
        this.resultRegistry = registry;
    }

    // 이미지를 강제로 다운샘플링하는 함수
    private Bitmap downscaleBitmap(Bitmap bitmap, String toFile) {
        if (bitmap.getWidth() > maxSize || bitmap.getHeight() > maxSize) {
            Bitmap scaledBitmap = null;
            FileOutputStream out = null;
            try {
                File newPath = new File(toFile);
                out = new FileOutputStream(newPath);

                if (isCropEnabled()) {
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, 1000, 900, true);
                } else if (bitmap.getWidth() > bitmap.getHeight()) {
                    int[] res = StringUtil.calculateScaledSize(activity, bitmap.getWidth(), bitmap.getHeight(), maxSize);
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, res[0], res[1], true);
                } else {
                    int[] res = StringUtil.calculateScaledSize(activity, bitmap.getHeight(), bitmap.getWidth(), maxSize);
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, res[1], res[0], true);
                }

                // Nulling the result on a failed compress makes showPhoto delete the partly
                // written file.
                if (!scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    scaledBitmap = null;
                }
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                scaledBitmap = null;
            } finally {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return scaledBitmap;
        } else {
            return bitmap;
        }
    }

    /**
     * First deletes the file named in the view's tag and clears the view. Then it decodes
     * photoPath, downscales it in place and shows it, tagging the view with the path. If the save
     * fails, the file is deleted, photoPath becomes null and a toast appears. The listener is
     * called in every case, so after a failure it receives null.
     */
    private void showPhoto() {

        // 뷰가 null인 경우 처리하지 않음
        if (targetView != null) {
            if (targetView.getTag() != null) {
                deleteFile(targetView.getTag().toString());
            }

            targetView.setImageDrawable(null);
            // Clearing the tag right after the delete means a failed save below leaves no
            // reference to the removed file.
            targetView.setTag("");

            Bitmap src = BitmapFactory.decodeFile(photoPath);
            // 사진 크기 제한하기 : 1000px 넘지 않도록 제한하기

            Bitmap bitmap = downscaleBitmap(src, photoPath);
            if (bitmap == null) {
                deleteFile(photoPath);
                photoPath = null;
                Toast.makeText(activity, "사진을 저장할 수 없습니다.", Toast.LENGTH_SHORT).show();
            } else {
                BitmapDrawable res = new BitmapDrawable(activity.getResources(), bitmap);

                // 컨테이너 뷰에 이미지 지정
                targetView.setImageDrawable(res);
                targetView.setTag(photoPath);
            }
        }

        if (listener != null) {
            listener.onPathSelected(photoPath);
        }
    }

    /**
     * photoPath is set to a fresh capture file before launching, so showPhoto in onCropResult
     * reads the cropper's output. That file is exposed through the FileProvider authority made of
     * the package name plus .fileprovider.
     */
    private void startCrop(Uri data) {

        // 잘못된 이미지인 경우 크롭을 진행하지 않음
        if (data == null) {
            Toast.makeText(activity, "잘못된 이미지 입니다.", Toast.LENGTH_SHORT).show();
            return;
        }

        ToastUtil.showToast(activity, "용량이 큰 사진의 경우 시간이 오래 걸릴 수 있습니다.");

        File photo = createCaptureFile();
        photoPath = photo.getAbsolutePath();
        Intent it = CropRequest.of(data, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo)).withMaxSize(cropWidth, cropHeight).getIntent(activity);
        cropLauncher.launch(it);
    }

    /**
     * Creates the capture folder under the internal files directory on first use; names come from
     * createFileName.
     */
    private File createCaptureFile() {
        File files = new File(activity.getFilesDir(), "capture/");
        if (!files.exists()) {
            files.mkdirs();
        }
        return new File(files, createFileName());
    }

    /**
     * A cancel from any of the three launchers reopens the picker dialog, which also resets
     * photoPath and photoUri.
     */
    private void onCameraResult(ActivityResult result) {
        if (result.getResultCode() == FragmentActivity.RESULT_CANCELED) {
            showPickerDialog();
        } else {
            if (useUri) {
                startCrop(photoUri);
            } else {
                showPhoto();
            }
        }
    }

    private void onAlbumResult(ActivityResult result) {
        if (result.getResultCode() == FragmentActivity.RESULT_CANCELED) {
            showPickerDialog();
        } else {
            // The returned URI is the chosen document, which is always cropped before it is shown.
            startCrop(result.getData().getData());
        }
    }

    private void onCropResult(ActivityResult result) {
        if (result.getResultCode() == FragmentActivity.RESULT_CANCELED) {
            showPickerDialog();
        } else {
            showPhoto();
        }
    }

    protected void grantUriPermissions(Intent intent, Uri uri) {
        // Only on API level 21, the output URI is also attached as ClipData with read and write
        // grants so the camera app can write to it; on other levels the intent is left unchanged.
        if (android.os.Build.VERSION.SDK_INT == 21) {
            intent.setClipData(ClipData.newRawUri("", uri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    public void setListener(PathListener listener) {
        this.listener = listener;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public void setTargetView(ImageView targetView) {
        this.targetView = targetView;
    }

    /**
     * The item list is rebuilt on every call: the optional remove entry comes first, then
     * take-photo and gallery. Because of that, the click handler compares item text rather than
     * positions.
     */
    public void showPickerDialog() {

        //초기화
        photoPath = null;
        photoUri = null;

        List<String> buffers = new ArrayList<String>();

        if (!originalLabel.isEmpty() && targetView != null) {
            if (targetView.getDrawable() != null || (targetView.getTag() != null && !StringUtil.isEmpty(targetView.getTag().toString()))) {
                buffers.add(originalLabel);
            }
        }

        buffers.add(options[0]);
        buffers.add(options[1]);

        final List<String> items = buffers;

        ListDialog dialog = new ListDialog.Builder(ArrayUtil.toList(items)).build();

        // 선택한 항목에 따라 이미지 제거, 촬영 또는 앨범 선택을 진행
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // On a virtual device, launchCamera only shows a toast. Otherwise it creates a capture
            // file and passes its URI as EXTRA_OUTPUT so the camera writes the full image there.
            // photoPath records the same file for showPhoto.
            private void launchCamera(boolean isVirtual) {
                if (isVirtual) {
                    ToastUtil.showToast(activity.getApplicationContext(), "가상기기에서는 촬영할 수 없습니다.");
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photo = createCaptureFile();
                    photoUri = StringUtil.getUriForFile(activity, photo);
                    photoPath = photo.getAbsolutePath();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    grantUriPermissions(intent, photoUri);
                    cameraLauncher.launch(intent);
                }
            }

            private void postLaunchCamera(boolean isVirtual) {
                // Posting to the main looper puts the camera launch on the main thread, whatever
                // thread the emulator check calls back on.
                new Handler(Looper.getMainLooper()).post(() -> launchCamera(isVirtual));
            }

            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                // Removal deletes the tagged file, clears the image and tag, and reports
                // photoPath, which showPickerDialog already set to null, so the listener receives
                // null.
                if (items.get(i).equals(originalLabel)) {
                    deleteFile(targetView.getTag() != null ? targetView.getTag().toString() : null);
                    targetView.setImageBitmap(null);
                    targetView.setImageDrawable(null);
                    targetView.setTag(null);
                    if (listener != null) {
                        listener.onPathSelected(photoPath);
                    }
                } else {
                    try {
                        if (items.get(i).equals(options[0])) {

                            // The camera is not started directly; the detector's callback reports
                            // whether the device is virtual, and that result decides between the
                            // toast and the capture.
                            EmulatorDetector instance = EmulatorDetector.with(activity.getApplicationContext());

                            instance.detect(isVirtual -> postLaunchCamera(isVirtual));

                        } else {
                            // Opens the system document picker filtered to openable images; its
                            // result arrives in onAlbumResult.
                            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("image/*");
                            albumLauncher.launch(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(activity, "해당 단말기로는 사진을 촬영할 수 없습니다.");
                    }
                }

            }
        });

        dialog.show(activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
    }


    /**
     * The keys identify each launcher in the given registry; the launchers stay null until this
     * runs, so the observer must be added to a lifecycle before the dialog is used.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        cameraLauncher = resultRegistry.register("CAMERA", new StartActivityForResult(), this::onCameraResult);
        albumLauncher = resultRegistry.register("ALBUM", new StartActivityForResult(), this::onAlbumResult);
        cropLauncher = resultRegistry.register("CROP", new StartActivityForResult(), this::onCropResult);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }


    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    /**
     * Null or empty paths are ignored and a missing file is skipped.
     */
    public void deleteFile(String deleteFilePath) {
        // 파일 삭제
        if (!StringUtil.isEmpty(deleteFilePath)) {
            try {
                File f = new File(deleteFilePath);
                if (f.exists()) {
                    f.delete();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The name is the current time in milliseconds plus .jpg, e.g. 1234567 ms gives 1234567.jpg.
     */
    protected String createFileName() {
        Long tsLong = System.currentTimeMillis();
        return tsLong + ".jpg";
    }

    /**
     * Receives the resulting photo path, or null after removal or a failed save.
     */
    public interface PathListener {
        public void onPathSelected(String path);
    }
}
