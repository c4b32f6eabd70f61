/*
 * Wraps an AllGoodsRequestData payload in a RequestVo; the field itself is package-private.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetAllGoodsListRequestVo extends RequestVo {

	AllGoodsRequestData data;

	public AllGoodsRequestData getData() {
		return data;
	}

	public void setData(AllGoodsRequestData data) {
		this.data = data;
	}

}
