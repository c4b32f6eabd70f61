/*
 * Contract for a disk cache that maps string keys to files, saves content from a stream (reporting
 * copy progress) or a bitmap, and supports removal, closing and clearing.
 */
package com.taldator.lrudiskcache;

import android.graphics.Bitmap;

import com.taldator.baselib.utils.IO_U;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@Deprecated
public interface DiscCacheAware {

	File getDirectory();

	File get(String key);

	boolean save(String key, InputStream imageStream, IO_U.CopyListener listener) throws IOException;

	boolean save(String key, Bitmap bitmap) throws IOException;

	boolean remove(String key);

	void close();

	void clear();
}
