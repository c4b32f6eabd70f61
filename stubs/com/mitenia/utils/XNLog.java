package com.mitenia.utils;

import android.util.Log;

/** Stands in for the Xiaoneng chat SDK's XNLog: logs to the platform log. */
public class XNLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
