/*
 * Static helpers for storage: free space on the data partition, the app's folder path, tag
 * validation and a low-space check. Two values are fixed once when the class loads: whether the
 * device uses scoped storage (API 30 or later), and a folder name stamped with that day's date.
 */
package util.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public abstract class StorageUtils {

    private static final boolean scopedStorage;
    private static final String monkeyFolderName;

    public static final long getFreeStorageBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Free bytes are available blocks times block size, both as long to avoid int overflow on
        // large partitions.
        return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
    }

    @NonNull
    public static final String getFolderName() {
        return monkeyFolderName;
    }

    @NonNull
    public static final String getAppDirPath(@NonNull final Context context) {
        // Below API 30 the folder sits under the shared Music directory; from API 30 on it lives
        // in app-private files storage. Both paths end with a slash.
        return Build.VERSION.SDK_INT < 30 ?
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" +
                        "MonkeysPhone/" :
                context.getFilesDir().getAbsolutePath() + "/MonkeysPhone/";
    }

    public static final boolean isValidTag(@NonNull final String tag) {
        // Allows ASCII letters, Hangul syllables, digits, parentheses, hyphen, underscore and
        // space. The star quantifier lets an empty tag pass.
        return Pattern.compile("^[a-zA-Z가-힣0-9()\\-_ ]*$").matcher(tag).matches();
    }

    public static final boolean isScopedStorage() {
        return scopedStorage;
    }

    /* 남은 용량이 K/M/G/T 단위가 아니거나, KB 단위이거나, 10MB 미만이면 부족으로 판단합니다. */
    public static final boolean isStorageLow(@NonNull final Context context) {
        String formatted = Formatter.formatFileSize(context, getFreeStorageBytes());
        String suffix = formatted.substring(formatted.length() - 2, formatted.length());
        String part = suffix.toUpperCase(Locale.ROOT);
        // Only the last two characters of the formatted size decide the unit. For example, 2.1 GB
        // passes this check, contains neither KB nor MB, and returns false in the last branch.
        if (!(StringsKt.contains(part, "K", false)
            || StringsKt.contains(suffix.toUpperCase(Locale.ROOT), "M", false)
            || StringsKt.contains(suffix.toUpperCase(Locale.ROOT), "G", false)
            || StringsKt.contains(suffix.toUpperCase(Locale.ROOT), "T", false))
        ) {
            return true;
        } else {
            part = formatted.toUpperCase(Locale.ROOT);
            if (StringsKt.contains(part, "KB", false)) {
                return true;
            } else {
                part = formatted.toUpperCase(Locale.ROOT);
                if (StringsKt.contains(part, "MB", false)) {
                    part = formatted.substring(0, formatted.length() - 2);
                    // For 9.50 MB the unit is stripped and 9.50 is below 10, so storage counts as
                    // low. The comma replacement lets locales that write 9,5 MB parse as 9.5.
                    return Double.parseDouble(part.replace(',', '.')) < 10.0;
                } else {
                    return false;
                }
            }
        }
    }

    static {
        scopedStorage = Build.VERSION.SDK_INT >= 30;
        String date =
            new SimpleDateFormat("yyyyMMdd", Locale.KOREA)
                .format(new Date(System.currentTimeMillis()));
        // Computed once at class load, so the name keeps that day's date even if the process runs
        // past midnight.
        monkeyFolderName = "monkey_" + date;
    }
}
