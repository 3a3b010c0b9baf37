package app.ui;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads one server file (a bare path lies under the app's server address) into the storage dir
 * under the given name and hands it to the callback on the main thread, or null when it can't be
 * had. A cacheable file already on disk is handed on as it is.
 */
public class FileDownloader extends AsyncTask<Void, Void, File> {
    public interface DownloadCallback {
        void onDownloaded(File file);
    }

    private final Context context;
    private String fileName;
    private String url;
    private boolean cacheable;
    private DownloadCallback callback;

    public FileDownloader(Context context) {
        this.context = context;
    }

    public void setFileName(String fileName) { this.fileName = fileName; }
    public void setUrl(String url) { this.url = url; }
    public void setCacheable(boolean cacheable) { this.cacheable = cacheable; }
    public void setCallback(DownloadCallback callback) { this.callback = callback; }

    @Override
    protected File doInBackground(Void... voids) {
        File file = new File(StorageUtils.getStorageDir(context), fileName);
        if (cacheable && file.exists()) return file;
        try (InputStream in = new URL(StringUtil.getImageUrl(context, url.startsWith("http") ? url : ScreenTitles.getAppPrefix(context) + url)).openStream();
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (callback != null) callback.onDownloaded(file);
    }
}
