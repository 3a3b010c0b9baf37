/*
 * Two static helpers: one picks an app storage folder and one checks a device model against a
 * fixed exclusion list.
 */
package app.ui;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public abstract class StorageUtils {

    public static File getStorageDir(Context context) {
        // Uses the external app files folder when storage is mounted and that folder is available,
        // and the internal files folder otherwise.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File externalFilesDir = context.getExternalFilesDir(null);
            return externalFilesDir == null ? context.getFilesDir() : externalFilesDir;
        }
        return context.getFilesDir();
    }

    // 제외 대상 모델인지 확인
    public static boolean isExcludedModel(String pModel) {
        return pModel != null && (pModel.equals("SM-R175NZBAKOO")
                || pModel.equals("SM-R180NZNAKOO"));
    }

}
