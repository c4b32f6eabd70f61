/*
 * Gathers identifiers for share information: uid, couponid, account_id, sub_order_id, a plain id
 * and country_code. Every field is a String, set on its own and null until then. Nothing links uid
 * to account_id or checks id against sub_order_id.
 */
package com.taldator.net.request;

public class GetVisaShareInfoData {
    private String uid;
    private String couponid;
    private String account_id;
    private String sub_order_id;
    /**
     * id is a separate field from sub_order_id, and neither is filled from the other.
     */
    private String id;
    private String country_code;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getSub_order_id() {
        return sub_order_id;
    }

    public void setSub_order_id(String sub_order_id) {
        this.sub_order_id = sub_order_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
}
