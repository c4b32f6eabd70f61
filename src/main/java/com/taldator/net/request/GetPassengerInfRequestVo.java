/*
 * Request wrapper holding a Passengerinf payload; data stays null until setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetPassengerInfRequestVo extends RequestVo {

	private Passengerinf data;

	public Passengerinf getData() {
		return data;
	}

	public void setData(Passengerinf data) {
		this.data = data;
	}
}
