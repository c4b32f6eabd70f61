package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 取消订单信息 返回结果
 */

public class CancelOrderResponseVo extends ResponseVo {
}
