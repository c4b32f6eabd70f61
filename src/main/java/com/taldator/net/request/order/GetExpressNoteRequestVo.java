/*
 * Request envelope that adds a GetExpressNoteRequestData payload to the shared RequestVo fields;
 * setData returns void, so it cannot be chained.
 */
package com.taldator.net.request.order;

import com.taldator.net.parent.request.RequestVo;

public class GetExpressNoteRequestVo extends RequestVo {
	private GetExpressNoteRequestData data;

	public GetExpressNoteRequestData getData() {
		return data;
	}

	public void setData(GetExpressNoteRequestData data) {
		this.data = data;
	}
}
