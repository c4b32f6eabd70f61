/*
 * Holds the product list for one city as a single List. No default is set, so it reads null until
 * setProducts runs.
 */
package com.taldator.net.response.product;

import java.io.Serializable;
import java.util.List;

public class SingleOfCityProductListResponseData implements Serializable {
    private List<SingleOfCityProducts> products;

    public List<SingleOfCityProducts> getProducts() {
        return products;
    }

    public void setProducts(List<SingleOfCityProducts> products) {
        this.products = products;
    }
}
