/*
 * Pairs the ResponseVo base with a HallNorveNiaCardResponseData payload through one data field
 * that stays null until setData runs.
 */
package com.taldator.net.response.product;

import com.taldator.net.parent.response.ResponseVo;

public class HallNorveNiaCardResponseVo extends ResponseVo {
    private HallNorveNiaCardResponseData data;

    public HallNorveNiaCardResponseData getData() {
        return data;
    }

    public void setData(HallNorveNiaCardResponseData data) {
        this.data = data;
    }
}
