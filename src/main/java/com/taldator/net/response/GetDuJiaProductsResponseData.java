/*
 * Holds a products list of GetDuJiaProductsResponse entries as the payload of
 * GetDujiaProductsResponseVo, and the list is null until setProducts runs.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 * 得到度假游产品
 *
 */
public class GetDuJiaProductsResponseData {


    private ArrayList<GetDuJiaProductsResponse> products;

    public ArrayList<GetDuJiaProductsResponse> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<GetDuJiaProductsResponse> products) {
        this.products = products;
    }
}
