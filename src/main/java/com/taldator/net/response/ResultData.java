/*
 * Carries one boolean flag, which is false by default until setImageCode is called.
 */
package com.taldator.net.response;

/**
 * 验证码解析
 */
public class ResultData {

	private boolean isImageCode;

	public boolean isImageCode() {
		return isImageCode;
	}

	public void setImageCode(boolean imageCode) {
		isImageCode = imageCode;
	}
}
