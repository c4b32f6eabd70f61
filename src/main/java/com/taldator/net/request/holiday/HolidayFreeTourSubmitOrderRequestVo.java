/*
 * Adds a public HolidayFreeTourSubmitOrderRequestData payload to the inherited RequestVo.
 */
package com.taldator.net.request.holiday;

import com.taldator.net.parent.request.RequestVo;

public class HolidayFreeTourSubmitOrderRequestVo extends RequestVo{
	public HolidayFreeTourSubmitOrderRequestData data;
}
