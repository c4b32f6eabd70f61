/*
 * One product summary: departure city, image url, price, id, title and subtitle, all strings read
 * through getters. Nothing assigns them here, so an instance holds null until filled from outside.
 */
package com.taldator.net.response;

public class GetDuJiaProductsResponse {

    private String departureCity;
    private String imgurl;
    private String price;
    private String productId;
    private String productTitle;
    private String subTitle;

    public String getDepartureCity() {
        return departureCity;
    }

    public String getImgurl() {
        return imgurl;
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

    public String getSubTitle() {
        return subTitle;
    }
}
