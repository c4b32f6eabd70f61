/*
 * Wraps a private FreeProductInfoData, declared below its accessors, as the request's data;
 * setData returns void.
 */
package com.taldator.net.request.holiday;

import com.taldator.net.parent.request.RequestVo;

public class FreeProductInfoRequestVo extends RequestVo {


    public FreeProductInfoData getData() {
        return data;
    }

    public void setData(FreeProductInfoData data) {
        this.data = data;
    }

    private FreeProductInfoData data;
}
