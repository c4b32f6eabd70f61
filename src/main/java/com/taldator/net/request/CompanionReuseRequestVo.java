/*
 * Data field is a CompanionReuseData, sent with the timestamp, nonce and trace id from RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class CompanionReuseRequestVo extends RequestVo {

	private CompanionReuseData data;
	
	public CompanionReuseData getData() {
		return data;
	}

	public void setData(CompanionReuseData data) {
		this.data = data;
	}

}
