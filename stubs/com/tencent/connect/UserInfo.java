package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Stands in for the QQ connect SDK's UserInfo. QQ's open API cannot be reached here: a profile
 * request fails, on the main looper.
 */
public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always fails here; QQ's SDK fetches the profile for onComplete.
                listener.onError(new UiError(-1, "QQ cannot be reached", null));
            }
        });
    }
}
