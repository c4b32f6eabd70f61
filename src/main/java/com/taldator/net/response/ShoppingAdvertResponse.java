/*
 * Read-only advert entry with id, image, link, title and type; advertType is text, so any
 * branching on it compares strings, and each field is null when absent.
 */
package com.taldator.net.response;

public class ShoppingAdvertResponse {

    private String advertId;
    private String advertImg;
    private String advertLink;
    private String advertTitle;
    private String advertType;

    public String getAdvertId() {
        return advertId;
    }

    public String getAdvertImg() {
        return advertImg;
    }

    public String getAdvertLink() {
        return advertLink;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public String getAdvertType() {
        return advertType;
    }
}
