/*
 * Attaches a Hall_GetProvinceResonseData, and so its address_list, to the ResponseVo fields
 * through data.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class Hall_GetProvinceResonseVo extends ResponseVo {

    private Hall_GetProvinceResonseData data;

    public Hall_GetProvinceResonseData getData() {
        return data;
    }

    public void setData(Hall_GetProvinceResonseData data) {
        this.data = data;
    }
}
