/*
 * Sends string and gzip HTTP requests through one shared Volley queue and shows remote images with
 * Universal Image Loader, all from a single instance held by a lazily loaded holder class. Each
 * factory call swaps in the caller's context, which then tags every new request and is the default
 * target of cancelAllRequest. The queue is created once, on the first factory call, so request
 * methods need such a call first. An optional HTTPS switch rewrites URLs before queuing, an event
 * listener keeps a count of waiting requests, and a pair of clock readings gives a wall-clock time
 * that survives system clock changes.
 */
package com.taldator.baselib.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Request.Priority;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.request.GZipRequest;
import com.android.volley.request.GZipRequestforFreetrip;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.taldator.baselib.utils.BitmapCache_U;
import com.taldator.baselib.utils.Log_U;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络收发数据类
 * 
 */
public final class DataTransfer {
    /**
     * Null until the first factory call creates it through newRequestQueue; it is never replaced
     * afterwards.
     */
    private RequestQueue mQueue;
    /**
     * Overwritten by every factory call, so requests queued later carry the newest context as
     * their tag.
     */
    private Context mContext;
    /**
     * Null until getImageTransferInstance runs, which installs a fresh cache each time;
     * cancelAllRequest skips clearing while it is null.
     */
    private BitmapCache_U mImageCache;
    /**
     * The wall-clock time at endTime, the base that getRealTime adds the elapsed time to.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Taken from the monotonic since-boot clock, so the interval measured from it ignores changes
     * made to the wall clock.
     */
    private long endTime = SystemClock.elapsedRealtime();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Off by default, so URLs pass through unchanged until setIsEnableHttps(true) is called.
     */
    private boolean mHttpsEnable = false;

    public void setIsEnableHttps(boolean enable){
        this.mHttpsEnable = enable;
    }

    public String getNewHttpsUrl(String url){

        String newUrl = url;
        // TextUtils.isEmpty is checked before startsWith, so a null URL never reaches it.
        if(mHttpsEnable && !TextUtils.isEmpty(url) && !newUrl.startsWith("https://")){

            newUrl = newUrl.startsWith("http://")? (url.replace("http://","https://")):newUrl;
        }
        return newUrl;
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private DataTransfer() {
    }

    public void requestImage(ImageView imageView, String imgUrl, int defaultImage) {
        requestImage(imageView, imgUrl, defaultImage, ScaleType.CENTER_CROP);

    }

    public void requestImage(ImageView imageView, String imgUrl, int defaultImage, ScaleType scaleType) {

        // A null listener means no callback, but the first-display fade still runs.
        requestImage(imageView, imgUrl, defaultImage, scaleType, null);
    }

    /**
     * Memory cache is off and disk cache on; the default image shows while loading, for an empty
     * URI and on failure; raleValue is handed to RoundedBitmapDisplayer as the corner radius in
     * pixels.
     */
    public void requestRoundImage(ImageView imageView, String imgUrl, int defaultImage, ScaleType scaleType,int raleValue){

        imageView.setScaleType(scaleType);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false). // 设置下载的图片是否缓存在内存中
                        cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .showImageOnLoading(defaultImage) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(defaultImage) // 设置图片Uri为空或是错误的时候显示的图片
                .bitmapConfig(Config.RGB_565) // 设置图片的解码类型
                .displayer(new RoundedBitmapDisplayer(raleValue)) // 是否圆角
                .showImageOnFail(defaultImage) // 设置图片加载/解码过程中错误时候显示的图片
                .build();
        imageLoader.displayImage(imgUrl, imageView, options, new AnimateFirstDisplayListener(null));
    }



    /**
     * Same options as the rounded variant minus the rounding displayer; bitmapComple is told only
     * of loads that produce a bitmap.
     */
    public void requestImage(ImageView imageView, String imgUrl, int defaultImage, ScaleType scaleType,BitmapCompleteListener bitmapComple) {
        imageView.setScaleType(scaleType);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false). // 设置下载的图片是否缓存在内存中
                        cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .showImageOnLoading(defaultImage) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(defaultImage) // 设置图片Uri为空或是错误的时候显示的图片
                .bitmapConfig(Config.RGB_565) // 设置图片的解码类型
                .showImageOnFail(defaultImage) // 设置图片加载/解码过程中错误时候显示的图片
                .build();
        imageLoader.displayImage(imgUrl, imageView, options, new AnimateFirstDisplayListener(bitmapComple));
    }



    /**
     * loadImageSync blocks the calling thread until the bitmap is loaded and uses the loader's
     * default options, not the ones built above.
     */
    public Bitmap getBitmap(String imgUrl) {
        return imageLoader.loadImageSync(imgUrl);
    }

    /**
     * The queue is built from the application context only on the first call; later calls just
     * replace the stored context.
     */
    public static DataTransfer getDataTransferInstance(Context context) {
        MInstance.DATATRANSFER.mContext = context;
        if (MInstance.DATATRANSFER.mQueue == null) {
            MInstance.DATATRANSFER.mQueue = newRequestQueue(context);
        }
        return MInstance.DATATRANSFER;
    }

    /**
     * The JVM initialises this holder on its first access, which creates the single instance
     * lazily.
     */
    private static class MInstance {
        private static final DataTransfer DATATRANSFER = new DataTransfer();
    }
    
    /**
     * Same as getDataTransferInstance, but also discards any previous image cache and builds a new
     * one with the given local-save flag and path.
     */
    public static DataTransfer getImageTransferInstance(Context context, int lruCacheSize, boolean bSaveLocal, String savePath){
    	MInstance.DATATRANSFER.mContext = context;
        if (MInstance.DATATRANSFER.mQueue == null) {
            MInstance.DATATRANSFER.mQueue = newRequestQueue(context);
        }
        
        MInstance.DATATRANSFER.mImageCache = new BitmapCache_U(context);
        MInstance.DATATRANSFER.mImageCache.bSaveLocal = bSaveLocal;
        MInstance.DATATRANSFER.mImageCache.savePath = savePath;
        
        return MInstance.DATATRANSFER;
    }

    /**
     * A null or empty URL is reported to errorListener with a null error and nothing is queued.
     * With Volley's deprecated method the request goes out as POST when params yield a body and as
     * GET otherwise.
     */
    public void obtainDataFromServer(Listener<String> listener, ErrorListener errorListener, String Url, Map<String, String> params) {
        if (Url == null || Url.length() == 0) {
            errorListener.onErrorResponse(null);
        } else {
            StringReq stringRequest = new StringReq(Method.DEPRECATED_GET_OR_POST, getNewHttpsUrl(Url), listener, errorListener,params);
            // Tagging with the current context lets cancelAllRequest cancel everything sent under
            // it.
            stringRequest.setTag(mContext);
            mQueue.add(stringRequest);
        }
    }

    public void obtainDataFromFreeTripServerEnableGzip(Listener<String> listener, ErrorListener errorListener,
                                                       String Url, Map<String, String> params,Map<String, String> headers) {
        if (Url == null || Url.length() == 0) {
            errorListener.onErrorResponse(null);
        } else {
            GZipRequest stringRequest = new GZipRequest(getNewHttpsUrl(Url), listener, errorListener, params,headers);
            stringRequest.setTag(mContext);
            mQueue.add(stringRequest);
        }
    }

    /**
     * Like the overload above, but also passes enCodeType to GZipRequestforFreetrip.
     */
    public void obtainDataFromFreeTripServerEnableGzip(Listener<String> listener, ErrorListener errorListener,
                                                       String Url, Map<String, String> params, Map<String, String> headers, String enCodeType) {
        if (Url == null || Url.length() == 0) {
            errorListener.onErrorResponse(null);
        } else {
            GZipRequestforFreetrip stringRequest = new GZipRequestforFreetrip(
                    getNewHttpsUrl(Url), listener, errorListener, params,
                    headers, enCodeType);
            stringRequest.setTag(mContext);
            mQueue.add(stringRequest);
        }
    }

    /**
     * A null context falls back to the last one given to a factory method; image loading is then
     * stopped and the image cache, if one exists, cleared.
     */
    public void cancelAllRequest(Context context) {
        Log_U.SystemOut("cancelAllRequest----->" + context);
        if (context != null) {
            mQueue.cancelAll(context);
        } else {
            mQueue.cancelAll(mContext);
        }
        imageLoader.stop();
        if (MInstance.DATATRANSFER.mImageCache != null)
            MInstance.DATATRANSFER.mImageCache.clearCache();
    }

    /**
     * Counts requests that are queued and not yet finished, in flight included.
     */
    public int getWaitingQueueNumber() {
        return mWaitingRequests.get();
    }

    /**
     * Served Volley has no count of the requests in its queue, so the queue's events keep one:
     * a request counts from being queued until it finishes.
     */
    private final AtomicInteger mWaitingRequests = new AtomicInteger();

    /**
     * Using the application context keeps the long-lived queue from holding an activity. Each
     * queued event adds one and each finished event subtracts one, so three adds and one finish
     * read as 2.
     */
    private static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = Volley.newRequestQueue(context.getApplicationContext());
        queue.addRequestEventListener(new RequestQueue.RequestEventListener() {
            @Override
            public void onRequestEvent(com.android.volley.Request<?> request, int event) {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    MInstance.DATATRANSFER.mWaitingRequests.incrementAndGet();
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    MInstance.DATATRANSFER.mWaitingRequests.decrementAndGet();
                }
            }
        });
        return queue;
    }

    /**
     * Always cacheable, always IMMEDIATE priority, and sends the map given at construction as its
     * form parameters.
     */
    public static class StringReq extends StringRequest {
        private Map<String, String> mParams;

        public StringReq(int method, String url, Listener<String> listener, ErrorListener errorListener, Map<String, String> params) {
            this(method, url, listener, errorListener);
            this.mParams = params;
            this.setShouldCache(true);
        }

        public StringReq(int method, String url, Listener<String> listener, ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            this.setShouldCache(true);
        }

        public StringReq(String url, Listener<String> listener, ErrorListener errorListener) {
            super(url, listener, errorListener);
            this.setShouldCache(true);
        }

        /**
         * May return null, in which case Volley sends no form body.
         */
        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            return this.mParams;
        }

        /**
         * IMMEDIATE is Volley's highest priority, so these requests are dispatched ahead of
         * lower-priority ones still waiting.
         */
        @Override
        public Priority getPriority() {
            return Priority.IMMEDIATE;
        }
    }
    
    /**
     * Runs the caller's callback first, then fades the view in the first time a URI is shown.
     */
    private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		private BitmapCompleteListener mBitmapCompleteListener;

        public AnimateFirstDisplayListener(BitmapCompleteListener bitmapCompleteListener){
            mBitmapCompleteListener = bitmapCompleteListener;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A missing bitmap skips both the callback and the fade.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                if(mBitmapCompleteListener != null){
                    mBitmapCompleteListener.onLoadingComplete(imageUri, imageView, loadedImage);
                }
                // The list is static and shared by every listener, so each URI fades in for 500 ms
                // only once per process, whichever view shows it.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
        
    }

    public interface BitmapCompleteListener{
        void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    }
    /**
     * Synchronized because load callbacks can come from several loads; it gains one entry per
     * distinct URI displayed.
     */
    static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

    /**
     * If updateEndTime ran when the wall clock read 1,000,000 ms and 5,000 ms of monotonic time
     * have passed since, this returns 1,005,000.
     */
    public long getRealTime(){
    	long elapsedTime = SystemClock.elapsedRealtime() - endTime;
    	return (startTime+elapsedTime);
    }
    
    /**
     * Marks the reference point for getRealTime, with the wall-clock time at it. The interval is
     * only logged.
     */
    public void updateEndTime(){
    	// The interval since the previous mark, which is only logged.
    	long elapsedTime = SystemClock.elapsedRealtime() - endTime;
    	Log_U.SystemOut("elapsedTime--------->" + elapsedTime);
    	// Both readings are taken back to back so that the wall time matches the new monotonic
    	// mark.
    	startTime = System.currentTimeMillis();
    	endTime = SystemClock.elapsedRealtime();
    }
    
}
