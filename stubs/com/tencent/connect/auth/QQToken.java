package com.tencent.connect.auth;

/** Stands in for the QQ connect SDK's QQToken: the app id of a QQ sign-in. */
public class QQToken {

    final String appId;

    QQToken(String appId) {
        this.appId = appId;
    }
}
