package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * ResponseVo carrying NorveniaInfoResponseData; data is null until setData is called.
 */
public class GetNorveniaInfoResponseVo extends ResponseVo {
	private NorveniaInfoResponseData data;

	public NorveniaInfoResponseData getData() {
		return data;
	}

	public void setData(NorveniaInfoResponseData data) {
		this.data = data;
	}

}
