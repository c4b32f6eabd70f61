/*
 * Reads a distribution channel name from an entry name inside the installed package's archive and
 * caches it for the process. getChannel reads only once: readChannelFromApk scans the zip entries
 * of the APK at sourceDir and returns the part of the first matching name after the prefix, or ""
 * when nothing matches or the read fails. The empty result is cached too, so a failed read is not
 * retried and every later call gets defaultChannel.
 */
package com.taldator.baselib.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道号: 打包时在 APK 的 META-INF 下放一个名为 channel_渠道号 的空文件, 这里读出其中的渠道号.
 * 没有这样的文件时使用调用方给的默认渠道. 读到的结果在进程内缓存.
 */
public class ChannelUtil {

    private static final String CHANNEL_PREFIX = "META-INF/channel_";

    private static String sChannel;

    private ChannelUtil() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        if (sChannel == null) {
            sChannel = readChannelFromApk(context);
        }
        return TextUtils.isEmpty(sChannel) ? defaultChannel : sChannel;
    }

    // "" when the package has no channel entry or cannot be read.
    private static String readChannelFromApk(Context context) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(context.getApplicationInfo().sourceDir);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(CHANNEL_PREFIX)) {
                    // Takes the first match in archive order; an entry named exactly the prefix
                    // gives "", which getChannel treats as no channel.
                    return name.substring(CHANNEL_PREFIX.length());
                }
            }
        } catch (Exception e) {
            Log_U.SystemOut("readChannelFromApk----->" + e);
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception ignored) {
                }
            }
        }
        return "";
    }
}
