/*
 * ResponseVo wrapper whose public data field holds the submit result. Read the trade id with
 * getData().getTradeID() once data is set.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 提交订单
 */
public class HolidaySubmitOrderResponseVo extends ResponseVo {

	public HolidaySubmitOrderResponseData data;

	public HolidaySubmitOrderResponseData getData() {
		return data;
	}

	public void setData(HolidaySubmitOrderResponseData data) {
		this.data = data;
	}
	
}
