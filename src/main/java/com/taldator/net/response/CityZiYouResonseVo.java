/*
 * Extends ResponseVo with a CityZiYouResponseData payload, which getData returns exactly as
 * setData stored it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class CityZiYouResonseVo extends ResponseVo {

    private CityZiYouResponseData data;

	public CityZiYouResponseData getData() {
		return data;
	}

	public void setData(CityZiYouResponseData data) {
		this.data = data;
	}
}
