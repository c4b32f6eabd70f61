/*
 * Describes one recommended item: category id, image, item id, title, subtitle, market price and
 * price.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class NewVisaRoomRecommandItemInfo implements Serializable {

    private String category_id;
    private String image;
    private String item_id;
    /**
     * market_price and price are both Strings, so a discount such as "120" against "99" means
     * parsing both before subtracting, which gives 21.
     */
    private String market_price;
    private String price;
    private String subtitle;
    private String title;

    public String getCategory_id() {
        return category_id;
    }

    public String getImage() {
        return image;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getMarket_price() {
        return market_price;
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
