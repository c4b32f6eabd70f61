/*
 * Static wrappers around System.out and android.util.Log that decide on each call whether to
 * print. Verbose, Info and Warn print whenever Constants.ISDEBUGF is set, even for empty messages.
 * println and Debug also need a non-empty message. DebugAnyWay depends on
 * Constants.ISDEBUGF_URL_LOG instead. printlnAnyWay and the Error overloads ignore both flags.
 */
package com.taldator.main.util;

import android.text.TextUtils;
import android.util.Log;

import com.taldator.utils.Constants;

public class LogUtils {

    public static void println(String message) {
        if (Constants.ISDEBUGF && !TextUtils.isEmpty(message)) {
            System.out.println(message);
        }
    }

    /**
     * Prints regardless of the debug flags, as long as the message is non-empty.
     */
    public static void printlnAnyWay(String message) {
        if (!TextUtils.isEmpty(message)) {
            System.out.println(message);
        }
    }

    public static void Verbose(String message) {
        // The one-argument overloads use the fixed tag "com.elverex.freetrip".
        Verbose("com.elverex.freetrip", message);
    }

    public static void Verbose(String tag, String message) {
        if (Constants.ISDEBUGF) {
            Log.v(tag, message);
        }
    }

    public static void Debug(String message) {
        Debug("com.elverex.freetrip", message);
    }

    public static void Debug(String tag, String message) {
        if (Constants.ISDEBUGF && !TextUtils.isEmpty(message)) {
            Log.d(tag, message);
        }
    }

    public static void DebugAnyWay(String tag, String message) {
        // Controlled only by ISDEBUGF_URL_LOG, so it can print while ISDEBUGF is off.
        if (Constants.ISDEBUGF_URL_LOG && !TextUtils.isEmpty(message)) {
            Log.d(tag, message);
        }
    }

    public static void Info(String message) {
        Info("com.elverex.freetrip", message);
    }

    public static void Info(String tag, String message) {
        if (Constants.ISDEBUGF) {
            Log.i(tag, message);
        }
    }

    public static void Warn(String message) {
        Warn("com.elverex.freetrip", message);
    }

    public static void Warn(String tag, String message) {
        if (Constants.ISDEBUGF) {
            Log.w(tag, message);
        }
    }

    public static void Error(String message) {
        Error("com.elverex.freetrip", message);
    }

    public static void Error(String tag, String message) {
        if (message != null) {
            Log.e(tag, message);
        }
    }

    public static void Error(String message, Throwable tr) {
        Error("com.elverex.freetrip", message, tr);
    }

    public static void Error(String tag, String message, Throwable tr) {
        // Prints nothing when tr is null, even with a message; the two-argument form covers
        // message-only errors.
        if (message != null && tr != null) {
            Log.e(tag, message, tr);
        }
    }
}
