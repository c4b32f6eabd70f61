/*
 * ResponseVo carrying a HolidayInsuranceResponseData in a public field, which can be set directly
 * or through setData.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;

public class HolidayInsuranceResponseVo extends ResponseVo {

    public HolidayInsuranceResponseData data;

    public HolidayInsuranceResponseData getData() {
        return data;
    }

    public void setData(HolidayInsuranceResponseData data) {
        this.data = data;
    }

}
