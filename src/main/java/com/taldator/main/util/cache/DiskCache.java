/*
 * Singleton registry that maps cache names to DiskCacheAware instances. get, put and clearCache
 * look up the name and, on first use, create and store an unlimited DefaultDiskCache over the
 * named directory of the application context. A limited cache must therefore be registered with
 * setDiskCache before the first get or put for that name, or the default one is used until it is
 * replaced. The path helpers only resolve directories and do not consult the registry.
 */
package com.taldator.main.util.cache;

import android.content.Context;
import android.os.Environment;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.cache.cacheaware.DefaultDiskCache;
import com.taldator.main.util.cache.cacheaware.DiskCacheAware;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 按名字管理磁盘缓存目录(theme, city, http, country, apk ...).
 * 目录放在应用的外部缓存目录下(外部存储不可用时放在内部缓存目录下).
 * 名字没有登记缓存(setDiskCache)时, 按不限大小的缓存处理.
 */
public class DiskCache {

    private static final String TAG = "DiskCache";
    private static DiskCache mInstance;

    /**
     * Read and written only under this instance's lock, because both setDiskCache and getCache are
     * synchronized.
     */
    private final Map<String, DiskCacheAware> mCaches = new HashMap<>();

    private DiskCache() {
    }

    public static synchronized DiskCache getInstance() {
        if (mInstance == null) {
            mInstance = new DiskCache();
        }
        return mInstance;
    }

    /**
     * 名为 name 的缓存目录(未必已存在); 没有可用的缓存目录时返回 null
     */
    public File getDiskCacheDir(Context context, String name) {
        File root = null;
        // The external cache is used only when storage is mounted; if it still comes back null,
        // the internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalCacheDir();
        }
        if (root == null) {
            root = context.getCacheDir();
        }
        // The directory is not created here; the three-argument getDiskCachePath creates it.
        return root == null ? null : new File(root, name);
    }

    public String getDiskCachePath(Context context, String name) {
        File dir = getDiskCacheDir(context, name);
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * 缓存目录 name 下文件 fileName 的路径
     */
    public String getDiskCachePath(Context context, String name, String fileName) {
        File dir = getDiskCacheDir(context, name);
        if (dir == null) return null;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * 登记名为 name 的缓存
     */
    public synchronized void setDiskCache(DiskCacheAware cache, String name) {
        mCaches.put(name, cache);
    }

    /**
     * 缓存 name 中的文件 fileName; 没有时返回 null
     */
    public File get(String name, String fileName) {
        DiskCacheAware cache = getCache(name);
        return cache == null ? null : cache.get(fileName);
    }

    /**
     * 把流存入缓存 name, 文件名 fileName; 成功返回 true
     */
    public boolean put(InputStream in, String name, String fileName) throws IOException {
        DiskCacheAware cache = getCache(name);
        // Returns false when no cache could be made for the name; the stream is left open for the
        // caller.
        return cache != null && cache.save(fileName, in);
    }

    /**
     * 清空缓存 name 的全部文件
     */
    public void clearCache(Context context, String name) {
        DiskCacheAware cache = getCache(name);
        if (cache != null) {
            cache.clear();
        } else {
            // This branch runs only when getCache could create no cache, that is, with no
            // application instance or no cache directory; File.delete removes only plain files and
            // empty subdirectories.
            File dir = getDiskCacheDir(context, name);
            File[] files = dir == null ? null : dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    /**
     * 外部存储的公共目录 type 下名为 name 的子目录(需要时建立)
     */
    public static File getSDCardPublicDir(String type, String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(type), name);
        // The directory is returned even when it could not be created; the failure is only logged.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtils.Error(TAG, "cannot create " + dir);
        }
        return dir;
    }

    // The registered cache, or an unlimited one over the named directory of the app context.
    private synchronized DiskCacheAware getCache(String name) {
        // With no registered cache, one is built from the application instance, not a caller
        // context. If none can be built, nothing is stored and the next call tries again.
        DiskCacheAware cache = mCaches.get(name);
        if (cache == null) {
            Context context = FreeTripApp.getInstance();
            String path = context == null ? null : getDiskCachePath(context, name);
            if (path != null) {
                cache = new DefaultDiskCache(path);
                mCaches.put(name, cache);
            }
        }
        return cache;
    }
}
