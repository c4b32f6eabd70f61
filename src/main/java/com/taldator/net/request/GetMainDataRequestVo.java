/*
 * Carries a MainDataRequestData payload on the RequestVo base; the payload is null until setData
 * stores one.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/***获取首页数据接口入参实体类***/
public class GetMainDataRequestVo extends RequestVo{

	private MainDataRequestData data ;

    public MainDataRequestData getData() {
        return data;
    }

    public void setData(MainDataRequestData data) {
        this.data = data;
    }
}
