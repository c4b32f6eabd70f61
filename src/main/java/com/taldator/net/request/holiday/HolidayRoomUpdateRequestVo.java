/*
 * Adds a public HolidayRoomUpdateRequestData payload to the inherited RequestVo.
 */
package com.taldator.net.request.holiday;

import com.taldator.net.parent.request.RequestVo;

public class HolidayRoomUpdateRequestVo extends RequestVo {
	
	public HolidayRoomUpdateRequestData data;
}
