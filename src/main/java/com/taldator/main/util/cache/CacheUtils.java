/*
 * Below API level FROYO, sets the process-wide http.keepAlive property to false; on newer devices
 * it does nothing.
 */
package com.taldator.main.util.cache;

import android.os.Build;

/**
 * 缓存下载用的网络设置
 */
public class CacheUtils {

    /**
     * Android 2.2 之前 HttpURLConnection 复用连接有缺陷, 那时关闭 keep-alive
     */
    public static void disableConnectionReuseIfNecessary() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }
}
