/*
 * Wraps a TravelManangerMaterialRequestData payload in a RequestVo subclass through a plain getter
 * and a void setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class TravelManangerMaterialRequestVo extends RequestVo {
	
	private TravelManangerMaterialRequestData data;

	public TravelManangerMaterialRequestData getData() {
		return data;
	}

	public void setData(TravelManangerMaterialRequestData data) {
		this.data = data;
	}
	
}
