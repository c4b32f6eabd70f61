/*
 * One banner entry with an image, a type and a video string, all read-only and never assigned
 * here.
 */
package com.taldator.net.response;

public class CountryAndCityBanner {

    private String image;
    private String type;
    private String video;

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getVideo() {
        return video;
    }
}
