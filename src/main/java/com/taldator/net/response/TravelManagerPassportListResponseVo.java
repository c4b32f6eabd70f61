/*
 * Extends ResponseVo with a single data field holding a TravelManagerPassportListResponseData,
 * which stays null until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class TravelManagerPassportListResponseVo extends ResponseVo {
    private TravelManagerPassportListResponseData data;

    public TravelManagerPassportListResponseData getData() {
        return data;
    }

    public void setData(TravelManagerPassportListResponseData data) {
        this.data = data;
    }
}
