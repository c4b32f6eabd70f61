/*
 * Background loader around CachedImageLoader.getImage, with a static URL-to-task registry so
 * callers can cancel by URL alone. execute registers the task and starts it on the thread pool, so
 * several loads run in parallel. When the task finishes or is cancelled, it removes its entry, but
 * only while it is still the registered task for that URL. The listener must be set before the
 * task completes, or the result is dropped.
 */
package com.taldator.main.util.cache;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.taldator.main.util.cache.CachedImageLoader.ImageOption;

import java.util.HashMap;
import java.util.Map;

/**
 * 在后台读取(必要时下载)缓存图片, 在主线程回调结果.
 * 用 cancelTask 可取消某地址最新开始的任务, 取消后不再回调.
 */
public class LoadCacheImageTask extends AsyncTask<Void, Void, Bitmap> {

    /**
     * 缓存图片读取结果
     */
    public interface OnLoadCachedImageListener {
        void onLoadCachedImageSuccess(Bitmap bmp, String url);

        void onLoadCachedImageFailed(String url);
    }

    /**
     * Shared across threads, and every access holds its lock. It keeps one task per URL: a second
     * execute for the same URL replaces the first, which cancelTask can then no longer reach.
     */
    private static final Map<String, LoadCacheImageTask> RUNNING = new HashMap<>();

    private final String mFolder;
    private final String mUrl;
    private final ImageOption mOption;
    private OnLoadCachedImageListener mListener;

    public LoadCacheImageTask(String folder, String url, ImageOption option) {
        mFolder = folder;
        mUrl = url;
        mOption = option;
    }

    public void setOnLoadCachedImageListener(OnLoadCachedImageListener l) {
        mListener = l;
    }

    /**
     * 开始执行, 并登记为地址 mUrl 的最新任务
     */
    public void execute() {
        synchronized (RUNNING) {
            RUNNING.put(mUrl, this);
        }
        // The thread pool executor runs tasks in parallel instead of queuing them one after
        // another.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 取消地址 url 最新登记的任务
     */
    public static void cancelTask(String url) {
        synchronized (RUNNING) {
            LoadCacheImageTask task = RUNNING.remove(url);
            if (task != null) {
                // cancel(true) may interrupt the loading thread, and AsyncTask then calls
                // onCancelled instead of onPostExecute, so the listener hears nothing.
                task.cancel(true);
            }
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return CachedImageLoader.getInstance().getImage(mFolder, mUrl, mOption);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        synchronized (RUNNING) {
            // The identity check keeps the entry of a newer task registered for the same URL.
            if (RUNNING.get(mUrl) == this) {
                RUNNING.remove(mUrl);
            }
        }
        if (mListener == null) return;
        // A null bitmap from the loader counts as failure.
        if (bitmap != null) {
            mListener.onLoadCachedImageSuccess(bitmap, mUrl);
        } else {
            mListener.onLoadCachedImageFailed(mUrl);
        }
    }

    @Override
    protected void onCancelled(Bitmap bitmap) {
        synchronized (RUNNING) {
            if (RUNNING.get(mUrl) == this) {
                RUNNING.remove(mUrl);
            }
        }
    }
}
