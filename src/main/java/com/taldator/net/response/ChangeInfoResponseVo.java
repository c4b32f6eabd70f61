/*
 * Extends ResponseVo with a ChangeInfoResponseData payload in data, null until setData, which
 * returns void.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 请求含义：个人信息 修改信息
 */

public class ChangeInfoResponseVo extends ResponseVo {
	
	private ChangeInfoResponseData data;

	public ChangeInfoResponseData getData() {
		return data;
	}

	public void setData(ChangeInfoResponseData data) {
		this.data = data;
	}


}
