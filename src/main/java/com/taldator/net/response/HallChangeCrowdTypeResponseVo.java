/*
 * Attaches a HallChangeCrowdTypeResponseData, whose only value is isok, to the ResponseVo fields
 * through data.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class HallChangeCrowdTypeResponseVo extends ResponseVo {

    private HallChangeCrowdTypeResponseData data ;

    public HallChangeCrowdTypeResponseData getData() {
        return data;
    }

    public void setData(HallChangeCrowdTypeResponseData data) {
        this.data = data;
    }
}
