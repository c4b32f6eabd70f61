/*
 * Response with a list of recommended Journey objects as data, beside the code and message from
 * ResponseVo.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.param.ResponseVo;

import java.util.List;

/**
 * 推荐行程的响应
 */
public class RecommendJourneyResponseVo extends ResponseVo {

    private List<Journey> data;

    public List<Journey> getData() {
        return data;
    }

    public void setData(List<Journey> data) {
        this.data = data;
    }
}
