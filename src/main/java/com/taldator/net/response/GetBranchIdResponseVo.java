/*
 * Extends ResponseVo with a GetBranchIdResponseData payload, read and written only through getData
 * and setData.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 获取分支id
 */
public class GetBranchIdResponseVo extends ResponseVo {

	private GetBranchIdResponseData data;

	public GetBranchIdResponseData getData() {
		return data;
	}

	public void setData(GetBranchIdResponseData data) {
		this.data = data;
	}
	
	
}
