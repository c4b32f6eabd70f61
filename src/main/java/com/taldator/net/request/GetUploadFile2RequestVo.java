/*
 * RequestVo holding an UploadFile2RequestData payload; data remains null unless setData has been
 * called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetUploadFile2RequestVo extends RequestVo {
	private UploadFile2RequestData data;

	public UploadFile2RequestData getData() {
		return data;
	}

	public void setData(UploadFile2RequestData data) {
		this.data = data;
	}
	
}
