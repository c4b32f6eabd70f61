/*
 * Extends RequestVo with an OnLineSheetControlRequestData payload; setData replaces any earlier
 * payload outright.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class OnLineSheetControlRequestVo extends RequestVo {
	private OnLineSheetControlRequestData data;
	
	public OnLineSheetControlRequestData getData(){
		return data;
	}
	
	public void setData(OnLineSheetControlRequestData data){
		this.data =data;
	}
}
