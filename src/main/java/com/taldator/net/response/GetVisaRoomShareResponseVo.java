/*
 * Attaches one GetVisaRoomShareData, holding share_state and coupon, to the ResponseVo fields
 * through the data property.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetVisaRoomShareResponseVo extends ResponseVo {
    private GetVisaRoomShareData data;

    public GetVisaRoomShareData getData() {
        return data;
    }

    public void setData(GetVisaRoomShareData data) {
        this.data = data;
    }
}
