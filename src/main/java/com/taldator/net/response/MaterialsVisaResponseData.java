/*
 * Adds one nesting level that holds AllMaterialInfoResponseData, which is null until setData is
 * called.
 */
package com.taldator.net.response;

public class MaterialsVisaResponseData {
	
	private AllMaterialInfoResponseData data;

	public AllMaterialInfoResponseData getData() {
		return data;
	}

	public void setData(AllMaterialInfoResponseData data) {
		this.data = data;
	}
	

}
