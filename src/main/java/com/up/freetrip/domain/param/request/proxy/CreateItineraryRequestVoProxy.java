/*
 * Pairs the inherited RequestVoProxy state with a public data field that holds the
 * itinerary-creation request payload.
 */
package com.up.freetrip.domain.param.request.proxy;

import com.up.freetrip.domain.param.request.CreateItineraryRequestVo;

/**
 * @Package: com.up.freetrip.domain.param.request.proxy
 * @ClassName: CreateItineraryRequestVoProxy
 * @Description: 创建行程单请求代理
 */
public class CreateItineraryRequestVoProxy extends RequestVoProxy {
    public CreateItineraryRequestVo data;
}
