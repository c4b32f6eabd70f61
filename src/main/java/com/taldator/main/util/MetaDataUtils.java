/*
 * Reads values from the application's manifest meta-data through PackageManager, using the
 * FreeTripApp instance as context. On a lookup exception, getApplicationInfo logs the message with
 * LogUtils.Debug and returns null. In that case getInt falls back to 0 and getString to "".
 */
package com.taldator.main.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.taldator.main.app.FreeTripApp;

public class MetaDataUtils {
    public static int getInt(String name) {
        int value = 0;
        ApplicationInfo ai = getApplicationInfo();
        if (ai != null) {
            value = ai.metaData.getInt(name, 0);
        }

        return value;
    }

    public static String getString(String name) {
        String value = "";
        ApplicationInfo ai = getApplicationInfo();
        if (ai != null) {
            // Bundle.getString returns null for a missing key, so callers can get null rather than
            // the "" default.
            value = ai.metaData.getString(name);
        }

        return value;
    }

    private static ApplicationInfo getApplicationInfo() {
        try {
            Context context = FreeTripApp.getInstance();
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (Exception ex) {
            LogUtils.Debug(ex.getMessage());
        }

        return null;
    }
}
