/*
 * Wraps a CountryBannerRequestData payload; setData returns this for chaining, while getData is a
 * plain accessor.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class CountryBannerRequestVo extends RequestVo {

	private CountryBannerRequestData data;

    public CountryBannerRequestData getData() {
        return data;
    }

	public CountryBannerRequestVo setData(CountryBannerRequestData data) {
		this.data = data;
		return this;
	}

}
