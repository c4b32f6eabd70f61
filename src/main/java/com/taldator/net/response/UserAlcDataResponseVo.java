/*
 * Adds a UserBaseDataResponse payload to the shared ResponseVo envelope; data stays null until
 * set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class UserAlcDataResponseVo extends ResponseVo{

	private UserBaseDataResponse data ;

	public UserBaseDataResponse getData() {
		return data;
	}

	public void setData(UserBaseDataResponse data) {
		this.data = data;
	}
}
