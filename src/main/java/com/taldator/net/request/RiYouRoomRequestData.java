/*
 * Holds three string identifiers, trade_id, product_id and uid, with snake_case field and accessor
 * names; nothing here validates or combines them, so callers must supply each one.
 */
package com.taldator.net.request;

public class RiYouRoomRequestData {
    private String trade_id;
    private String product_id;
    private String uid;

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
