/*
 * Wraps a SendMessageData payload in a RequestVo; the field is package-private, not private.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class DownLoadSendEmailRequestVo extends RequestVo {

	SendMessageData data;

	public SendMessageData getData() {
		return data;
	}

	public void setData(SendMessageData data) {
		this.data = data;
	}
}
