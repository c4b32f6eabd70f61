/*
 * Pairs a uid with a trade_id; both are strings, null until set and stored without any check.
 */
package com.taldator.net.request;

public class GetPhotoDetailRequestData {
    private String uid;
    private String trade_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }
}
