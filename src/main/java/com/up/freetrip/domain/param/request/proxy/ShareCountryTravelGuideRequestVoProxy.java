/*
 * Pairs the inherited RequestVoProxy state with a public data field that holds the request payload
 * for sharing a country travel guide.
 */
package com.up.freetrip.domain.param.request.proxy;

import com.up.freetrip.domain.param.request.ShareCountryTravelGuideRequestVo;

/**
 * @Package: com.up.freetrip.domain.param.request.proxy
 * @ClassName: ShareCountryTravelGuideRequestVoProxy
 * @Description: 分享国家旅行指南请求代理
 */
public class ShareCountryTravelGuideRequestVoProxy extends RequestVoProxy {
    public ShareCountryTravelGuideRequestVo data;
}
