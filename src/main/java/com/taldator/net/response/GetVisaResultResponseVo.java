/*
 * Pairs the ResponseVo fields with one VisaResultInfData held in data, which stays null until
 * setData stores it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetVisaResultResponseVo extends ResponseVo {
    private VisaResultInfData data;

    public VisaResultInfData getData() {
        return data;
    }

    public void setData(VisaResultInfData data) {
        this.data = data;
    }
}
