/*
 * Wraps an EditShareInfoData payload in a RequestVo through a plain getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class EditShareInfoRequestVo extends RequestVo {
	private EditShareInfoData	data;

	public EditShareInfoData getData() {
		return data;
	}

	public void setData(EditShareInfoData data) {
		this.data = data;
	}
}
