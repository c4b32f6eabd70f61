/*
 * Adds a GetPhotoByNameResponseData payload to ResponseVo. It is null until setData assigns it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetPhotoByNameResponseVo extends ResponseVo {
	private GetPhotoByNameResponseData data;

	public GetPhotoByNameResponseData getData() {
		return data;
	}

	public void setData(GetPhotoByNameResponseData data) {
		this.data = data;
	}
}
