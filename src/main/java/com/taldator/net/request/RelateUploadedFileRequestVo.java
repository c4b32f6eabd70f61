/*
 * Extends RequestVo with an UploadMaterialItemRequestData payload held in a private field behind a
 * getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class RelateUploadedFileRequestVo extends RequestVo {

	private UploadMaterialItemRequestData data;
	
	public UploadMaterialItemRequestData getData(){
		return data;
	}
	
	public void setData(UploadMaterialItemRequestData data){
		this.data =data;
	}
}
