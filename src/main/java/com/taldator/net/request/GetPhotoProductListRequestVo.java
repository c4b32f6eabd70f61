/*
 * Wraps a GetPhotoProductListRequestData payload on the RequestVo base; the payload field stays
 * null until setData stores a value.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetPhotoProductListRequestVo extends RequestVo {
	private GetPhotoProductListRequestData data;

	public GetPhotoProductListRequestData getData() {
		return data;
	}

	public void setData(GetPhotoProductListRequestData data) {
		this.data = data;
	}
}
