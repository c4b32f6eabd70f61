/*
 * Nearby goods request, with its NearByGoodsRequestData payload in the public data field.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 附近好货接口请求
 */

public class NearByGoodsRequestVo extends RequestVo {

    public NearByGoodsRequestData data;
}
