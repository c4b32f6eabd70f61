/*
 * Carries one item_id string, null until setItem_id stores it unchecked.
 */
package com.taldator.net.request;

public class SingleCommodityDetailRequestData {
    private String item_id;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
}
