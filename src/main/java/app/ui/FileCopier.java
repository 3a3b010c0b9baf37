/*
 * Copies a file either to a path or to an open file descriptor using FileChannel.transferTo, and
 * reports success through CopyCallback. Both copy methods catch and print IO errors instead of
 * throwing. Each calls its callback only after the transfer and the closes finish without an
 * exception. closeQuietly in the finally blocks closes whichever streams were opened when a step
 * fails.
 */
package app.ui;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileCopier {

    /**
     * Copies only when dst does not exist yet: if createNewFile returns false, both the copy and
     * the callback are skipped. Missing parent directories are created first. If the transfer
     * fails, the half-written dst is deleted, so a failed copy does not leave behind a file that
     * would block the next attempt.
     */
    public void copyFile(File src, File dst, CopyCallback copyCallback) {
        String destPath;
        String filePathString;
        destPath = dst.getParent();
        if(destPath!=null && !new File(dst.getParent()).exists()) {
            filePathString = dst.getParent();
            new File(filePathString).mkdirs();
        }

        try {
            if(dst.createNewFile()) {
                FileInputStream inStream = null;
                FileOutputStream outStream = null;
                boolean copied = false;
                try {
                    inStream = new FileInputStream(src);
                    outStream = new FileOutputStream(dst);
                    FileChannel inChannel = inStream.getChannel();
                    FileChannel outChannel = outStream.getChannel();
                    inChannel.transferTo(0, inChannel.size(), outChannel);
                    outChannel.close();
                    inChannel.close();
                    outStream.close();
                    inStream.close();
                    copied = true;
                } finally {
                    closeQuietly(outStream);
                    closeQuietly(inStream);
                    if (!copied) dst.delete();
                }
                // Reached only when the inner try completed; an exception there skips this line
                // and goes to the outer catch.
                if (copyCallback != null) copyCallback.onCopied(dst);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes source into the descriptor's file, then passes temp, not source or destination, to
     * the callback. The callback runs inside the try, so any transfer or close error prevents it.
     */
    public void copyToDescriptor(File source, ParcelFileDescriptor destination, File temp, CopyCallback copyCallback) {
        FileOutputStream targetFileOutputStream = new FileOutputStream(destination.getFileDescriptor());
        FileInputStream sourceStream = null;

        try {
            sourceStream = new FileInputStream(source);
            FileChannel inChannel = sourceStream.getChannel();
            FileChannel outChannel = targetFileOutputStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            outChannel.close();
            inChannel.close();
            targetFileOutputStream.close();
            sourceStream.close();
            if(copyCallback != null) copyCallback.onCopied(temp);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(sourceStream);
            closeQuietly(targetFileOutputStream);
        }
    }

    /**
     * Swallows close errors so cleanup in a finally block cannot mask the original exception; null
     * means the stream was never opened.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Receives the file the copy produced: dst for copyFile, temp for copyToDescriptor.
     */
    public interface CopyCallback {
        void onCopied(File file);
    }

}
