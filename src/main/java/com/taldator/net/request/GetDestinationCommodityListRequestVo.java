/*
 * Request wrapper around a DestinationCommodityListRequestData payload; the setter stores the
 * given object unchanged and the getter hands back that same reference, null if unset.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 目的地城市 商品列表接口请求RequestVo
 *
 */
public class GetDestinationCommodityListRequestVo extends RequestVo {

    private DestinationCommodityListRequestData data;

    public DestinationCommodityListRequestData getData() {
        return data;
    }

    public void setData(DestinationCommodityListRequestData data) {
        this.data = data;
    }
}
