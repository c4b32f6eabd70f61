/*
 * Response envelope whose data payload is a MaterialInfo instead of a dedicated response-data
 * type.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetUploadMaterialItemResponseVo extends ResponseVo {
	private MaterialInfo data;

	public MaterialInfo getData() {
		return data;
	}

	public void setData(MaterialInfo data) {
		this.data = data;
	}

}
