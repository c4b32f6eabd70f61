/*
 * Adds a public HolidayGetVacationOtherServiceRequestData payload to the inherited RequestVo.
 */
package com.taldator.net.request.holiday;

import com.taldator.net.parent.request.RequestVo;

public class HolidayGetVacationOtherServiceRequestVo extends RequestVo{
	public HolidayGetVacationOtherServiceRequestData data;
}
