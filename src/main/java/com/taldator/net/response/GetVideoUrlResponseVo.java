/*
 * Wraps the video link payload in ResponseVo; data is null until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetVideoUrlResponseVo extends ResponseVo {


	private GetVideoUrlResponseData data; //get视频链接

	public GetVideoUrlResponseData getData() {
		return data;
	}

	public void setData(GetVideoUrlResponseData data) {
		this.data = data;
	}


}
