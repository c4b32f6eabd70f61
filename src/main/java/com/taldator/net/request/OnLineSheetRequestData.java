/*
 * Holds ten independent string values for one request, each private with a getter and a setter and
 * each null until set. No value is derived from another or checked, so every one the receiver
 * needs must be filled by the caller.
 */
package com.taldator.net.request;

public class OnLineSheetRequestData {
    /**
     * client_id and client_name are separate fields. Changing one never updates the other, so they
     * can drift apart if only one is set.
     */
    private String client_id;
    private String product_id;
    private String client_name;
    private String custcode;
    private String trade_id;
    /**
     * orderbaseid sits beside order_id and trade_id as its own field. None is derived from
     * another, so each must be set separately.
     */
    private String orderbaseid;
    /**
     * key and value are plain strings with no link enforced between them. Setting one leaves the
     * other unchanged, and either may stay null.
     */
    private String key;
    private String order_id;
    private String platform;
    private String value;

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getCustcode() {
        return custcode;
    }

    public void setCustcode(String custcode) {
        this.custcode = custcode;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getOrderbaseid() {
        return orderbaseid;
    }

    public void setOrderbaseid(String orderbaseid) {
        this.orderbaseid = orderbaseid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
