/*
 * Reports whether the device has an active network that is connected, and answers false when the
 * context or the connectivity service is missing.
 */
package com.taldator.main.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtils {

    /**
     * 是否有已连接的网络
     */
    public static boolean isConnect(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network comes back as null, which also counts as not connected.
        return info != null && info.isConnected();
    }
}
