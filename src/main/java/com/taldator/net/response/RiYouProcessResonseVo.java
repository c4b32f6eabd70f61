/*
 * Extends ResponseVo with one data field holding RiYouProcessResonseData, the five-list structure
 * of RiYouProcessNode entries.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class RiYouProcessResonseVo extends ResponseVo {

	private RiYouProcessResonseData data;

	public RiYouProcessResonseData getData() {
		return data;
	}

	public void setData(RiYouProcessResonseData data) {
		this.data = data;
	}
}
