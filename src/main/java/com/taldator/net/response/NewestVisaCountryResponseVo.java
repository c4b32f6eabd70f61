/*
 * Extends ResponseVo with one field that carries a NewestVisaCountryResponseData, the holder of
 * the destination and recommendation lists.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class NewestVisaCountryResponseVo extends ResponseVo {

    private NewestVisaCountryResponseData data;

    public NewestVisaCountryResponseData getData() {
        return data;
    }

    public void setData(NewestVisaCountryResponseData data) {
        this.data = data;
    }
}
