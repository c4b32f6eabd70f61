/*
 * ResponseVo subclass that wraps a PhotoCheckAndMakeResponseData payload; getResult on that
 * payload turns its check outcomes into labelled entries.
 */
package com.taldator.net.response.photo;

import com.taldator.net.parent.response.ResponseVo;

public class PhotoCheckAndMakeResponseVo extends ResponseVo {

	private PhotoCheckAndMakeResponseData data;

	public PhotoCheckAndMakeResponseData getData() {
		return data;
	}

	public void setData(PhotoCheckAndMakeResponseData data) {
		this.data = data;
	}

	
}
