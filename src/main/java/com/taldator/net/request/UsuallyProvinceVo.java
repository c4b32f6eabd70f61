/*
 * Envelope that pairs the RequestVo base with one UsuallyProvinceData payload, null until setData
 * is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class UsuallyProvinceVo extends RequestVo {
    private UsuallyProvinceData data;

    public UsuallyProvinceData getData() {
        return data;
    }

    public void setData(UsuallyProvinceData data) {
        this.data = data;
    }
}
