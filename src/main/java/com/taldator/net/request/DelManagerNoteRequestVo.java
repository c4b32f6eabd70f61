/*
 * Wraps a DelManagerNoteRequestData payload in a RequestVo envelope through a plain getter and
 * setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class DelManagerNoteRequestVo extends RequestVo {
	private DelManagerNoteRequestData data;

	public DelManagerNoteRequestData getData() {
		return data;
	}

	public void setData(DelManagerNoteRequestData data) {
		this.data = data;
	}
}
