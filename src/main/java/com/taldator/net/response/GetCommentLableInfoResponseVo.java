/*
 * Extends ResponseVo with a GetCommentLableInfoResponseData payload; callers reach its LableData
 * list through getData().getLableList() after checking getData for null.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 获取评论标签返回的数据
 */
public class GetCommentLableInfoResponseVo extends ResponseVo {

	private GetCommentLableInfoResponseData data;

	public GetCommentLableInfoResponseData getData() {
		return data;
	}

	public void setData(GetCommentLableInfoResponseData data) {
		this.data = data;
	}
	
	
}
