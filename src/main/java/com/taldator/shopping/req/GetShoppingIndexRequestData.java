/*
 * Carries the one platform string sent with a shopping-index request; it is null until set.
 */
package com.taldator.shopping.req;

public class GetShoppingIndexRequestData {
    private String platform;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
