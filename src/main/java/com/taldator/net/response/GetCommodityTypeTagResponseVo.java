/*
 * Wraps a response whose payload is one CommodityTypeTagResponseData, read and written through
 * getData and setData, with everything else inherited from ResponseVo.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 匹配相关描述 Vo类
 *
 */
public class GetCommodityTypeTagResponseVo extends ResponseVo {


    private CommodityTypeTagResponseData data;


    public CommodityTypeTagResponseData getData() {
        return data;
    }

    public void setData(CommodityTypeTagResponseData data) {
        this.data = data;
    }
}
