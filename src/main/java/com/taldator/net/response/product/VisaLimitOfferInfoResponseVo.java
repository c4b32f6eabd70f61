/*
 * Adds a single limited-offer payload to ResponseVo, unlike the bargain-info wrapper, which holds
 * a list.
 */
package com.taldator.net.response.product;

import com.taldator.net.parent.response.ResponseVo;

public class VisaLimitOfferInfoResponseVo extends ResponseVo{
    private VisaLimitOfferInfoResponseData data;

    public VisaLimitOfferInfoResponseData getData() {
        return data;
    }

    public void setData(VisaLimitOfferInfoResponseData data) {
        this.data = data;
    }
}
