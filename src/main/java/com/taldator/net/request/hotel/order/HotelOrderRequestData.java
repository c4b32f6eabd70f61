/*
 * Holds a trade id and a user id whose setters return this, so calls chain, for example new
 * HotelOrderRequestData().setTradeId(t).setUid(u).
 */
package com.taldator.net.request.hotel.order;

public class HotelOrderRequestData {
    private String tradeId;
    private String uid;

    public String getTradeId() {
        return tradeId;
    }

    public HotelOrderRequestData setTradeId(String tradeId) {
        this.tradeId = tradeId;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public HotelOrderRequestData setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
