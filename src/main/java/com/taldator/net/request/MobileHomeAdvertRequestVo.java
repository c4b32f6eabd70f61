/*
 * Request for home-page adverts on sale and other product lists, wrapping a
 * MobileHomeAdvertRequestData payload behind a getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 特卖列表，其他列表商品首页广告
 */

public class MobileHomeAdvertRequestVo extends RequestVo {

    private MobileHomeAdvertRequestData data;

    public MobileHomeAdvertRequestData getData() {
        return data;
    }

    public void setData(MobileHomeAdvertRequestData data) {
        this.data = data;
    }
}
