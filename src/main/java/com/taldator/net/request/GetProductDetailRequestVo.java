/*
 * Carries a GetProductDetailRequestData payload on the RequestVo base; the data field is null
 * until setData is called, and its argument is stored unchanged.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 获取产品详情接口入参实体类
 *
 */
public class GetProductDetailRequestVo extends RequestVo {

	private GetProductDetailRequestData data;

	public GetProductDetailRequestData getData() {
		return data;
	}

	public void setData(GetProductDetailRequestData data) {
		this.data = data;
	}
}
