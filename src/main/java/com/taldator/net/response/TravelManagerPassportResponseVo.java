/*
 * Extends ResponseVo with one data field holding a single TravelManagerPassportData; getData
 * returns null until setData stores one.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class TravelManagerPassportResponseVo extends ResponseVo {
    private TravelManagerPassportData data;

    public TravelManagerPassportData getData() {
        return data;
    }

    public void setData(TravelManagerPassportData data) {
        this.data = data;
    }
}
