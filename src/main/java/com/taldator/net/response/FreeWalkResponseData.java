/*
 * Wraps a list of SingleCommand entries; the getter returns the stored list itself, which is null
 * until setProductList is called.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class FreeWalkResponseData {
    /** 一句话活动列表 **/
    private ArrayList<SingleCommand>productList;

    public ArrayList<SingleCommand> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<SingleCommand> productList) {
        this.productList = productList;
    }
}
