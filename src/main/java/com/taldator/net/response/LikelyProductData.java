/*
 * One suggested product with productId, productType, title, subtitle, imgUrl, salePrice and
 * discount. All are read-only strings, so salePrice and discount must be parsed before any
 * arithmetic. An unset field reads as null rather than zero.
 */
package com.taldator.net.response;

public class LikelyProductData {

    private String discount;
    private String imgUrl;
    private String productId;
    private String productType;
    private String salePrice;
    private String subtitle;
    private String title;

    public String getDiscount() {
        return discount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
