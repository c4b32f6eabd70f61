/*
 * Answers screen size, app version and a device identifier, keeping what it can in static fields.
 * Screen sizes stored by the setters take precedence over the display metrics, which are read only
 * while no positive value is stored. Version lookups go through getPackageInfo on every call,
 * while getOnlyIdForIp computes the identifier once per process.
 */
package com.taldator.baselib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * 手机信息: 屏幕尺寸, 版本号, 设备标识
 */
public class PhoneInfo_U {

    private static int sScreenWidth;
    private static int sScreenHeight;
    private static String sOnlyId;

    private PhoneInfo_U() {
    }

    /**
     * 启动页量出的屏幕宽度(像素)
     */
    public static void setScreenWidth(int width) {
        sScreenWidth = width;
    }

    public static void setScreenHeight(int height) {
        sScreenHeight = height;
    }

    /**
     * 屏幕宽度(像素); 未记录时从显示参数读取
     */
    public static int getScreenWidth(Context context) {
        // A stored width of zero or less counts as unset, so setScreenWidth(0) brings back the
        // live display value.
        if (sScreenWidth > 0) return sScreenWidth;
        // widthPixels follows the current orientation, so a value read here may differ from one
        // stored earlier in another orientation.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度(像素); 未记录时从显示参数读取
     */
    public static int getScreenHeight(Context context) {
        if (sScreenHeight > 0) return sScreenHeight;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 应用版本号(versionCode), 取不到时为 0
     */
    public static int getVersonCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 带 "V" 前缀的版本名, 例如 "V3.2.0"
     */
    public static String getVersonName(Context context) {
        // The prefix is added even when the name is unknown, giving "V".
        return "V" + getVersonNameNoV(context);
    }

    /**
     * 版本名, 例如 "3.2.0"; 取不到时为 ""
     */
    public static String getVersonNameNoV(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 设备唯一标识(请求里的 ip 字段): ANDROID_ID, 取不到时用本次运行生成的 UUID
     */
    public static String getOnlyIdForIp(Context context) {
        if (sOnlyId == null) {
            String id = null;
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                Log_U.SystemOut("getOnlyIdForIp----->" + e);
            }
            // The UUID fallback is random and kept only in sOnlyId, so it changes with every
            // process start; removing the dashes leaves 32 hex characters.
            sOnlyId = TextUtils.isEmpty(id) ? UUID.randomUUID().toString().replace("-", "") : id;
        }
        return sOnlyId;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for no extra package data; only versionCode and versionName are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
