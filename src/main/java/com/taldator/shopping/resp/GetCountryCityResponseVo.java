/*
 * Carries a list of GetCountryCityResponseData as a ResponseVo payload. setData returns void and
 * stores the caller's list reference directly.
 */
package com.taldator.shopping.resp;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

/**
 * 获取领取优惠券时选择的select条件的ResponseVo
 */
public class GetCountryCityResponseVo extends ResponseVo {
	private List<GetCountryCityResponseData> data;

	public List<GetCountryCityResponseData> getData() {
		return data;
	}

	public void setData(List<GetCountryCityResponseData> data) {
		this.data = data;
	}

}
