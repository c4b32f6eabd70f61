/*
 * Carries a detail text, an image and a title as read-only strings; no method here assigns them,
 * so an unfilled field reads null.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class SingleCommodityDetailDesc implements Serializable {

    private String detail;
    private String image;
    private String title;

    public String getDetail() {
        return detail;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
