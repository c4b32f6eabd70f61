/*
 * Wraps one ElecGetVisaDetailRespData in the shared ResponseVo envelope; setData returns this for
 * chaining, and data stays null until it is set.
 */
package com.taldator.elecVisa.response;

import com.taldator.net.parent.response.ResponseVo;

public class ElecGetVisaDetailRespVo extends ResponseVo{
	private ElecGetVisaDetailRespData data;

	public ElecGetVisaDetailRespData getData() {
		return data;
	}

	public ElecGetVisaDetailRespVo setData(ElecGetVisaDetailRespData data) {
		this.data = data;
		return this;
	}
}
