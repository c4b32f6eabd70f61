/*
 * Wraps one FreeProductInfo as data in a ResponseVo; setData returns void, so it cannot be
 * chained.
 */
package com.taldator.net.response.holiday.free;

import com.taldator.net.parent.response.ResponseVo;

public class FreeProductInfoResponseVo extends ResponseVo {

	private FreeProductInfo data;

	public FreeProductInfo getData() {
		return data;
	}

	public void setData(FreeProductInfo data) {
		this.data = data;
	}

}
