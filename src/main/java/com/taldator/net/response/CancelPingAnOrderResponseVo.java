/*
 * Extends ResponseVo with one CancelPingAnOrderResponseData payload in data, null until setData,
 * which returns void.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 退保取消保单信息 返回结果
 */

public class CancelPingAnOrderResponseVo extends ResponseVo {
	private CancelPingAnOrderResponseData data;

	public CancelPingAnOrderResponseData getData() {
		return data;
	}

	public void setData(CancelPingAnOrderResponseData data) {
		this.data = data;
	}
}
