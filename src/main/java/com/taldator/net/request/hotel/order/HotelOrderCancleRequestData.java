/*
 * Holds the user id, call source and order number for a hotel order cancel request, and
 * HotelOrderCancleRequestVo carries it as its data field. setUid and setOrderSn return this, so
 * calls can chain, but setCallSource returns void and ends any chain.
 */
package com.taldator.net.request.hotel.order;

import java.io.Serializable;

public class HotelOrderCancleRequestData implements Serializable {

    private String uid;
    private String callSource;
    private String orderSn;// 订单号

    public String getUid() {
        return uid;
    }

    public HotelOrderCancleRequestData setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getCallSource() {
        return callSource;
    }

    public void setCallSource(String callSource) {
        this.callSource = callSource;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public HotelOrderCancleRequestData setOrderSn(String orderSn) {
        this.orderSn = orderSn;
        return this;
    }
}
