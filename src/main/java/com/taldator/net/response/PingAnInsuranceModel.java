/*
 * Read-only insurance list entry with id, title, subtitle, image link and price; price stays text
 * and is null when the source omits it.
 */
package com.taldator.net.response;

public class PingAnInsuranceModel {

    private String id;
    private String img;
    private String price;
    private String subtitle;
    private String title;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
