/*
 * Response envelope for adding a manager note; its data field holds the empty
 * AddManagerNoteResponseData type.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class AddManagerNoteResponseVo extends ResponseVo  {
	private AddManagerNoteResponseData data;

	public AddManagerNoteResponseData getData() {
		return data;
	}

	public void setData(AddManagerNoteResponseData data) {
		this.data = data;
	}
}
