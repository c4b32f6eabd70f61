/*
 * displayBmp first checks a static LruCache on the caller's thread. On a miss it hands the read to
 * a static pool of three threads, which stores the thumbnail and posts the callback through a
 * main-looper Handler. Because the cache and the pool are static, every instance shares them, and
 * a picture read for one picker is a hit for the next.
 */
package com.taldator.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.taldator.baselib.utils.Bitmap_U;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thumbnails of the phone's pictures for the photo pickers. A picture is read once, in the
 * background, sampled down to THUMB_SIDE; the thumbnails are kept in a memory cache that all
 * pickers share (an eighth of the heap), keyed by the picture's path.
 */
public class BitmapCache {

    private static final int THUMB_SIDE = 200;

    /**
     * The size limit is in bytes, one eighth of the heap the runtime may use. With a 256 MB limit
     * that is 32 MB, room for about 209 thumbnails of 200 by 200 at 160,000 bytes each.
     */
    private static final LruCache<String, Bitmap> sCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // sizeOf must count in the same unit as the limit. Without this override,
                    // LruCache counts each entry as 1, and the limit would act as an entry count.
                    return value.getRowBytes() * value.getHeight();
                }
            };

    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3);

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BitmapCache(Context context) {
    }

    /**
     * Hands callback the thumbnail of the picture at sourcePath (read from thumbPath when the
     * gallery has a thumbnail file for it), with sourcePath as its first param: at once when it is
     * cached, else on the main thread once it has been read. The callback is not called for a
     * picture that cannot be read. The views are recycled meanwhile, so the callback checks that
     * the view still shows sourcePath.
     */
    public void displayBmp(final ImageView imageView, final String thumbPath, final String sourcePath, final ImageCallback callback) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
            return;
        }
        // The key is sourcePath whenever there is one, so the same picture shares one entry
        // whatever thumbPath it was requested with. thumbPath becomes the key only when sourcePath
        // is empty.
        final String key = TextUtils.isEmpty(sourcePath) ? thumbPath : sourcePath;
        Bitmap cached = sCache.get(key);
        // On a hit, the callback runs at once on the caller's thread, before displayBmp returns.
        if (cached != null) {
            if (callback != null) {
                callback.imageLoad(imageView, cached, sourcePath);
            }
            return;
        }
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(thumbPath)) {
                    bitmap = Bitmap_U.getImageThumbnail(thumbPath, THUMB_SIDE, THUMB_SIDE);
                }
                if (bitmap == null && !TextUtils.isEmpty(sourcePath)) {
                    bitmap = Bitmap_U.getImageThumbnail(sourcePath, THUMB_SIDE, THUMB_SIDE);
                }
                // A failed read caches nothing, so the next call for the same picture tries again.
                if (bitmap == null) {
                    return;
                }
                // The put comes from a worker thread. android.util.LruCache synchronizes its
                // methods, so this put and the main-thread get do not conflict; two misses for one
                // key both read the picture, and the later put wins.
                sCache.put(key, bitmap);
                final Bitmap loaded = bitmap;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.imageLoad(imageView, loaded, sourcePath);
                        }
                    }
                });
            }
        });
    }

    public interface ImageCallback {
        /**
         * @param params params[0] is the picture's path
         */
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }
}
