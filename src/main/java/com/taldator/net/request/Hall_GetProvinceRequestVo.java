/*
 * RequestVo whose data is a Hall_GetProvinceRequestData, a type with no fields of its own.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class Hall_GetProvinceRequestVo extends RequestVo {
    private Hall_GetProvinceRequestData data;

    public Hall_GetProvinceRequestData getData() {
        return data;
    }

    public void setData(Hall_GetProvinceRequestData data) {
        this.data = data;
    }
}
