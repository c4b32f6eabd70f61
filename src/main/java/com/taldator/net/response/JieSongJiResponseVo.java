/*
 * Extends ResponseVo with one JieSongJiResponseData payload, which stays null until setData is
 * called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class JieSongJiResponseVo extends ResponseVo {
	
	private JieSongJiResponseData data;

	public JieSongJiResponseData getData() {
		return data;
	}

	public void setData(JieSongJiResponseData data) {
		this.data = data;
	}

}
