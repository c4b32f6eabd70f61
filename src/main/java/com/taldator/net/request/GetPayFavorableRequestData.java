/*
 * Holds one platform string, passed through without any check and null until set.
 */
package com.taldator.net.request;

public class GetPayFavorableRequestData {
    private String platform;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
