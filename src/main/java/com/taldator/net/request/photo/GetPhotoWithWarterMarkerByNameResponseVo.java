/*
 * Response envelope that adds a GetPhotoWithWarterMarkerByNameResponseData payload to the shared
 * ResponseVo fields, exposed through getData and setData.
 */
package com.taldator.net.request.photo;

import com.taldator.net.parent.response.ResponseVo;

public class GetPhotoWithWarterMarkerByNameResponseVo extends ResponseVo {
	private GetPhotoWithWarterMarkerByNameResponseData data;

	public GetPhotoWithWarterMarkerByNameResponseData getData() {
		return data;
	}

	public void setData(GetPhotoWithWarterMarkerByNameResponseData data) {
		this.data = data;
	}
}
