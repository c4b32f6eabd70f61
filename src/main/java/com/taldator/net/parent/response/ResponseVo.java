/*
 * Common header of a response: a status code and a message, plus two update hooks that do nothing
 * here and are overridden by responses that store their data.
 */
package com.taldator.net.parent.response;

import android.content.Context;

import java.io.Serializable;

/**
 * Base of every response of the travel service. The service answers an envelope whose
 * {@code code} is 100000 on success and whose {@code message} tells the reason otherwise;
 * each subclass adds its own {@code data}. The response impls also build an empty instance of
 * a subclass and only set its message when the answer is missing or cannot be parsed.
 */
public class ResponseVo implements Serializable {

	/**
	 * Zero until set, so an instance built without a parsed answer never reads as success.
	 */
	private int code;// 100000:成功
	private String message;// 提示信息

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Called by a screen once the answer has arrived, so that a response whose data the app keeps
	 * can store it (the subclasses cache theirs in preferences); the envelope itself keeps nothing.
	 */
	public void update(Context context) {
	}

	/**
	 * The same hook for a response that several screens load, each keeping its own copy
	 * (responseType names the screen).
	 */
	public void update(Context context, String responseType) {
	}

}
