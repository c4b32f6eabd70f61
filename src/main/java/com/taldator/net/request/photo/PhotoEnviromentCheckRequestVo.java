/*
 * Request envelope combining the shared RequestVo fields with a PhotoEnviromentCheckRequestData
 * payload through a plain getter and void setter.
 */
package com.taldator.net.request.photo;

import com.taldator.net.parent.request.RequestVo;

public class PhotoEnviromentCheckRequestVo extends RequestVo {
	private PhotoEnviromentCheckRequestData data;

	public PhotoEnviromentCheckRequestData getData() {
		return data;
	}

	public void setData(PhotoEnviromentCheckRequestData data) {
		this.data = data;
	}
}
