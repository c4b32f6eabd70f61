/*
 * RequestVo carrying a HallgetUpdateUseDateRequestData payload, stored by reference in setData and
 * returned by getData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class HallgetUpdateUseDateRequestVo extends RequestVo{
	
	private HallgetUpdateUseDateRequestData data;

	public HallgetUpdateUseDateRequestData getData() {
		return data;
	}

	public void setData(HallgetUpdateUseDateRequestData data) {
		this.data = data;
	}

}
