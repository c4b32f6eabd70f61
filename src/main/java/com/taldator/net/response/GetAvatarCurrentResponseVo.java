/*
 * Extends ResponseVo with a single AvartarInfo payload, held by reference and null until set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetAvatarCurrentResponseVo extends ResponseVo{
	private AvartarInfo data;

	public AvartarInfo getData() {
		return data;
	}

	public void setData(AvartarInfo data) {
		this.data = data;
	}
	
}
