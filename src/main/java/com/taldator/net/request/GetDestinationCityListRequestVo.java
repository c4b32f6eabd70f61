/*
 * Wraps a GetDestinationCityListRequestData payload on the RequestVo base; the getter and setter
 * share one field, which starts out null until set.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 获取目的地城市列表RequestVO
 *
 */
public class GetDestinationCityListRequestVo extends RequestVo {

    private GetDestinationCityListRequestData data;

    public GetDestinationCityListRequestData getData() {
        return data;
    }

    public void setData(GetDestinationCityListRequestData data) {
        this.data = data;
    }
}
