/*
 * RequestVo carrying a HotCountryRequestData payload, null until setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class HotCountryRequestVo extends RequestVo {
    private HotCountryRequestData data;

    public HotCountryRequestData getData() {
        return data;
    }

    public void setData(HotCountryRequestData data) {
        this.data = data;
    }
}
