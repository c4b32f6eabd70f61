package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.param.ResponseVo;

/**
 * 国家推荐行程数量的响应
 */
public class RecommendedJourneyAmountOfCountryResponseVo extends ResponseVo {
}
