/*
 * Gives the embassy or consulate result for an electronic visa as one plain String inside the
 * ResponseVo envelope; setData returns this to allow chaining.
 */
package com.taldator.elecVisa.response;

import com.taldator.net.parent.response.ResponseVo;

public class ElecVisaResultResponseVo extends ResponseVo {
    private String data; //电子签证使领馆结果

    public String getData() {
        return data;
    }

    public ElecVisaResultResponseVo setData(String data) {
        this.data = data;
        return this;
    }
}
