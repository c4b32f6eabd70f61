/*
 * Request wrapper with a BindNewUserRequestData payload and the envelope fields inherited from
 * RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class BindNewUserRequestVo extends RequestVo {

	private BindNewUserRequestData data;

	public BindNewUserRequestData getData() {
		return data;
	}

	public void setData(BindNewUserRequestData data) {
		this.data = data;
	}

}
