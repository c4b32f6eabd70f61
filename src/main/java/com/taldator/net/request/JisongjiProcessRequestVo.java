/*
 * Wraps a JieSongjiRequestData payload in a RequestVo subclass through one private data field with
 * a getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class JisongjiProcessRequestVo extends RequestVo {

	private JieSongjiRequestData data;

	public JieSongjiRequestData getData() {
		return data;
	}

	public void setData(JieSongjiRequestData data) {
		this.data = data;
	}
}
