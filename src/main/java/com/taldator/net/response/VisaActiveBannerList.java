/*
 * Describes a banner with image, imageUrl, jumpUrl and link. Only imageUrl and jumpUrl have
 * setters, so code can rewrite those two while image and link stay as received.
 */
package com.taldator.net.response;

public class VisaActiveBannerList {

    private String image;
    private String imageUrl;
    private String jumpUrl;
    private String link;

    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getLink() {
        return link;
    }
}
