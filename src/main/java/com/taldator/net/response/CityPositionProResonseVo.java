/*
 * Extends ResponseVo with one CityPositionProData payload, stored and returned by reference
 * through setData and getData.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class CityPositionProResonseVo extends ResponseVo {
    private CityPositionProData data;

    public CityPositionProData getData() {
        return data;
    }

    public void setData(CityPositionProData data) {
        this.data = data;
    }
}
