/*
 * Extends RequestVo with one GetWifiDetailRequestData payload in data, and setData returns this so
 * it can chain after construction.
 */
package com.taldator.net.request.wifi;

import com.taldator.net.parent.request.RequestVo;

public class GetWifiDetailRequestVo extends RequestVo {
    private GetWifiDetailRequestData data;

    public GetWifiDetailRequestData getData() {
        return data;
    }

    public GetWifiDetailRequestVo setData(GetWifiDetailRequestData data) {
        this.data = data;
        return this;
    }
}
