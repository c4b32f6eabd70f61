/*
 * Holds one banner image string, bannerImg, exposed through its getter only.
 */
package com.taldator.net.response;

public class DujiaProductDetailBannerData {

    private String bannerImg;

    public String getBannerImg() {
        return bannerImg;
    }
}
