/*
 * Carries the progress history of an order as a list inside the ResponseVo envelope. An order with
 * no steps may arrive as a null list or an empty one.
 */
package com.taldator.elecVisa.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class ElecProgressResponseVo extends ResponseVo {
    private List<ElecProgressResponseData> data;

    /**
     * Returns the stored list itself, not a copy, so sorting or editing it changes this response.
     */
    public List<ElecProgressResponseData> getData() {
        return data;
    }

    public ElecProgressResponseVo setData(List<ElecProgressResponseData> data) {
        this.data = data;
        return this;
    }
}
