/*
 * Background thread that fetches an image from a URL with Picasso, rescales it so its chosen axis
 * (height or width) lies between a screen-derived minimum, the caller's maximum and 3379 pixels,
 * and posts the result to BitmapCallback on the main looper. Callers set the callback, completion
 * runnable and cache flag before start(), since run() reads them on this thread. When the Picasso
 * fetch throws IOException, run() starts a second thread that downloads the URL itself through
 * downloadToCache, shrinking to at most 800 pixels a side and writing a PNG under a subdirectory
 * of the app cache. Most failure branches post onComplete to the main thread; the IOException
 * branch does so only if that fallback throws.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import app.core.monkeysphone.R;

public class ScaledBitmapLoader extends Thread {

    /**
     * minSize is the screen height or width along the scaling axis, capped by max so the lower
     * bound never exceeds the upper; screen height 2400 with max 1600 gives minSize 1600.
     */
    public ScaledBitmapLoader(Context context, WindowManager windowManager, String url, int max, boolean byHeight, boolean usePlaceholder) {
        this.context = context;
        this.url = url;
        this.maxSize = max;
        this.minSize = byHeight ?
                StringUtil.getScreenHeight(windowManager) : StringUtil.getScreenWidth(windowManager);
        this.minSize = Math.min(max, this.minSize);
        this.byHeight = byHeight;
        this.placeholder = usePlaceholder;
    }

    Context context;
    int minSize, maxSize;
    String url;
    BitmapCallback callback;
    Runnable onComplete;
    /**
     * Defaults to false, so fetchBitmap bypasses Picasso's memory cache for both reading and
     * storing unless setCacheEnabled(true) is called before start().
     */
    private boolean cacheEnabled;

    /**
     * Static bridge the anonymous fallback thread in run() uses to post onComplete.
     */
    static void postCompletion(ScaledBitmapLoader loader) {
        loader.postCompletionOnMain();
    }
    boolean byHeight, placeholder;

    /**
     * A width or height of 0 skips Picasso's resize so the image keeps its decoded size;
     * RequestCreator.get() loads synchronously on the calling thread.
     */
    private Bitmap fetchBitmap(int width, int height, String url, boolean usePlaceholder) throws IOException {
        RequestCreator creator = Picasso.get().load(url);
        if (!cacheEnabled)
            creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        if (width != 0 && height != 0) {
            creator = creator.resize(width, height);
        }
        if (usePlaceholder)
            creator.placeholder(R.drawable.error_image);
        return creator.get();
    }

    // w and h are the source width and height
    private int[] computeSize(boolean byHeight, int targetSize, int w, int h) {
        int[] result = new int[2];
        // The other side scales proportionally with truncating integer division; byHeight, target
        // 1920 and a 1000x1500 source give 1000 * 1920 / 1500 = 1280 wide.
        if (byHeight) {
            result[0] = (w * targetSize) / h; //w*targetSize/h
            result[1] = targetSize;
            return result;
        } else {
            result[0] = targetSize;
            result[1] = (h * targetSize) / w; //h*targetSize/w
            return result;
        }
    }

    private void deliverBitmap(Bitmap bitmap) {
        callback.onBitmapReady(bitmap);
    }

    private void runCompletion() {
        onComplete.run();
    }
    /**
     * Does nothing when onComplete is unset; the Handler moves the call onto the main thread.
     */
    private void postCompletionOnMain() {
        if (onComplete != null)
            new Handler(Looper.getMainLooper()).post(() -> runCompletion());
    }

    public String getFileName(String url) {
        int idx = url.length();
        String result = null;
        for (; idx > 0; idx--) {
            if (1 <= url.indexOf("/", idx)) {
                idx++;
                result = url.substring(idx, url.length());
                idx = 0;
            }
        }
            return result;
    }

    // url 에서 데이터를 받아 인터넷 연결 관련 처리를 진행하고 응답 성공시, stream 형태로 데이터 행신
    public Bitmap downloadToCache(Context context, String url, int sampleSize, String cachePath) throws IOException {
        Bitmap resultBitmap = null;

        File cacheDir = context.getCacheDir();                 // 캐시 저장소 경로 얻어오기
        File photoCacheDir = new File(cacheDir, cachePath);    // 캐시 서브 디렉토리 설정
        if (!photoCacheDir.exists())                           // 캐시 서브 디렉토리 없으면 생성
            photoCacheDir.mkdir();
        String fileName = getFileName(url);
        // A null or blank name leaves no cache file to write, so the method returns null before
        // opening any connection.
        if (fileName==null || fileName.trim().equals("")){
            return null;
        }
        // 위의 규칙으로 파일명, 파일객체 설정
        File cacheFile = new File(photoCacheDir, fileName);

        //인터넷으로 연결 설정
        BufferedInputStream in = null;
        URL serverUrl = new URL(url);
        URLConnection urlConnection = serverUrl.openConnection();       // 서버 인터넷 서비스 열기
        urlConnection.setConnectTimeout(10000);         // 서버 연결 제한시간 설정
        urlConnection.connect();                                   // 서버 접속
        in = new BufferedInputStream(urlConnection.getInputStream());   // 스트림으로 서버 데이터 받아오기

        //캐시 디렉터리에 비트맵 저장하고 저장된 비트맵 반환 작업 시작
        try {
            // Bitmap Options 생성: 그림 옵션 설정
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (sampleSize != 0) {
                // 표본 크기: 가로세로를 1/sampleSize 로 줄여 디코딩
                options.inSampleSize = sampleSize;
            }
            // 그림 옵션에 따라 InputStream을 비트맵으로 디코딩
            Bitmap inBitmap = BitmapFactory.decodeStream(in, null, options);
            // 가로나 세로가 800을 넘으면 비율을 유지하며 긴 쪽을 800으로 줄임
            if(inBitmap.getHeight() > 800 || inBitmap.getWidth() > 800) {
                // The longer side becomes 800 and the other is scaled by 800 over the longer side;
                // 1200 wide by 1600 high gives cut = 1200 - 1200 * (800 / 1600) = 600, so 600x800.
                if(inBitmap.getHeight() > inBitmap.getWidth()) {
                    double ratio = (double)inBitmap.getHeight();
                    int cut = (int) (inBitmap.getWidth() - (inBitmap.getWidth() * ((ratio - 800) / ratio)));
                    resultBitmap = Bitmap.createScaledBitmap(inBitmap, cut, 800, true);
                }else {
                    double ratio = (double)inBitmap.getWidth();
                    int cut = (int) (inBitmap.getHeight() - (inBitmap.getHeight() * ((ratio - 800) / ratio)));
                    resultBitmap = Bitmap.createScaledBitmap(inBitmap, 800, cut, true);
                }
            }else {
                resultBitmap = Bitmap.createScaledBitmap(inBitmap, inBitmap.getWidth(), inBitmap.getHeight(), true);
            }
        }
        catch (NullPointerException e) {e.printStackTrace();}
        catch (OutOfMemoryError  e) {e.printStackTrace();}
        finally { in.close(); }
        // decodeStream returns null for undecodable data, which makes getHeight throw the
        // NullPointerException caught above; resultBitmap then stays null and is returned without
        // a cache file being written.
        if (resultBitmap == null || resultBitmap.getHeight() == 0 || resultBitmap.getWidth() == 0) return resultBitmap;

        // 비트맵을 PNG로 캐시파일에 쓰기
        cacheFile.createNewFile();
        // FileOutputStream replaces any earlier file of the same name, and PNG is lossless, so the
        // quality value 100 has no effect.
        OutputStream out = new FileOutputStream(cacheFile);
        resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.flush();
        out.close();
        // 캐시파일 저장 작업 끝

        return resultBitmap;
    }
    public void setCallback(BitmapCallback callback) {
        this.callback = callback;
    }

    public void setOnComplete(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    @Override
    public void run() {
        Bitmap bitmap;
        try {
            // Passing 0, 0 keeps the full decoded size, so the clamping below starts from the real
            // dimensions.
            bitmap = fetchBitmap(0, 0, url, placeholder);
            int dimensionSize = byHeight ? bitmap.getHeight() : bitmap.getWidth();
            // Clamps the chosen axis to minSize, then maxSize, then 3379; byHeight, minSize 1920,
            // maxSize 4000 and a 1500-high image give 1920.
            int adjustedSize = Math.max(dimensionSize, minSize);
            adjustedSize = Math.min(adjustedSize, maxSize);
            // 3379 is the largest size allowed for either side
            adjustedSize = Math.min(adjustedSize, 3379);
            // Rescales only when clamping changed the size.
            if (adjustedSize != dimensionSize) {
                int[] computedSize = computeSize(byHeight, adjustedSize, bitmap.getWidth(), bitmap.getHeight());
                // If the proportional other side passes 3379, scale again along that side; a
                // 4000x1920 result becomes computeSize(false, 3379, 4000, 1920) = 3379x1621.
                if ((byHeight && computedSize[0] > 3379) ||
                    (!byHeight && computedSize[1] > 3379)) {
                    computedSize = computeSize(!byHeight, 3379, computedSize[0], computedSize[1]);
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, computedSize[0], computedSize[1], true);
            }
            // With no callback the scaled bitmap is dropped; finalBitmap exists because the lambda
            // can capture only effectively final locals.
            if (callback != null) {
                final Bitmap finalBitmap = bitmap;
                new Handler(Looper.getMainLooper()).post(() -> deliverBitmap(finalBitmap));
            }
        } catch (MalformedURLException e) {
            postCompletionOnMain();
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            postCompletionOnMain();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // Fallback runs on a fresh thread with sample size 2 into the photo cache
            // subdirectory; onComplete is posted only if it throws.
            new Thread(new Runnable() { @Override public void run() {
                try {
                    downloadToCache(context, url, 2, "photo");
                } catch (Exception e1) {
                    e1.printStackTrace();
                    postCompletion(ScaledBitmapLoader.this);
                }
            }}).start();
        } catch (NullPointerException e) {postCompletionOnMain(); e.printStackTrace();}
        catch (OutOfMemoryError  e) {postCompletionOnMain(); e.printStackTrace();}
    }
}
