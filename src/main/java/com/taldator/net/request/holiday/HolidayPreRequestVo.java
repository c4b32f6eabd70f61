/*
 * Wraps a private HolidayPreRequestData as the request's data, set through a void setter.
 */
package com.taldator.net.request.holiday;

import com.taldator.net.parent.request.RequestVo;

public class HolidayPreRequestVo extends RequestVo {
	
	private HolidayPreRequestData data;

	public HolidayPreRequestData getData() {
		return data;
	}

	public void setData(HolidayPreRequestData data) {
		this.data = data;
	}
}
