/*
 * Extends ResponseVo with a ZiLiaoShouJiResponseData payload in data, null until setData is
 * called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class ZiLiaoShouJiResponseVo extends ResponseVo {
	private ZiLiaoShouJiResponseData data;

	public ZiLiaoShouJiResponseData getData() {
		return data;
	}

	public void setData(ZiLiaoShouJiResponseData data) {
		this.data = data;
	}

}
