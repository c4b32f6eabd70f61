/*
 * Static helpers that report on the device and app environment. They tell whether external storage
 * is mounted, find the first non-loopback IPv4 address, and read a channel string from manifest
 * meta-data, falling back to ChannelUtil.
 */
package com.taldator.baselib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class Environment_U {

    private Environment_U() {
    }

    public static boolean isSdCardEnable() {
        /**
         * Returns whether the sd card is mounted
         */
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first address, in interface enumeration order, that is not
                    // loopback and passes the IPv4 check. IPv6 addresses are passed over.
                    if (!inetAddress.isLoopbackAddress()) {
                        if (InetAddressUtils.isIPv4Address(inetAddress
                                .getHostAddress())) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
        }
        // Reached when no such address exists or the enumeration throws SocketException.
        return "127.0.0.1";
    }

    public static String getChannel(Context context, String cancelName) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, which throws here. Like a missing
            // key, that falls through to ChannelUtil with "taldator".
            Object value = appInfo.metaData.get(cancelName);
            if (value != null) return value.toString();
        } catch (Exception e) {
        }
        //获取默认渠道信息
        return ChannelUtil.getChannel(context, "taldator");
    }
}
