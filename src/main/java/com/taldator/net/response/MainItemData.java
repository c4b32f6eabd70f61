/*
 * Describes one listed item: its country, destination code and type, image, item id, link, title
 * and trade type.
 */
package com.taldator.net.response;

import java.io.Serializable;

/**
 * Only image, item_id, productLinkUrl, title and trade_type have setters, so code that patches an
 * item after loading can change those five, while the country and destination fields keep whatever
 * was loaded.
 */
public class MainItemData implements Serializable {

    private String countryCode;
    private String countryName;
    private String detination_code;
    private String detination_type;
    private String image;
    private String item_id;
    /**
     * Held as a plain String; nothing here checks that it is a well-formed link.
     */
    private String productLinkUrl;
    private String title;
    private String trade_type;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDetination_code() {
        return detination_code;
    }

    public String getDetination_type() {
        return detination_type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getProductLinkUrl() {
        return productLinkUrl;
    }

    public void setProductLinkUrl(String productLinkUrl) {
        this.productLinkUrl = productLinkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }
}
