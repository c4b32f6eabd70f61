/*
 * Response envelope with an ElectronicMaterialListResponseData payload, matching
 * GetElectronicMaterialListResponsVo member for member.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetElectronicMaterialListResponseVo extends ResponseVo {
	private ElectronicMaterialListResponseData data;

	public ElectronicMaterialListResponseData getData() {
		return data;
	}

	public void setData(ElectronicMaterialListResponseData data) {
		this.data = data;
	}

}
