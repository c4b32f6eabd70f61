/*
 * Wraps a GetSplashRequestData payload on the RequestVo base; data stays null until setData is
 * called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetSplashRequestVo extends RequestVo {

	private GetSplashRequestData data;

	public GetSplashRequestData getData() {
		return data;
	}

	public void setData(GetSplashRequestData data) {
		this.data = data;
	}
}
