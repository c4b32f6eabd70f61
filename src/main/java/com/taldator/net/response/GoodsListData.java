/*
 * One goods entry with item_id, title, subtitle, image, trade_type and two prices, price and
 * market_price. Both prices are strings, so any comparison between them needs parsing first.
 * Nothing here checks that either price is numeric.
 */
package com.taldator.net.response;

public class GoodsListData {

    private String image;
    private String item_id;
    private String market_price;
    private String price;
    private String subtitle;
    private String title;
    private String trade_type;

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

    public String getTrade_type() {
        return trade_type;
    }
}
