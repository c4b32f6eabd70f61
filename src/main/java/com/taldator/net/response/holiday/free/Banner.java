/*
 * Serializable holder for one banner image string, read through getBannerImg.
 */
package com.taldator.net.response.holiday.free;

import java.io.Serializable;

public class Banner implements Serializable {

    private String bannerImg;

    public String getBannerImg() {
        return bannerImg;
    }
}
