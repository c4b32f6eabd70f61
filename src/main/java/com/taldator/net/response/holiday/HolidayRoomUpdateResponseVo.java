/*
 * ResponseVo carrying a list of HolidayRoomUpdateResponseData in a public field, null until
 * assigned directly or through setData.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class HolidayRoomUpdateResponseVo extends ResponseVo
{

	public List<HolidayRoomUpdateResponseData> data;

	public List<HolidayRoomUpdateResponseData> getData() {
		return data;
	}

	public void setData(List<HolidayRoomUpdateResponseData> data) {
		this.data = data;
	}
	
}
