/*
 * One product card: id, image, price, title, product type and tag id, all strings exposed through
 * getters only.
 */
package com.taldator.net.response;

public class CountryTransportCard {

    private String productId;
    private String productImage;
    /**
     * The price is a string, so formatting it or adding prices needs parsing by the caller.
     */
    private String productPrice;
    private String productTitle;
    private String productType;
    private String tagId;

    public String getProductId() {
        return productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductType() {
        return productType;
    }

    public String getTagId() {
        return tagId;
    }
}
