/*
 * The data payload is a list of MobileHomeAdvertResponseData rather than a single object; the list
 * is null until set and is shared with callers.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

import java.util.ArrayList;

public class MobileHomeAdvertResponseVo extends ResponseVo {

	private ArrayList<MobileHomeAdvertResponseData> data;

	public ArrayList<MobileHomeAdvertResponseData> getData() {
		return data;
	}

	public void setData(ArrayList<MobileHomeAdvertResponseData> data) {
		this.data = data;
	}
	
	
}
