/*
 * Turns the result of a camera or chooser activity into a local path string for upload.
 * getImagePath first drops any result that is not RESULT_OK, then prefers the camera's output
 * file, and only then asks getFilePath to resolve the Uri the activity returned. getExtension
 * works on any path string, whatever produced it.
 */
package com.taldator.riyouroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * Paths of the files that the halls' traveller pages pick for upload: the photo the camera wrote,
 * the file a chooser returned, and a path's extension.
 */
public class RiYouRoomFile_U {

    /**
     * The photo taken for requestCode: the camera writes it to cameraPath (the EXTRA_OUTPUT the
     * page handed it), so that path is returned once the file is there. A camera that ignores
     * EXTRA_OUTPUT sends the picture back as data's Uri, which is resolved instead. Empty when
     * the capture was not completed or no file can be found.
     */
    public static String getImagePath(Activity activity, String cameraPath, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return "";
        }
        // isFile confirms that the camera really wrote the file. A cameraPath that names a missing
        // file or a directory falls through to the returned Uri.
        if (!TextUtils.isEmpty(cameraPath) && new File(cameraPath).isFile()) {
            return cameraPath;
        }
        String path = getFilePath(activity, data);
        // getFilePath answers null when it finds nothing, and that null becomes "" here, so
        // callers of getImagePath test for empty rather than null.
        return path == null ? "" : path;
    }

    /**
     * The local path of the file that data's Uri names: a file Uri gives its path, a content Uri
     * the MediaStore DATA column of its row. Null when data has no Uri or the path is unknown.
     */
    public static String getFilePath(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        // A file Uri already holds the path, so it is read without a query.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] columns = {MediaStore.MediaColumns.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, columns, null, null, null);
                // moveToFirst is false on an empty cursor, so a Uri with no matching row yields
                // null.
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(columns[0]);
                    // getColumnIndex gives -1 when the provider has no DATA column; that case also
                    // ends in null.
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                // Any query failure is only logged, and the method then returns null.
                e.printStackTrace();
            } finally {
                // The finally block runs even after the return inside the try, so the cursor is
                // always closed.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Uris with any other scheme, and content lookups that found nothing, all end here with
        // null.
        return null;
    }

    /**
     * 根据文件路径获得文件扩展名：the text after the last dot ("/a/b.JPG" gives "JPG"); a path
     * without a dot is returned whole.
     */
    public static String getExtension(String filePath) {
        int iDoc = filePath.lastIndexOf(".");
        // A null path throws NullPointerException. A trailing dot gives "", and a dot in a
        // directory name with none in the file name, such as "/a.b/c", gives "b/c".
        return filePath.substring(iDoc + 1);
    }
}
