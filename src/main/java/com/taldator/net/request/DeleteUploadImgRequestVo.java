/*
 * Extends RequestVo with a DeleteUploadImgRequestData payload that stays null until setData is
 * called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class DeleteUploadImgRequestVo extends RequestVo {

	private DeleteUploadImgRequestData data;
	
	public DeleteUploadImgRequestData getData(){
		return data;
	}
	
	public void setData(DeleteUploadImgRequestData data){
		this.data =data;
	}
}
