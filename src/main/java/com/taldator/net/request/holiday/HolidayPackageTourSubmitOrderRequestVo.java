/*
 * Adds a public HolidayPackageTourSubmitOrderRequestData payload to the inherited RequestVo.
 */
package com.taldator.net.request.holiday;

import com.taldator.net.parent.request.RequestVo;

public class HolidayPackageTourSubmitOrderRequestVo extends RequestVo {

	public HolidayPackageTourSubmitOrderRequestData data;
}
