/*
 * Wraps a UserBaseDataResponse payload in the shared ResponseVo envelope, with data null until
 * set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class UserBaseDataResponseVo extends ResponseVo{

	private UserBaseDataResponse data ;

	public UserBaseDataResponse getData() {
		return data;
	}

	public void setData(UserBaseDataResponse data) {
		this.data = data;
	}
}
