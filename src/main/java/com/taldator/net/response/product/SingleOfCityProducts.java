/*
 * Serializable product summary of id, image, price, title and type, all strings with getters only.
 * The price is text as well, and every field stays null when nothing fills it.
 */
package com.taldator.net.response.product;

import java.io.Serializable;

public class SingleOfCityProducts implements Serializable {

    private String productId;
    private String productImage;
    private String productPrice;
    private String productTitle;
    private String productType;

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
}
