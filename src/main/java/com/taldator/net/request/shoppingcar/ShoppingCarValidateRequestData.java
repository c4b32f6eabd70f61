/*
 * Holds the list of SKUs to validate; the list is stored by reference and may be null or empty.
 */
package com.taldator.net.request.shoppingcar;

import java.util.ArrayList;

public class ShoppingCarValidateRequestData {
    private ArrayList<ShoppingCarValidateSku> skuinfo;

    public ArrayList<ShoppingCarValidateSku> getSkuinfo() {
        return skuinfo;
    }

    public void setSkuinfo(ArrayList<ShoppingCarValidateSku> skuinfo) {
        this.skuinfo = skuinfo;
    }
}
