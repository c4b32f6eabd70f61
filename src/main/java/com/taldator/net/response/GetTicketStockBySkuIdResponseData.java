/*
 * Holds a SKU's ticket stock entries as a list of Stock_info. Unlike several sibling data types,
 * it does not implement Serializable.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class GetTicketStockBySkuIdResponseData {
    private ArrayList<Stock_info> stock_info;

    public ArrayList<Stock_info> getStock_info() {
        return stock_info;
    }

    public void setStock_info(ArrayList<Stock_info> stock_info) {
        this.stock_info = stock_info;
    }
}
