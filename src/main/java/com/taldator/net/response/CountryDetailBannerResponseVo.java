/*
 * Extends ResponseVo with one CountryDetailBannerResponseData payload; setData returns this so it
 * chains like the payload's own setters.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class CountryDetailBannerResponseVo extends ResponseVo {
	private CountryDetailBannerResponseData data;

	public CountryDetailBannerResponseData getData() {
		return data;
	}

	public CountryDetailBannerResponseVo setData(CountryDetailBannerResponseData data) {
		this.data = data;
		return this;
	}

}
