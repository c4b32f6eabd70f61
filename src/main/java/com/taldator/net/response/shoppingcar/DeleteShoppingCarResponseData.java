/*
 * Holds the single isok text value, which is null until setIsok is called.
 */
package com.taldator.net.response.shoppingcar;

public class DeleteShoppingCarResponseData {
    private String isok;

    public String getIsok() {
        return isok;
    }

    public void setIsok(String isok) {
        this.isok = isok;
    }

}
