/*
 * Serializable product description with id, type, price, desc and title_boss, all read-only text;
 * price stays a String, so any arithmetic needs parsing first.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class PhotoProductInfo implements Serializable {

    private String desc;
    private String id;
    private String price;
    private String title_boss;
    private String type;

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle_boss() {
        return title_boss;
    }

    public String getType() {
        return type;
    }
}
