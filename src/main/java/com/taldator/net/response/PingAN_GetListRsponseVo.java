/*
 * Response wrapper that adds a PingAN_GetListRsponseData payload to ResponseVo; data stays null
 * until set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class PingAN_GetListRsponseVo extends ResponseVo
{
	private PingAN_GetListRsponseData data;

	public PingAN_GetListRsponseData getData() {
		return data;
	}

	public void setData(PingAN_GetListRsponseData data) {
		this.data = data;
	}
	
}
