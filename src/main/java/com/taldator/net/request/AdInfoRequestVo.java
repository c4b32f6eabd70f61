/*
 * Pairs the inherited timestamp, nonce and trace id with an AdInfoRequestData payload; setData
 * returns this.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class AdInfoRequestVo extends RequestVo {

	private AdInfoRequestData data;

	public AdInfoRequestData getData() {
		return data;
	}

	public AdInfoRequestVo setData(AdInfoRequestData data) {
		this.data = data;
		return this;
	}

}
