/*
 * Extends RequestVo with a WifiCreateOrderRequestData payload in data, null until setData, which
 * returns this for chaining.
 */
package com.taldator.net.request.wifi;

import com.taldator.net.parent.request.RequestVo;

/**
 * Wifi创建订单请求Vo
 */

public class WifiCreateOrderRequestVo extends RequestVo {
    private WifiCreateOrderRequestData data;

    public WifiCreateOrderRequestData getData() {
        return data;
    }

    public WifiCreateOrderRequestVo setData(WifiCreateOrderRequestData data) {
        this.data = data;
        return this;
    }
}
