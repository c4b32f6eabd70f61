/*
 * ResponseVo subclass carrying a GetPhotoProductListResponseData payload, which is null until
 * setData runs.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetPhotoProductListResponseVo extends ResponseVo {
	private GetPhotoProductListResponseData data;

	public GetPhotoProductListResponseData getData() {
		return data;
	}

	public void setData(GetPhotoProductListResponseData data) {
		this.data = data;
	}
}
