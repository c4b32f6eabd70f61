package com.sina.weibo.sdk.auth;

import android.content.Context;

/** Stands in for the Weibo SDK's AuthInfo: the app key, redirect URL and scope of a sign-in. */
public class AuthInfo {

    public final String appKey;
    public final String redirectUrl;
    public final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
