/*
 * Wraps one GetHallVisaCountryProductResponseData payload, through which the country's visa
 * products, consulates, provinces and FAQs are reached via getData().
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 签证详情
 *
 */
public class GetHallVisaCountryProductResponseVo extends ResponseVo {
    private GetHallVisaCountryProductResponseData data;

    public GetHallVisaCountryProductResponseData getData() {
        return data;
    }

    public void setData(GetHallVisaCountryProductResponseData data) {
        this.data = data;
    }
}
