/*
 * Carries an ExpressInfoData payload on the RequestVo base; the data field stays null until it is
 * set.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetExpressInfoRequestVo extends RequestVo {

	private ExpressInfoData data;

	public ExpressInfoData getData() {
		return data;
	}

	public void setData(ExpressInfoData data) {
		this.data = data;
	}
}
