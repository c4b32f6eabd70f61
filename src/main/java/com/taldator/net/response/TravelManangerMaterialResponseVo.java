/*
 * Extends ResponseVo with one data field holding a TravelManangerMaterialResponseData, which stays
 * null until setData stores it and getData reads it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class TravelManangerMaterialResponseVo extends ResponseVo {
    private TravelManangerMaterialResponseData data;

    public TravelManangerMaterialResponseData getData() {
        return data;
    }

    public void setData(TravelManangerMaterialResponseData data) {
        this.data = data;
    }
}
