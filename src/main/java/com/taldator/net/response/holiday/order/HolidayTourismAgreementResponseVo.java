/*
 * Adds a HolidayTourismAgreementResponseData payload to the ResponseVo envelope fields. The
 * payload setter returns this so that calls can be chained.
 */
package com.taldator.net.response.holiday.order;

import com.taldator.net.parent.response.ResponseVo;

public class HolidayTourismAgreementResponseVo extends ResponseVo{

	private HolidayTourismAgreementResponseData data;

	public HolidayTourismAgreementResponseData getData() {
		return data;
	}

	public HolidayTourismAgreementResponseVo setData(HolidayTourismAgreementResponseData data) {
		this.data = data;
		return this;
	}
}
