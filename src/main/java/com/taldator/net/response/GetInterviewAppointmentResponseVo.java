/*
 * Response envelope carrying an InterviewAppointmentResponseData payload with dates, a
 * description, embassy, stuff and carry details.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetInterviewAppointmentResponseVo extends ResponseVo
{
	private InterviewAppointmentResponseData data;

	public InterviewAppointmentResponseData getData() {
		return data;
	}

	public void setData(InterviewAppointmentResponseData data) {
		this.data = data;
	}
}
