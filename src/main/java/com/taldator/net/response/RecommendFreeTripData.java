/*
 * Read-only recommended trip entry: product id and title, subtitle, image URL and price, all text;
 * price must be parsed before any arithmetic.
 */
package com.taldator.net.response;

public class RecommendFreeTripData {

    private String imgurl;
    private String price;
    private String productId;
    private String productTitle;
    private String subTitle;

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
