/*
 * Wraps a NearByGoodsListDataResponse payload in a ResponseVo subclass; data stays null until
 * setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class NearByGoodsListDataResponseVo extends ResponseVo {
	
	private NearByGoodsListDataResponse data;

	public NearByGoodsListDataResponse getData() {
		return data;
	}

	public void setData(NearByGoodsListDataResponse data) {
		this.data = data;
	}

}
