/*
 * Response envelope for deleting an uploaded image, holding a DeleteUploadImgResponseData payload
 * over ResponseVo's fields.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class DeleteUploadImgResponseVo extends ResponseVo {
	private DeleteUploadImgResponseData data;

	public DeleteUploadImgResponseData getData() {
		return data;
	}

	public void setData(DeleteUploadImgResponseData data) {
		this.data = data;
	}

}
