/*
 * Extends ResponseVo with an AllGoodsResponseData payload in a package-private field, also
 * reachable through getData and setData.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetAllGoodsResponseVo extends ResponseVo {
	AllGoodsResponseData data;

	public AllGoodsResponseData getData() {
		return data;
	}

	public void setData(AllGoodsResponseData data) {
		this.data = data;
	}
}
