package com.taldator.bean;

public class HolidayRecmdItem {
    private String productID;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }
}
