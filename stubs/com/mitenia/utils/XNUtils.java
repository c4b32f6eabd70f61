package com.mitenia.utils;

import android.graphics.Bitmap;

/**
 * Stands in for the Xiaoneng chat SDK's XNUtils: the addresses of the chat service's servers, which
 * the service would hand out (none here, so they stay null), and the photo being sent.
 */
public class XNUtils {

    public static String mManageserver;
    public static String mFileserver;
    public static String mTchatgourl;
    public static Bitmap bitm;
}
