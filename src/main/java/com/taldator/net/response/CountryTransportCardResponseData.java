/*
 * Holds a total string and a list of CountryTransportCard products; only setTotal returns this for
 * chaining, while setProducts returns void, so a chain must end with it.
 */
package com.taldator.net.response;

import java.util.List;

public class CountryTransportCardResponseData {

    private String total;

    public String getTotal() {
        return total;
    }

    public CountryTransportCardResponseData setTotal(String total) {
        this.total = total;
        return this;
    }

    private List<CountryTransportCard> products;


    public List<CountryTransportCard> getProducts() {
        return products;
    }

    public void setProducts(List<CountryTransportCard> products) {
        this.products = products;
    }
}
