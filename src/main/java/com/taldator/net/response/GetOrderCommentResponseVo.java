/*
 * ResponseVo subclass carrying one GetOrderCommentResponseVoData payload, which is null until
 * setData assigns it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetOrderCommentResponseVo extends ResponseVo {
	
	private GetOrderCommentResponseVoData data;

	public GetOrderCommentResponseVoData getData() {
		return data;
	}

	public void setData(GetOrderCommentResponseVoData data) {
		this.data = data;
	}
	
}
