/*
 * Extends ResponseVo with one NoticeResponseData field, reached through a getter and setter. The
 * field stays null until it is set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 公告
 * 
 */

public class NoticeResponseVo extends ResponseVo {

	
	private NoticeResponseData data;


	public NoticeResponseData getData() {
		return data;
	}

	public void setData(NoticeResponseData data) {
		this.data = data;
	}
}
