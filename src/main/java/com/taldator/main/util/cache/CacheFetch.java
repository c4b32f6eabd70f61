/*
 * Returns a local file for a URL from the disk cache, downloading and storing it first when it is
 * absent. The shorter overload uses the "http" folder, which is also substituted for an empty
 * folder name. A malformed URL or an I/O error is logged and gives null.
 */
package com.taldator.main.util.cache;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 获取缓存文件
 */
public class CacheFetch {

	private static final String TAG = "CacheFetch";

	/**
	 * 获取缓存文件
	 * 
	 * @param strUrl
	 * @return
	 */
	public static File getFile(Context context, String fileName, String strUrl) {
		return getFile(context, "http", fileName, strUrl);
	}

	/**
	 * 获取缓存文件
	 * 
	 * @param cacheDir
	 *            缓存目录
	 * @param strUrl
	 * @return
	 */
	public static File getFile(Context context, String cacheDir, String fileName, String strUrl) {
		HttpURLConnection urlConnection = null;
		try {
			if (TextUtils.isEmpty(cacheDir)) {
				cacheDir = "http";
			}

			DiskCache cache = DiskCache.getInstance();
			// A cache hit returns immediately without opening a connection.
			File cachedFile = cache.get(cacheDir, fileName); // 在硬盘缓存中读取
			// 如果存在缓存文件说明已经下载成功
			if (cachedFile != null) {
				LogUtils.Debug(TAG, "getFile - found in disk cache - " + fileName);
				return cachedFile;
			}

			LogUtils.Debug(TAG, "getFile - downloading - " + strUrl);
			CacheUtils.disableConnectionReuseIfNecessary();

			URL url = new URL(strUrl);
			urlConnection = (HttpURLConnection) url.openConnection();
			// 写入缓存文件
			cache.put(urlConnection.getInputStream(), cacheDir, fileName);

			// The response body was streamed straight into the cache and is read back here, so
			// callers always receive the cache's own file. The connection is closed in the finally
			// block on every path.
			cachedFile = cache.get(cacheDir, fileName);

			return cachedFile;
		} catch (MalformedURLException e) {
			LogUtils.Error(TAG, e.getMessage(), e);
		} catch (IOException e) {
			LogUtils.Error(TAG, e.getMessage(), e);
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}

		return null;
	}

}
