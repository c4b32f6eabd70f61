/*
 * Response envelope holding a GetUserInfomationResponseData payload beside the common fields
 * inherited from ResponseVo.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetUserInfomationResponseVo extends ResponseVo {

	private GetUserInfomationResponseData data;

	public GetUserInfomationResponseData getData() {
		return data;
	}

	public void setData(GetUserInfomationResponseData data) {
		this.data = data;
	}

}
