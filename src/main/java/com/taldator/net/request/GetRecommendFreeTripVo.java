/*
 * Request wrapper carrying a RecommendFreeTripRequestData payload; the single data field starts
 * null and changes only when setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetRecommendFreeTripVo extends RequestVo {

    private RecommendFreeTripRequestData data ;

    public RecommendFreeTripRequestData getData() {
        return data;
    }

    public void setData(RecommendFreeTripRequestData data) {
        this.data = data;
    }
}
