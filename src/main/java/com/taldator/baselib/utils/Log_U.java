/*
 * Gates all output on one static flag that starts off and is switched by isDebug, so nothing is
 * printed until the app turns it on. The Log_ methods go to android.util.Log at their level, while
 * SystemOut and print go to standard output; the other utilities here report caught exceptions
 * through SystemOut.
 */
package com.taldator.baselib.utils;

import android.util.Log;

/**
 * 日志工具类. 只有打开调试开关(isDebug(true))后才输出
 */
public class Log_U {

    private static boolean DEBUG = false;

    private Log_U() {
    }

    /**
     * 设置是否输出日志
     */
    public static void isDebug(boolean debug) {
        DEBUG = debug;
    }

    public static void Log_v(String tag, String msg) {
        // String.valueOf hands Log the text "null" for a null message, so Log always gets a
        // non-null string.
        if (DEBUG) Log.v(tag, String.valueOf(msg));
    }

    public static void Log_d(String tag, String msg) {
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void Log_i(String tag, String msg) {
        if (DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void Log_e(String tag, String msg) {
        if (DEBUG) Log.e(tag, String.valueOf(msg));
    }

    /**
     * 输出到标准输出
     */
    public static void SystemOut(Object msg) {
        if (DEBUG) System.out.println(msg);
    }

    public static void print(String msg) {
        if (DEBUG) System.out.println(msg);
    }
}
