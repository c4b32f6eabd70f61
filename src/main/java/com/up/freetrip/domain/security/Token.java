/*
 * Pairs an access token string with its expiresIn value. expiresIn is a primitive long that reads
 * 0 until set, and the class does no expiry arithmetic itself.
 */
package com.up.freetrip.domain.security;

import com.up.freetrip.domain.FreeTrip;

/**
 * 访问令牌，expiresIn为有效期
 */
public class Token extends FreeTrip {

    private String accessToken;

    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
