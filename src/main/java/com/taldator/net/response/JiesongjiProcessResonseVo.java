/*
 * Wraps a JiesongjiProcessResponseData payload; the record list is reached through
 * getData().getGetLogList(), and either step may return null.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class JiesongjiProcessResonseVo extends ResponseVo {
    private JiesongjiProcessResponseData data;

	public JiesongjiProcessResponseData getData() {
		return data;
	}

	public void setData(JiesongjiProcessResponseData data) {
		this.data = data;
	}
}
