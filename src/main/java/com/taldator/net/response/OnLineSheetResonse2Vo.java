/*
 * Extends ResponseVo with one OnLineSheetResponseData field behind a getter and setter, matching
 * OnLineSheetResonse1Vo field for field.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class OnLineSheetResonse2Vo extends ResponseVo {
	
	
	private OnLineSheetResponseData data;

	public OnLineSheetResponseData getData() {
		return data;
	}

	public void setData(OnLineSheetResponseData data) {
		this.data = data;
	}
	
	

}
