package com.tencent.connect.auth;

import android.content.Context;

/**
 * Stands in for the QQ connect SDK's QQAuth (sign-in service). No QQ sign-in can happen here, so
 * there is never a valid session and nothing to log out.
 */
public class QQAuth {

    private final QQToken token;

    private QQAuth(String appId) {
        token = new QQToken(appId);
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    public boolean isSessionValid() {
        // Always false here; QQ's SDK checks its stored token.
        return false;
    }

    public void logout(Context context) {
    }

    public QQToken getQQToken() {
        return token;
    }
}
