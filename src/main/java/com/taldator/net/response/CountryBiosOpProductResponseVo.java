/*
 * Extends ResponseVo with one data field typed HolidayBiosOpProductResponseData; getData returns
 * null until setData stores a value.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 国内跟团产品
 */
public class CountryBiosOpProductResponseVo extends ResponseVo {

	private HolidayBiosOpProductResponseData data;

	public HolidayBiosOpProductResponseData getData() {
		return data;
	}

	public void setData(HolidayBiosOpProductResponseData data) {
		this.data = data;
	}

}
