/*
 * Response envelope with an ElectronicMaterialListResponseData payload;
 * GetElectronicMaterialListResponseVo declares the same field and accessors.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetElectronicMaterialListResponsVo extends ResponseVo{
	private ElectronicMaterialListResponseData data;

	public ElectronicMaterialListResponseData getData() {
		return data;
	}

	public void setData(ElectronicMaterialListResponseData data) {
		this.data = data;
	}

}
