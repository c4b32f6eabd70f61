/*
 * Extends ResponseVo with one BroadcastListResponseData payload in data, null until setData, which
 * returns void.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class BroadcastListResponseVo extends ResponseVo {
    private BroadcastListResponseData  data;

    public BroadcastListResponseData getData() {
        return data;
    }

    public void setData(BroadcastListResponseData data) {
        this.data = data;
    }
}
