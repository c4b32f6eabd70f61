/*
 * Request wrapper carrying a GetPhotoWithWaterByNameRequestData payload; getData returns the
 * object last given to setData, or null if none was given.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetPhotoWithWarterMarkerByNameRequestVo extends RequestVo {
	private GetPhotoWithWaterByNameRequestData data;

	public GetPhotoWithWaterByNameRequestData getData() {
		return data;
	}

	public void setData(GetPhotoWithWaterByNameRequestData data) {
		this.data = data;
	}
}
