/*
 * Response envelope whose data field is typed GetPhotoWithWarterMarkerByNameResponseData, the same
 * payload class GetPhotoWithWarterMarkerByNameResponseVo uses, so both responses share one data
 * shape.
 */
package com.taldator.net.request.photo;

import com.taldator.net.parent.response.ResponseVo;

public class GetPhotoWithOutWarterMarkerByNameResponseVo extends ResponseVo {

	private GetPhotoWithWarterMarkerByNameResponseData data;

	public GetPhotoWithWarterMarkerByNameResponseData getData() {
		return data;
	}

	public void setData(GetPhotoWithWarterMarkerByNameResponseData data) {
		this.data = data;
	}
}
