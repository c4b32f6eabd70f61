/*
 * Attaches a HallCommitAllClassResponseData, whose only value is isok, to the ResponseVo fields
 * through data.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class HallCommitAllClassResponseVo extends ResponseVo {

    private HallCommitAllClassResponseData data ;

    public HallCommitAllClassResponseData getData() {
        return data;
    }

    public void setData(HallCommitAllClassResponseData data) {
        this.data = data;
    }
}
