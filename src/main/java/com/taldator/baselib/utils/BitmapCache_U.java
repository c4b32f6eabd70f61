/*
 * Serves Volley's ImageLoader as its image cache. Bitmaps live in a memory LRU whose budget is
 * counted in bytes, and when bSaveLocal is set each stored bitmap is also written as a PNG file
 * named by the MD5 of its URL. getBitmap looks in memory first, then in that file, and puts a file
 * hit back into memory so the next lookup skips the disk. Both directions find the file through
 * localFile, so files written before a change to savePath are no longer found after it.
 */
package com.taldator.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.text.TextUtils;

import com.android.volley.toolbox.ImageLoader.ImageCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Volley 图片缓存: 内存 LRU(最大可用内存的 1/8), 可选同时存到本地目录 savePath.
 * 内存中没有时, 若开启了本地保存, 再到 savePath 下找.
 */
public class BitmapCache_U implements ImageCache {

    /** 是否同时保存到本地 */
    public boolean bSaveLocal = false;
    /** 本地保存目录 */
    public String savePath;

    private final Context mContext;
    private final LruCache<String, Bitmap> mCache;

    public BitmapCache_U(Context context) {
        mContext = context;
        // Budget in bytes: one eighth of the heap limit, for example 64 MB when maxMemory is 512
        // MB.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Counted in bytes to match the byte budget; a 100 x 100 ARGB_8888 bitmap has 400
                // bytes per row, so it counts as 40000.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = mCache.get(url);
        if (bitmap == null && bSaveLocal) {
            File file = localFile(url);
            if (file != null && file.isFile()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    // Putting the decoded file back into memory keeps repeat lookups off the disk.
                    mCache.put(url, bitmap);
                }
            }
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        if (url == null || bitmap == null) return;
        mCache.put(url, bitmap);
        if (bSaveLocal) {
            File file = localFile(url);
            if (file == null) return;
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // PNG ignores the quality value; the file keeps every pixel of the cached bitmap.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Log_U.SystemOut("putBitmap----->" + e);
            } finally {
                IO_U.closeIO(out);
            }
        }
    }

    /**
     * 清空内存缓存(本地文件保留)
     */
    public void clearCache() {
        mCache.evictAll();
    }

    // The file for url under savePath, or under the app cache directory when no path was given.
    private File localFile(String url) {
        File dir = TextUtils.isEmpty(savePath) ? mContext.getCacheDir() : new File(savePath);
        if (dir == null) return null;
        // Hashing the URL gives a fixed-length name with no path separators, so any URL maps to
        // one flat file inside dir.
        String name = MD5_U.getMd5(url);
        return name == null ? null : new File(dir, name);
    }
}
