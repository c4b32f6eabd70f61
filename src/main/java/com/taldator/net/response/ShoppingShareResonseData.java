/*
 * Holds two link strings that come back when a coupon is shared.
 */
package com.taldator.net.response;

public class ShoppingShareResonseData {

    private String DetailLink;

    /**
     * Set apart from DetailLink, and neither link is checked for being a valid URL.
     */
    private String ReadMeUrl;

    public String getDetailLink() {
        return DetailLink;
    }

    public void setDetailLink(String detailLink) {
        DetailLink = detailLink;
    }

    public String getReadMeUrl() {
        return ReadMeUrl;
    }

    public void setReadMeUrl(String readMeUrl) {
        ReadMeUrl = readMeUrl;
    }
}
