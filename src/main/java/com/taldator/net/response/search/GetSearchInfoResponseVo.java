/*
 * Response wrapper that adds one GetSearchInfoData payload to what ResponseVo carries. getData
 * returns null until setData is called.
 */
package com.taldator.net.response.search;

import com.taldator.net.parent.response.ResponseVo;

public class GetSearchInfoResponseVo extends ResponseVo {

	private GetSearchInfoData data;
	
	public GetSearchInfoData getData() {
		return data;
	}

	public void setData(GetSearchInfoData data) {
		this.data = data;
	}
}
