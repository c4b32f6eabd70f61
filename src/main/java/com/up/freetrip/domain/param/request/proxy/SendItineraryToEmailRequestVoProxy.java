/*
 * Pairs the inherited RequestVoProxy state with a public data field that holds the request payload
 * for sending an itinerary to email.
 */
package com.up.freetrip.domain.param.request.proxy;

import com.up.freetrip.domain.param.request.SendItineraryToEmailRequestVo;

/**
 * @Package: com.up.freetrip.domain.param.request.proxy
 * @ClassName: SendItineraryToEmailRequestVoProxy
 * @Description: 发送行程单至邮箱请求代理
 */
public class SendItineraryToEmailRequestVoProxy extends RequestVoProxy {
    public SendItineraryToEmailRequestVo data;
}
