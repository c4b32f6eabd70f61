/*
 * Wraps a List of HolidayBiosOpProductResponseData blocks as data; setData returns this so it can
 * be chained, and getData returns the same list, or null.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class HolidayBiosOpProductResponseVo extends ResponseVo {

    private List<HolidayBiosOpProductResponseData> data;

    public List<HolidayBiosOpProductResponseData> getData() {
        return data;
    }

    public HolidayBiosOpProductResponseVo setData(List<HolidayBiosOpProductResponseData> data) {
        this.data = data;
        return this;
    }

}
