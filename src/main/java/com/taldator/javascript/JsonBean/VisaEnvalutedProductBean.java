/*
 * Holds two strings, a product ID and a type, through plain accessors; both stay null until set.
 */
package com.taldator.javascript.JsonBean;

public class VisaEnvalutedProductBean {
    private String productID;
    private String type;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
