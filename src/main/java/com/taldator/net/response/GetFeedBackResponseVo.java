package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 意见反馈
 *
 */
public class GetFeedBackResponseVo extends ResponseVo {
}
