/*
 * Holds a VisaActiveBannerList payload and adds no update override, so it caches nothing beyond
 * what the inherited ResponseVo does.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class HomeVisaWhyNorveniaResponseVo extends ResponseVo {
	
	private VisaActiveBannerList data;

	public VisaActiveBannerList getData() {
		return data;
	}

	public void setData(VisaActiveBannerList data) {
		this.data = data;
	}

}
