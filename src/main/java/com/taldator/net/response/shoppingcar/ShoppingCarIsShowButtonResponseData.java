/*
 * Holds one isshow text value, which is null until setIsshow runs. No parsing or defaulting
 * happens here.
 */
package com.taldator.net.response.shoppingcar;

public class ShoppingCarIsShowButtonResponseData {
    private String isshow;

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }
}
