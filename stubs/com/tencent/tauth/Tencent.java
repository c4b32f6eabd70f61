package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the QQ connect SDK's Tencent (sign-in service). Neither the QQ app nor its web
 * sign-in can be reached here: a login ends as cancelled, on the main looper.
 */
public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always cancels here; QQ's SDK opens QQ or its web sign-in.
                listener.onCancel();
            }
        });
        return 0;
    }
}
