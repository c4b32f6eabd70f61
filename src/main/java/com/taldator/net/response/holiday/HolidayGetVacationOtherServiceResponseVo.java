/*
 * ResponseVo wrapper for HolidayGetVacationOtherServiceResponseData. data is declared below its
 * accessors and stays null until setData runs.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;

public class HolidayGetVacationOtherServiceResponseVo extends ResponseVo {
    public HolidayGetVacationOtherServiceResponseData getData() {
        return data;
    }

    public void setData(HolidayGetVacationOtherServiceResponseData data) {
        this.data = data;
    }

    private HolidayGetVacationOtherServiceResponseData data;
}
