/*
 * Puts an upload payload into the ResponseVo envelope; the field is declared after its accessors,
 * which Java allows.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

//图像解析
public class GetUploadFile2ResponseVo extends ResponseVo {
		
	public UploadFile2ResponseData getData() {
		return data;
	}


	public void setData(UploadFile2ResponseData data) {
		this.data = data;
	}


	private UploadFile2ResponseData data;
	
	
	

}
