/*
 * Wraps a GetCommentLableInfoRequestData, a class with no fields, in a RequestVo through a plain
 * getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetCommentLableInfoRequestVo extends RequestVo {

	private GetCommentLableInfoRequestData data;

	public GetCommentLableInfoRequestData getData() {
		return data;
	}

	public void setData(GetCommentLableInfoRequestData data) {
		this.data = data;
	}

}
