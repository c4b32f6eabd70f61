package com.ali.auth.third.core.model;

/**
 * Stands in for the Alibaba account SDK's Session (sign-in service): the signed-in Taobao user.
 * No sign-in happens here, so no session is ever filled.
 */
public class Session {

    public String openId;
    public String nick;
    public String avatarUrl;
    public String topAccessToken;
}
