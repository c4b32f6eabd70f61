/*
 * Extends RequestVo with an InterviewExceptedtime payload, stored by reference and null until
 * setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class SetInterviewExceptTimeRequestVo extends RequestVo {
	private InterviewExceptedtime  data;

	public InterviewExceptedtime getData() {
		return data;
	}

	public void setData(InterviewExceptedtime data) {
		this.data = data;
	}

	
	
}
