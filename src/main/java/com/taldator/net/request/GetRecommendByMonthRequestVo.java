/*
 * Wraps a GetRecommendByMonthRequestData payload in a RequestVo; getData returns the last object
 * passed to setData, or null if none was passed.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetRecommendByMonthRequestVo extends RequestVo {

    private GetRecommendByMonthRequestData data ;

    public GetRecommendByMonthRequestData getData() {
        return data;
    }

    public void setData(GetRecommendByMonthRequestData data) {
        this.data = data;
    }

}
