/*
 * RequestVo carrying an UpdateAvatarsRequestData payload, read and replaced only through getData
 * and setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetUpdateAvartarRequestVo extends RequestVo {
	private UpdateAvatarsRequestData data;

	public UpdateAvatarsRequestData getData() {
		return data;
	}

	public void setData(UpdateAvatarsRequestData data) {
		this.data = data;
	}
	
}
