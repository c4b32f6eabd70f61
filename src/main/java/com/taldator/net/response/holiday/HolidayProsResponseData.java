/*
 * Serializable payload with one list of HolidayProsResponseProduct items. getProducts returns the
 * stored reference, which is null until set.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;
import java.util.List;

public class HolidayProsResponseData implements Serializable {
    private List<HolidayProsResponseProduct> products;

    public List<HolidayProsResponseProduct> getProducts() {
        return products;
    }

    public void setProducts(List<HolidayProsResponseProduct> products) {
        this.products = products;
    }
}
