/*
 * Wraps one sku_id string; GetTicketStockBySkuIdRequestData holds a list of these.
 */
package com.taldator.net.request;

public class GetTicketStockBySKU {
    private String sku_id;

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }
}
