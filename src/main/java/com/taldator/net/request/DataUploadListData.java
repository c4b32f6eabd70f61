/*
 * Extends RequestData with one extra field, sub_order_sn, stored as a String behind a plain getter
 * and setter.
 */
package com.taldator.net.request;

public class DataUploadListData extends RequestData{

    private String sub_order_sn;

    public String getSub_order_sn() {
        return sub_order_sn;
    }

    public void setSub_order_sn(String sub_order_sn) {
        this.sub_order_sn = sub_order_sn;
    }
}
