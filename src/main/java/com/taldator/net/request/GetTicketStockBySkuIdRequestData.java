/*
 * Asks about stock for a product_id and a type, with the requested SKUs given as an ArrayList of
 * GetTicketStockBySKU entries.
 */
package com.taldator.net.request;

import java.util.ArrayList;

public class GetTicketStockBySkuIdRequestData {
    private String product_id;
    private String type;
    private ArrayList<GetTicketStockBySKU> sku;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<GetTicketStockBySKU> getSku() {
        return sku;
    }

    /**
     * Keeps the caller's list itself, so entries added to it afterwards become part of this
     * request.
     */
    public void setSku(ArrayList<GetTicketStockBySKU> sku) {
        this.sku = sku;
    }
}
