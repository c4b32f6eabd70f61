/*
 * Holds an IntelligentRecommendResponseData payload as data and adds no update override, so it
 * caches nothing beyond the inherited ResponseVo behaviour.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class IntelligentRecommendResponseVo extends ResponseVo {

    private IntelligentRecommendResponseData data;

    public IntelligentRecommendResponseData getData() {
        return data;
    }

    public void setData(IntelligentRecommendResponseData data) {
        this.data = data;
    }
}
