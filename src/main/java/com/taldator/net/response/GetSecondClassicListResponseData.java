/*
 * Holds the product list of a second-level classification reply. The getter returns the stored
 * list itself, which is null until set.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.List;

public class GetSecondClassicListResponseData implements Serializable {
    private List<GetSecondClassicListData> products;

    public List<GetSecondClassicListData> getProducts() {
        return products;
    }

    public void setProducts(List<GetSecondClassicListData> products) {
        this.products = products;
    }
}
