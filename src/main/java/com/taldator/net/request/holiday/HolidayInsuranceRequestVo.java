/*
 * Adds a public HolidayInsuranceRequestData payload to the inherited RequestVo.
 */
package com.taldator.net.request.holiday;

import com.taldator.net.parent.request.RequestVo;

public class HolidayInsuranceRequestVo extends RequestVo{

	public HolidayInsuranceRequestData data;
}
