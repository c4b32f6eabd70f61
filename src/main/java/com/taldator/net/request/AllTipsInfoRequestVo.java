/*
 * Wraps AllTipsRequestData as the data payload, with envelope fields from RequestVo; setData
 * returns nothing.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class AllTipsInfoRequestVo extends RequestVo {

    private AllTipsRequestData data;

    public AllTipsRequestData getData() {
        return data;
    }

    public void setData(AllTipsRequestData data) {
        this.data = data;
    }
}
