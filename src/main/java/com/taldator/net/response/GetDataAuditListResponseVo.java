/*
 * Response envelope wrapping a DataAuditListResponseData payload on top of the inherited
 * ResponseVo fields.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetDataAuditListResponseVo extends ResponseVo {

	private DataAuditListResponseData data;

	public DataAuditListResponseData getData() {
		return data;
	}

	public void setData(DataAuditListResponseData data) {
		this.data = data;
	}

}
