/*
 * Names one order_id for a uid and carries a use_date as an unparsed string, so its format is
 * whatever the caller supplies.
 */
package com.taldator.net.request;

public class UpdateSingleForUsedateRequestData {
    private String order_id;
    private String uid;
    private String use_date;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUse_date() {
        return use_date;
    }

    public void setUse_date(String use_date) {
        this.use_date = use_date;
    }
}
