/*
 * Writes byte data into the app's private cache folder on external storage.
 * saveFileToSDCardPrivateCacheDir checks the mount state first, then asks getSDCardPrivateCacheDir
 * for the folder, and writes only when both succeed. Exceptions are printed and swallowed, so
 * callers learn of any failure only through the false result.
 */
package com.taldator.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files in the app's private cache folder on the external storage (the SD card), which other apps
 * may open through the file provider and which the system removes with the app.
 */
public class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * True when the external storage is mounted for reading and writing.
     */
    private static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Path of the private cache folder on the external storage, or null when there is none.
     */
    public static String getSDCardPrivateCacheDir(Context context) {
        // getExternalCacheDir gives null when the shared storage is not available, so callers of
        // this method must handle a null path.
        File dir = context.getExternalCacheDir();
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * Writes data to fileName in the private cache folder, replacing a file of that name. False when
     * the storage is not mounted or the file cannot be written.
     */
    public static boolean saveFileToSDCardPrivateCacheDir(byte[] data, String fileName, Context context) {
        if (!isSDCardMounted()) {
            return false;
        }
        String dir = getSDCardPrivateCacheDir(context);
        if (dir == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // FileOutputStream without the append flag truncates an existing file of this name, so
            // the old content is gone once the stream opens.
            out = new FileOutputStream(new File(dir, fileName));
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is still null when the constructor threw, so close is attempted only on a
            // stream that was opened; a failing close is caught and leaves the return value as it
            // was.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
