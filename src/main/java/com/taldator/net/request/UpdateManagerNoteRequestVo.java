package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * The payload stays null until setData is called, so getData may return null.
 */
public class UpdateManagerNoteRequestVo extends RequestVo {
	
	private UpdateManagerNoteRequestData data;

	public UpdateManagerNoteRequestData getData() {
		return data;
	}

	public void setData(UpdateManagerNoteRequestData data) {
		this.data = data;
	}
	
}
