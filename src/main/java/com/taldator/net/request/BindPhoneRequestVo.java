/*
 * Places a BindPhoneRequestData payload in the data field, next to the timestamp, nonce and trace
 * id from RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 
 * @类名： BindPhoneRequestVo
 * @功能描述: 绑定手机号码请求
 *
 */
public class BindPhoneRequestVo extends RequestVo {

	private BindPhoneRequestData data;

	public BindPhoneRequestData getData() {
		return data;
	}

	public void setData(BindPhoneRequestData data) {
		this.data = data;
	}

}
