/*
 * Process-wide LRU of decoded bitmaps whose budget is counted in bytes, so large images push out
 * more entries. A null key reads as a miss, and null keys or bitmaps are never stored.
 */
package com.taldator.main.util.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 已解码图片的内存缓存(LRU, 最大可用内存的 1/8), 以文件名为键
 */
public class ImageMemoryCache {

    private static ImageMemoryCache mInstance;

    private final LruCache<String, Bitmap> mCache;

    private ImageMemoryCache() {
        // One eighth of the heap limit in bytes; for example, a 64 MB max memory gives an 8 MB
        // budget.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Bytes per row times rows, the same byte unit as maxSize.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    public static synchronized ImageMemoryCache getInstance() {
        if (mInstance == null) {
            mInstance = new ImageMemoryCache();
        }
        return mInstance;
    }

    public Bitmap getBitmap(String key) {
        return key == null ? null : mCache.get(key);
    }

    /**
     * 空键或空图片不缓存
     */
    public void putBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            mCache.put(key, bitmap);
        }
    }
}
