/*
 * Response envelope whose payload is an InformationAuditsData, which itself wraps a list of detail
 * entries.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetInformationAuditResponseVo extends ResponseVo {

	private InformationAuditsData data;

	public InformationAuditsData getData() {
		return data;
	}

	public void setData(InformationAuditsData data) {
		this.data = data;
	}

}
