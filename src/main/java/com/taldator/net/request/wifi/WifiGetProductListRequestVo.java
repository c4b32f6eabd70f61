/*
 * Extends RequestVo with a WifiGetProductListRequestData payload in data, null until setData,
 * which returns this for chaining.
 */
package com.taldator.net.request.wifi;

import com.taldator.net.parent.request.RequestVo;

public class WifiGetProductListRequestVo extends RequestVo {
    private WifiGetProductListRequestData data;

    public WifiGetProductListRequestData getData() {
        return data;
    }

    public WifiGetProductListRequestVo setData(WifiGetProductListRequestData data) {
        this.data = data;
        return this;
    }

}
