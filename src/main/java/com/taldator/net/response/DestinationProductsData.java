/*
 * One destination product as received: location data, an image, prices, titles, trade name and
 * type, and a visa type, all strings. item_id, country_code and partitionID have only getters. The
 * prices, titles and trade fields also have setters, so those can be rewritten on an existing
 * instance while the identifying fields stay as received.
 */
package com.taldator.net.response;

public class DestinationProductsData {

    private String country_code;
    /**
     * distance is a string with no unit attached in this class.
     */
    private String distance;
    private String image;
    private String item_id;
    private String location;
    /**
     * market_price and price are separate strings. Nothing here parses or compares them, and
     * nothing keeps them in step when one is set.
     */
    private String market_price;
    private String partitionID;
    private String price;
    private String subtitle;
    private String title;
    private String trade_name;
    private String trade_type;
    private String visa_type;

    public String getCountry_code() {
        return country_code;
    }

    public String getDistance() {
        return distance;
    }

    public String getImage() {
        return image;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getLocation() {
        return location;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getPartitionID() {
        return partitionID;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrade_name() {
        return trade_name;
    }

    public void setTrade_name(String trade_name) {
        this.trade_name = trade_name;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getVisa_type() {
        return visa_type;
    }
}
