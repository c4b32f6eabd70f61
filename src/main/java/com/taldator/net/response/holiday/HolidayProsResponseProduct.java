/*
 * Serializable, read-only summary of one holiday product. It keeps ids, titles, an image, a price
 * and a departure city as strings, plus tag strings and a list of Ext entries, each with its own
 * title, subtitle and type.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;
import java.util.List;

public class HolidayProsResponseProduct implements Serializable {

    private String departureCity;
    private List<Ext> ext;
    /**
     * Price is text, not a number, so callers parse it before any arithmetic.
     */
    private String price;
    private String productId;
    private String productTitle;
    private String productimg;
    private String subTitle;
    private List<String> tags;
    private String type;

    public String getDepartureCity() {
        return departureCity;
    }

    public List<Ext> getExt() {
        return ext;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductimg() {
        return productimg;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    /**
     * Must stay Serializable because the outer class holds a list of it, and a non-serializable
     * element would make serializing the product fail with NotSerializableException.
     */
    public static class Ext implements Serializable {

        private String subTitle;
        private String title;
        private String type;

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
