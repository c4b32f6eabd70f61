/*
 * RequestVo subclass whose only addition is a private NoticeRequestData payload with accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class NoticeVo extends RequestVo {
	private NoticeRequestData data;

	public NoticeRequestData getData() {
		return data;
	}

	public void setData(NoticeRequestData data) {
		this.data = data;
	}
}
