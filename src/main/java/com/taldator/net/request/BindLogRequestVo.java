/*
 * Holds a BindLogRequestData as its data payload; the timestamp, nonce and trace id come from
 * RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 
 * @类名： BindLogRequestVo
 * @功能描述（记录第三方用户的日志）
 *
 */
public class BindLogRequestVo extends RequestVo {
	private BindLogRequestData data;

	public BindLogRequestData getData() {
		return data;
	}

	public void setData(BindLogRequestData data) {
		this.data = data;
	}

}
