/*
 * The payload type is MaterialsVisaResponseData, so the AllMaterialInfoResponseData inside it is
 * reached through getData().getData().
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class MaterialInfoResponseVo extends ResponseVo {
    private MaterialsVisaResponseData data;

	public MaterialsVisaResponseData getData() {
		return data;
	}

	public void setData(MaterialsVisaResponseData data) {
		this.data = data;
	}
    
}
