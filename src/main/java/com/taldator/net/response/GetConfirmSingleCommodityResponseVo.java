/*
 * Carries the single-item confirmation page response as one ConfirmSingleCommodityResponseData
 * payload on top of ResponseVo, and getData returns null until setData runs.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 单品确认页拉去数据
 *
 */
public class GetConfirmSingleCommodityResponseVo extends ResponseVo{

    private ConfirmSingleCommodityResponseData data;


    public ConfirmSingleCommodityResponseData getData() {
        return data;
    }

    public void setData(ConfirmSingleCommodityResponseData data) {
        this.data = data;
    }
}
