/*
 * Compresses a bitmap to a JPEG in the app's cache folder and returns the saved file's absolute
 * path, with null meaning the write failed.
 */
package com.taldator.visaroom3.visaview;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the photos taken on the visa photo screen.
 */
public class FileTool {

	/**
	 * Writes the bitmap as a JPEG file named after the current time, with a ".jpg" suffix, in the
	 * app's external cache folder (or its internal cache when there is none). Returns the file's
	 * path, or null when it could not be written.
	 */
	public static String saveFileWithSuffix(Context context, Bitmap bitmap) {
		// External cache is tried first; getExternalCacheDir returns null when that storage is
		// unavailable, so the internal cache is the fallback.
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 100 is the highest JPEG setting, so the saved photo keeps as much detail as
			// the format allows.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					// Closing runs on both the success and the failure path; a failure while
					// closing is only logged and does not change the returned value.
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
