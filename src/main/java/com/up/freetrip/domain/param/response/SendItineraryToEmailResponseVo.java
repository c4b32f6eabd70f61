package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.param.ResponseVo;

/**
 * @Package: com.up.freetrip.domain.param.response
 * @ClassName: SendItineraryToEmailResponseVo
 * @Description: 发送行程单至邮箱响应
 */
public class SendItineraryToEmailResponseVo extends ResponseVo {
}
