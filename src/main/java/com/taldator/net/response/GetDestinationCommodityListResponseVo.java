/*
 * Wraps a response whose payload is one DestinationCommodityListResponseData, exposed through
 * getData and setData, with everything else inherited from ResponseVo.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 *根据商品id获取一段时间内的商品详情
 *
 */
public class GetDestinationCommodityListResponseVo extends ResponseVo {

    private DestinationCommodityListResponseData data;

    public DestinationCommodityListResponseData getData() {
        return data;
    }

    public void setData(DestinationCommodityListResponseData data) {
        this.data = data;
    }
}
