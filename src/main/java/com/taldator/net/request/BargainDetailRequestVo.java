/*
 * Data field is a BargainDetailRequestData, sent with the timestamp, nonce and trace id from
 * RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class BargainDetailRequestVo extends RequestVo {

    private BargainDetailRequestData data;

    public BargainDetailRequestData getData() {
        return data;
    }

    public void setData(BargainDetailRequestData data) {
        this.data = data;
    }
}
