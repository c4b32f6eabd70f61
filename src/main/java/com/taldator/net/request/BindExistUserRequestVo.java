/*
 * Carries a BindExistUserRequestData payload in its data field, alongside the timestamp, nonce and
 * trace id from RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 
 * @类名： BindExistUserRequestVo
 * @功能描述（已有账号）
 *
 */
public class BindExistUserRequestVo extends RequestVo {

	private BindExistUserRequestData data;

	public BindExistUserRequestData getData() {
		return data;
	}

	public void setData(BindExistUserRequestData data) {
		this.data = data;
	}

}
